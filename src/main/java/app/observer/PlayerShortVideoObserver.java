/*
 * Sends an observed value to a handler chosen by branch, which must match the target's type.
 * Branches 0 to 3 pass bit rate, download amount, pause/play state and position to player widgets.
 * Any other branch handles an ad unlock in ShortVideoActivity: it dismisses the unlock dialog,
 * raises unlock_num by the ad's count and smooth-scrolls the episode list.
 */
package app.observer;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import com.jz.jzdj.data.response.TheaterDetailBean;
import com.jz.jzdj.databinding.ActivityShortVideoBinding;
import com.jz.jzdj.qiniu.widget.PlayerBiteRateTextWidget;
import com.jz.jzdj.qiniu.widget.PlayerDownloadTextWidget;
import com.jz.jzdj.qiniu.widget.PlayerPausePlayWidget;
import com.jz.jzdj.qiniu.widget.PlayerSeekWidget;
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity;
import com.qiniu.qmedia.component.player.QPlayerState;

import dialogs.PromptDialog;

/** Routes an observed value to the handler picked by {@link #branch}. */
public final class PlayerShortVideoObserver implements Observer {
    /**
     * Any value other than 0 to 3 takes the ShortVideoActivity unlock branch.
     */
    public final int branch;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (this.branch) {
            case 0:
                ((PlayerBiteRateTextWidget) this.target).getBitRateObserver().onChanged((Long) value);
                return;
            case 1:
                ((PlayerDownloadTextWidget) this.target).getDownloadObserver().onChanged((Long) value);
                return;
            case 2:
                ((PlayerPausePlayWidget) this.target).getStateObserver().onChanged((QPlayerState) value);
                return;
            case 3:
                PlayerSeekWidget.onPositionChanged((PlayerSeekWidget)
                        this.target, (Long) value);
                return;
            default:
                ShortVideoActivity shortVideoActivity =
                        (ShortVideoActivity) this.target;
                TheaterDetailBean theaterDetailBean = (TheaterDetailBean) value;
                int initialIndex = ShortVideoActivity.initialIndex;
                Intrinsics.checkNotNullParameter(shortVideoActivity, "this$0");
                // The dialog is dismissed even when theaterDetail is null and no scroll follows.
                PromptDialog promptDialog = shortVideoActivity.unlockDialog;
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                // Add the episodes unlocked by the ad to the unlock count
                TheaterDetailBean detail = shortVideoActivity.theaterDetail;
                // When theaterDetail is null, both this update and the scroll below are skipped.
                if (detail != null) {
                    Integer unlock = detail.getUnlock();
                    Intrinsics.checkNotNull(unlock);
                    int unlockedCount = unlock;
                    TheaterDetailBean currentDetail = shortVideoActivity.theaterDetail;
                    Integer ad_unlock_number = currentDetail == null ? null : currentDetail.getAd_unlock_number();
                    Intrinsics.checkNotNull(ad_unlock_number);
                    // For example, unlock 4 and ad_unlock_number 2 give unlock_num 6. checkNotNull
                    // throws when either value is null.
                    detail.setUnlock_num(ad_unlock_number.intValue() + unlockedCount);
                }
                TheaterDetailBean scrollDetail = shortVideoActivity.theaterDetail;
                if (scrollDetail != null) {
                    // theaterDetail is read again here, and the list scrolls to unlock - 1, so
                    // unlock 4 moves the list to index 3.
                    int unlockedPosition = scrollDetail.getUnlock();
                    ((ActivityShortVideoBinding) shortVideoActivity.y()).recyclerView.smoothScrollToPosition(unlockedPosition - 1);
                }
                return;
        }
    }

    public PlayerShortVideoObserver(Object obj, int i) {
        this.branch = i;
        this.target = obj;
    }
}
