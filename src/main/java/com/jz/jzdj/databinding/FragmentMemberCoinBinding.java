/*
 * Exposes the fragment_member_coin layout as final fields: two RelativeLayouts, two CheckBoxes,
 * two TextViews and a RecyclerView, each set once by the constructor. Callers obtain an instance
 * through bind or inflate, which route through ViewDataBinding with the default component and cast
 * to this type. The base constructor receives 0 because there are no observable fields to track.
 */
package com.jz.jzdj.databinding;

import com.jz.jzdj.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMemberCoinBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    /**
     * Several parameters share a type (two TextViews, two RelativeLayouts, two CheckBoxes), so
     * swapping same-typed arguments still compiles; only the subclass's argument order decides
     * which view each field holds.
     */
    public FragmentMemberCoinBinding(Object _bindingComponent, View _root, TextView firstText, TextView secondText, RelativeLayout firstLayout, RelativeLayout secondLayout, RecyclerView recyclerView, CheckBox firstCheckBox, CheckBox secondCheckBox) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.recyclerView = recyclerView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

    @NonNull
    public static FragmentMemberCoinBinding bind(@NonNull View root) {
        // The cast holds only when root was inflated from fragment_member_coin.
        return (FragmentMemberCoinBinding) bind(DataBindingUtil.getDefaultComponent(), root, R.layout.fragment_member_coin);
    }

    @NonNull
    public static FragmentMemberCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root still provides layout params but the new view is not added
        // to it.
        return (FragmentMemberCoinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_member_coin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMemberCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return (FragmentMemberCoinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_member_coin, null, false, DataBindingUtil.getDefaultComponent());
    }
}
