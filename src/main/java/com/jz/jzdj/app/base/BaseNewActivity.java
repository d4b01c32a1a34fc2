package com.jz.jzdj.app.base;

import androidx.viewbinding.ViewBinding;

import me.hgj.mvvmhelper.base.BaseViewModel;

/** A BaseActivity without the title bar, for screens that lay out their own top. */
public abstract class BaseNewActivity<VM extends BaseViewModel, DB extends ViewBinding> extends BaseActivity<VM, DB> {
    @Override
    public boolean isToolbarEnabled() {
        return false;
    }
}
