package com.jz.jzdj.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.jz.jzdj.ui.login.LoginActivity;

import unnamed.ActivityHelper;
import unnamed.StorageKt;

/**
 * The life-service screens' base with a view model: the Activity twin of {@link BaseVmFragment}. After the layout
 * is set it makes the view model of {@link #viewModelClass()}, then runs observe(), initData() and initView().
 */
public abstract class BaseVmActivity<VM extends BaseViewModel> extends BaseActivity {
    private VM mViewModel;

    public VM getMViewModel() {
        return mViewModel;
    }

    /** The class of this screen's view model. */
    public abstract Class<VM> viewModelClass();

    public void initView() {
    }

    public void initData() {
    }

    /** Observes the token refresh: a new token is stored, none sends the user to log in. */
    public void observe() {
        mViewModel.getLoginStatusInvalid().observe(this, invalid -> {
        });
        if (mViewModel.getRefreshTokenResult() != null) {
            mViewModel.getRefreshTokenResult().observe(this, bean -> {
                if (bean != null) {
                    StorageKt.putMkvStrValue("ACCESS_TOKEN", bean.getAccess_token());
                    StorageKt.putMkvStrValue("REFRESH_TOKEN", bean.getRefresh_token());
                } else {
                    ActivityHelper.INSTANCE.startActivityFinishOther(LoginActivity.class, null);
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(viewModelClass());
        observe();
        initData();
        initView();
    }
}
