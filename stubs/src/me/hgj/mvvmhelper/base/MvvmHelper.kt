/*
 * Stand-in for MvvmHelper (com.github.hegaojian:MvvmHelper, JitPack only, not served here): the application
 * context, the running process's application.
 */
package me.hgj.mvvmhelper.base

import android.app.ActivityThread
import android.app.Application

val appContext: Application
    get() = ActivityThread.currentApplication()

fun a(): Application = appContext
