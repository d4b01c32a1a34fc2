/*
 * Receives the DP SDK's init result and records it in MediaInitHelper.isDPInited. It logs the
 * result, then posts an SdkInitEvent carrying the result to the message bus handler with what set
 * to 13145200.
 */
package com.jz.jzdj.app.advido

import android.os.Message
import android.util.Log
import bus.MessageBus
import com.bytedance.sdk.dp.DPSdkConfig
import event.SdkInitEvent

class InitCallback : DPSdkConfig.InitListener {
    override fun onInitComplete(success: Boolean, msg: String?) {
        // This is set before the message is posted, so any receiver of the event already sees the
        // new isDPInited value.
        MediaInitHelper.isDPInited = success;
        Log.e("BusUtils", "onInitComplete")
        Log.e(MediaInitHelper.TAG, "init result=" + success + ", msg=" + msg);

        // Post the init result to the message bus
        val bus = MessageBus.getInstance()
        val event = SdkInitEvent(success)
        val message = Message.obtain()
        message.what = 13145200
        message.obj = event
        bus.handler.sendMessage(message)
    }
}
