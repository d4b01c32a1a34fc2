package splash

import androidx.lifecycle.Observer
import com.jz.jzdj.app.ext.mmkv

/** Keeps the categories that the splash fetched (`class/list`), for the home tabs. */
class StartupCheckObserver private constructor() : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty()) mmkv().encode("class/list", value)
    }

    companion object {
        @JvmField
        val INSTANCE = StartupCheckObserver()
    }
}
