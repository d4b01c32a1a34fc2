// The view accessors that the kotlin-android-extensions plugin generated for layout activity_set_login_password: the views its screen uses.
package kotlinx.android.synthetic.main.activity_set_login_password

import android.app.Activity
import com.jz.jzdj.R

/**
 * The root is typed as a LinearLayout, so if that view's type changes in the layout, this
 * accessor's type must change with it.
 */
val Activity.set_pwd_root_ll: android.widget.LinearLayout get() = findViewById(R.id.set_pwd_root_ll)
val Activity.login_look_again_img: android.widget.ImageView get() = findViewById(R.id.login_look_again_img)
val Activity.login_look_img: android.widget.ImageView get() = findViewById(R.id.login_look_img)
val Activity.set_login_confirm_tv: android.widget.TextView get() = findViewById(R.id.set_login_confirm_tv)
/**
 * Both the login password and the pay password have an entry field and an again field, four
 * EditTexts in all, each found by its own id.
 */
val Activity.set_login_password_again_et: android.widget.EditText get() = findViewById(R.id.set_login_password_again_et)
val Activity.set_login_password_et: android.widget.EditText get() = findViewById(R.id.set_login_password_et)
val Activity.set_login_password_tips_tv: android.widget.TextView get() = findViewById(R.id.set_login_password_tips_tv)
val Activity.set_pay_password_again_et: android.widget.EditText get() = findViewById(R.id.set_pay_password_again_et)
val Activity.set_pay_password_et: android.widget.EditText get() = findViewById(R.id.set_pay_password_et)
/**
 * The two look images, the title and the tips line are found in the same layout as the fields.
 */
val Activity.set_pwd_title_tv: android.widget.TextView get() = findViewById(R.id.set_pwd_title_tv)
