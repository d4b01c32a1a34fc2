package tracker

import android.util.Log

/** Logs which view type a list binds, by list. */
object ViewTypeTracker {
    fun track(viewType: Int, adapter: String) {
        Log.d("ViewTypeTracker", "$adapter bind viewType=$viewType")
    }
}
