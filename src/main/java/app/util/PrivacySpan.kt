package app.util

import android.view.View
import app.agreement.AgreementSpan

/** Opens the list of personal information the app collects. */
class PrivacySpan : (View) -> Unit {
    override fun invoke(view: View) = AgreementSpan.openPage(view, "https://agreement.example/collect.html")
}
