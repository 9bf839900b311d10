/*
 * Hosts MeInfoFragment in a Host activity, built through host(), which the nickname and password
 * tests also use. pickPhoto taps the change-avatar row, checks that the photo picker was started
 * for a result, writes a 64x64 PNG to the cache, and returns its path as SELECTED_PHOTOS. A
 * successful upload must give an avatar URL under the server's avatar/ path that is stored,
 * fetched and kept after signing in again. A stale upload token must leave the avatar as it was.
 * The restore runnable puts user 3's server state back after each test.
 */
package com.torvelix.droid.module.user.fragment;

import android.app.Activity;
import android.content.Intent;

import com.lx.box.R;
import com.torvelix.droid.base.BaseCommonActivity;
import com.torvelix.droid.base.BaseFragment;
import com.google.gson.Gson;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.UserModel;
import com.torvelix.droid.model.entity.TokenEntity;
import com.torvelix.droid.JobSupport;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import local.server.ServerState;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeInfoFragmentTest extends JobSupport {
    private final Runnable restore = ServerState.keepUser(server, "13800000003");

    /** Nothing in the app hosts the personal-info screen yet: hosted as CommonActivity hosts its screens. */
    public static class Host extends BaseCommonActivity {
        @Override
        protected BaseFragment createFirstFragment() {
            return MeInfoFragment.newInstance();
        }
    }

    static Host host() {
        // setup takes the activity through create and resume, so its views exist on return.
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    @After
    public void putUserBack() {
        restore.run();
    }

    /** "更换头像" with a 64x64 picture picked in the photo picker. */
    private static void pickPhoto(Host host) throws Exception {
        click(host.findViewById(R.id.rl_change_tou));
        ShadowActivity.IntentForResult picker = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // A start for result is also recorded as a plain start, so this drops that copy.
        shadowOf(host).getNextStartedActivity();

        File photo = new File(host.getCacheDir(), "photo.png");
        // Writes a real PNG at the path that is handed back as the pick.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Delivers the result for the picker's intent, which reaches the activity's result
        // handling with the matching request.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
    }

    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        signIn("13800000003", "abcdef");
        Host host = host();
        pickPhoto(host);
        toast("更换头像成功");

        String avatar = UserModel.getInstance().getAvatar();
        assertTrue(avatar, avatar.startsWith(server.getBaseUrl() + "avatar/"));
        // Strips the server base, so a base followed by avatar/x.png gives the key avatar/x.png.
        final String key = avatar.substring(server.getBaseUrl().length());
        assertNotNull(server.getObject(key));
        // A request for that key shows that the screen loaded the new image.
        waitUntil("the new avatar to be fetched for the screen", () -> server.countRequests(key) > 0);
        waitForReplies();
        signIn("13800000003", "abcdef");
        assertEquals(avatar, UserModel.getInstance().getAvatar());
    }

    @Test
    public void failedUploadKeepsTheAvatarAndSaysSo() throws Exception {
        signIn("13800000003", "abcdef");
        String avatar = UserModel.getInstance().getAvatar();
        // an upload token kept from before that the storage no longer knows
        AccountModel.getInstance().setTokenEntity(new Gson().fromJson("{\"AccessKeyId\":\"STS.old\",\"AccessKeySecret\":\"s\","
                + "\"SecurityToken\":\"t\",\"Expiration\":" + (System.currentTimeMillis() / 1000 + 3600) + "}", TokenEntity.class));
        pickPhoto(host());
        // String.valueOf turns a missing toast into the text "null" instead of throwing.
        waitUntil("the failure told", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("头像保存失败"));
        waitForReplies();
        assertEquals(avatar, UserModel.getInstance().getAvatar());
        // A fresh sign-in shows that the server kept the old avatar too.
        signIn("13800000003", "abcdef");
        assertEquals(avatar, UserModel.getInstance().getAvatar());
    }
}
