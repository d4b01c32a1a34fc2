package app.ui.list;

import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.jz.jzdj.data.response.TheaterDetailBean;
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity;

import app.shortvideo.ScrollToPositionListener;
import dialogs.PrivacyDialog;
import dialogs.TheaterDetailDialog;

/**
 * One listener class serves three click targets. The kind value decides which cast is applied to
 * target, so the two constructor arguments must match.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                LoadMoreHelper loadMoreHelper = (LoadMoreHelper) target;
                LoadMoreStatus loadMoreStatus = loadMoreHelper.loadMoreStatus;
                // Reloads only from Fail or Complete; a click in any other load-more status does
                // nothing.
                if (loadMoreStatus == LoadMoreStatus.Fail) {
                    loadMoreHelper.loadMore();
                } else if (loadMoreStatus == LoadMoreStatus.Complete) {
                    loadMoreHelper.loadMore();
                }
                return;
            case 1:
                ShortVideoActivity shortVideoActivity = (ShortVideoActivity) target;
                // A click before the detail bean has arrived is dropped and no dialog is shown.
                if (shortVideoActivity.theaterDetailBean != null) {
                    TheaterDetailBean theaterDetailBean = shortVideoActivity.theaterDetailBean;
                    TheaterDetailDialog theaterDetailDialog = new TheaterDetailDialog(shortVideoActivity, theaterDetailBean);
                    theaterDetailDialog.listener = new ScrollToPositionListener(shortVideoActivity);
                    theaterDetailDialog.show();
                }
                return;
            // Any kind other than 0 or 1 is handled as a privacy-dialog decline. The listener, if
            // set, gets false before the dialog closes.
            default:
                PrivacyDialog privacyDialog = (PrivacyDialog) target;
                PrivacyDialog.Listener listener = privacyDialog.listener;
                if (listener != null) {
                    listener.onResult(false);
                }
                privacyDialog.dismiss();
                return;
        }
    }

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
