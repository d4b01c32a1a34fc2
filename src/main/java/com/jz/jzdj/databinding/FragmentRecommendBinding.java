/*
 * Declares the data-binding view holder for the fragment_recommend layout, exposing a
 * BannerViewPager, a RecyclerView and a SmartRefreshLayout. The concrete binding passes all three
 * views into the constructor. The inflate and bind forms go through ViewDataBinding with the
 * default binding component for R.layout.fragment_recommend.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jz.jzdj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public abstract class FragmentRecommendBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters run recyclerView, refreshLayout, bannerViewPager, which differs from the field
   * order; the subclass fills them from slots 3, 1 and 2.
   */
  public FragmentRecommendBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      BannerViewPager bannerViewPager) {
    // The 0 declares no observed local fields.
    super(_bindingComponent, _root, 0);
    this.bannerViewPager = bannerViewPager;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRecommendBinding bind(@NonNull View view) {
    return (FragmentRecommendBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_recommend);
  }
}
