/*
 * Observer that takes a bot token response and builds a chat address from a string resource,
 * adding the form id and token as query parameters, then opens it with a view intent.
 */
package ads

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.jz.jzdj.R
import com.jz.jzdj.data.response.BotBean
import me.hgj.mvvmhelper.base.appContext

/**
 * Opens the customer-service bot's chat with the bot token that `bot/token` gave.
 */
object TokenObserver : Observer<BotBean?> {
    override fun onChanged(value: BotBean?) {
        // A null value opens nothing.
        val bot = value ?: return
        val chat = Uri.parse(appContext.getString(R.string.bot_chat_url)).buildUpon()
            .appendQueryParameter("form_id", bot.form_id)
            .appendQueryParameter("token", bot.token)
            .build()
        // NEW_TASK is needed because the start comes from the application context, not from an
        // activity.
        appContext.startActivity(Intent(Intent.ACTION_VIEW, chat).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
