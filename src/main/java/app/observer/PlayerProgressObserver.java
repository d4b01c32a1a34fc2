/*
 * Dispatches an observed value by branch. Branches 0 and 1 pass buffering and FPS values to player
 * widgets, branch 2 redraws a progress text widget, and branch 3 and the default pass a LoadStatus
 * to an activity or a fragment.
 */
package app.observer;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import com.jz.jzdj.qiniu.widget.PlayerBufferingWidget;
import com.jz.jzdj.qiniu.widget.PlayerFPSTextWidget;
import com.jz.jzdj.qiniu.widget.PlayerProgressTextWidget;

import me.hgj.mvvmhelper.base.BaseVmActivity;
import me.hgj.mvvmhelper.base.BaseVmFragment;
import state.LoadStatus;

/** Routes an observed value to the handler picked by {@link #branch}. */
public final class PlayerProgressObserver implements Observer {
    /**
     * Any value other than 0 to 3 takes the BaseVmFragment branch.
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
                ((PlayerFPSTextWidget) this.target).getFpsObserver().onChanged((Integer) value);
                return;
            case 2:
                PlayerProgressTextWidget playerProgressTextWidget = (PlayerProgressTextWidget) this.target;
                Long position = (Long) value;
                int initialProgress = PlayerProgressTextWidget.INITIAL_PROGRESS;
                Intrinsics.checkNotNullParameter(playerProgressTextWidget, "this$0");
                // Duration comes from the widget's progress helper while position comes from the
                // emitted value. The text therefore pairs the stored duration with the newest
                // position. A null position throws at the check below.
                long duration = playerProgressTextWidget.getProgressHelper().getDuration();
                Intrinsics.checkNotNullExpressionValue(position, "it");
                playerProgressTextWidget.updateProgressText(duration, position.longValue());
                return;
            case 3:
                BaseVmActivity baseVmActivity = (BaseVmActivity) this.target;
                LoadStatus loadStatus = (LoadStatus) value;
                int activityConstant = BaseVmActivity.e;
                Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
                // The LoadStatus is only checked for null, and the same call runs whatever its
                // loading type.
                Intrinsics.checkNotNullExpressionValue(loadStatus, "it");
                baseVmActivity.p().a(k7.c_2.a().a.b.getClass());
                return;

            default:
                BaseVmFragment baseVmFragment = (BaseVmFragment) this.target;
                LoadStatus fragmentLoadStatus = (LoadStatus) value;
                int fragmentConstant = BaseVmFragment.d;
                Intrinsics.checkNotNullParameter(baseVmFragment, "this$0");
                // As in branch 3, a null status throws, and any other status leads to the same
                // call whatever its contents.
                Intrinsics.checkNotNullExpressionValue(fragmentLoadStatus, "it");
                baseVmFragment.c().a(k7.c_2.a().a.b.getClass());
                return;
        }
    }

    public PlayerProgressObserver(Object obj, int i) {
        this.branch = i;
        this.target = obj;
    }
}
