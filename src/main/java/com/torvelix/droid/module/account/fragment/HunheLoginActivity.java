/*
 * Drives a one-screen account flow that slides four panels horizontally: a start panel, a login
 * panel, a shared phone-and-code panel used for both registration and password recovery, and a
 * password panel. The state field records which step is showing. onViewClicked and handleBack read
 * it to choose the next panel and which UserApi call to make. Focusing a text field raises the
 * logo and the current panel through animateLogo and sets isSwitching. Back presses and the later
 * panel changes lower them first, delaying the slide until that 300 ms animation ends.
 * Registration runs requestSmsCode, verifySmsCode, setNewPassword and loginAccount in turn,
 * recovery swaps in requestPasswordReset and resetPasswordAndLogin, and a successful login caches
 * the account and opens the main screen.
 */
package com.torvelix.droid.module.account.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lx.box.R;
import com.torvelix.droid.callback.ResultCallback;
import com.torvelix.droid.error.ApiException;
import com.torvelix.droid.api.UserApi;
import com.torvelix.droid.base.BaseAppActivity;
import com.torvelix.droid.keyboard.KeyboardResizer;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.BaseResponse;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.SessionIdEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.user.AccountStep;
import com.torvelix.droid.util.CaptchaHelper;
import com.torvelix.droid.util.ToastUtils;
import com.torvelix.droid.widget.ButtonTimer;

