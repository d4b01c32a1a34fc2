/*
 * Concrete binding for a RelativeLayout root. The constructor uses mapBindings to collect eight
 * views into numbered slots, then hands them to the base class in that class's parameter order.
 * After construction, invalidateAll marks the binding dirty and schedules a rebind, and
 * executeBindings only clears the flag, since the binding has no variables or expressions.
 */
package com.jz.jzdj.databinding;

import com.jz.jzdj.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMemberVipBindingImpl extends FragmentMemberVipBinding {

    /**
     * Slot numbers assigned here are the indexes the constructor's casts read; slot 0 is left for
     * the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.firstLayout, 2);
        sViewsWithIds.put(R.id.secondCheckBox, 3);
        sViewsWithIds.put(R.id.secondLayout, 4);
        sViewsWithIds.put(R.id.thirdCheckBox, 5);
        sViewsWithIds.put(R.id.secondText, 6);
        sViewsWithIds.put(R.id.firstText, 7);
        sViewsWithIds.put(R.id.firstCheckBox, 8);
    }

    public long mDirtyFlags = -1L;

    public FragmentMemberVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight IDs mapped to 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentMemberVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, not the slots: firstCheckBox is bindings[8]
        // since R.id.firstCheckBox was put at 8, while secondCheckBox and thirdCheckBox come from
        // 3 and 5.
        super(bindingComponent, root
                , (android.widget.CheckBox) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[5]
        );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 0x1 keeps hasPendingBindings true until the scheduled executeBindings
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable ID and returns true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
