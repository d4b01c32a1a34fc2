package app.startup

import android.view.View
import app.agreement.AgreementSpan

/** Opens the list of third-party SDKs the app shares data with. */
class ExtraStore : (View) -> Unit {
    override fun invoke(view: View) = AgreementSpan.openPage(view, "https://agreement.example/sdk.html")
}
