package ads

import android.os.Handler
import android.os.Message
import com.jz.jzdj.ui.fragment.RecommendFragment

/** The recommend page's handler: a message rebuilds the page's list with the ads loaded since. */
class RecommendHandlerCallback(private val fragment: RecommendFragment) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        fragment.refreshList(false)
        return true
    }
}
