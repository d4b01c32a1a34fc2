// The view accessors that the kotlin-android-extensions plugin generated for layout activity_modify_pwd: the views its screen uses.
package kotlinx.android.synthetic.main.activity_modify_pwd

import android.app.Activity
import com.jz.jzdj.R

/**
 * title_activity is a plain View here and is also declared in the bind card packages; only this
 * package's import makes the call go to this accessor.
 */
val Activity.title_activity: android.view.View get() = findViewById(R.id.title_activity)
val Activity.modify_forget_tv: android.widget.TextView get() = findViewById(R.id.modify_forget_tv)
val Activity.modify_next_tv: android.widget.TextView get() = findViewById(R.id.modify_next_tv)
/**
 * The original password and the verify code are EditTexts, while modify_send_verify_tv,
 * modify_next_tv and modify_forget_tv are TextViews.
 */
val Activity.modify_origin_password_et: android.widget.EditText get() = findViewById(R.id.modify_origin_password_et)
val Activity.modify_phone_code_tv: android.widget.TextView get() = findViewById(R.id.modify_phone_code_tv)
val Activity.modify_send_verify_tv: android.widget.TextView get() = findViewById(R.id.modify_send_verify_tv)
val Activity.modify_verify_code_et: android.widget.EditText get() = findViewById(R.id.modify_verify_code_et)
val Activity.tool_bar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.tool_bar)
