/*
 * Opens change-password from MeInfoFragmentTest's host as user 3 and fills the old, new and
 * confirm fields before tapping save. A matching change must close the host, store the new
 * password and allow signing in with it. A mismatch and a wrong old password must each be refused
 * with a toast. Restoring user 3 after each test puts the server back to the password other tests
 * sign in with.
 */
package com.torvelix.droid.module.user.fragment;

import android.view.View;
import android.widget.EditText;

import com.lx.box.R;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.JobSupport;

import org.junit.After;
import org.junit.Test;

import local.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ChangePassFragmentTest extends JobSupport {
    private final Runnable restore = ServerState.keepUser(server, "13800000003");

    @After
    public void putUserBack() {
        restore.run();
    }

    /** Personal info → change password, as user 3. */
    private static View openChangePassword(MeInfoFragmentTest.Host host) {
        click(host.findViewById(R.id.rl_change_password));
        View pass = top(host).getView();
        assertTrue(texts(pass).contains("修改密码"));
        return pass;
    }

    /**
     * Fields are the old password, the new one and its confirmation, in that order, and the title
     * bar's right text saves.
     */
    private static void fill(View pass, String old, String fresh, String again) {
        ((EditText) pass.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) pass.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) pass.findViewById(R.id.et_password)).setText(again);
        click(pass.findViewById(R.id.base_title_right_text));
    }

    @Test
    public void newPasswordSignsIn() {
        signIn("13800000003", "abcdef");
        MeInfoFragmentTest.Host host = MeInfoFragmentTest.host();
        fill(openChangePassword(host), "abcdef", "fresh99", "fresh99");
        waitUntil("the password to be changed", host::isFinishing);
        // The account model keeps the new password once the change succeeds.
        assertEquals("fresh99", AccountModel.getInstance().getLoginPwd());
        // Signing in with the new password proves the server accepted it.
        signIn("13800000003", "fresh99");
    }

    @Test
    public void mismatchedAndWrongOldPasswordsAreRefused() {
        signIn("13800000003", "abcdef");
        MeInfoFragmentTest.Host host = MeInfoFragmentTest.host();
        View pass = openChangePassword(host);
        fill(pass, "abcdef", "fresh99", "fresh98");
        toast("两次输入的密码不一致");

        // The same screen is reused, and the fields are refilled for the second case.
        fill(pass, "wrong-old", "fresh99", "fresh99");
        toast("原密码错误");
        assertFalse(host.isFinishing());
        // Neither refusal changes the stored password.
        assertEquals("abcdef", AccountModel.getInstance().getLoginPwd());
    }
}
