package app.agreement

import android.content.Intent
import android.net.Uri
import android.view.View

/** Opens the user agreement. */
class AgreementSpan : (View) -> Unit {
    override fun invoke(view: View) = openPage(view, "https://agreement.example/yhxyk.html")

    companion object {
        /** Shows the page at [url] in the browser. */
        fun openPage(view: View, url: String) {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
