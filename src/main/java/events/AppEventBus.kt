package events

import androidx.lifecycle.MutableLiveData

/**
 * App-wide state that screens watch: whether a user has logged in (set by the phone and the one-key
 * log in).
 */
object AppEventBus {
    @JvmField
    val loginState = MutableLiveData<Boolean>()
}
