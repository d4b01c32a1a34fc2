/*
 * ViewModel for the life fragment with no members beyond BaseViewModel.
 */
package com.jz.jzdj.viewmode

import com.jz.jzdj.base.BaseViewModel

class LifeFragmentViewModel :BaseViewModel(){
}
