/*
 * Maps each data-binding layout of the app to its binding class. LAYOUTS ties the tag on each
 * layout's root to its layout id. getDataBinder checks a view's tag against that table before
 * building the binding, getLayoutId does the reverse lookup, and convertBrIdToString names the
 * single binding-resource id it knows. The merged mapper in androidx.databinding adds an instance
 * of this class, which is how DataBindingUtil reaches it.
 */
package com.jz.jzdj;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jz.jzdj.databinding.ActivityListBindingImpl;
import com.jz.jzdj.databinding.ActivitySplashBindingImpl;
import com.jz.jzdj.databinding.ActivityTestBindingImpl;
import com.jz.jzdj.databinding.FragmentAllBindingImpl;
import com.jz.jzdj.databinding.FragmentHomeTabBindingImpl;
import com.jz.jzdj.databinding.FragmentMeBindingImpl;
import com.jz.jzdj.databinding.FragmentRecommendBindingImpl;
import com.jz.jzdj.databinding.FragmentTwoBindingImpl;
import com.jz.jzdj.databinding.ActivityRechargeBindingImpl;
import com.jz.jzdj.databinding.ActivityCoinTabBindingImpl;
import com.jz.jzdj.databinding.ActivityOrderRecordBindingImpl;
import com.jz.jzdj.databinding.FragmentMemberVipBindingImpl;
import com.jz.jzdj.databinding.FragmentMemberCoinBindingImpl;
import com.jz.jzdj.databinding.FragmentVideoBindingImpl;
import com.jz.jzdj.databinding.FragmentHomeVideoAllBindingImpl;
import com.jz.jzdj.databinding.FragmentHomeVideoHistoryBindingImpl;
import com.jz.jzdj.databinding.FragmentCoinAddRecordBindingImpl;
import com.jz.jzdj.databinding.FragmentCoinReduceRecordBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's data binding mapper (what the data binding processor would generate): the root view of each
 * data-binding layout carries the tag "layout/<name>_0", which picks its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The key is the root tag, for example "layout/fragment_me_0", and the value is the layout
     * resource id. It is filled once in the static block and only read after that.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        // Every layout added here also needs a matching branch in getDataBinder, because passing
        // the tag check alone does not build a binding.
        LAYOUTS.put("layout/activity_list_0", R.layout.activity_list);
        LAYOUTS.put("layout/activity_splash_0", R.layout.activity_splash);
        LAYOUTS.put("layout/activity_test_0", R.layout.activity_test);
        LAYOUTS.put("layout/fragment_all_0", R.layout.fragment_all);
        LAYOUTS.put("layout/fragment_home_tab_0", R.layout.fragment_home_tab);
        LAYOUTS.put("layout/fragment_me_0", R.layout.fragment_me);
        LAYOUTS.put("layout/fragment_recommend_0", R.layout.fragment_recommend);
        LAYOUTS.put("layout/fragment_two_0", R.layout.fragment_two);
        LAYOUTS.put("layout/activity_member_recharge_0", R.layout.activity_member_recharge);
        LAYOUTS.put("layout/activity_coin_tab_0", R.layout.activity_coin_tab);
        LAYOUTS.put("layout/activity_order_record_0", R.layout.activity_order_record);
        LAYOUTS.put("layout/fragment_member_vip_0", R.layout.fragment_member_vip);
        LAYOUTS.put("layout/fragment_member_coin_0", R.layout.fragment_member_coin);
        LAYOUTS.put("layout/fragment_coin_add_record_0", R.layout.fragment_coin_add_record);
        LAYOUTS.put("layout/fragment_coin_reduce_record_0", R.layout.fragment_coin_reduce_record);
        LAYOUTS.put("layout/fragment_video_0", R.layout.fragment_video);
        LAYOUTS.put("layout/fragment_home_video_all_0", R.layout.fragment_home_video_all);
        LAYOUTS.put("layout/fragment_home_video_history_0", R.layout.fragment_home_video_history);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A view without a tag cannot be matched to any layout, so it throws at once.
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        Integer tagged = LAYOUTS.get(tag.toString());
        // The tag must map to exactly the requested layout. Tag "layout/fragment_me_0" with
        // layoutId R.layout.fragment_video throws, and so does an unknown tag, since it looks up
        // to null. Testing null first keeps the comparison from unboxing null.
        if (tagged == null || tagged != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        // Reached only after the tag check, so layoutId is one of the table's ids; each branch
        // builds its binding from component and the root view.
        if (layoutId == R.layout.activity_list) return new ActivityListBindingImpl(component, view);
        if (layoutId == R.layout.activity_splash) return new ActivitySplashBindingImpl(component, view);
        if (layoutId == R.layout.activity_test) return new ActivityTestBindingImpl(component, view);
        if (layoutId == R.layout.fragment_all) return new FragmentAllBindingImpl(component, view);
        if (layoutId == R.layout.fragment_home_tab) return new FragmentHomeTabBindingImpl(component, view);
        if (layoutId == R.layout.fragment_me) return new FragmentMeBindingImpl(component, view);
        if (layoutId == R.layout.fragment_recommend) return new FragmentRecommendBindingImpl(component, view);
        if (layoutId == R.layout.fragment_two) return new FragmentTwoBindingImpl(component, view);
        // The binding class name here does not follow the layout name activity_member_recharge.
        if (layoutId == R.layout.activity_member_recharge) return new ActivityRechargeBindingImpl(component, view);
        if (layoutId == R.layout.activity_coin_tab) return new ActivityCoinTabBindingImpl(component, view);
        if (layoutId == R.layout.activity_order_record) return new ActivityOrderRecordBindingImpl(component, view);
        if (layoutId == R.layout.fragment_member_vip) return new FragmentMemberVipBindingImpl(component, view);
        if (layoutId == R.layout.fragment_member_coin) return new FragmentMemberCoinBindingImpl(component, view);
        if (layoutId == R.layout.fragment_coin_add_record) return new FragmentCoinAddRecordBindingImpl(component, view);
        if (layoutId == R.layout.fragment_coin_reduce_record) return new FragmentCoinReduceRecordBindingImpl(component, view);
        if (layoutId == R.layout.fragment_video) return new FragmentVideoBindingImpl(component, view);
        if (layoutId == R.layout.fragment_home_video_all) return new FragmentHomeVideoAllBindingImpl(component, view);
        if (layoutId == R.layout.fragment_home_video_history) return new FragmentHomeVideoHistoryBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts whose root is a merge reach this array form; none is mapped here, so every
        // layout gives null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, and a known tag gives its layout id.
        Integer layout = tag == null ? null : LAYOUTS.get(tag);
        return layout == null ? 0 : layout;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0, the _all id that data binding reserves for a change to every property, has a
        // name; any other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
