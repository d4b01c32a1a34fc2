/*
 * Saves the time of each creation and destruction into MMKV and shows toasts when created and when
 * its task is removed. Every start command scans the running processes for the name held in
 * appProcessName. onBind returns null, so the service can be started but not bound.
 */
package com.jz.jzdj.ui.service

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import android.widget.Toast
import com.blankj.utilcode.util.TimeUtils
import com.jz.jzdj.app.ext.getMmkv
import java.util.Date

class MyService : Service() {

    val appProcessName = "test.exampleuser.appexitdemo"
    override fun onBind(intent: Intent?): IBinder? {
        Log.e("MyService", "onBind")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Each event uses its own key, so a later creation overwrites the earlier timestamp.
        getMmkv().putString("MyServiceonCreate","onCreate"+ TimeUtils.getSafeDateFormat(" yyyy/MM/dd HH:mm sss").format(Date()))
        Log.e("MyService", "onCreate App检测服务开启了")
        Toast.makeText(this, "App检测服务开启了", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        getMmkv().putString("MyServiceonDestroy","onDestroy"+ TimeUtils.getSafeDateFormat(" yyyy/MM/dd HH:mm sss").format(Date()))

        super.onDestroy()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("MyService", "onStartCommand App检测服务开启了")
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps = manager.runningAppProcesses
        // A toast is shown for each matching entry; with no match only the log line appears.
        for (i in runningApps.indices) {
            if (appProcessName == runningApps[i].processName) {
                // The watched app process is still running
                Toast.makeText(this, "app还在运行中", Toast.LENGTH_LONG).show()
            }
        }
        // The system does not recreate the service after killing it unless it is started again.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.e("MyService", "onTaskRemoved App要退出了")
        Toast.makeText(this, "App要退出了", Toast.LENGTH_SHORT).show()
    }
}
