// The view accessors that the kotlin-android-extensions plugin generated for layout activity_bind_card_recharge: the views its screen uses.
package kotlinx.android.synthetic.main.activity_bind_card_recharge

import android.app.Activity
import com.jz.jzdj.R

val Activity.title_activity: android.view.View get() = findViewById(R.id.title_activity)
val Activity.bind_card_auth_code_et: android.widget.EditText get() = findViewById(R.id.bind_card_auth_code_et)
val Activity.bind_card_recharge_bind_tv: android.widget.TextView get() = findViewById(R.id.bind_card_recharge_bind_tv)
val Activity.bind_scan_img: android.widget.ImageView get() = findViewById(R.id.bind_scan_img)
