// The view accessors that the kotlin-android-extensions plugin generated for layout activity_main: the views its screen uses.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.jz.jzdj.R

val Activity.vp: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.vp)
val Activity.radioGroup: android.widget.RadioGroup get() = findViewById(R.id.radioGroup)
val Activity.home_tab: android.widget.RadioButton get() = findViewById(R.id.home_tab)
val Activity.life_tab: android.widget.RadioButton get() = findViewById(R.id.life_tab)
val Activity.card_tab: android.widget.RadioButton get() = findViewById(R.id.card_tab)
val Activity.user_tab: android.widget.RadioButton get() = findViewById(R.id.user_tab)
