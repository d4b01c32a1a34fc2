/*
 * Gives code typed access to the fragment_home_video_history layout, whose only exposed view is a
 * RecyclerView held in a final field. Callers get an instance from bind, for an existing view, or
 * from inflate. Both routes go through ViewDataBinding with the default component and cast the
 * result to this type.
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
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHomeVideoHistoryBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentHomeVideoHistoryBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentHomeVideoHistoryBinding bind(@NonNull View root) {
        // Binds an already inflated view; the cast succeeds only if root came from
        // fragment_home_video_history.
        return (FragmentHomeVideoHistoryBinding) bind(DataBindingUtil.getDefaultComponent(), root, R.layout.fragment_home_video_history);
    }

    @NonNull
    public static FragmentHomeVideoHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentHomeVideoHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_video_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeVideoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return (FragmentHomeVideoHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_video_history, null, false, DataBindingUtil.getDefaultComponent());
    }
}
