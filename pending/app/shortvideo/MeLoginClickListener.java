package app.shortvideo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.c_2;
import com.blankj.utilcode.util.n_2;
import com.jz.jzdj.app.ext.StorageExtKt;
import com.jz.jzdj.data.response.UserBean;
import com.jz.jzdj.databinding.ActivityShortVideoBinding;
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2;
import com.jz.jzdj.ui.fragment.MeFragment;
import com.jz.jzdj.ui.viewmodel.LoginViewModel;

import ads.TokenObserver;
import app.startup.InitTaskFactory;
import dialogs.TheaterDetailDialog;
import y3.g_2;

/**
 * Shared click listener. The type picks the branch, and the target must match the class cast in
 * that branch.
 */
public final class MeLoginClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // type selects which owner this shared listener acts for
        switch (type) {
            case 0:
                ShortVideoActivity2 activity = (ShortVideoActivity2) target;
                int position = ShortVideoActivity2.DEFAULT_POSITION;
                g_2.j(activity, "this$0");
                StorageExtKt.d(activity.theaterDetail);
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
                g_2.j(dialog, "this$0");
                dialog.dismiss();
                break;
            default:
                MeFragment fragment = (MeFragment) target;
                int zero = MeFragment.ZERO;
                g_2.j(fragment, "this$0");
                // If no user is stored, the id is appended as the text "null" rather than failing.
                UserBean userBean = StorageExtKt.a().decodeParcelable("user_token", UserBean.class);
                LoginViewModel viewModel = (LoginViewModel) fragment.b();
                String uniqueDeviceId = DeviceUtils.getUniqueDeviceId();
                g_2.i(uniqueDeviceId, "getUniqueDeviceId()");
                // The message joins its parts with no separators. For id 42 and label "App" it
                // reads 用户ID：42平台名称：Appv followed by c_2.b().
                StringBuilder sb = new StringBuilder();
                sb.append("用户ID：");
                sb.append(userBean != null ? userBean.getUser_id() : null);
                sb.append("平台名称：");
                // application label of this package, empty when unavailable
                String packageName = Utils.getApp().getPackageName();
                String appName;
                // When n_2.c(packageName) is true, the label lookup is skipped and the label stays
                // empty.
                if (!n_2.c(packageName)) {
                    try {
                        PackageManager packageManager = Utils.getApp().getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                        if (packageInfo != null) {
                            appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        } else {
                            appName = "";
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // A missing package is logged and treated as an empty label, so the
                        // request is still sent.
                        e.printStackTrace();
                        appName = "";
                    }
                } else {
                    appName = "";
                }
                sb.append(appName);
                sb.append('v');
                sb.append(c_2.b());
                LiveData botToken = viewModel.requestBotToken(uniqueDeviceId, sb.toString());
                // A null LiveData means no result is observed. The fragment as owner stops
                // delivery once it is destroyed.
                if (botToken != null) {
                    botToken.observe(fragment, TokenObserver.INSTANCE);
                    break;
                }
                break;
        }
    }

    public MeLoginClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
