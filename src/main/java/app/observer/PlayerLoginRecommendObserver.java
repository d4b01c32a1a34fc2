/*
 * Dispatches an observed value to one of several handlers, with the int branch picking both the
 * target's cast and the code that runs, as in the other observers in this package. Branches 0 to 3
 * pass bit rate, FPS, player state and playback position to widgets. Branch 4 reacts to a login
 * result, and branch 5 handles an ad unlock in ShortVideoActivity2 by raising the unlock count and
 * moving the episode list. Any other branch stores a TheaterBean on a RecommendFragment, loads ads
 * and ends both refresh and load-more.
 */
package app.observer;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.jz.jzdj.data.response.TheaterBean;
import com.jz.jzdj.data.response.TheaterDetailBean;
import com.jz.jzdj.data.response.UserInfo;
import com.jz.jzdj.databinding.ActivityShortVideoBinding;
import com.jz.jzdj.databinding.FragmentRecommendBinding;
import com.jz.jzdj.qiniu.widget.PlayerBiteRateTextWidget;
import com.jz.jzdj.qiniu.widget.PlayerFPSTextWidget;
import com.jz.jzdj.qiniu.widget.PlayerPlayWidget;
import com.jz.jzdj.qiniu.widget.PlayerSeekWidget;
import com.jz.jzdj.ui.activity.LoginActivity;
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2;
import com.jz.jzdj.ui.fragment.RecommendFragment;
import com.qiniu.qmedia.component.player.QPlayerState;

import dialogs.PromptDialog;
import events.AppEventBus;

/** Routes an observed value to the handler picked by {@link #branch}. */
public final class PlayerLoginRecommendObserver implements Observer {
    /**
     * Picks the case in onChanged. Every value from 6 up, and every negative, takes the
     * RecommendFragment branch.
     */
    public final int branch;
    /**
     * Must have the runtime type that the chosen branch casts to, or onChanged throws a
     * ClassCastException.
     */
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (this.branch) {
            case 0:
                ((PlayerBiteRateTextWidget) this.target).getBitRateObserver().onChanged((Long) value);
                return;
            case 1:
                ((PlayerFPSTextWidget) this.target).getFpsObserver().onChanged((Integer) value);
                return;
            case 2:
                ((PlayerPlayWidget) this.target).getPlayStateObserver().onChanged((QPlayerState) value);
                return;
            case 3:
                PlayerSeekWidget.onPositionChanged((PlayerSeekWidget)
                        this.target, (Long) value);
                return;
            case 4:
                LoginActivity loginActivity = (LoginActivity) this.target;
                UserInfo userInfo = (UserInfo) value;
                int initialState = LoginActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                AppEventBus appEventBus = AppEventBus.INSTANCE;
                // Sets loginState on the shared event bus to true before finishing. LiveData's
                // setValue delivers to active observers right away, before this activity closes.
                AppEventBus.loginState.setValue(Boolean.TRUE);
                loginActivity.finish();
                return;

            case 5:
                ShortVideoActivity2 shortVideoActivity2 = (ShortVideoActivity2) this.target;
                TheaterDetailBean theaterDetailBean = (TheaterDetailBean) value;
                int defaultPosition = ShortVideoActivity2.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(shortVideoActivity2, "this$0");
                // Any open unlock dialog is dismissed first, even when theaterDetail is null and
                // nothing else follows.
                PromptDialog promptDialog = shortVideoActivity2.unlockDialog;
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                TheaterDetailBean detail = shortVideoActivity2.theaterDetail;
                if (detail != null) {
                    // unlock is captured here, before setUnlock_num runs, and this captured value
                    // drives the position checks below.
                    int unlock = detail.getUnlock();
                    TheaterDetailBean unlockDetail = shortVideoActivity2.theaterDetail;
                    if (unlockDetail != null) {
                        Integer unlockCount = unlockDetail.getUnlock();
                        Intrinsics.checkNotNull(unlockCount);
                        int unlockedCount = unlockCount;
                        TheaterDetailBean adDetail = shortVideoActivity2.theaterDetail;
                        Integer ad_unlock_number = adDetail == null ? null : adDetail.getAd_unlock_number();
                        Intrinsics.checkNotNull(ad_unlock_number);
                        // unlock_num becomes unlock plus ad_unlock_number, for example 5 + 3 = 8.
                        // checkNotNull throws if either value is null.
                        unlockDetail.setUnlock_num(ad_unlock_number.intValue() + unlockedCount);
                    }
                    TheaterDetailBean logDetail = shortVideoActivity2.theaterDetail;
                    Log.e("TheaterDetailBeanonAd", String.valueOf(logDetail == null ? null : Integer.valueOf(logDetail.getUnlock())));
                    // Replay in place, or jump next to the unlocked episode and scroll onto it
                    int currentPosition = shortVideoActivity2.currentPosition;
                    // Take unlock 5. At position 5 the current video replays. At 3 the list jumps
                    // to 4 and smooth-scrolls to 5, and at 7 it jumps to 6 and smooth-scrolls back
                    // to 5, so only a one-item move is animated.
                    if (currentPosition == unlock) {
                        shortVideoActivity2.playCurrentVideo(false);
                        return;
                    } else if (currentPosition < unlock) {
                        ((ActivityShortVideoBinding) shortVideoActivity2.y()).recyclerView.scrollToPosition(unlock - 1);
                        ((ActivityShortVideoBinding) shortVideoActivity2.y()).recyclerView.smoothScrollToPosition(unlock);
                        return;
                    } else {
                        ((ActivityShortVideoBinding) shortVideoActivity2.y()).recyclerView.scrollToPosition(unlock + 1);
                        ((ActivityShortVideoBinding) shortVideoActivity2.y()).recyclerView.smoothScrollToPosition(unlock);
                        return;
                    }
                }
                return;
            default:
                RecommendFragment recommendFragment = (RecommendFragment) this.target;
                TheaterBean theaterBean = (TheaterBean) value;
                int zero = RecommendFragment.ZERO;
                Intrinsics.checkNotNullParameter(recommendFragment, "this$0");
                // The TheaterBean is stored before loadAds is called. Both refresh calls below use
                // the fragment's binding field, which must be non-null or checkNotNull throws.
                recommendFragment.theaterBean = theaterBean;
                recommendFragment.loadAds();
                ViewDataBinding viewDataBinding = recommendFragment.e;
                Intrinsics.checkNotNull(viewDataBinding);
                ((FragmentRecommendBinding) viewDataBinding).refreshLayout.finishRefresh();
                // finishLoadMore(true) reports the load-more as successful. Refresh and load-more
                // are both ended, whichever one started this update.
                ViewDataBinding loadMoreBinding = recommendFragment.e;
                Intrinsics.checkNotNull(loadMoreBinding);
                ((FragmentRecommendBinding) loadMoreBinding).refreshLayout.finishLoadMore(true);
                return;
        }
    }

    public PlayerLoginRecommendObserver(Object obj, int i) {
        this.branch = i;
        this.target = obj;
    }
}
