package com.lib.lib_net.base

import androidx.lifecycle.ViewModel

/** The view model of line C's screens. */
open class BaseViewModel : ViewModel()
