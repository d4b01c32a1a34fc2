package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.shortvideo.ShortVideoAdClickListener
import com.jz.jzdj.R
import com.jz.jzdj.data.response.TheaterDetailBean

/**
 * 解锁提示：the episode is locked; the user may watch a reward ad ([onConfirm]) to unlock the next
 * ad_unlock_number episodes, or close the prompt. It stays open while the ad plays: the player closes it once
 * the unlock is saved.
 */
class PromptDialog(
    context: Context,
    var detail: TheaterDetailBean?,
    private val onConfirm: View.OnClickListener,
) : Dialog(context) {
    companion object {
        const val DEFAULT_FLAG: Int = 0x0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_prompt)
        findViewById<TextView>(R.id.prompt_message)?.text =
            "看一段广告，免费解锁${detail?.ad_unlock_number ?: 0}集"
        findViewById<View>(R.id.prompt_confirm)?.setOnClickListener(onConfirm)
        findViewById<View>(R.id.prompt_cancel)?.setOnClickListener(ShortVideoAdClickListener(this, 2))
    }
}
