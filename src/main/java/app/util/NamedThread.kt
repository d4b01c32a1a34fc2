package app.util

import android.os.HandlerThread

/** A named looper thread. */
class NamedThread(name: String) {
    val thread = HandlerThread(name)
}
