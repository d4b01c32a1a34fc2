/*
 * Wraps one feed item as an inner-push element. The push view is created on the first getView and
 * then reused, and showInnerPush displays it. The accessors return the item's fields, or empty
 * defaults when no item is held. reportShow logs a show event with the position and scene from the
 * params, and destroy drops the callback registered under the params' hash code.
 */
package com.bytedance.sdk.dp.proguard.innerpush;

import android.view.View;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.host.core.base.BaseDPElement;
import com.bytedance.sdk.dp.proguard.applog.VideoEventLogger;
import com.bytedance.sdk.dp.proguard.callback.CallbackRegistry;
import com.bytedance.sdk.dp.proguard.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

class InnerPushItem extends BaseDPElement {
    private FeedItem item;
    private DPWidgetInnerPushParams params;
    private InnerPushView view;
    private String sceneId;

    public InnerPushItem(FeedItem item, DPWidgetInnerPushParams params, String sceneId) {
        this.item = item;
        this.params = params;
        this.sceneId = sceneId;
    }

    @Override
    public View getView() {
        // showInnerPush can show the view only after this method has built it.
        if (view == null) {
            view = InnerPushView.create(params, item, sceneId);
        }
        return view;
    }

    @Override
    public List<IDPNativeData> getApiDatas() {
        List<IDPNativeData> datas = new ArrayList<>();
        // The list holds one native-data entry, or is empty when there is no item.
        if (item != null) {
            datas.add(new InnerPushNativeData(item, sceneId, params));
        }
        return datas;
    }

    @Override
    public int getCommentCount() {
        return item == null ? 0 : item.getCommentCount();
    }

    @Override
    public String getUserName() {
        return item == null || item.getUser() == null ? "" : item.getUser().getName();
    }

    @Override
    public long getPublishTime() {
        // The value is widened to long before it is multiplied by 1000, so large values don't
        // overflow int. For example, 3,000,000 gives 3,000,000,000, which is past the int maximum
        // of 2,147,483,647.
        return item == null ? 0 : (long) item.getPublishTime() * 1000;
    }

    @Override
    public String getTitle() {
        return item == null ? "" : item.getTitle();
    }

    @Override
    public void reportShow() {
        super.reportShow();
        VideoEventLogger.logShow(
                "video_inner_push",
                params.mComponentPosition,
                params.mScene,
                item,
                null);
    }

    @Override
    public void destroy() {
        if (params != null) {
            CallbackRegistry.getInstance().unregister(params.hashCode());
        }
    }

    @Override
    public void showInnerPush() {
        super.showInnerPush();
        if (view != null) {
            view.show();
        }
    }
}
