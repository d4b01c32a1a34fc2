package dialogs;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.jz.jzdj.data.response.AppVersionBean;
import com.jz.jzdj.ui.fragment.MeFragment;
import com.jz.jzdj.ui.viewmodel.LoginViewModel;

import app.observer.PlayerMeErrorObserver;

/**
 * Click listener that opens a dialog for its target. The me page passes type 1 for its 版本更新 row:
 * the latest version is fetched and MeFragment.checkAppVersion shows the update dialog or says it is the
 * newest.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public DialogClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = (MeFragment) target;
        LiveData<AppVersionBean> version = ((LoginViewModel) fragment.getViewModel()).fetchAppVersion();
        if (version != null) {
            version.observe(fragment, new PlayerMeErrorObserver(fragment, 3));
        }
    }
}
