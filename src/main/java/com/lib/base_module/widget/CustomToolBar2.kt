package com.lib.base_module.widget

/** The title bar of the com.lib screens is the app's CustomToolBar. */
typealias CustomToolBar2 = com.jz.jzdj.app.widget.CustomToolBar
