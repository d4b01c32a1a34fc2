/*
 * One click listener serves three unrelated targets, and kind decides how the Object target is
 * cast and handled. Kind 0 restarts load-more, 1 opens a theater detail dialog, and any other
 * value declines and closes the privacy dialog.
 */
package app.ui.list;

import android.view.View;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.jz.jzdj.data.response.TheaterDetailBean;
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity;

import app.shortvideo.ScrollToPositionListener;
import dialogs.PrivacyDialog;
import dialogs.TheaterDetailDialog;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 falls to the privacy-dialog branch. The target's type must match
     * kind, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BaseLoadMoreModule loadMoreHelper = (BaseLoadMoreModule) target;
                LoadMoreStatus loadMoreStatus = loadMoreHelper.getLoadMoreStatus();
                // Only the Fail and Complete states move back to loading. Other states, such as a
                // load already running, are left alone.
                if (loadMoreStatus == LoadMoreStatus.Fail) {
                    loadMoreHelper.loadMoreToLoading();
                } else if (loadMoreStatus == LoadMoreStatus.Complete) {
                    loadMoreHelper.loadMoreToLoading();
                }
                return;
            case 1:
                ShortVideoActivity shortVideoActivity = (ShortVideoActivity) target;
                // Without loaded theater details the click does nothing.
                if (shortVideoActivity.theaterDetail != null) {
                    TheaterDetailBean theaterDetailBean = shortVideoActivity.theaterDetail;
                    TheaterDetailDialog theaterDetailDialog = new TheaterDetailDialog(shortVideoActivity, theaterDetailBean);
                    // Selections made in the dialog go to a ScrollToPositionListener bound to the
                    // same activity.
                    theaterDetailDialog.selectListener = new ScrollToPositionListener(shortVideoActivity);
                    theaterDetailDialog.show();
                }
                return;
            default:
                PrivacyDialog privacyDialog = (PrivacyDialog) target;
                PrivacyDialog.ResultCallback listener = privacyDialog.getCallback();
                // A null callback is allowed. The dialog is dismissed either way, and only after
                // any callback has received false.
                if (listener != null) {
                    listener.onResult(false);
                }
                privacyDialog.dismiss();
                return;
        }
    }

    /**
     * The target comes first and kind second, the reverse of the field order.
     */
    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
