package span

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.jz.jzdj.ui.login.PrivacyPolicyActivity

/** An agreement link in a text: opens the page in the app's web screen under its title. */
class LinkSpan(private val title: String, private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.context.startActivity(
            Intent(widget.context, PrivacyPolicyActivity::class.java).putExtra("url", url).putExtra("title", title)
        )
    }
}
