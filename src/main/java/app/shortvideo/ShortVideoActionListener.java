/*
 * Handles three kinds of click, chosen by the type fixed at construction. Type 0 flips the follow
 * state of the cover image on a ShortVideoActivity and toasts the new state. Type 1 accepts a
 * PrivacyDialog. It reports true to the dialog's callback and then dismisses it. Any other type
 * passes the clicked view to a Function1 supplied as the target.
 */
package app.shortvideo;

import android.view.View;

import com.jz.jzdj.app.ext.StorageExtKt;
import com.jz.jzdj.databinding.ActivityShortVideoBinding;
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity;

import app.startup.InitTaskFactory;
import dialogs.PrivacyDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShortVideoActionListener implements View.OnClickListener {
    /**
     * 0 and 1 pick a case; every other value forwards the click.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // type selects which owner this shared listener acts for
        switch (type) {
            case 0:
                ShortVideoActivity activity = (ShortVideoActivity) target;
                int initialIndex = ShortVideoActivity.initialIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                com.jz.jzdj.app.ext.TheaterRecordExtKt.d(activity.theaterDetail);
                ((ActivityShortVideoBinding) activity.y()).coverImage.setSelected(!((ActivityShortVideoBinding) activity.y()).coverImage.isSelected());
                // Checked after the flip, so the toast matches the state now shown.
                if (((ActivityShortVideoBinding) activity.y()).coverImage.isSelected()) {
                    InitTaskFactory.showToast("追剧成功");
                } else {
                    InitTaskFactory.showToast("取消追剧");
                }
                break;
            case 1:
                PrivacyDialog dialog = (PrivacyDialog) target;
                int FLAG = PrivacyDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The callback runs before dismiss, while the dialog is still showing. If no
                // callback is set, the dialog simply closes.
                PrivacyDialog.ResultCallback resultCallback = dialog.getCallback();
                if (resultCallback != null) {
                    resultCallback.onResult(true);
                }
                dialog.dismiss();
                break;
            default:
                // Every type other than 0 and 1 lands here, so target must then be a Function1.
                Function1 onClick = (Function1) target;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                // The clicked view must not be null, or this throws before the function is
                // invoked.
                Intrinsics.checkNotNullExpressionValue(view, "view");
                onClick.invoke(view);
                break;
        }
    }

    /**
     * The type decides what class the target must be: ShortVideoActivity, PrivacyDialog or
     * Function1.
     */
    public ShortVideoActionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
