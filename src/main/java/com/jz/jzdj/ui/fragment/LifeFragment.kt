/*
 * Binds the fragment_life layout to LifeFragmentViewModel through the base fragment and adds no
 * behaviour of its own.
 */
package com.jz.jzdj.ui.fragment

import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmFragment
import com.jz.jzdj.viewmode.LifeFragmentViewModel

class LifeFragment : BaseVmFragment<LifeFragmentViewModel>() {

    override fun layoutRes(): Int = R.layout.fragment_life

    override fun viewModelClass(): Class<LifeFragmentViewModel> = LifeFragmentViewModel::class.java
}
