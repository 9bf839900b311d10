/*
 * Runs the launch sequence: it downloads a file, extracts an encrypted "|"-separated list of base
 * URLs from it, saves that list, then logs in with stored credentials or opens the login screen. A
 * failed download first retries a second file and, on a later failure, falls back to loadInit,
 * which hands auto-login to LoginPresenter. When a line fails, onLineError switches BaseUrlManager
 * to the next index and re-runs the version check. After the last index it offers a dialog that
 * either restarts the whole sequence or exits the process.
 */
package com.torvelix.droid.module.start.launch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.lx.box.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.UserApi;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.config.AppConfig;
import com.torvelix.droid.config.BaseUrlManager;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.InitEntity;
import com.torvelix.droid.model.entity.SessionIdEntity;
import com.torvelix.droid.model.entity.TermainalEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.presenter.LoginPresenter;
import com.torvelix.droid.presenter.VersionCheckPresenter;
import com.torvelix.droid.presenter.view.LineView;
import com.torvelix.droid.presenter.view.StartView;
import com.torvelix.droid.util.StringCipher;
import com.torvelix.droid.util.StringDecoder;
import com.torvelix.droid.util.ToastUtils;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StartFragment extends BaseLoadingFragment implements StartView, LineView
{
	private LoginPresenter loginPresenter;
	private VersionCheckPresenter versionCheckPresenter;
	/**
	 * The next index in lines to try in onLineError. It starts at 1 and is reset to 1 by the retry
	 * button.
	 */
	private int currentLine = 1;
	private List<String> lines;

	public static StartFragment newInstance()
	{
		return new StartFragment();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_start;
	}

	@Override
	protected void initView(View view)
	{
		super.initView(view);
		versionCheckPresenter = new VersionCheckPresenter(this);
		loginPresenter = new LoginPresenter(this);


		// The launch sequence starts here, so both presenters must exist before any callback can
		// fire.
		loadBackground(AppConfig.getAssetsHost() + "doman/bg.gif");
	}

	private void loadInit()
	{
		UserApi.init(new ResultCallback<BaseResponse<InitEntity>>()
		{
			@Override
			public void onDataSuccess(BaseResponse<InitEntity> data)
			{
				AccountModel.getInstance().setRadiusPrefix(data.data.getRadiusPrefix());
				AccountModel.getInstance().setAgreement(data.data.getRegisterAgreement());
				AccountModel.getInstance().writeToCache();
				loginPresenter.autoLogin();
			}

			@Override
			public void showError(ApiException e)
			{
				super.showError(e);
				ToastUtils.showToast(e.getMsg());
			}
		}, this);
	}

	private void loadBackground(final String url)
	{	
		// The "?t=" parameter adds the current time in milliseconds, which makes every URL unique
		// so a cache cannot serve an old copy. The request is tagged with this fragment.
		OkGo.get(url + "?t=" + System.currentTimeMillis()).tag(this).execute(new StringCallback()
		{
			@Override
			public void onSuccess(String body, Call call, Response response)
			{
				handleResponse(body, call, response);
			}

			public void onError(Call call, Response response, Exception e)
			{
				super.onError(call, response, e);
				// A failed URL containing "shanghai" ends the download attempts and falls through
				// to the init call. Any other failed URL is retried with bg_back.gif.
				if (url.contains("shanghai")){
					loadInit();
				}else {
					loadBackground(AppConfig.getAssetsHost() + "doman/bg_back.gif");
				}
			}

			public void handleResponse(String body, Call call, Response response)
			{
				parseLines(body);
			}


		});
	}

	private void parseLines(String content)
	{
		// the "|"-separated line list sits between the "5B2D3E" and "3C2D5D" markers of the downloaded file
		lines = Arrays.asList(StringDecoder.decode(StringCipher.decrypt(content.substring(content.indexOf("5B2D3E"), content.indexOf("3C2D5D")).substring(6))).split("\\|"));
		BaseUrlManager.saveBaseUrlList(lines);
		autoLogin();
	}

	@Override
	public void onNavigateMain()
	{
		Navigator.startMain(getActivity());
	}

	@Override
	public void onLineError()
	{
		// Each line error moves one index further. For example, with three lines, the first two
		// errors select index 1 and then index 2, and the third error finds currentLine equal to 3
		// and shows the dialog.
		if (currentLine != lines.size())
		{

			BaseUrlManager.setBaseUrlByIndex(currentLine);
			versionCheckPresenter.checkVersion();
			// The counter is incremented after the version check is started, so the index used is
			// the value from before the increment.
			currentLine++;
		} else
		{
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
			alertDialog.setTitle("友情提示")
					.setMessage("线路升级中,请稍后重试")
					.setNegativeButton("重试", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							currentLine = 1;
							loadBackground(AppConfig.getAssetsHost() + "doman/bg.gif");
						}
					})
					.setPositiveButton("退出", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							System.exit(0);
						}
					});

			alertDialog.create().show();

		}
	}

	@Override
	public void onLoginSuccess(SessionIdEntity data)
	{
		Navigator.startMain(getActivity());
	}

	@Override
	public void onLoginFailed(String msg, String code, List<TermainalEntity> terminals)
	{
		ToastUtils.showToast(msg);
	}

	private void autoLogin()
	{
		if (AccountModel.getInstance().getLoginType() == 1)
		{
			String accStr = AccountModel.getInstance().getLoginName();
			String pwdStr = AccountModel.getInstance().getLoginPwd();
			if (!TextUtils.isEmpty(accStr) && !TextUtils.isEmpty(pwdStr))
			{
				// login takes the password first and the name second, which is the reverse of
				// UserApi.login's order.
				login(pwdStr, accStr);
			} else
			{
				Navigator.startHunheLogin(getActivity());
			}
		} else
		{
			// Any login type other than 1, and type 1 without both a stored name and a password,
			// goes to the login screen.
			Navigator.startHunheLogin(getActivity());
		}
	}

	private void login(final String pwdStr, final String accStr)
	{
		UserApi.login(accStr, pwdStr, new ResultCallback<BaseResponse<SessionIdEntity>>()
		{
			@Override
			public void onDataSuccess(BaseResponse<SessionIdEntity> data)
			{
				SessionIdEntity bean = data.data;
				UserModel.getInstance().setUserInfo(bean.getUserInfo());
				UserModel.getInstance().writeToCache();
				AccountModel.getInstance().setLoginName(accStr);
				AccountModel.getInstance().setLoginPwd(pwdStr);
				// On success the credentials are stored again along with login type 1 and the new
				// session id, so that the next launch can auto-login in the same way.
				AccountModel.getInstance().setLoginType(1);
				AccountModel.getInstance().setSessionId(bean.getSessionId());
				AccountModel.getInstance().writeToCache();
				Navigator.startMain(getActivity());
			}

			@Override
			public void showError(ApiException e)
			{
				super.showError(e);
				// A failed stored login does not clear the saved credentials. It only sends the
				// user to the login screen.
				Navigator.startHunheLogin(getActivity());
			}
		}, this);
	}

}
