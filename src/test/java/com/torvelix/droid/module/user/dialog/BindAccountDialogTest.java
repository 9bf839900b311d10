/*
 * Signs in as a user with no game name and opens the record screen, which shows BindAccountDialog
 * under the BIND_ACCOUNT tag. One test binds a name and the other closes the dialog. The restore
 * runnable, made when each test instance is created, runs after each test to return that user's
 * server state, since binding changes it.
 */
package com.torvelix.droid.module.user.dialog;

import android.widget.EditText;

import com.lx.box.R;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.main.activity.MainActivity;
import com.torvelix.droid.module.profile.fragent.ProfileRecordFragment;
import com.torvelix.droid.JobSupport;

import org.junit.After;
import org.junit.Test;

import local.server.ServerState;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BindAccountDialogTest extends JobSupport {
    private final Runnable restore = ServerState.keepUser(server, "13800000002");

    @After
    public void putUserBack() {
        restore.run();
    }

    /** The record screen of a user without a game name, which asks for one. */
    private static CommonActivity openRecordUnbound() {
        MainActivity main = signIn("13800000002", "654321");
        Navigator.startRecord(main);
        CommonActivity record = next(main, CommonActivity.class);
        assertTrue(top(record) instanceof ProfileRecordFragment);
        return record;
    }

    private static BindAccountDialog dialog(CommonActivity record) {
        // findFragmentByTag gives null once the dialog is gone, which the tests rely on through
        // assertNull.
        return (BindAccountDialog) record.getSupportFragmentManager().findFragmentByTag(Navigator.BIND_ACCOUNT);
    }

    @Test
    public void aNameIsLookedUpKeptAndShown() {
        final CommonActivity record = openRecordUnbound();
        BindAccountDialog bind = dialog(record);
        assertNotNull(bind);
        ((EditText) bind.getDialog().findViewById(R.id.et_new_use_name)).setText(" WindRunner ");
        click(bind.getDialog().findViewById(R.id.tv_bind_success));
        // The dialog is expected to be dismissed at once on the click, before the server answers.
        assertNull(dialog(record));

        waitUntil("the name to be kept", () -> "WindRunner".equals(UserModel.getInstance().getPubgName()));
        // The record screen must show the new name after binding.
        assertTrue(texts(top(record).getView()).contains("WindRunner"));
    }

    @Test
    public void closeDismissesWithoutBinding() {
        CommonActivity record = openRecordUnbound();
        click(dialog(record).getDialog().findViewById(R.id.iv_close));
        assertNull(dialog(record));
        // Either null or empty counts as having no game name.
        assertTrue(UserModel.getInstance().getPubgName() == null || UserModel.getInstance().getPubgName().isEmpty());
    }
}
