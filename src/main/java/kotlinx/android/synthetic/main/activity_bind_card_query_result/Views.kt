// The view accessors that the kotlin-android-extensions plugin generated for layout activity_bind_card_query_result: the views its screen uses.
package kotlinx.android.synthetic.main.activity_bind_card_query_result

import android.app.Activity
import com.jz.jzdj.R

val Activity.title_activity: android.view.View get() = findViewById(R.id.title_activity)
val Activity.card_bind_state_tv: android.widget.TextView get() = findViewById(R.id.card_bind_state_tv)
val Activity.card_money_tv: android.widget.TextView get() = findViewById(R.id.card_money_tv)
val Activity.card_number_tv: android.widget.TextView get() = findViewById(R.id.card_number_tv)
val Activity.card_type_tv: android.widget.TextView get() = findViewById(R.id.card_type_tv)
