/*
 * Concrete binding for a RelativeLayout root. It resolves the layout's views into array slots by
 * ID once, in the constructor, then passes seven of them to the base class in its parameter order.
 * After that, the object only tracks a dirty flag: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it because there is nothing to write to the views.
 */
package com.jz.jzdj.databinding;

import com.jz.jzdj.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMemberCoinBindingImpl extends FragmentMemberCoinBinding {

    /**
     * Each put gives an ID its array slot; the constructor's casts must use the same numbers, and
     * slot 0 stays the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.firstLayout, 2);
        sViewsWithIds.put(R.id.firstCheckBox, 3);
        sViewsWithIds.put(R.id.secondLayout, 4);
        sViewsWithIds.put(R.id.secondCheckBox, 5);
        sViewsWithIds.put(R.id.firstText, 6);
        sViewsWithIds.put(2131230874, 7);
        sViewsWithIds.put(R.id.secondText, 8);
    }

    public long mDirtyFlags = -1L;

    public FragmentMemberCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the array as the root at 0 plus slots 1 through 8 from the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentMemberCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: firstText is bindings[6]
        // because R.id.firstText was put at 6, and secondText is bindings[8] for the same reason.
        super(bindingComponent, root
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.CheckBox) bindings[3]
                , (android.widget.CheckBox) bindings[5]
        );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called after setRootTag, so the binding is already attached to its root when the rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags is the whole rebind and
        // hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since no observable fields were registered (the base
        // class was given 0).
        return false;
    }
}
