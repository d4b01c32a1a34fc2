/*
 * Runs one of eight handlers from a single androidx Observer class, chosen by the int branch given
 * at construction. That int also decides what the target is cast to, so the target and branch must
 * match or onChanged throws a ClassCastException. Branches 0 to 3 pass player values to a widget's
 * own observer or to a static seek helper. Branch 4 stores tab data on an AllFragment and
 * refreshes it, and branch 5 merges a home tab page into the adapter, either directly or through
 * an ad load. Branch 6 passes a paged response to a shared list loader, while branch 7 and every
 * other value turn a LoadingEvent into calls on an activity or fragment.
 */
package app.observer;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.jz.jzdj.app.ext.StorageExtKt;
import com.jz.jzdj.data.response.AdConfigBean;
import com.jz.jzdj.data.response.AdConfigBigBean;
import com.jz.jzdj.data.response.AdConfigTagBean;
import com.jz.jzdj.data.response.ApiPagerResponse;
import com.jz.jzdj.data.response.HomeTabBigBean;
import com.jz.jzdj.data.response.HomeTabItemBean;
import com.jz.jzdj.data.response.HomeTabItemBigBean;
import com.jz.jzdj.databinding.ActivityListBinding;
import com.jz.jzdj.databinding.FragmentHomeTabBinding;
import com.jz.jzdj.qiniu.widget.PlayerBufferingWidget;
import com.jz.jzdj.qiniu.widget.PlayerFPSTextWidget;
import com.jz.jzdj.qiniu.widget.PlayerPlayWidget;
import com.jz.jzdj.qiniu.widget.PlayerSeekWidget;
import com.jz.jzdj.ui.adapter.TestAdapter;
import com.jz.jzdj.ui.fragment.AllFragment;
import com.jz.jzdj.ui.fragment.HomeTabFragment;
import com.jz.jzdj.ui.fragment.TestFragment1;
import com.qiniu.qmedia.component.player.QPlayerState;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import ads.HomeTabAdLoadListener;
import me.hgj.mvvmhelper.base.BaseVmActivity;
import me.hgj.mvvmhelper.base.BaseVmFragment;
import ext.AdapterExtKt;
import state.LoadingEvent;
import util.SystemUtils;

