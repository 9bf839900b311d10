package com.torvelix.droid.module.account.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.base.BaseLoadingFragment;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.account.fragment.AccountFragment;
import com.torvelix.droid.module.account.fragment.BindOneFragment;
import com.torvelix.droid.module.account.fragment.BindTwoFragment;
import com.torvelix.droid.module.account.fragment.ForgetOneFragment;
import com.torvelix.droid.module.account.fragment.ForgetThreeFragment;
import com.torvelix.droid.module.account.fragment.ForgetTwoFragment;
import com.torvelix.droid.module.account.fragment.LoginFragment;
import com.torvelix.droid.module.account.fragment.RegistFragment;
import com.torvelix.droid.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountActivityTest extends JobSupport {

    @Test
    public void loginRegisterAndForgetStepsWorkAsWritten() {
        AccountActivity account = open();
        assertTrue(top(account) instanceof LoginFragment);
        View login = view(account, R.id.tv_account_login);
        assertFalse(login.isEnabled());
        type(account, R.id.et_login_name, "13800000001");
        assertFalse(login.isEnabled());
        type(account, R.id.et_account_password, "123456");
        assertTrue(login.isEnabled());

        // register: the code button wants name and password, register wants the code too
        int captchas = server.countRequests("core/verify/get_img_code");
        click(account, R.id.tv_account_register);
        assertTrue(top(account) instanceof RegistFragment);
        waitUntil("the image captcha", () -> server.countRequests("core/verify/get_img_code") > captchas);
        type(account, R.id.et_register_name, "13900000000");
        type(account, R.id.et_account_password, "123456");
        assertTrue(view(account, R.id.tv_account_message).isEnabled());
        assertFalse(view(account, R.id.tv_account_register).isEnabled());
        type(account, R.id.et_account_message, "1234");
        assertTrue(view(account, R.id.tv_account_register).isEnabled());
        click(account, R.id.ll_go_login);
        assertTrue(top(account) instanceof LoginFragment);

        // forget: phone, a countdown and a code, two passwords, then main
        click(account, R.id.tv_account_forget);
        assertTrue(top(account) instanceof ForgetOneFragment);
        click(account, R.id.base_title_right_image);
        assertTrue(top(account) instanceof LoginFragment);
        click(account, R.id.tv_account_forget);
        assertFalse(view(account, R.id.tv_fp_next).isEnabled());
        type(account, R.id.et_fp_phone, "13800000001");
        click(account, R.id.tv_fp_next);
        assertTrue(top(account) instanceof ForgetTwoFragment);
        assertEquals("验证码已发送至 13800000001", ((TextView) view(account, R.id.tv_fp_phone)).getText().toString());
        click(account, R.id.btn_fp_code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取(58)", ((TextView) view(account, R.id.btn_fp_code)).getText().toString());
        assertFalse(view(account, R.id.btn_fp_code).isEnabled());
        type(account, R.id.et_fp_code, "1234");
        click(account, R.id.tv_fp_next);
        assertTrue(top(account) instanceof ForgetThreeFragment);
        type(account, R.id.et_fp_password, "abc123");
        assertFalse(view(account, R.id.tv_fp_success).isEnabled());
        type(account, R.id.et_fp_password_two, "abc123");
        click(account, R.id.rl_fp_passwrod);
        assertTrue(((EditText) view(account, R.id.et_fp_password)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(account, R.id.tv_fp_success);
        next(account, MainActivity.class);
        assertTrue(account.isFinishing());
    }

    @Test
    public void unreachedTabAndBindScreensWorkAsWritten() {
        AccountActivity account = open();
        ((BaseLoadingFragment) top(account)).startFragment(AccountFragment.newInstance());
        assertTrue(top(account) instanceof AccountFragment);
        SlidingTabLayout tabs = (SlidingTabLayout) view(account, R.id.tl_account_top);
        assertEquals(java.util.Arrays.asList("登录", "注册"), texts(tabs));
        ((ViewPager) view(account, R.id.vp_account_bottom)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(account.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RegistFragment));

        ((BaseLoadingFragment) top(account)).startFragment(BindOneFragment.newInstance());
        assertFalse(view(account, R.id.tv_bind_next).isEnabled());
        type(account, R.id.et_bind_phone, "13800000001");
        click(account, R.id.tv_bind_next);
        assertTrue(top(account) instanceof BindTwoFragment);
        assertEquals("验证码已发送至 13800000001", ((TextView) view(account, R.id.tv_bind_phone)).getText().toString());
        click(account, R.id.btn_bind_code);
        assertEquals("重新获取(59)", ((TextView) view(account, R.id.btn_bind_code)).getText().toString());
        type(account, R.id.et_bind_code, "1234");
        click(account, R.id.tv_bind_next);
        next(account, MainActivity.class);
    }

    /** Where the app opens it: Navigator.startAccountInfo from a screen. */
    private static AccountActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startAccountInfo(caller);
        return next(caller, AccountActivity.class);
    }

    private static Fragment top(AccountActivity account) {
        shadowOf(Looper.getMainLooper()).idle();
        return account.getSupportFragmentManager().findFragmentById(R.id.base_fragment_container);
    }

    /** A view of the fragment on top (the ones below hold the same ids). */
    private static View view(AccountActivity account, int id) {
        return top(account).getView().findViewById(id);
    }

    private static void type(AccountActivity account, int id, String text) {
        ((EditText) view(account, id)).setText(text);
    }

    private static void click(AccountActivity account, int id) {
        View target = view(account, id);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(target.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
