package span

import android.widget.TextView

/** Text helpers of the pay screens: a phone number with its middle hidden, and a rules text. */
object PhoneMasker {
    fun encryptMobile(mobile: String?): String =
        if (mobile == null || mobile.length < 11) mobile.orEmpty() else mobile.replaceRange(3, 7, "****")

    fun bindText(fullText: String, textView: TextView) {
        textView.text = fullText
    }
}
