/*
 * Concrete binding for the member recharge layout. mapBindings walks the root once into a
 * nine-slot array, root in slot 0 and eight id-tagged views in slots 1 to 8. Six of those slots
 * are handed to the parent in its constructor order. The layout has no variables, so rebinding
 * only clears the dirty flag.
 */
package com.jz.jzdj.databinding;

import com.jz.jzdj.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jz.jzdj.app.widget.CustomToolBar;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding  {

    // view ids mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is a slot index in the bindings array; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(2131231069, 2);
        sViewsWithIds.put(R.id.rightText, 3);
        sViewsWithIds.put(R.id.leftText, 4);
        sViewsWithIds.put(R.id.tipText, 5);
        // Slots 2 and 6 are filled by mapBindings but are not among the slots passed to the
        // parent.
        sViewsWithIds.put(2131230900, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }

    public ActivityRechargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover the root plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 1, 4, 3, 8, 5 and 7 as toolbar, leftText, rightText, pager,
        // tipText and tab strip, so the order here must track both the parent signature and the id
        // map above.
        super(bindingComponent, root
            , (CustomToolBar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ViewPager2) bindings[8]
            , (TextView) bindings[5]
            , (TabLayout) bindings[7]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // The root's own tag is cleared first; this then records the binding on the root view so
        // it can be found later.
        setRootTag(root);
        // Last constructor step, leaving one pending pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit suffices; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // All variable ids are accepted and ignored, returning true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions to apply, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
