package splash

import androidx.lifecycle.Observer
import com.jz.jzdj.app.ext.mmkv

/** Keeps the home sections that the splash fetched (`home/list`), for the home page's first show. */
class StartupReportObserver private constructor() : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty()) mmkv().encode("home/list", value)
    }

    companion object {
        @JvmField
        val INSTANCE = StartupReportObserver()
    }
}
