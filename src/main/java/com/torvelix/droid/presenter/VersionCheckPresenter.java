package com.torvelix.droid.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.torvelix.droid.AppContext;
import com.torvelix.droid.config.AppConfig;
import com.torvelix.droid.config.RequestHeaders;
import com.torvelix.droid.presenter.view.StartView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Posts a version check and reports to the StartView: passed when ret is "0", failed on a
 * transport error or any other reply.
 */
public class VersionCheckPresenter {
    private StartView view;

    public VersionCheckPresenter(StartView view) {
        this.view = view;
    }

    public void checkVersion() {
        String host = AppConfig.getBaseUrl();
        // Adds the headers to the shared OkGo instance, so later requests through it carry them
        // too.
        OkGo.getInstance().addCommonHeaders(
                RequestHeaders.createAnonymousHeaders(AppContext.getContext()));
        OkGo.post(host + "api/index/check")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String t, Call call, Response response) {
                        parseVersionResponse(t, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network or HTTP failures reach onLineError after the default handling.
                        super.onError(call, response, e);
                        view.onLineError();
                    }

                    public void parseVersionResponse(String result, Call call, Response response) {
                        String status;
                        String msg;
                        try {
                            JSONObject json = new JSONObject(result);
                            // Both ret and msg must be present. A missing key, a malformed body or
                            // a ret other than "0" counts as a failed line.
                            status = json.getString("ret");
                            msg = json.getString("msg");
                            if (status.equals("0")) {
                                view.onNavigateMain();
                            } else {
                                view.onLineError();
                            }
                        } catch (Exception e) {
                            view.onLineError();
                        }
                    }
                });
    }
}
