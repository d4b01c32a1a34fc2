/*
 * Concrete binding for fragment_me. mapBindings collects the root and the views whose ids appear
 * in sViewsWithIds into a 13-slot array. The private constructor casts and passes eleven of those
 * slots to the parent class, re-tags the root, and marks the binding dirty. The dirty flag is the
 * only state; executeBindings clears it and sets no view values.
 */
package com.jz.jzdj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jz.jzdj.app.widget.CustomToolBar;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the bindings array, and slot 0 belongs to the root. Example:
        // the third id maps to 3, so its view becomes bindings[3] and is passed as infoTextView.
        // The eleventh id maps to 11 and becomes layoutMenu.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131230919, 1);
        sViewsWithIds.put(2131232530, 2);
        sViewsWithIds.put(2131232540, 3);
        sViewsWithIds.put(2131231818, 4);
        sViewsWithIds.put(2131231831, 5);
        sViewsWithIds.put(2131231819, 6);
        sViewsWithIds.put(2131231823, 7);
        sViewsWithIds.put(2131231822, 8);
        sViewsWithIds.put(2131231824, 9);
        sViewsWithIds.put(2131232541, 10);
        sViewsWithIds.put(2131231816, 11);
        sViewsWithIds.put(2131231032, 12);
    }

    public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one root slot plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomToolBar) bindings[1]
            , (FrameLayout) bindings[12]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Slot 0 is the root and must be a RelativeLayout; its tag is cleared above and then
        // replaced here by a reference to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used. Setting it makes hasPendingBindings return true until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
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
