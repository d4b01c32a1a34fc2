// The view accessors that the kotlin-android-extensions plugin generated for layout activity_bind_card_query: the views its screen uses.
package kotlinx.android.synthetic.main.activity_bind_card_query

import android.app.Activity
import com.jz.jzdj.R

val Activity.title_activity: android.view.View get() = findViewById(R.id.title_activity)
val Activity.query_card_serial_number_et: android.widget.EditText get() = findViewById(R.id.query_card_serial_number_et)
val Activity.query_query_tv: android.widget.TextView get() = findViewById(R.id.query_query_tv)
val Activity.sb_progress: android.widget.SeekBar get() = findViewById(R.id.sb_progress)
val Activity.seekbar_tip_tv: android.widget.TextView get() = findViewById(R.id.seekbar_tip_tv)
