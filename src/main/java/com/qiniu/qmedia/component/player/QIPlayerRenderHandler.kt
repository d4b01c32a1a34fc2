package com.qiniu.qmedia.component.player

import android.view.Surface

/**
 * Each call returns whether it succeeded. setSurface is the only method here that accepts null.
 * synchSurfaceSize takes the new width and height after the surface size changes.
 */
interface QIPlayerRenderHandler {
    /**
     * Set Surface
     *
     * @param surface surface
     * @return Set success or fail
     */
    fun setSurface(surface: Surface?): Boolean

    /**
     * Synch surface size changes
     *
     * @return surface size change success or failure
     */
    fun synchSurfaceSize(width: Int, height: Int): Boolean

    /**
     * Set up rendering ratio
     *
     * @param renderRatio render ratio
     * @return Set success or fail
     */
    fun setRenderRatio(renderRatio: QPlayerSetting.QPlayerRenderRatio): Boolean

    /**
     * Set the panorama view rotation angles
     *
     * @param angleX angleX
     * @param angleY angleY
     * @return Set success or fail
     */
    fun setPanoramaViewRotate(angleX: Float, angleY: Float): Boolean

    /**
     * Set the blind mode
     *
     * @param hiddenType Blind type
     * @return Set success or fail
     */
    fun setBlindType(hiddenType: QPlayerSetting.QPlayerBlind): Boolean
}
