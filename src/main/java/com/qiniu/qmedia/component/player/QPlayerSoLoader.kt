/*
 * Loads the player's native libraries once per process. The first call loads them, and every later
 * call does nothing, even with a different directory. A null directory loads the core library by
 * name from the default library path.
 */
package com.qiniu.qmedia.component.player

import android.annotation.SuppressLint

object QPlayerSoLoader {

    private var mIsLoaded = false

    @SuppressLint("SdCardPath", "UnsafeDynamicallyLoadedCode")
    fun load(soLibDir: String?) {
        if (soLibDir == null) {
            if (!mIsLoaded) {
                System.loadLibrary("qplayer2-core")
                // The flag is set only after loading succeeds, so a call that throws leaves it
                // false and the next call starts over.
                mIsLoaded = true;
            }
        } else {
            if (!mIsLoaded) {
                // The core library is loaded last, after all the libraries listed before it.
                System.load("$soLibDir/libjpeg.so")
                System.load("$soLibDir/libturbojpeg.so")
                System.load("$soLibDir/libcrypto.1.1.so")
                System.load("$soLibDir/libssl.1.1.so")
                System.load("$soLibDir/libcurl.so")
                System.load("$soLibDir/libsrt.so")
                System.load("$soLibDir/libavutil.so")
                System.load("$soLibDir/libavcodec.so")
                System.load("$soLibDir/libavformat.so")
                System.load("$soLibDir/libswresample.so")
                System.load("$soLibDir/libsoundtouch.so")
                System.load("$soLibDir/libyuv.so")
                System.load("$soLibDir/libqplayer2-core.so")
                mIsLoaded = true;
            }
        }
    }
}
