/*
 * Base fragment that inflates its binding by data binding from layoutId() or, when that is 0, by
 * reflection from the second type argument's binding class. It forwards the library callbacks to
 * simpler hooks: initView(Bundle) to initView, initViews and initListener in that order;
 * createObserver to observeLiveData; lazyLoadData to lazyLoad; i to handleLoadStatus.
 */
package com.jz.jzdj.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import me.hgj.mvvmhelper.base.BaseViewModel;
import me.hgj.mvvmhelper.base.BaseVmFragment;
import state.LoadStatus;

/**
 * Base of the short-drama fragments: the view model (first type argument), the binding (from layoutId(), or
 * the second type argument's class), and the hooks the fragments fill: initView/initViews/initListener,
 * createObserver/observeLiveData, lazyLoadData/lazyLoad/loadData on first show, handleLoadStatus for a
 * failed request.
 */
public abstract class BaseFragment<VM extends BaseViewModel, DB extends ViewBinding> extends BaseVmFragment<VM> {
    /**
     * Null until initViewDataBind runs; getBinding and getMBind return it, and e holds the same
     * object when it is a data binding.
     */
    private DB binding;
    /** The data binding, under the minified name some callers use. */
    public ViewDataBinding e;

    public DB getBinding() {
        return binding;
    }

    public DB getMBind() {
        return binding;
    }

    public VM getViewModel() {
        return getMViewModel();
    }

    /**
     * By default this delegates to getLayoutId, which returns 0 and so selects the reflective
     * path; overriding either one picks a layout.
     */
    public int layoutId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initListener() {
    }

    public void observeLiveData() {
    }

    public void lazyLoad() {
    }

    public void loadData() {
    }

    public void handleLoadStatus(LoadStatus loadStatus) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public View initViewDataBind(LayoutInflater inflater, ViewGroup container) {
        int layout = layoutId();
        if (layout != 0) {
            // The cast is unchecked, so DB must be this layout's binding class or a later use of
            // binding as DB fails.
            binding = (DB) DataBindingUtil.inflate(inflater, layout, container, false);
        } else {
            try {
                // The three-argument inflate with false gives the root the container's layout
                // params without attaching it, leaving attachment to the fragment framework.
                binding = (DB) BaseActivity.bindingClass(getClass())
                        .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, container, false);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (binding instanceof ViewDataBinding) {
            // e stays null for a plain view binding.
            e = (ViewDataBinding) binding;
            e.setLifecycleOwner(this);
        }
        return binding.getRoot();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The three hooks run in this order, so initListener can use views set up in initView and
        // initViews.
        initView();
        initViews();
        initListener();
    }

    @Override
    public void createObserver() {
        observeLiveData();
    }

    @Override
    public void lazyLoadData() {
        lazyLoad();
    }

    @Override
    public void i(LoadStatus loadStatus) {
        handleLoadStatus(loadStatus);
    }
}
