/*
 * Robolectric tests of the login screen, driven the way a user reaches it. Each test goes through
 * the launcher to HunheLoginActivity, taps panel buttons and types into fields. It lets the slide
 * animations run by moving the looper clock forward, then checks toasts, panel positions, cached
 * account data and the next Activity started, against the shared local server set up in
 * JobSupport. The helpers at the end hold the shared steps, and one seed user whose password a
 * test changes is put back after every test.
 */
package com.torvelix.droid.module.account.fragment;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.start.launch.StartActivity;
import com.torvelix.droid.util.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

import local.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(instrumentedPackages = "com.torvelix.droid.module.account.fragment")
public class HunheLoginActivityTest extends JobSupport {
    /**
     * This field initialiser runs when JUnit creates the instance for each test, after startServer
     * has set server, so each test gets its own restore of that user, which putUserBack runs
     * afterwards.
     */
    private final Runnable restore = ServerState.keepUser(server, "13800000003");

    @After
    public void putUserBack() {
        restore.run();
    }

    @Test
    public void theFormTakesTheHeightTheKeyboardLeaves() {
        HunheLoginActivity login = open();
        View content = ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        // The root view's height is the full window height, which caps the expected form height.
        int full = content.getRootView().getHeight();
        int statusBar = login.getResources().getDimensionPixelSize(
                android.content.res.Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
        // the keyboard up over the lower half of the window, then down again
        for (int shown : new int[]{full / 2, full}) {
            shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(shown);
            content.requestLayout();
            idle();
            // Expected height is the display height plus the status bar, capped at the window:
            // with full 1000 and status bar 50, a display of 500 gives 550, and 1000 gives 1000.
            assertEquals(Math.min(shown + statusBar, full), content.getLayoutParams().height);
        }
    }

    @Test
    public void guestGoesToMain() {
        HunheLoginActivity login = open();
        click(login.findViewById(R.id.tv_account_youke));
        next(login, MainActivity.class);
        // A guest entry leaves the login type at 0, unlike a password sign-in, which stores 1.
        assertEquals(0, AccountModel.getInstance().getLoginType());
    }

    @Test
    public void signInCachesUserAndSession() {
        HunheLoginActivity login = open();
        signIn(login, "13800000001", "123456");
        next(login, MainActivity.class);
        assertEquals("老王", UserModel.getInstance().getNickname());
        // Reads the account back from the file cache, so this checks what was persisted and not
        // only the in-memory model.
        AccountModel saved = (AccountModel) FileUtils.readObject(AccountModel.TAG);
        assertEquals(1, saved.getLoginType());
        assertEquals("13800000001", saved.getLoginName());
        assertTrue(saved.getSessionId().length() > 0);
    }

    @Test
    public void signInRefusesEmptyFieldsAndWrongPassword() {
        HunheLoginActivity login = open();
        click(login.findViewById(R.id.tv_account_login));
        slide();
        click(login.findViewById(R.id.tv_account_login_main));
        // Empty fields are refused on the device, so the toast is already there after the click.
        // The wrong password is checked by the server, so toast() has to wait for it.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_name, "13800000001");
        click(login.findViewById(R.id.tv_account_login_main));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account_password, "000000");
        click(login.findViewById(R.id.tv_account_login_main));
        toast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused sign-in leaves the login type unchanged at 0.
        assertEquals(0, AccountModel.getInstance().getLoginType());
    }

    @Test
    public void signInAfterARefusedSavedSignInGoesToMain() {
        // A saved sign-in that the server refuses: open() still expects the launcher to land on
        // the login screen, and a fresh sign-in from there must still reach MainActivity.
        AccountModel.getInstance().setLoginType(1);
        AccountModel.getInstance().setLoginName("13800000001");
        AccountModel.getInstance().setLoginPwd("changed-elsewhere");
        AccountModel.getInstance().writeToCache();
        HunheLoginActivity login = open();
        signIn(login, "13800000001", "123456");
        next(login, MainActivity.class);
    }

