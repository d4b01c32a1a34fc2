/*
 * Handles three kinds of click, chosen by the type fixed at construction. Type 0 flips the follow
 * state of the cover image on a ShortVideoActivity2 and shows a toast for the new state. Type 1
 * dismisses a TheaterDetailDialog. Any other type comes from a MeFragment: it builds a message
 * from the stored user, the app label and the version name, and asks the fragment's LoginViewModel
 * for a bot token keyed by device id. The target must be the class its type expects, or the cast
 * throws ClassCastException.
 */
package app.shortvideo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jz.jzdj.app.ext.StorageExtKt;
import com.jz.jzdj.data.response.UserBean;
import com.jz.jzdj.databinding.ActivityShortVideoBinding;
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2;
import com.jz.jzdj.ui.fragment.MeFragment;
import com.jz.jzdj.ui.viewmodel.LoginViewModel;

import ads.TokenObserver;
import app.startup.InitTaskFactory;
import dialogs.TheaterDetailDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MeLoginClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick a case; every other value takes the MeFragment branch.
     */
    public final int type;
    /**
     * The owner object; its class has to match what the type's case casts it to.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        // type selects which owner this shared listener acts for
        switch (type) {
            case 0:
                ShortVideoActivity2 activity = (ShortVideoActivity2) target;
                int position = ShortVideoActivity2.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                com.jz.jzdj.app.ext.TheaterRecordExtKt.d(activity.theaterDetail);
                ((ActivityShortVideoBinding) activity.y()).coverImage.setSelected(!((ActivityShortVideoBinding) activity.y()).coverImage.isSelected());
                if (((ActivityShortVideoBinding) activity.y()).coverImage.isSelected()) {
                    InitTaskFactory.showToast("追剧成功");
                } else {
                    InitTaskFactory.showToast("取消追剧");
                }
                break;
            case 1:
                TheaterDetailDialog dialog = (TheaterDetailDialog) target;
                int flag = TheaterDetailDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
            default:
                MeFragment fragment = (MeFragment) target;
                int zero = MeFragment.ZERO;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The user stored under "user_token" can be missing; then null is appended and the
                // id part reads "null".
                UserBean userBean = StorageExtKt.a().decodeParcelable("user_token", UserBean.class);
                LoginViewModel viewModel = (LoginViewModel) fragment.getViewModel();
                String uniqueDeviceId = DeviceUtils.getUniqueDeviceId();
                // Fails with NullPointerException if no device id comes back, before any request
                // is made.
                Intrinsics.checkNotNullExpressionValue(uniqueDeviceId, "getUniqueDeviceId()");
                // The message joins its parts with no separators. For id 42 and label "App" it
                // reads 用户ID：42平台名称：Appv followed by the version name.
                StringBuilder sb = new StringBuilder();
                sb.append("用户ID：");
                sb.append(userBean != null ? userBean.getUser_id() : null);
                sb.append("平台名称：");
                // application label of this package, empty when unavailable
                String packageName = Utils.getApp().getPackageName();
                String appName;
                // When StringUtils.isSpace(packageName) is true, the label lookup is skipped and the label stays
                // empty.
                if (!StringUtils.isSpace(packageName)) {
                    try {
                        PackageManager packageManager = Utils.getApp().getPackageManager();
                        // Throws NameNotFoundException when the package is unknown; the catch
                        // turns that into an empty label.
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        } else {
                            appName = "";
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        appName = "";
                    }
                } else {
                    appName = "";
                }
                sb.append(appName);
                // The 'v' sits directly before the version name, so for version 1.2 the message
                // ends in "v1.2".
                sb.append('v');
                sb.append(AppUtils.getAppVersionName());
                // The request may return null; then nothing is observed and the click has no
                // further effect.
                LiveData botToken = viewModel.requestBotToken(uniqueDeviceId, sb.toString());
                if (botToken != null) {
                    // Passing the fragment as lifecycle owner ties TokenObserver to the fragment,
                    // so LiveData stops delivering once the fragment is destroyed.
                    botToken.observe(fragment, TokenObserver.INSTANCE);
                    break;
                }
                break;
        }
    }

    /**
     * The target comes first and the type second, which is the reverse of the field order.
     */
    public MeLoginClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
