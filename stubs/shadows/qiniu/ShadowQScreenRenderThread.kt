/*
 * Robolectric shadow standing for the native renderer behind the tree's QScreenRenderThread, which draws each
 * vsync frame to the player's surface (not rebuilt here: the player view shows a black area). Without it the
 * thread's frame callbacks would move Robolectric's shared clock on every frame. Registered for every run in
 * src/test/resources/robolectric.properties.
 */
package qiniu

import com.qiniu.qmedia.component.player.QScreenRenderThread
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(QScreenRenderThread::class)
class ShadowQScreenRenderThread {
    @Implementation
    protected fun startRender() {
    }

    @Implementation
    protected fun stopRender() {
    }
}
