/*
 * Concrete binding for fragment_home_tab. mapBindings walks the inflated tree and places the root
 * and the two views whose ids appear in sViewsWithIds into a three-slot array. The private
 * constructor hands those views to the parent class, re-tags the root and marks the binding dirty.
 * With no variables, executeBindings only clears mDirtyFlags under the lock.
 */
package com.jz.jzdj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentHomeTabBindingImpl extends FragmentHomeTabBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Example: the view with the first id goes into bindings[1] and becomes refreshLayout, and
        // the view with the second id goes into bindings[2] and becomes recyclerView; root slot 0
        // brings the array length to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231893, 1);
        sViewsWithIds.put(2131231830, 2);
    }

    public FragmentHomeTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentHomeTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // The root, in slot 0, must be a LinearLayout for the cast above. Its tag is cleared, and
        // then this call stores the binding on it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled rather than run immediately, so executeBindings runs later and
        // resets the flag.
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
