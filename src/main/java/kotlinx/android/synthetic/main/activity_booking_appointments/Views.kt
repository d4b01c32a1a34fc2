// The view accessors that the kotlin-android-extensions plugin generated for layout activity_booking_appointments: the views its screen uses.
package kotlinx.android.synthetic.main.activity_booking_appointments

import android.app.Activity
import com.jz.jzdj.R

/**
 * Each accessor calls findViewById again on every read and finds only views in the activity's
 * current content view, so keep the result in a local when it is used more than once.
 */
val Activity.rv_date: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_date)
val Activity.rv_select: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_select)
val Activity.rv_time: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_time)
val Activity.rv_type: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_type)
val Activity.rv_venue: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_venue)
val Activity.rv_venue_time: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_venue_time)
/**
 * tool_bar is also declared in the activity_modify_pwd package; the import chosen decides which of
 * the two accessors is called.
 */
val Activity.tool_bar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.tool_bar)
val Activity.tv_confirm_submit: android.widget.TextView get() = findViewById(R.id.tv_confirm_submit)
val Activity.tv_money: android.widget.TextView get() = findViewById(R.id.tv_money)
