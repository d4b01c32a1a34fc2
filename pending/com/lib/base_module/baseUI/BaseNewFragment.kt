/*
 * Declares an empty abstract fragment base that only fixes BaseVbFragment's type parameters and is
 * marked @Keep.
 */
package com.lib.base_module.baseUI

import androidx.annotation.Keep
import androidx.viewbinding.ViewBinding
import com.lib.lib_net.base.BaseVbFragment
import com.lib.lib_net.base.BaseViewModel

@Keep
abstract class BaseNewFragment<VM : BaseViewModel, DB : ViewBinding> : BaseVbFragment<VM, DB>() {

}
