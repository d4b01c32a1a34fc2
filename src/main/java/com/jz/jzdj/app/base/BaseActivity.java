/*
 * Base activity that builds its view from the binding class named as its second type argument,
 * optionally under a CustomToolBar. It overrides BaseVmActivity's callbacks to forward to simpler
 * hooks: initView(Bundle) runs initView, initData and onViewCreated; createObserver runs
 * observeData; v runs onLoadStatus. The static inflate and bindingClass helpers are also used by
 * BaseFragment.
 */
package com.jz.jzdj.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.jz.jzdj.app.widget.CustomToolBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.hgj.mvvmhelper.base.BaseViewModel;
import me.hgj.mvvmhelper.base.BaseVmActivity;
import state.LoadStatus;

/**
 * Base of the short-drama screens: the view model (first type argument), the binding (second type argument,
 * inflated from its class), a title bar above the content unless the screen turns it off, and the hooks the
 * screens fill: initView, initData, onViewCreated, observeData, onLoadStatus/handleLoadStatus for a failed
 * request.
 */
public abstract class BaseActivity<VM extends BaseViewModel, DB extends ViewBinding> extends BaseVmActivity<VM> {
    /**
     * Null until initViewDataBind runs; getBinding and y both return it.
     */
    private DB binding;
    /**
     * Stays null when the title bar is turned off or the screen is full screen.
     */
    private CustomToolBar toolbar;

    public DB getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return getMViewModel();
    }

    /** The binding, under the minified name some callers use. */
    public DB y() {
        return binding;
    }

    public CustomToolBar getToolbar() {
        return toolbar;
    }

    /**
     * Return false from a subclass to show the binding root without the title bar.
     */
    public boolean isToolbarEnabled() {
        return true;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * Full screen also drops the title bar, whatever isToolbarEnabled returns.
     */
    public boolean isFullScreen() {
        return false;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void onViewCreated() {
    }

    public void observeData() {
    }

    /**
     * The default passes straight to handleLoadStatus, so a subclass may override either hook.
     */
    public void onLoadStatus(LoadStatus loadStatus) {
        handleLoadStatus(loadStatus);
    }

    public void handleLoadStatus(LoadStatus loadStatus) {
    }

    @Override
    public View initViewDataBind() {
        // Reflection calls the binding class's static inflate(LayoutInflater); a failure there
        // surfaces as IllegalStateException.
        binding = inflate(getClass(), getLayoutInflater());
        // Only data bindings get this activity as lifecycle owner, which lets their LiveData
        // expressions update; plain view bindings skip this.
        if (binding instanceof ViewDataBinding) ((ViewDataBinding) binding).setLifecycleOwner(this);
        if (isFullScreen()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Without the bar, the binding root becomes the content view directly.
        if (!isToolbarEnabled() || isFullScreen()) return binding.getRoot();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        toolbar = new CustomToolBar(this);
        toolbar.setCenterTitle(getTitle());
        // The bar's back control finishes this activity.
        toolbar.getToolbarBack().setOnClickListener(v -> finish());
        page.addView(toolbar);
        // The content fills the space left below the bar.
        page.addView(binding.getRoot(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The hooks run in this order, so initData and onViewCreated can rely on the views set up
        // in initView.
        initView();
        initData();
        onViewCreated();
    }

    @Override
    public void createObserver() {
        observeData();
    }

    @Override
    public void v(LoadStatus loadStatus) {
        onLoadStatus(loadStatus);
    }

    /** The binding class (second type argument of the nearest generic superclass), inflated. */
    @SuppressWarnings("unchecked")
    static <DB> DB inflate(Class<?> cls, LayoutInflater inflater) {
        try {
            return (DB) bindingClass(cls).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Class<?> bindingClass(Class<?> cls) {
        // Walks up past superclasses that are not generic. For B extends A extends
        // BaseActivity<MyVm, XBinding>, B's superclass A is a plain class, so the loop moves on to
        // A's parameterized superclass and picks XBinding.
        Type type = cls.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) type = ((Class<?>) type).getGenericSuperclass();
        // Index 1 must be the binding class and a plain Class, as in BaseActivity and
        // BaseFragment; otherwise the cast fails.
        return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[1];
    }
}
