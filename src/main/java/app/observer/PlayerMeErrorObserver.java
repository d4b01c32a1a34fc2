/*
 * Sends an observed value to one of six handlers, chosen by branch, which also fixes the target's
 * type. Branches 0 to 2 pass buffering, pause/play state and position to player widgets, and
 * branch 3 hands an AppVersionBean to MeFragment.checkAppVersion. Branch 4 and the default apply a
 * LoadStatus to an activity or a fragment.
 */
package app.observer;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import com.jz.jzdj.data.response.AppVersionBean;
import com.jz.jzdj.qiniu.widget.PlayerBufferingWidget;
import com.jz.jzdj.qiniu.widget.PlayerPausePlayWidget;
import com.jz.jzdj.qiniu.widget.PlayerSeekWidget;
import com.jz.jzdj.ui.fragment.MeFragment;
import com.qiniu.qmedia.component.player.QPlayerState;

import me.hgj.mvvmhelper.base.BaseVmActivity;
import me.hgj.mvvmhelper.base.BaseVmFragment;
import state.LoadStatus;

/** Routes an observed value to the handler picked by {@link #branch}. */
public final class PlayerMeErrorObserver implements Observer {
    /**
     * Any value other than 0 to 4 takes the BaseVmFragment branch.
     */
    public final int branch;
    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (this.branch) {
            case 0:
                ((PlayerBufferingWidget) this.target).getBufferingObserver().onChanged((Boolean) value);
                return;
            case 1:
                ((PlayerPausePlayWidget) this.target).getStateObserver().onChanged((QPlayerState) value);
                return;
            case 2:
                PlayerSeekWidget.onPositionChanged((PlayerSeekWidget) this.target, (Long) value);
                return;
            case 3:
                ((MeFragment) this.target).checkAppVersion((AppVersionBean) value);
                return;

            case 4:
                BaseVmActivity baseVmActivity = (BaseVmActivity) this.target;
                LoadStatus loadStatus = (LoadStatus) value;
                int activityConstant = BaseVmActivity.e;
                Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
                int loadingType = loadStatus.loadingType;
                // Type 2 shows the error state in place of the page
                if (loadingType == 2) {
                    // For type 2, errMessage must be non-null or checkNotNullParameter throws, and
                    // then the extra call runs.
                    String errMessage = loadStatus.errMessage;
                    Intrinsics.checkNotNullParameter(errMessage, "errMessage");
                    baseVmActivity.p().a(k7.c_2.a().a.c.getClass());
                }
                // Every loading type, type 2 included, reaches this call after the check above.
                baseVmActivity.v(loadStatus);
                return;
            default:
                BaseVmFragment baseVmFragment = (BaseVmFragment) this.target;
                LoadStatus fragmentLoadStatus = (LoadStatus) value;
                int fragmentConstant = BaseVmFragment.d;
                Intrinsics.checkNotNullParameter(baseVmFragment, "this$0");
                int fragmentLoadingType = fragmentLoadStatus.loadingType;
                // Mirrors branch 4 for a fragment: type 2 does the same check and extra call, then
                // every status goes to i.
                if (fragmentLoadingType == 2) {
                    String fragmentErrMessage = fragmentLoadStatus.errMessage;
                    Intrinsics.checkNotNullParameter(fragmentErrMessage, "errMessage");
                    baseVmFragment.c().a(k7.c_2.a().a.c.getClass());
                }
                baseVmFragment.i(fragmentLoadStatus);
                return;
        }
    }

    public PlayerMeErrorObserver(Object obj, int i) {
        this.branch = i;
        this.target = obj;
    }
}
