/*
 * Robolectric tests cover the main screen's second tab, which builds a picture from a role name,
 * kill count and teammates. They check that the mode buttons show zero, one or three teammate rows
 * and that empty fields are refused with toasts. A filled form must open `CommonActivity` with an
 * `EatInfo` extra that fetches and shows the server's image, and a long press then saves it into
 * the pictures store through a confirm dialog. `confirmSave` captures the bytes the app writes and
 * decodes them; it is package-visible so other tests can reuse it.
 */
package com.torvelix.droid.module.home.fragment;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.model.EatInfo;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.general.CommonContentType;
import com.torvelix.droid.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EatFragmentTest extends JobSupport {

    private static MainActivity eatTab() {
        MainActivity main = signIn();
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
        idle();
        return main;
    }

    private static void type(MainActivity main, int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    private static int shownTeammates(MainActivity main) {
        int shown = 0;
        // Counts how many of the three teammate rows are visible: 0 for solo, 1 for duo and 3 for
        // a squad, as the mode test checks.
        for (int id : new int[]{R.id.rl_team_one, R.id.rl_team_two, R.id.rl_team_three}) {
            shown += main.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void duoImageIsMadeShownAndSaved() throws Exception {
        MainActivity main = eatTab();
        click(main.findViewById(R.id.rl_two_btn));
        type(main, R.id.et_user_id, "LuckyCat");
        type(main, R.id.et_kill_num, "12");
        type(main, R.id.et_team_a, "Bob");
        click(main.findViewById(R.id.eat_btn_go));

        CommonActivity eat = next(main, CommonActivity.class);
        // Reads back the `EatInfo` carried as "extra_eat_info". The duo button gives type "2", and
        // `et_team_a` fills friend 1.
        EatInfo sent = (EatInfo) eat.getIntent().getSerializableExtra("extra_eat_info");
        assertEquals("2", sent.getType());
        assertEquals("Bob", sent.getFriend1());
        assertTrue(texts(eat.getWindow().getDecorView()).contains("吃鸡图生成器"));
        final ImageView image = eat.findViewById(R.id.eat_btn_go);
        waitUntil("the server's image shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return glidePicture(image) != null;
            }
        });
        // the 720x960 poster, fitted to the view
        assertEquals(960f / 720, glidePicture(image).getHeight() / (float) glidePicture(image).getWidth(), 0.02);

        // what is written to the pictures store's first picture (its ids start at 1)
        ShadowContentResolver resolver = shadowOf(eat.getContentResolver());
        final ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The shadow resolver sends whatever the app writes to the first images URI (id 1) into
        // `saved`.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        assertTrue(image.performLongClick());
        // The decoded height of 960 shows the full poster was saved, not the scaled copy in the
        // view.
        assertEquals(960, confirmSave(saved).getHeight());
    }

    /** Confirms the save dialog a long press opened; returns the picture written to the pictures store. */
    static Bitmap confirmSave(final ByteArrayOutputStream saved) {
        // The positive button must be visible before it is clicked. The method then polls until
        // the app has written bytes and decodes them; `BitmapFactory` returns null if they are not
        // an image.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        waitUntil("the image saved to the pictures store", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved.size() > 0;
            }
        });
        return BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
    }

    @Test
    public void modesShowTheirTeammatesAndEmptyFieldsAreRefused() {
        MainActivity main = eatTab();
        assertEquals(0, shownTeammates(main));
        click(main.findViewById(R.id.rl_four_btn));
        assertEquals(3, shownTeammates(main));
        click(main.findViewById(R.id.rl_two_btn));
        assertEquals(1, shownTeammates(main));
        click(main.findViewById(R.id.rl_one_btn));
        assertEquals(0, shownTeammates(main));

        // Solo mode with every field empty: the role name is checked first, then the kill count.
        // Neither refusal starts an activity.
        click(main.findViewById(R.id.eat_btn_go));
        assertEquals("角色名不能为空", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_user_id, "LuckyCat");
        click(main.findViewById(R.id.eat_btn_go));
        assertEquals("杀鸡数不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void killCountTheServerRefusesShowsItsMessage() {
        MainActivity main = eatTab();
        type(main, R.id.et_user_id, "LuckyCat");
        // A non-numeric kill count passes the local checks, and the server refuses it. Its message
        // becomes a toast, and no picture is shown.
        type(main, R.id.et_kill_num, "很多");
        click(main.findViewById(R.id.eat_btn_go));
        final CommonActivity eat = next(main, CommonActivity.class);
        toast("击杀数不正确");
        assertNull(glidePicture((ImageView) eat.findViewById(R.id.eat_btn_go)));
    }

    @Test
    public void openedWithoutInfoAsksNothing() {
        // Opened with the EAT content type but without `EatInfo`, the screen sends no
        // `app/generate/show` request, yet it still shows its title.
        int asked = server.countRequests("app/generate/show");
        Intent intent = CommonActivity.createIntent(RuntimeEnvironment.getApplication(), CommonContentType.EAT);
        CommonActivity eat = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        waitForReplies();
        assertEquals(asked, server.countRequests("app/generate/show"));
        assertTrue(texts(eat.getWindow().getDecorView()).contains("吃鸡图生成器"));
    }
}