/** Routes an observed value to the handler picked by {@link #branch}. */
public final class PlayerHomeTabObserver implements Observer {
    /**
     * Selects the case in onChanged and is fixed at construction. Any value other than 0 to 7,
     * negatives included, takes the default BaseVmFragment branch.
     */
    public final int branch;
    /**
     * The object the chosen branch acts on. Its runtime type must be the one that branch casts to.
     */
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        // Only branch 5 sets this. It is then read for the direct adapter update and also handed
        // to the ad load listener.
        boolean replaceList;
        switch (this.branch) {
            case 0:
                ((PlayerBufferingWidget) this.target).getBufferingObserver().onChanged((Boolean) value);
                return;
            case 1:
                ((PlayerFPSTextWidget) this.target).getFpsObserver().onChanged((Integer) value);
                return;
            case 2:
                ((PlayerPlayWidget) this.target).getPlayStateObserver().onChanged((QPlayerState) value);
                return;
            case 3:
                PlayerSeekWidget.onDurationChanged((PlayerSeekWidget) this.target, (Long) value);
                return;
            case 4:
                AllFragment allFragment = (AllFragment) this.target;
                HomeTabBigBean homeTabBigBean = (HomeTabBigBean) value;
                int initialIndex = AllFragment.INITIAL_INDEX;
                // checkNotNullParameter throws a NullPointerException naming "this$0" when the
                // target is null, before any field is written.
                Intrinsics.checkNotNullParameter(allFragment, "this$0");
                // The new HomeTabBigBean is stored on the fragment first, so the fragment already
                // holds it when refData is called.
                allFragment.tabData = homeTabBigBean;
                allFragment.refData();
                return;

            case 5:
                HomeTabFragment homeTabFragment = (HomeTabFragment) this.target;
                HomeTabItemBigBean homeTabItemBigBean = (HomeTabItemBigBean) value;
                HomeTabFragment.Companion companion = HomeTabFragment.Companion;
                Intrinsics.checkNotNullParameter(homeTabFragment, "this$0");
                // checkNotNull throws if the fragment's binding field is null, so this branch must
                // only fire while that field is set.
                ViewDataBinding viewDataBinding = homeTabFragment.e;
                Intrinsics.checkNotNull(viewDataBinding);
                SmartRefreshLayout smartRefreshLayout = ((FragmentHomeTabBinding) viewDataBinding).refreshLayout;
                if (smartRefreshLayout != null) {
                    // Ends the pull-to-refresh indicator whether this page came from a refresh or
                    // from a load-more.
                    smartRefreshLayout.finishRefresh();
                }
                // Stored before the ad and paging steps below, which all read the page back from
                // this field rather than from value.
                homeTabFragment.tabItemBean = homeTabItemBigBean;
                // An empty query replaces the list, otherwise the page is appended
                if (homeTabFragment.query.length() == 0) {
                    // On the first load query is "", so the page replaces the list. After a page
                    // of three or more items query holds the last id, say "42", and the next page
                    // is appended.
                    replaceList = true;
                } else {
                    replaceList = false;
                }
                // Reads the config cached in MMKV under "ad_config", or null if none is stored.
                // adConfig is only ever assigned here, never cleared, so a match from an earlier
                // call stays when nothing matches now.
                AdConfigBigBean adConfigBigBean = (AdConfigBigBean) StorageExtKt.getMmkv().decodeParcelable("ad_config", AdConfigBigBean.class);
                if (adConfigBigBean != null) {
                    Iterable<AdConfigBean> list = adConfigBigBean.getList();
                    if (list != null) {
                        for (AdConfigBean adConfigBean : list) {
                            // Only trigger 7 entries are candidates, and the last one whose
                            // class_two_id equals tabId wins because later matches overwrite
                            // earlier ones. A missing rules info compares as null, which matches
                            // only when tabId is null too.
                            if (adConfigBean.getTrigger() == 7) {
                                AdConfigTagBean ad_put_rules_info = adConfigBean.getAd_put_rules_info();
                                if (Intrinsics.areEqual(ad_put_rules_info != null ? ad_put_rules_info.getClass_two_id() : null, homeTabFragment.tabId)) {
                                    homeTabFragment.adConfig = adConfigBean;
                                }
                            }
                        }
                    }
                }
                AdConfigBean tabAdConfig = homeTabFragment.adConfig;
                // Without an ad config, ad id or ad loader, items go straight to the adapter.
                // Otherwise HomeTabAdLoadListener gets replaceList and this branch adds no items.
                if (tabAdConfig == null || tabAdConfig.getAd_id() == null || tabAdConfig.getAd_id().length() == 0 || homeTabFragment.adNative == null) {
                    // On replace, the whole adapter list is swapped for this page's list, even
                    // when that list is empty.
                    if (replaceList) {
                        BaseQuickAdapter baseQuickAdapter = homeTabFragment.adapter;
                        if (baseQuickAdapter != null) {
                            HomeTabItemBigBean currentItems = homeTabFragment.tabItemBean;
                            baseQuickAdapter.setList(currentItems != null ? currentItems.getList() : null);
                        }
                    } else {
                        HomeTabItemBigBean pageItems = homeTabFragment.tabItemBean;
                        List<HomeTabItemBean> pageList = pageItems != null ? pageItems.getList() : null;
                        int pageSize = pageList != null ? pageList.size() : 0;
                        // A size of zero covers both a missing and an empty list, so addData only
                        // runs with at least one item.
                        if (pageSize > 0) {
                            BaseQuickAdapter appendAdapter = homeTabFragment.adapter;
                            if (appendAdapter != null) {
                                HomeTabItemBigBean appendItems = homeTabFragment.tabItemBean;
                                List<HomeTabItemBean> appendList = appendItems != null ? appendItems.getList() : null;
                                Intrinsics.checkNotNull(appendList);
                                appendAdapter.addData(appendList);
                            }
                        }
                    }
                } else {
                    String ad_id = tabAdConfig.getAd_id();
                    // Half of the screen width in dp after taking off 36 dp. For example, a 360 dp
                    // screen gives (360 - 36) / 2 = 162 dp per ad view.
                    float viewWidth = (SystemUtils.getScreenWidthDp(homeTabFragment.getContext()) - 36.0F) / 2;
                    HomeTabAdLoadListener homeTabAdLoadListener = new HomeTabAdLoadListener(homeTabFragment, replaceList);
                    if (!(ad_id == null || ad_id.length() == 0)) {
                        Log.e("loadAdsize", "viewWidth" + viewWidth + "expressViewHeight" + ((float) 0));
                        // Requests three preloaded express ads at the computed width with deep
                        // links turned off. The listener is called back with the result.
                        AdSlot build = new AdSlot.Builder().setCodeId(ad_id).setAdCount(3).setExpressViewAcceptedSize(viewWidth, (float) 0).setSupportDeepLink(false).setAdLoadType(TTAdLoadType.PRELOAD).build();
                        TTAdNative adNative = homeTabFragment.adNative;
                        if (adNative != null) {
                            adNative.loadNativeExpressAd(build, homeTabAdLoadListener);
                        }
                    }
                }
                // The id of the last item becomes the query for the next page
                HomeTabItemBigBean sizeItems = homeTabFragment.tabItemBean;
                List<HomeTabItemBean> sizeList = sizeItems != null ? sizeItems.getList() : null;
                int size = sizeList != null ? sizeList.size() : 0;
                // lastIndex > 1 needs at least three items. A page with ids 5, 8, 9 sets query to
                // "9", while a page of 0 to 2 items leaves query as it was.
                int lastIndex = size - 1;
                if (lastIndex > 1) {
                    HomeTabItemBigBean lastItems = homeTabFragment.tabItemBean;
                    List<HomeTabItemBean> lastList = lastItems != null ? lastItems.getList() : null;
                    HomeTabItemBean homeTabItemBean = lastList != null ? lastList.get(lastIndex) : null;
                    Integer id = homeTabItemBean != null ? homeTabItemBean.getId() : null;
                    // A null id gives "", which makes the next page replace the list again.
                    String lastId = id != null ? id.toString() : "";
                    homeTabFragment.query = lastId;
                }
                HomeTabItemBigBean loadedItems = homeTabFragment.tabItemBean;
                // Counted from the page just received, not from the adapter's total. A page of 19
                // ends load-more, and a page of 20 keeps it open.
                int loadedSize = 0;
                if (loadedItems != null) {
                    List<HomeTabItemBean> loadedList = loadedItems.getList();
                    if (loadedList != null) {
                        loadedSize = loadedList.size();
                    }
                }
                // A page shorter than 20 items ends loading more
                if (loadedSize < 20) {
                    BaseQuickAdapter endAdapter = homeTabFragment.adapter;
                    if (endAdapter != null) {
                        // The true flag passed to loadMoreEnd hides the end-of-list view instead
                        // of showing it.
                        endAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                } else {
                    BaseQuickAdapter completeAdapter = homeTabFragment.adapter;
                    if (completeAdapter != null) {
                        // Marks this load-more as finished, so the adapter can request the next
                        // page.
                        completeAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                return;

            case 6:
                TestFragment1 testFragment1 = (TestFragment1) this.target;
                ApiPagerResponse apiPagerResponse = (ApiPagerResponse) value;
                int zero = TestFragment1.ZERO;
                Intrinsics.checkNotNullParameter(testFragment1, "this$0");
                // Paging for this list is left to AdapterExtKt.loadListData. This branch only
                // collects the adapter, the response and the refresh layout.
                TestAdapter testAdapter = testFragment1.getTestAdapter();
                // A null response throws here, with the name "it", before the adapter or binding
                // is touched.
                Intrinsics.checkNotNullExpressionValue(apiPagerResponse, "it");
                ViewDataBinding listBinding = testFragment1.e;
                Intrinsics.checkNotNull(listBinding);
                SmartRefreshLayout listRefreshLayout = ((ActivityListBinding) listBinding).refreshLayout;
                Intrinsics.checkNotNullExpressionValue(listRefreshLayout, "mBind.refreshLayout");
                AdapterExtKt.loadListData(testAdapter, apiPagerResponse, listRefreshLayout);
                return;
            case 7:
                BaseVmActivity baseVmActivity = (BaseVmActivity) this.target;
                LoadingEvent loadingEvent = (LoadingEvent) value;
                int activityConstant = BaseVmActivity.e;
                Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
                // Types 1 and 3 make the same calls, choosing by isShow. Type 2 acts only when
                // isShow is true, and any other type does nothing.
                int loadingType = loadingEvent.loadingType;
                if (loadingType != 1) {
                    if (loadingType != 2) {
                        if (loadingType == 3) {
                            if (loadingEvent.isShow) {
                                me.hgj.mvvmhelper.ext.a_2.d(baseVmActivity, loadingEvent.loadingMessage, loadingEvent.cancelAction);
                                return;
                            } else {
                                me.hgj.mvvmhelper.ext.a_2.a(baseVmActivity);
                                return;
                            }
                        }
                        return;
                    } else if (loadingEvent.isShow) {
                        baseVmActivity.p().a(k7.c_2.a().a.d.getClass());
                        return;
                    } else {
                        return;
                    }
                } else if (loadingEvent.isShow) {
                    me.hgj.mvvmhelper.ext.a_2.d(baseVmActivity, loadingEvent.loadingMessage, loadingEvent.cancelAction);
                    return;
                } else {
                    me.hgj.mvvmhelper.ext.a_2.a(baseVmActivity);
                    return;
                }
            default:
                BaseVmFragment baseVmFragment = (BaseVmFragment) this.target;
                LoadingEvent fragmentLoadingEvent = (LoadingEvent) value;
                int fragmentConstant = BaseVmFragment.d;
                Intrinsics.checkNotNullParameter(baseVmFragment, "this$0");
                // Same type rules as branch 7, but through the fragment-side helpers, and types 1
                // and 3 pass no cancel action.
                int fragmentLoadingType = fragmentLoadingEvent.loadingType;
                if (fragmentLoadingType != 1) {
                    if (fragmentLoadingType != 2) {
                        if (fragmentLoadingType == 3) {
                            if (fragmentLoadingEvent.isShow) {
                                me.hgj.mvvmhelper.ext.a_2.e(baseVmFragment, fragmentLoadingEvent.loadingMessage);
                                return;
                            } else {
                                me.hgj.mvvmhelper.ext.a_2.b(baseVmFragment);
                                return;
                            }
                        }
                        return;
                    } else if (fragmentLoadingEvent.isShow) {
                        baseVmFragment.c().a(k7.c_2.a().a.d.getClass());
                        return;
                    } else {
                        return;
                    }
                } else if (fragmentLoadingEvent.isShow) {
                    me.hgj.mvvmhelper.ext.a_2.e(baseVmFragment, fragmentLoadingEvent.loadingMessage);
                    return;
                } else {
                    me.hgj.mvvmhelper.ext.a_2.b(baseVmFragment);
                    return;
                }
        }
    }

    public PlayerHomeTabObserver(Object obj, int i) {
        this.branch = i;
        this.target = obj;
    }
}
