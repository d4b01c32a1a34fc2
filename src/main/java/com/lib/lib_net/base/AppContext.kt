package com.lib.lib_net.base

import android.app.Application

/** The application, for the com.lib screens' views and players that outlive an activity. */
fun appContext(): Application = me.hgj.mvvmhelper.base.appContext
