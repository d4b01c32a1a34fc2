/*
 * Exposes the fragment_member_vip layout through final fields: three CheckBoxes, two TextViews,
 * two RelativeLayouts and a RecyclerView, each assigned once by the constructor. Instances come
 * from bind or from the inflate overloads, which delegate to ViewDataBinding with the default
 * component and cast the result. Passing 0 to the base class means no observable fields are
 * tracked.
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

public abstract class FragmentMemberVipBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox firstCheckBox;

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
    public final CheckBox secondCheckBox;

    @NonNull
    public final CheckBox thirdCheckBox;

    /**
     * Same-typed parameters (three CheckBoxes, two TextViews, two RelativeLayouts) can be swapped
     * without a compile error, so the caller's argument order alone decides which view each field
     * holds.
     */
    public FragmentMemberVipBinding(Object _bindingComponent, View _root, CheckBox firstCheckBox, TextView firstText, TextView secondText, RelativeLayout firstLayout, RelativeLayout secondLayout, RecyclerView recyclerView, CheckBox secondCheckBox, CheckBox thirdCheckBox) {
        super(_bindingComponent, _root, 0);
        this.firstCheckBox = firstCheckBox;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.recyclerView = recyclerView;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
    }

    @NonNull
    public static FragmentMemberVipBinding bind(@NonNull View root) {
        // The cast holds only if root was inflated from fragment_member_vip.
        return (FragmentMemberVipBinding) bind(DataBindingUtil.getDefaultComponent(), root, R.layout.fragment_member_vip);
    }

    @NonNull
    public static FragmentMemberVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentMemberVipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_member_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMemberVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with a null parent and attachToRoot false.
        return (FragmentMemberVipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_member_vip, null, false, DataBindingUtil.getDefaultComponent());
    }
}
