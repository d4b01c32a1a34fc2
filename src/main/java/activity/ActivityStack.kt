/*
 * Holds a shared list of activities and finds the current process name by matching this process id
 * against the activity manager's running app processes; it returns null when none match.
 */
package activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import me.hgj.mvvmhelper.base.a
import java.util.LinkedList

/**
 * Activity管理类
 */
object ActivityStack {
    val activities = LinkedList<Activity>()

    /**
     * 获取当前进程名
     */
    fun currentProcessName(): String? {
        val pids = android.os.Process.myPid()
        val am = a().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (procInfo in am.runningAppProcesses) if (procInfo.pid == pids) return procInfo.processName
        return null
    }
}
