package e.i.a.a

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The booking screens' dates: the next days as text, and the week-day names by Calendar.DAY_OF_WEEK - 1. */
object a_2 {
    @JvmField
    val a = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /** Today and the [days] - 1 following days as yyyy-MM-dd (from tomorrow when [fromTomorrow]). */
    fun b(days: Int, fromTomorrow: Boolean): ArrayList<String> {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val calendar = Calendar.getInstance()
        if (fromTomorrow) calendar.add(Calendar.DAY_OF_MONTH, 1)
        val out = ArrayList<String>()
        repeat(days) {
            out.add(format.format(calendar.time))
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return out
    }
}
