/*
 * Typed access to the fragment_home_video_all layout, exposing its ViewPager2 and TabLayout as
 * final fields set once in the constructor. The static bind and inflate methods pass the default
 * DataBindingComponent and this layout's ID to the ViewDataBinding helpers and cast the result.
 * That cast holds only when the layout really yields a binding of this type.
 */
package com.jz.jzdj.databinding;

import com.jz.jzdj.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentHomeVideoAllBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    public FragmentHomeVideoAllBinding(Object _bindingComponent, View _root, ViewPager2 viewPager, com.google.android.material.tabs.TabLayout tabLayout) {
        // The 0 tells ViewDataBinding there are no observable local fields to listen to.
        super(_bindingComponent, _root, 0);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static FragmentHomeVideoAllBinding bind(@NonNull View root) {
        return (FragmentHomeVideoAllBinding) bind(DataBindingUtil.getDefaultComponent(), root, R.layout.fragment_home_video_all);
    }

    @NonNull
    public static FragmentHomeVideoAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the inflated view is not
        // added to it.
        return (FragmentHomeVideoAllBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_video_all, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeVideoAllBinding inflate(@NonNull LayoutInflater inflater) {
        return (FragmentHomeVideoAllBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_video_all, null, false, DataBindingUtil.getDefaultComponent());
    }
}
