/*
 * Tests writing and sending a community post whose pictures are uploaded to storage and referenced
 * from the post body. Helpers open the editor from the community tab's pen, fill the title and the
 * content's first text block, hand picked files back through the photo picker's result, tap send
 * and wait for the success toast with the editor finishing. Tests read the saved body through
 * CommunityState, check stored objects on the server, and count OSS_AUTH requests to see when a
 * new storage token is fetched. Extending CommunitySupport restores the server's posts after each
 * test, so titles can repeat across runs.
 */
package com.torvelix.droid.module.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lx.box.R;
import com.torvelix.droid.module.community.CommunitySupport;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.TokenEntity;
import com.torvelix.droid.module.community.fragment.PostShowFragmentTest;
import com.torvelix.droid.module.general.CommonActivity;
import com.torvelix.droid.module.home.fragment.CommunityFragmentTest;
import com.torvelix.droid.module.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import local.server.CommunityState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostBianjiActivityTest extends CommunitySupport {
    private static final String OSS_AUTH = "app/Upload/oss_auth";

    /** The community tab's pen. */
    static PostBianjiActivity openEditor(MainActivity main) {
        CommunityFragmentTest.openCommunity(main);
        tap(main.findViewById(R.id.iv_go_post));
        return next(main, PostBianjiActivity.class);
    }

    static void write(PostBianjiActivity editor, String title, String content) {
        ((EditText) editor.findViewById(R.id.et_new_title)).setText(title);
        // The content view wraps its blocks in one group; block 0 is the first text block.
        EditText text = (EditText) ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.et_new_content)).getChildAt(0)).getChildAt(0);
        text.setText(content);
        // The cursor goes to the end so pictures picked next follow the text, as the body checks
        // below expect.
        text.setSelection(content.length());
    }

    /** Picks pictures in the photo picker; returns the path of the first copy the editor inserted. */
    static String pickPicture(PostBianjiActivity editor, int count) throws Exception {
        ArrayList<String> pictures = new ArrayList<>();
        // Each pick is a separate temp file holding a seeded picture from the server's bucket.
        for (int i = 0; i < count; i++) {
            File picture = File.createTempFile("picked", ".png");
            Files.write(picture.toPath(), server.getObject("upload-bucket/bbs/seed/1-1.png"));
            pictures.add(picture.getPath());
        }
        // Reset so the insertion toast waited for below is this pick's and not an earlier one.
        ShadowToast.reset();
        tap(editor.findViewById(R.id.iv_gallery));
        // The picker is never run; its result is handed back directly, with the files' paths under
        // "SELECTED_PHOTOS".
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", pictures));
        toast("图片插入成功");
        ViewGroup blocks = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.et_new_content)).getChildAt(0);
        // Returns the tag of the first picture block in content order, so a second call still
        // returns the first picture's tag.
        for (int i = 0; i < blocks.getChildCount(); i++) {
            if (blocks.getChildAt(i) instanceof ImageView) {
                return (String) blocks.getChildAt(i).getTag();
            }
        }
        throw new AssertionError("no picture inserted");
    }

    static void send(final PostBianjiActivity editor) {
        // Reset so the toasts checked after this send come from it.
        ShadowToast.reset();
        tap(editor.findViewById(R.id.tv_send));
    }

    static void sent(final PostBianjiActivity editor) {
        waitUntil("发表成功", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                // Both the success toast and the editor finishing are required, since a toast
                // alone does not show the page closed.
                return "发表成功".equals(ShadowToast.getTextOfLatestToast()) && editor.isFinishing();
            }
        });
    }

    @Test
    public void aPostWithAPictureIsUploadedPublishedAndShownAsAPicture() throws Exception {
        final MainActivity main = CommunityFragmentTest.signIn();
        PostBianjiActivity editor = openEditor(main);
        write(editor, "新皮肤", "看我的新皮肤");
        pickPicture(editor, 1);
        send(editor);
        sent(editor);

        // The body must start with the typed text followed by exactly one img tag whose src is the
        // server's base URL plus a bbs/…/1….jpg key; group 1 captures the storage key.
        Matcher picture = Pattern.compile("^看我的新皮肤<img src=\"" + Pattern.quote(server.getBaseUrl()) + "(bbs/[0-9-]+/1[0-9]+\\.jpg)\"/>")
                .matcher(CommunityState.content(server, "新皮肤"));
        assertTrue(CommunityState.content(server, "新皮肤"), picture.find());
        final String key = picture.group(1);
        // The object may be stored after the post is published, so its key is polled for.
        waitUntil("the picture stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getObject(key) != null;
            }
        });

        final RecyclerView list = CommunityFragmentTest.list(main, 0);
        // A drag on the list is expected to refresh it so the new post appears.
        drag(list, 300);
        waitUntil("the post listed with its picture", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                View row = CommunityFragmentTest.row(list, "新皮肤");
                // The row must exist and its thumbnail must have loaded.
                return row != null && ((ImageView) row.findViewById(R.id.iv_post_one)).getDrawable() != null;
            }
        });
        tap(CommunityFragmentTest.row(list, "新皮肤"));
        View post = PostShowFragmentTest.shown(next(main, CommonActivity.class), 0);
        final ViewGroup body = (ViewGroup) ((ViewGroup) post.findViewById(R.id.tv_note_content)).getChildAt(0);
        waitUntil("the body's picture", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                // In the shown post the body's first child is the text and the second must be a
                // loaded picture.
                return body.getChildCount() >= 2 && body.getChildAt(1) instanceof ImageView
                        && ((ImageView) body.getChildAt(1)).getDrawable() != null;
            }
        });
        assertEquals("看我的新皮肤", ((TextView) body.getChildAt(0)).getText().toString());
    }

    @Test
    public void picturesAreStoredBeforeThePostAndALostOneIsLeftOut() throws Exception {
        PostBianjiActivity editor = openEditor(CommunityFragmentTest.signIn());
        write(editor, "两张图", "一");
        // Deleting the editor's copy makes that picture impossible to upload, and the body must
        // then leave it out.
        new File(pickPicture(editor, 1)).delete();
        ViewGroup blocks = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.et_new_content)).getChildAt(0);
        ((EditText) blocks.getChildAt(blocks.getChildCount() - 1)).setText("二");
        ((EditText) blocks.getChildAt(blocks.getChildCount() - 1)).setSelection(1);
        pickPicture(editor, 2);
        send(editor);
        sent(editor);

        String content = CommunityState.content(server, "两张图");
        String picture = "<img src=\"" + Pattern.quote(server.getBaseUrl()) + "(bbs/[0-9-]+/[0-9]+\\.jpg)\"/>";
        // Anchored at both ends: the two text blocks joined as "一二", then exactly two pictures,
        // with no trace of the lost one.
        Matcher pictures = Pattern.compile("^一二" + picture + picture + "$").matcher(content);
        assertTrue(content, pictures.find());
        // Two distinct keys, each stored on the server.
        assertNotEquals(pictures.group(1), pictures.group(2));
        assertNotNull(server.getObject(pictures.group(1)));
        assertNotNull(server.getObject(pictures.group(2)));
    }

    @Test
    public void aPictureThatFailsToUploadLeavesThePostUnsentAndTheNextSendWorks() throws Exception {
        PostBianjiActivity editor = openEditor(CommunityFragmentTest.signIn());
        write(editor, "没传上", "图");
        pickPicture(editor, 1);
        // A token with made-up credentials and an hour of validity is kept by the editor rather
        // than fetched, so the upload is refused.
        TokenEntity unknown = new TokenEntity();
        unknown.setAccessKeyId("unknown");
        unknown.setAccessKeySecret("unknown");
        unknown.setSecurityToken("unknown");
        unknown.setExpiration(System.currentTimeMillis() / 1000 + 3600);
        AccountModel.getInstance().setTokenEntity(unknown);
        send(editor);
        waitUntil("the failure shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                return "图片上传失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        waitForReplies();
        // No post was saved after the failed upload.
        assertNull(CommunityState.content(server, "没传上"));
        // With the token cleared, the next send fetches a fresh one and succeeds.
        AccountModel.getInstance().setTokenEntity(null);
        send(editor);
        sent(editor);
    }

    @Test
    public void anEmptyTitleOrContentIsRefusedAndNothingIsSent() {
        PostBianjiActivity editor = openEditor(CommunityFragmentTest.signIn());
        // Neither a token fetch nor a post may follow a refused send.
        int asked = server.countRequests(OSS_AUTH) + server.countRequests("bbs/article/add_article");
        write(editor, "  ", "有内容");
        send(editor);
        // The toast is read right after the tap with no wait, so this check happens before any
        // request: a blank title is refused.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        write(editor, "有标题", "");
        send(editor);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        waitForReplies();
        assertEquals(asked, server.countRequests(OSS_AUTH) + server.countRequests("bbs/article/add_article"));
    }

    @Test
    public void theStorageTokenIsKeptUntilItNearlyExpires() {
        MainActivity main = CommunityFragmentTest.signIn();
        int asked = server.countRequests(OSS_AUTH);
        PostBianjiActivity editor = openEditor(main);
        write(editor, "第一帖", "一");
        send(editor);
        sent(editor);
        // The first post fetches one token, and the model keeps it afterwards.
        assertEquals(asked + 1, server.countRequests(OSS_AUTH));
        assertNotNull(AccountModel.getInstance().getTokenEntity());

        editor = openEditor(main);
        write(editor, "第二帖", "二");
        send(editor);
        sent(editor);
        // The second post reuses the kept token, so the count stays at asked + 1.
        assertEquals(asked + 1, server.countRequests(OSS_AUTH));

        // Expiration is in seconds since the epoch; five seconds from now counts as nearly
        // expired, so the third post fetches a new token and the count reaches asked + 2.
        AccountModel.getInstance().getTokenEntity().setExpiration(System.currentTimeMillis() / 1000 + 5);
        editor = openEditor(main);
        write(editor, "第三帖", "三");
        send(editor);
        sent(editor);
        assertEquals(asked + 2, server.countRequests(OSS_AUTH));
    }

    @Test
    public void aRefusedTokenIsShownAndTheNextSendWorks() {
        MainActivity main = CommunityFragmentTest.signIn();
        PostBianjiActivity editor = openEditor(main);
        write(editor, "传不上去", "图");
        String session = AccountModel.getInstance().getSessionId();
        // An unknown session id makes the token request fail; any toast is accepted as the
        // refusal.
        AccountModel.getInstance().setSessionId("ended");
        int asked = server.countRequests(OSS_AUTH);
        send(editor);
        waitUntil("the refusal shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                settle();
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertNull(CommunityState.content(server, "传不上去"));
        AccountModel.getInstance().setSessionId(session);
        send(editor);
        sent(editor);
        // One refused and one granted token request, hence asked + 2.
        assertEquals(asked + 2, server.countRequests(OSS_AUTH));
    }
}