    @Test
    public void registerSignsInTheNewUser() {
        // A random unregistered-looking number, so the registration is not refused as taken.
        String phone = newPhone();
        HunheLoginActivity login = open();
        click(login.findViewById(R.id.tv_account_register));
        slide();
        assertEquals("请输入手机号", ((EditText) login.findViewById(R.id.et_register_name)).getHint().toString());
        requestSmsCode(login, phone);
        // The countdown shows 59 right after a successful request, before any second passes.
        assertEquals("重新获取(59)", text(login, R.id.cd_account_message));
        // The server records each SMS code it sends, so the test can type the real one.
        type(login, R.id.et_account_message, server.getLastSmsCode(phone));
        click(login.findViewById(R.id.tv_go_next));
        passwordPanel(login);
        assertEquals("注册", text(login, R.id.tv_auto_login));
        type(login, R.id.et_account_old_password, "pass1234");
        type(login, R.id.et_account_new_password, "pass1234");
        click(login.findViewById(R.id.tv_auto_login));
        next(login, MainActivity.class);
        assertEquals(phone, AccountModel.getInstance().getLoginName());
        assertEquals(1, AccountModel.getInstance().getLoginType());
        // The new user's default nickname ends with the phone's last four digits, its characters
        // from index 7 of an 11-digit number.
        assertEquals("用户" + phone.substring(7), UserModel.getInstance().getNickname());
    }

    @Test
    public void registerChecksFieldsCodesPasswordsAndTakenPhones() {
        HunheLoginActivity login = open();
        click(login.findViewById(R.id.tv_account_register));
        slide();
        click(login.findViewById(R.id.tv_go_next));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_register_name, "13800000001");
        click(login.findViewById(R.id.tv_go_next));
        assertEquals("手机验证码不为空", ShadowToast.getTextOfLatestToast());

        // a wrong image captcha, then a phone that is registered already: the server's words, a new captcha
        int captchas = server.countRequests("core/verify/get_img_code");
        // Appending a character makes sure the typed text differs from the captcha.
        type(login, R.id.et_account_code, captcha(login) + "9");
        click(login.findViewById(R.id.cd_account_message));
        toast("图形验证码错误");
        waitUntil("a new captcha", () -> server.countRequests("core/verify/get_img_code") > captchas);
        type(login, R.id.et_account_code, captcha(login));
        click(login.findViewById(R.id.cd_account_message));
        toast("该手机号已注册");
        // After a refusal, the button goes back to its idle label instead of counting down.
        assertEquals("获取验证码", text(login, R.id.cd_account_message));

        String phone = newPhone();
        requestSmsCode(login, phone);
        // Picks a code guaranteed to differ from the one the server sent.
        String wrong = server.getLastSmsCode(phone).equals("000000") ? "111111" : "000000";
        type(login, R.id.et_account_message, wrong);
        click(login.findViewById(R.id.tv_go_next));
        toast("验证码错误或已过期");
        // A refused code keeps the password panel hidden.
        assertEquals(View.GONE, login.findViewById(R.id.ll_password).getVisibility());

