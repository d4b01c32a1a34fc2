/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.jz.jzdj.ui.viewmodel

import me.hgj.mvvmhelper.base.BaseViewModel

class TestViewModel : BaseViewModel() {

}
