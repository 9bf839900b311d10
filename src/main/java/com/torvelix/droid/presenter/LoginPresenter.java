/*
 * Signs a user in through UserApi, either with mobile and password or by device code. On success
 * it stores the returned user info and session id in the UserModel and AccountModel singletons and
 * writes each to cache. Failures go to the LineView's onLoginFailed. Both requests carry the tag
 * "login", which release cancels before dropping the view.
 */
package com.torvelix.droid.presenter;

import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.UserApi;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.presenter.view.LineView;
import com.torvelix.droid.util.LogUtils2;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.SessionIdEntity;

public class LoginPresenter extends BasePresenter {
    private LineView view;

    public LoginPresenter(LineView view) {
        this.view = view;
    }

    public void login(final String password, final String mobile) {
        UserApi.login(mobile, password, new ResultCallback<BaseResponse<SessionIdEntity>>() {
            @Override
            public void onDataSuccess(final BaseResponse<SessionIdEntity> response) {
                // The mobile number is stored as the login name.
                saveLoginState("1", response.data, mobile, password);
            }

            @Override
            public void showError(ApiException exception) {
                handleError(exception);
            }
        }, "login");
    }

    public void autoLogin() {
        UserApi.deviceCodeLogin(new ResultCallback<BaseResponse<SessionIdEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<SessionIdEntity> response) {
                // The device-code path has no mobile number, so the login name is taken from the
                // returned user's username and an empty password is passed.
                saveLoginState("0", response.data, response.data.getUserInfo().getUsername(), "");
            }

            @Override
            public void showError(ApiException exception) {
                // Runs the base callback's error handling before reporting to the view.
                super.showError(exception);
                handleError(exception);
            }
        }, "login");
    }

    private void saveLoginState(String type, SessionIdEntity loginEntity,
                                String loginName, String password) {
        UserModel.getInstance().setUserInfo(loginEntity.getUserInfo());
        UserModel.getInstance().writeToCache();
        AccountModel.getInstance().setLoginName(loginName);
        AccountModel.getInstance().setSessionId(loginEntity.getSessionId());
        AccountModel.getInstance().writeToCache();
    }

    private void handleError(ApiException exception) {
        try {
            // After release the view is null, so this call throws; the catch logs the error
            // instead of letting it escape the callback.
            view.onLoginFailed(exception.getMsg(), exception.getCode(), null);
        } catch (Exception e) {
            LogUtils2.e(e.getMessage());
        }
    }

    @Override
    public void release() {
        OkGo.getInstance().cancelTag("login");
        view = null;
    }
}