public class HunheLoginActivity extends BaseAppActivity {
    @Bind(R.id.ll_start)
    LinearLayout mllstart;
    @Bind(R.id.et_login_name)
    EditText etLoginName;
    @Bind(R.id.et_account_password)
    EditText etAccountPassword;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.tv_logo)
    TextView mTvLogo;
    @Bind(R.id.ll_register)
    LinearLayout mllRegist;
    @Bind(R.id.ll_password)
    LinearLayout mllPaaword;
    @Bind(R.id.tv_go_next)
    TextView mTvGoNext;
    @Bind(R.id.iv_account_img_code)
    ImageView mIvAccountImgCode;
    @Bind(R.id.et_register_name)
    EditText mEtRegisterName;
    @Bind(R.id.et_account_code)
    EditText mEtAccountCode;
    @Bind(R.id.et_account_message)
    EditText mEtAccountMessage;
    @Bind(R.id.cd_account_message)
    ButtonTimer mCdAccountMessage;
    @Bind(R.id.et_account_old_password)
    EditText etAccountOldPassword;
    @Bind(R.id.et_account_new_password)
    EditText etAccountNewPassword;
    @Bind(R.id.tv_auto_login)
    TextView mAutoLoginTv;
    @Bind(R.id.tv_app_name)
    TextView mTvAppName;
    /**
     * Starts at START and changes only in onViewClicked, handleBack and the two server callbacks
     * that open the password panel. The panel that animateLogo moves, the SMS code type and the
     * action of the password button all depend on it.
     */
    private AccountStep state = AccountStep.START;

    /**
     * True while the logo and current panel sit in their raised position. Only animateLogo's raise
     * sets it, and callers clear it before lowering; while it is true, animateLogo ignores every
     * call.
     */
    private boolean isSwitching = false;
    /**
     * Guards the start-panel buttons against taps during a slide. Those buttons set it false, and
     * the end of any slideLayout animation sets it true again.
     */
    private boolean isIdle = true;

    /**
     * Phone number accepted at the go-next step. It is kept here so the password step can log in
     * with it after the phone field has been cleared.
     */
    private String phoneNumber;

    /**
     * Time of the last back press that was acted on. Zero means the very first press always passes
     * the 500 ms gap check.
     */
    private long lastBackPressTime = 0;

    /**
     * Posts panel slides 320 ms later, just after the 300 ms logo-lowering animation has finished.
     */
    private Handler delayHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status bar flag exists only from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        KeyboardResizer.attach(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hunhe_login;
    }

    @Override
    protected void initView() {
        super.initView();
        // setFocusListener calls a method on each field, so all seven inputs must already be bound
        // when this runs.
        bindFocusListeners();
    }

    private void bindFocusListeners() {
        setFocusListener(etAccountPassword);
        setFocusListener(etLoginName);
        setFocusListener(mEtRegisterName);
        setFocusListener(mEtAccountCode);
        setFocusListener(mEtAccountMessage);
        setFocusListener(etAccountNewPassword);
        setFocusListener(etAccountOldPassword);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A press closer than 500 ms to the last handled one is swallowed. With a press handled at
        // t=1000, a press at t=1300 gives time 300 and is ignored, while one at t=1600 gives 600
        // and runs handleBack. The timestamp moves only when a press is handled. Either way the
        // back key is reported as consumed, so the default back behaviour never runs; other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long time = System.currentTimeMillis() - lastBackPressTime;
            if (time > 500) {
                handleBack();
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @OnClick({R.id.tv_account_youke, R.id.tv_account_register, R.id.tv_account_youke_login, R.id.tv_account_login, R.id.tv_account_back_login, R.id.tv_account_back_register, R.id.tv_regist_back, R.id.tv_forget_btn, R.id.tv_account_login_main, R.id.iv_account_img_code, R.id.cd_account_message, R.id.tv_go_next, R.id.tv_auto_login, R.id.et_login_name})
    public void onViewClicked(View view) {
        // All seven inputs are read and trimmed before the switch, whichever view was tapped, and
        // each case works on these snapshots.
        String registName = mEtRegisterName.getText().toString().trim();
        String imgCode = mEtAccountCode.getText().toString().trim();
        String smsCode = mEtAccountMessage.getText().toString().trim();
        String password = etAccountOldPassword.getText().toString().trim();
        String confirmPassword = etAccountNewPassword.getText().toString().trim(); //确认密码
        String loginName = etLoginName.getText().toString().trim();
        String accountPw = etAccountPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_account_youke: //游客模式
            case R.id.tv_account_youke_login: //游客登录
                // Login type 0 marks entry without credentials, where loginAccount stores 1 after
                // a real login.
                AccountModel.getInstance().setLoginType(0);
                Navigator.startMain(HunheLoginActivity.this);
                break;
            case R.id.tv_account_register: //注册
                // Acts only when no slide is running. The start panel leaves to the left while the
                // shared phone panel, made visible first, enters from the right.
                if (isIdle) {
                    //验证码
                    mEtRegisterName.setHint("请输入手机号");
                    CaptchaHelper.loadCaptcha(mIvAccountImgCode, this);
                    state = AccountStep.REGISTER;
                    slideLayout(mllstart, 0, -1);
                    mllRegist.setVisibility(View.VISIBLE);
                    slideLayout(mllRegist, 1, 0);
                }
                // Set false even when the tap was ignored; only onAnimationEnd in slideLayout
                // turns it back on.
                isIdle = false;
                break;
            case R.id.tv_account_login: //登录
                if (isIdle) {
                    state = AccountStep.LOGIN;
                    slideLayout(mllstart, 0, -1);
                    llLogin.setVisibility(View.VISIBLE);
                    slideLayout(llLogin, 1, 0);
                }
                isIdle = false;
                break;
            case R.id.tv_account_back_login: //返回登录
            case R.id.tv_account_back_register: //返回注册
            case R.id.tv_regist_back: //返回按钮
                handleBack();
                break;
            case R.id.tv_account_login_main: //登录按钮
                // The checks run in order, so a missing name is reported before a missing password
                // and only one toast appears.
                if (EmptyUtils.isEmpty(loginName)) {
                    ToastUtils.showToast("手机号不能为空");
                } else if (EmptyUtils.isEmpty(accountPw)) {
                    ToastUtils.showToast("密码不能为空");
                } else {
                    loginAccount(accountPw, loginName);
                }
                break;
            case R.id.tv_forget_btn: //忘记密码
                // With the logo raised, the slide waits 320 ms so the 300 ms lowering animation
                // can finish first.
                if (isSwitching) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            state = AccountStep.FORGET;
                            mEtRegisterName.setHint("请输入绑定手机号");
                            CaptchaHelper.loadCaptcha(mIvAccountImgCode, this);
                            slideLayout(llLogin, 0, -1);
                            mllRegist.setVisibility(View.VISIBLE);
                            slideLayout(mllRegist, 1, 0);
                        }
                    }, 320);
                    // Must be cleared before animateLogo(true), because animateLogo does nothing
                    // while the flag is set.
                    isSwitching = false;
                    animateLogo(true);
                } else {
                    // Recovery reuses the registration panel with a different hint and always
                    // slides out from the login panel.
                    state = AccountStep.FORGET;
                    mEtRegisterName.setHint("请输入绑定手机号");
                    CaptchaHelper.loadCaptcha(mIvAccountImgCode, this);
                    slideLayout(llLogin, 0, -1);
                    mllRegist.setVisibility(View.VISIBLE);
                    slideLayout(mllRegist, 1, 0);
                }
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.iv_account_img_code: //刷新验证码
                CaptchaHelper.loadCaptcha(mIvAccountImgCode, this);
                break;
            case R.id.cd_account_message: //获取短信验证码
                // An empty phone field makes this tap do nothing, with no message. Any state other
                // than REGISTER asks for the reset_pass code type.
                if (EmptyUtils.isNotEmpty(registName)) {
                    if (state == AccountStep.REGISTER)
                        requestSmsCode(registName, imgCode, "reg");
                    else
                        requestSmsCode(registName, imgCode, "reset_pass");
                }
                break;
            case R.id.tv_go_next:
                if (EmptyUtils.isEmpty(registName)) {
                    ToastUtils.showToast("手机号不能为空");
                } else if (EmptyUtils.isEmpty(smsCode)) {
                    ToastUtils.showToast("手机验证码不为空");
                } else {
                    // Saved before the call because both verifySmsCode and requestPasswordReset
                    // clear the phone field on success, and the final login reads phoneNumber.
                    phoneNumber = registName;
                    if (state == AccountStep.REGISTER) {
                        verifySmsCode(registName, smsCode);
                    } else {
                        requestPasswordReset(registName, smsCode);
                    }
                    KeyboardUtils.hideSoftInput(this);
                }

                break;
            case R.id.tv_auto_login:
                // Both fields are compared after trimming, and two empty fields count as matching
                // and are sent on. PASSWORD belongs to registration, and any other state goes to
                // the recovery call.
                if (!password.equals(confirmPassword)) {
                    ToastUtils.showToast("两次输入的不一致");
                } else {
                    if (state == AccountStep.PASSWORD) {
                        setNewPassword(confirmPassword);
                    } else {
                        resetPasswordAndLogin(confirmPassword);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reacts only to gaining focus. Losing focus leaves the logo raised until a back press or a
     * panel change lowers it.
     */
    private void setFocusListener(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    animateLogo(false);
            }
        });
    }


    /**
     * from and to are panel positions in screen widths: -1 left, 0 on screen, 1 right. Leaving (0
     * to -1 or 1) moves translationX from 0 to minus or plus the width. Entering (-1 or 1 to 0)
     * starts at twice the width, so on a 1080 px screen a panel entering from the right goes from
     * 2160 to 0 and one from the left from -2160 to 0. Any other pair runs the animator without
     * moving the view.
     */
    private void slideLayout(final LinearLayout view, final int from, final int to) {
        AnimatorUpdateListener updateListener = new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (from == 0 && to == -1) {
                    view.setTranslationX(-(value));
                }

                if (from == 0 && to == 1) {
                    view.setTranslationX((value));
                }

                if (from == -1 && to == 0) {
                    view.setTranslationX(-(value));
                }

                if (from == 1 && to == 0) {
                    view.setTranslationX((value));
                }
            }
        };

        // Display width in pixels, read on every call.
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        ValueAnimator slideAnimator = ValueAnimator.ofFloat(0, screenWidth);

        if (from == -1 && to == 0) {
            slideAnimator = ValueAnimator.ofFloat(screenWidth * 2, 0);
        }
        if (from == 1 && to == 0) {
            slideAnimator = ValueAnimator.ofFloat(screenWidth * 2, 0);
        }

        slideAnimator.addUpdateListener(updateListener);
        // Each slide lasts 500 ms. The outgoing and incoming panels run as two separate animators
        // of equal length.
        slideAnimator.setDuration(500);
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Every slide that ends re-enables the start-panel buttons, so with two animators
                // the flag turns true as soon as the first one ends.
                isIdle = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        slideAnimator.start();
    }

    /**
     * Undoes one step according to state. The blocks are separate ifs, not else-if, but each moves
     * state only to a value tested by an earlier block (LOGIN and REGISTER to START, FORGET to
     * LOGIN, PASSWORD to REGISTER, RESET to FORGET), so one call never runs two blocks. Reordering
     * the blocks would let a single press unwind several steps. In every step a raised logo is
     * lowered first, so leaving a raised panel takes two presses.
     */
    private void handleBack() {

        if (state == AccountStep.START) {
            // At the first step, back finishes the activity and then ends the process.
            finish();
            System.exit(0);
        }

        if (state == AccountStep.LOGIN) {
            //再次编辑返回的
            etLoginName.clearFocus();
            etAccountPassword.clearFocus();
            // Clearing focus does not lower the logo, since the focus listener ignores focus loss,
            // so the explicit animateLogo(true) is what drops it.
            if (isSwitching) {
                isSwitching = false;
                animateLogo(true);
            } else {
                // Entered text is wiped only when the panel actually leaves, not when just the
                // logo drops.
                etLoginName.setText("");
                etAccountPassword.setText("");
                state = AccountStep.START;
                slideLayout(mllstart, -1, 0);
                slideLayout(llLogin, 0, 1);
            }

        }

        if (state == AccountStep.REGISTER) {
            mEtAccountCode.clearFocus();
            mEtAccountMessage.clearFocus();
            mEtRegisterName.clearFocus();

            if (isSwitching) {
                isSwitching = false;
                animateLogo(true);
            } else {
                mEtAccountCode.setText("");
                mEtRegisterName.setText("");
                mEtAccountMessage.setText("");
                state = AccountStep.START;
                slideLayout(mllstart, -1, 0);
                slideLayout(mllRegist, 0, 1);
            }

        }

        if (state == AccountStep.FORGET) {
            //忘记密码
            mEtAccountCode.clearFocus();
            mEtAccountMessage.clearFocus();
            mEtRegisterName.clearFocus();

            if (isSwitching) {
                isSwitching = false;
                animateLogo(true);
            } else {
                mEtAccountCode.setText("");
                mEtRegisterName.setText("");
                mEtAccountMessage.setText("");
                // Recovery was entered from the login panel, so back returns there rather than to
                // the start panel.
                state = AccountStep.LOGIN;
                slideLayout(llLogin, -1, 0);
                slideLayout(mllRegist, 0, 1);
            }

        }

        if (state == AccountStep.PASSWORD || state == AccountStep.RESET) {
            //设置密码
            etAccountOldPassword.clearFocus();
            etAccountNewPassword.clearFocus();

            if (isSwitching) {
                isSwitching = false;
                animateLogo(true);
            } else {
                etAccountNewPassword.setText("");
                etAccountOldPassword.setText("");
                // The password panel serves both flows, and state tells which one led here so back
                // returns to the matching phone step.
                if (state == AccountStep.PASSWORD)
                    state = AccountStep.REGISTER;
                else
                    state = AccountStep.FORGET;
                slideLayout(mllRegist, -1, 0);
                slideLayout(mllPaaword, 0, 1);
            }

        }
    }


    /**
     * Moves the logo, the app name and the panel for the current state together over 300 ms, with
     * value running 0 to 100 to raise or 100 to 0 to lower. At 100 the panel sits 670 px up, the
     * logo and name 120 px up, the logo scaled to 0.9 and the name to 0; at 0 everything is back
     * at rest. In START no panel moves.
     */
    private void animateLogo(final boolean back) {
        if (!isSwitching) {
            AnimatorUpdateListener updateListener = new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    if (state == AccountStep.LOGIN)
                        llLogin.setTranslationY(value * -6.7f);
                    else if (state == AccountStep.REGISTER || state == AccountStep.FORGET)
                        mllRegist.setTranslationY(value * -6.7f);
                    else if (state == AccountStep.PASSWORD || state == AccountStep.RESET)
                        mllPaaword.setTranslationY(value * -6.7f);
                    mTvLogo.setTranslationY(value * -1.2f);
                    mTvAppName.setTranslationY(value * -1.2f);
                    mTvLogo.setScaleX(1 - (value * 0.001f));
                    mTvLogo.setScaleY(1 - (value * 0.001f));
                    mTvAppName.setScaleX(1 - (value * 0.01f));
                    mTvAppName.setScaleY(1 - (value * 0.01f));
                    // The flag is set on the frames of a raise, not when the call is made, and
                    // lowering never touches it, so callers clear it themselves.
                    if (!back) {
                        isSwitching = true;
                    }
                }
            };
            ValueAnimator slideAnimator = ValueAnimator.ofFloat(0, 100);
            if (back) {
                slideAnimator = ValueAnimator.ofFloat(100, 0);
            }
            slideAnimator.addUpdateListener(updateListener);
            slideAnimator.setDuration(300);
            slideAnimator.start();
        }

    }

    private void requestSmsCode(String phoneNo, String captcha, String type) {
        UserApi.getPhoneCode(phoneNo, captcha, type, new ResultCallback<BaseResponse<Void>>() {
            @Override
            public void onDataSuccess(BaseResponse<Void> data) {
                // Only a successful request starts the resend countdown on the button, configured
                // with 60.
                mCdAccountMessage.setTimes(60L);
                mCdAccountMessage.start();
            }

            @Override
            public void showError(ApiException error) {
                super.showError(error);
                // Any failure loads a new captcha image after the default error handling, so the
                // next attempt shows a fresh image.
                CaptchaHelper.loadCaptcha(mIvAccountImgCode, this);
            }
        }, this);


    }

    private void verifySmsCode(final String phoneNo, String smsCode) {
        // Sends the phone and SMS code through UserApi.register. On success it clears the phone
        // panel and opens the password panel in PASSWORD state with registration labels, waiting
        // 320 ms first if the logo is raised.
        UserApi.register(phoneNo, smsCode, new ResultCallback<BaseResponse<Void>>() {
            @Override
            public void onDataSuccess(BaseResponse<Void> data) {
                mEtAccountCode.setText("");
                mEtAccountMessage.setText("");
                mEtRegisterName.setText("");
                mEtAccountCode.clearFocus();
                mEtAccountMessage.clearFocus();
                mEtRegisterName.clearFocus();

                if (isSwitching) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mllPaaword.setVisibility(View.VISIBLE);
                            mAutoLoginTv.setText("注册");
                            etAccountOldPassword.setHint("密码");
                            etAccountNewPassword.setHint("确认密码");
                            state = AccountStep.PASSWORD;
                            slideLayout(mllRegist, 0, -1);
                            slideLayout(mllPaaword, 1, 0);
                        }
                    }, 320);
                    isSwitching = false;
                    animateLogo(true);
                } else {
                    mllPaaword.setVisibility(View.VISIBLE);
                    mAutoLoginTv.setText("注册");
                    etAccountOldPassword.setHint("密码");
                    etAccountNewPassword.setHint("确认密码");
                    state = AccountStep.PASSWORD;
                    slideLayout(mllRegist, 0, -1);
                    slideLayout(mllPaaword, 1, 0);
                }

            }

            @Override
            public void showError(ApiException error) {
                super.showError(error);
                // Besides the default handling, the error's message is also shown as a toast.
                ToastUtils.showToast(error.getMessage());
            }
        }, this);


    }


    /**
     * 设置密码并登录
     *
     * @param password
     */
    private void setNewPassword(final String password) {
        // Only the password is sent. The follow-up login uses phoneNumber saved at the go-next
        // step, and a failure gets only the callback's default handling and no login.
        UserApi.setPassword(password, new ResultCallback<BaseResponse<Void>>() {
            @Override
            public void onDataSuccess(BaseResponse<Void> data) {
                loginAccount(password, phoneNumber);
            }
        }, this);
    }

    /**
     * 重置密码并登录
     *
     * @param password
     */
    private void resetPasswordAndLogin(final String password) {
        // Same pattern as setNewPassword for the recovery flow: a success logs in with the saved
        // phoneNumber and the new password.
        UserApi.resetPassword(password, new ResultCallback<BaseResponse<Void>>() {
            @Override
            public void onDataSuccess(BaseResponse<Void> data) {
                loginAccount(password, phoneNumber);
            }
        }, this);
    }

    /**
     * 登录账户
     *
     * @param password
     * @param username
     */
    private void loginAccount(final String password, final String username) {
        // On success the user info and account fields are set before each writeToCache call, so
        // the cached copies contain them. Login type 1 marks a credentialed login, unlike the type
        // 0 entry in onViewClicked.
        UserApi.login(username, password, new ResultCallback<BaseResponse<SessionIdEntity>>() {
            @Override
            public void onDataSuccess(BaseResponse<SessionIdEntity> data) {
                    SessionIdEntity session = data.data;
                    //保存账号密码
                    UserModel.getInstance().setUserInfo(session.getUserInfo());
                    UserModel.getInstance().writeToCache();
                    AccountModel.getInstance().setLoginName(username);
                    AccountModel.getInstance().setLoginPwd(password);
                    AccountModel.getInstance().setLoginType(1);
                    //保存SessionId
                    AccountModel.getInstance().setSessionId(session.getSessionId());
                    AccountModel.getInstance().writeToCache();
                    Navigator.startMain(HunheLoginActivity.this);
            }

            @Override
            public void showError(ApiException error) {
                super.showError(error);
            }
        }, this);
    }


    private void requestPasswordReset(String phoneNo, String smsCode) {
        // Mirrors verifySmsCode for recovery. UserApi.resetPasswordBefore receives the phone and
        // code, and a success opens the password panel in RESET state with recovery labels. There
        // is no showError override, so a failure gets only the default handling and the panel
        // stays where it is.
        UserApi.resetPasswordBefore(phoneNo, smsCode, new ResultCallback<BaseResponse<Void>>() {
            @Override
            public void onDataSuccess(BaseResponse<Void> data) {
                mEtAccountCode.setText("");
                mEtAccountMessage.setText("");
                mEtRegisterName.setText("");
                mEtAccountCode.clearFocus();
                mEtAccountMessage.clearFocus();
                mEtRegisterName.clearFocus();

                if (isSwitching) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mllPaaword.setVisibility(View.VISIBLE);
                            mAutoLoginTv.setText("立即找回");
                            etAccountOldPassword.setHint("新密码");
                            etAccountNewPassword.setHint("确认新密码");
                            state = AccountStep.RESET;
                            slideLayout(mllRegist, 0, -1);
                            slideLayout(mllPaaword, 1, 0);
                        }
                    }, 320);
                    isSwitching = false;
                    animateLogo(true);
                } else {
                    mllPaaword.setVisibility(View.VISIBLE);
                    mAutoLoginTv.setText("立即找回");
                    etAccountOldPassword.setHint("新密码");
                    etAccountNewPassword.setHint("确认新密码");
                    state = AccountStep.RESET;
                    slideLayout(mllRegist, 0, -1);
                    slideLayout(mllPaaword, 1, 0);
                }


            }

        }, this);
    }
}
