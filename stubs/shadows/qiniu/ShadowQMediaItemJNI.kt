/*
 * Robolectric shadow standing for the native part of Qiniu QPlayer2's media items (preloads) behind the tree's
 * QMediaItemJNI (the native library can't load on the JVM). It keeps the item's media and start position and
 * its state, reported through QMediaItemJNI's own onStateChangedFromNative: started, an item is PREPARE then
 * LOADING (nothing is fetched); a player that takes it (ShadowQPlayerJNI.nativePlayMediaItem) makes it USED;
 * stopped, it is STOPED. Registered for every run in src/test/resources/robolectric.properties.
 */
package qiniu

import com.qiniu.qmedia.component.player.QMediaItemJNI
import com.qiniu.qmedia.component.player.QMediaItemState
import com.qiniu.qmedia.component.player.QMediaModel
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@Implements(QMediaItemJNI::class)
class ShadowQMediaItemJNI {
    companion object {
        /** The live items by their handle, for the players that take them. */
        val items = HashMap<Long, ShadowQMediaItemJNI>()
        private var lastPointer = 0L

        @Resetter
        @JvmStatic
        fun reset() = items.clear()
    }

    @RealObject
    private lateinit var item: QMediaItemJNI

    var state = QMediaItemState.NONE
        private set
    var model: QMediaModel? = null
        private set
    var startPos = 0L
        private set

    @Implementation
    protected fun nativeInit(authorizationKey: String, name: String, brand: String, systemVersion: String,
                             sdkVersion: Int, tag1: String, tag2: String, tag3: String, logLevel: Int,
                             localStorageDir: String): Long {
        items[++lastPointer] = this
        return lastPointer
    }

    @Implementation
    protected fun nativeStart(pointer: Long, model: QMediaModel, startPos: Long): Boolean {
        if (state != QMediaItemState.NONE) return false
        this.model = model
        this.startPos = startPos
        report(QMediaItemState.PREPARE)
        report(QMediaItemState.LOADING)
        return true
    }

    @Implementation
    protected fun nativeStop(pointer: Long): Boolean {
        if (state != QMediaItemState.STOPED) report(QMediaItemState.STOPED)
        return true
    }

    @Implementation
    protected fun nativeUnInit(pointer: Long): Boolean = items.remove(pointer) != null

    /** A player takes the preloaded media: once, while the item is loading. */
    fun use(): Boolean {
        if (state != QMediaItemState.LOADING) return false
        report(QMediaItemState.USED)
        return true
    }

    private fun report(newState: QMediaItemState) {
        state = newState
        ReflectionHelpers.callInstanceMethod<Unit>(item, "onStateChangedFromNative", from(Integer.TYPE, newState.value))
    }
}
