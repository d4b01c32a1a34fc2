/*
 * Concrete binding for fragment_recommend. mapBindings fills a four-slot array, with the root in
 * slot 0 and three views placed by sViewsWithIds. The private constructor casts those views for
 * the parent class, re-tags the root and calls invalidateAll. Since no variables or observed
 * fields exist, executeBindings just resets mDirtyFlags under the lock.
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
import com.zhpan.bannerview.BannerViewPager;

public class FragmentRecommendBindingImpl extends FragmentRecommendBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the first id lands in slot 1 as refreshLayout, the second in slot 2 as
        // bannerViewPager, and the third in slot 3 as recyclerView, so the array length is 4. Two
        // of these ids also appear in the home-tab binding and are cast to the same view types
        // there.
        sViewsWithIds.put(2131231893, 1);
        sViewsWithIds.put(2131231976, 2);
        sViewsWithIds.put(2131231830, 3);
    }

    public FragmentRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[1]
            , (BannerViewPager) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // The root, in slot 0, must be a LinearLayout for the cast above. Its tag is cleared and
        // then set to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // A single bit marks the binding dirty; it stays set until the scheduled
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
