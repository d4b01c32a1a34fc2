package com.lib.lib_net.base

/** The lib_net modules' view model is the app's MvvmHelper one: line C's screens share line B's view models. */
typealias BaseViewModel = me.hgj.mvvmhelper.base.BaseViewModel
