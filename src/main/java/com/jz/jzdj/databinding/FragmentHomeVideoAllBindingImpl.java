/*
 * Concrete binding for a RelativeLayout root that contains a ViewPager2 and a TabLayout. The
 * constructor finds both by ID through mapBindings, passes them to the base class, tags the root
 * and requests a first rebind. With nothing bound, executeBindings only clears the dirty flags
 * that invalidateAll set, and hasPendingBindings reports whether those flags are still nonzero.
 */
package com.jz.jzdj.databinding;

import com.jz.jzdj.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeVideoAllBindingImpl extends FragmentHomeVideoAllBinding {

    /**
     * viewPager goes to slot 1 and tabLayout to slot 2; the private constructor reads exactly
     * these indexes.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
    }

    public long mDirtyFlags = -1L;

    public FragmentHomeVideoAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root at slot 0 plus the two mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentHomeVideoAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
        );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Returns true for any variable ID, though nothing is stored and no flag changes.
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