        type(login, R.id.et_account_message, server.getLastSmsCode(phone));
        click(login.findViewById(R.id.tv_go_next));
        passwordPanel(login);
        type(login, R.id.et_account_old_password, "pass1234");
        type(login, R.id.et_account_new_password, "pass4321");
        click(login.findViewById(R.id.tv_auto_login));
        // Mismatched passwords are checked on the device, so the toast is there at once and no
        // Activity starts.
        assertEquals("两次输入的不一致", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // BACK from the password panel returns to the register panel, fields emptied
        back(login);
        assertTrue(shown(login, R.id.ll_register));
        assertFalse(shown(login, R.id.ll_password));
        assertEquals("", text(login, R.id.et_account_old_password));
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        HunheLoginActivity login = open();
        click(login.findViewById(R.id.tv_account_login));
        slide();
        click(login.findViewById(R.id.tv_forget_btn));
        slide();
        assertTrue(shown(login, R.id.ll_register));
        assertEquals("请输入绑定手机号", ((EditText) login.findViewById(R.id.et_register_name)).getHint().toString());
        // This is the seed user that the restore field puts back after the test.
        requestSmsCode(login, "13800000003");
        type(login, R.id.et_account_message, server.getLastSmsCode("13800000003"));
        click(login.findViewById(R.id.tv_go_next));
        passwordPanel(login);
        assertEquals("立即找回", text(login, R.id.tv_auto_login));
        type(login, R.id.et_account_old_password, "new456");
        type(login, R.id.et_account_new_password, "new456");
        click(login.findViewById(R.id.tv_auto_login));
        next(login, MainActivity.class);
        assertEquals("new456", AccountModel.getInstance().getLoginPwd());
        // Clearing the cached account makes the next launch open the login screen instead of
        // signing in with the new password.
        AccountModel.getInstance().clearCache();

        login = open();
        // A password other than the new one must now be refused by the server.
        signIn(login, "13800000003", "abcdef");
        toast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void backWalksThePanelsBack() {
        HunheLoginActivity login = open();
        click(login.findViewById(R.id.tv_account_login));
        slide();
        assertTrue(shown(login, R.id.ll_login));
        assertFalse(shown(login, R.id.ll_start));
        type(login, R.id.et_login_name, "13800000001");
        click(login.findViewById(R.id.tv_forget_btn));
        slide();
        assertTrue(shown(login, R.id.ll_register));
        type(login, R.id.et_register_name, "13800000001");

        back(login);
        assertTrue(shown(login, R.id.ll_login));
        assertFalse(shown(login, R.id.ll_register));
        assertEquals("", text(login, R.id.et_register_name));

        // with the logo raised by a focused field, BACK only lowers it
        login.findViewById(R.id.et_account_password).requestFocus();
        slide();
        back(login);
        assertTrue(shown(login, R.id.ll_login));
        back(login);
        assertTrue(shown(login, R.id.ll_start));
        assertFalse(shown(login, R.id.ll_login));
        assertEquals("", text(login, R.id.et_login_name));

        click(login.findViewById(R.id.tv_account_register));
        slide();
        assertTrue(shown(login, R.id.ll_register));
        click(login.findViewById(R.id.tv_account_back_login));
        slide();
        assertTrue(shown(login, R.id.ll_start));
        // Leaving the register panel through its own button returns to the start panel without
        // finishing the Activity.
        assertFalse(login.isFinishing());
    }

    // ---- the app's way onto the login screen, and its inputs ----

    /** First run of the launcher: no saved sign-in, so it opens the login screen. */
    private static HunheLoginActivity open() {
        // Starts from the account cache that JobSupport clears before each test, so the launcher
        // has no saved sign-in.
        return next(Robolectric.buildActivity(StartActivity.class).setup().get(), HunheLoginActivity.class);
    }

    /** The login panel's phone, password and 登录, as a person signs in on this screen. */
    public static void signIn(HunheLoginActivity login, String phone, String password) {
        click(login.findViewById(R.id.tv_account_login));
        slide();
        type(login, R.id.et_login_name, phone);
        type(login, R.id.et_account_password, password);
        click(login.findViewById(R.id.tv_account_login_main));
    }

    /** Phone and image captcha typed, SMS code asked for: waits for the countdown. */
    private static void requestSmsCode(final HunheLoginActivity login, String phone) {
        type(login, R.id.et_register_name, phone);
        type(login, R.id.et_account_code, captcha(login));
        click(login.findViewById(R.id.cd_account_message));
        // The SMS request goes to the server, so the countdown label is the sign that it
        // succeeded.
        waitUntil("the SMS countdown", () -> text(login, R.id.cd_account_message).startsWith("重新获取"));
    }

    /** The text of the image captcha the server keeps for this install's device code. */
    private static String captcha(HunheLoginActivity login) {
        // The server keys captchas by the install's device code. Both the code and the captcha may
        // arrive after the screen opens, so the lookup waits for both.
        final String device = login.getSharedPreferences("device", Context.MODE_PRIVATE).getString("device_code", null);
        waitUntil("the image captcha", () -> device != null && server.getCaptcha(device) != null);
        return server.getCaptcha(device);
    }

    private static void passwordPanel(final HunheLoginActivity login) {
        // The panel becomes visible before its slide ends, so the slide is run and then its final
        // position is checked.
        waitUntil("the password panel", () -> login.findViewById(R.id.ll_password).getVisibility() == View.VISIBLE);
        slide();
        assertTrue(shown(login, R.id.ll_password));
    }

    private static String newPhone() {
        // 139 followed by eight zero-padded digits: a draw of 42 gives "13900000042".
        return String.format("139%08d", new Random().nextInt(100000000));
    }

    private static boolean shown(HunheLoginActivity login, int id) {
        View panel = login.findViewById(id);
        // A panel counts as shown only when visible and slid fully into place: one mid-slide or
        // parked to the side has a non-zero translation.
        return panel.getVisibility() == View.VISIBLE && panel.getTranslationX() == 0f;
    }

    private static String text(HunheLoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    private static void type(HunheLoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Hardware BACK, then the slide it starts. The screen ignores a BACK within 500 ms of the last;
     * its clock is the looper's here (the class is instrumented), and each slide moves it on 600 ms.
     */
    private static void back(HunheLoginActivity login) {
        // Only the key-down event is sent, which is enough for the screen to treat it as BACK.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        slide();
    }

    /** Lets the panel slides (500 ms) and logo moves (300 ms) finish. */
    private static void slide() {
        // 600 ms covers the longer of the two animations, so each call leaves every panel at rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
