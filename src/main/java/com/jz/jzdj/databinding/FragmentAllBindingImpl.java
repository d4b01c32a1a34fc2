/*
 * Builds the fragment_all binding from a view tree. mapBindings fills a three-slot array using
 * sViewsWithIds, and the private constructor casts slot 2 to the ViewPager2 and slot 1 to the
 * TabLayout for the parent class. The root is then re-tagged with this binding, and invalidateAll
 * marks the binding dirty. Because there are no variables or observed fields, executeBindings only
 * clears the dirty flag.
 */
package com.jz.jzdj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class FragmentAllBindingImpl extends FragmentAllBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Example: the view with the first id lands in bindings[1] and is read as the TabLayout,
        // and the view with the second id lands in bindings[2] as the ViewPager2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231921, 1);
        sViewsWithIds.put(2131231777, 2);
    }

    public FragmentAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ViewPager2) bindings[2]
            , (TabLayout) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // The layout root occupies bindings[0] and must be a RelativeLayout for the cast above to
        // succeed.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The field starts with all bits set; this call narrows it to the single bit the
            // binding uses.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it on the spot.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
