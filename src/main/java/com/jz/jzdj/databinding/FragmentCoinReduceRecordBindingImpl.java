/*
 * Concrete binding for a layout whose root LinearLayout holds one RecyclerView. The constructor
 * finds that view by ID through mapBindings, hands it to the base class and requests a first
 * rebind. Because no variables or observable fields are bound, the only state kept is a dirty-flag
 * word: invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings clears
 * it.
 */
package com.jz.jzdj.databinding;

import com.jz.jzdj.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCoinReduceRecordBindingImpl extends FragmentCoinReduceRecordBinding {

    /**
     * Maps view IDs to slots in the array that mapBindings fills; slot 0 is reserved for the root,
     * so R.id.recyclerView takes slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * clears it.
     */
    public long mDirtyFlags = -1L;

    public FragmentCoinReduceRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the array as the root at index 0 plus the RecyclerView at index 1,
        // which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentCoinReduceRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
