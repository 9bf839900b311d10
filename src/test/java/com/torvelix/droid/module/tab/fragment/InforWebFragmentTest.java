/*
 * Opens the article web screen for a list row built by Gson, finds the page's DWebView and the
 * object it registered under DWebView.BRIDGE_NAME, and drives that object as page script would.
 * callFromPage runs each bridge call on its own thread, waits for it to finish, then idles the
 * main looper so that posted UI work runs. The test then reads the log that Robolectric captured.
 * Entries tagged "plat" or "throw" give the per-platform outcomes, in call order, and "UMShare"
 * entries give what was shared.
 */
package com.torvelix.droid.module.tab.fragment;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.lx.box.R;
import com.torvelix.droid.JobSupport;
import com.torvelix.droid.dsbridge.DWebView;
import com.torvelix.droid.model.entity.InforEntity;
import com.torvelix.droid.model.entity.InforWebEntity;
import com.torvelix.droid.module.Navigator;
import com.torvelix.droid.module.web.activity.InforWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InforWebFragmentTest extends JobSupport {

    /** The call the page's script makes, window._dsbridge.call(name, args), arriving on the WebView's bridge thread. */
    private static void callFromPage(final Object bridge, final String name) throws Exception {
        // The bridge is only known as Object, so its public call(String, String) is looked up by
        // reflection.
        final Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // WebView only exposes methods that carry this annotation to page script, so a missing
        // annotation would make the call unreachable from the page.
        assertTrue(call.isAnnotationPresent(JavascriptInterface.class));
        final FutureTask<Object> task = new FutureTask<>(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // "{}" is an empty JSON argument object, so each handler runs with no arguments.
                return call.invoke(bridge, name, "{}");
            }
        });
        // Runs off the main thread, as a real bridge call arrives, so any handler that hands work
        // to the main thread does not block itself.
        new Thread(task).start();
        waitUntil(name + " handled", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return task.isDone();
            }
        });
        // Rethrows, wrapped in ExecutionException, any failure from the invoke, so a throwing
        // handler fails the test here.
        task.get();
        // Lets the main-thread work the handler posted run before the next call and before the log
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageBridgeCallsShareTheArticle() throws Exception {
        // a list row as the app gets it: Gson fills it from the server's answer
        InforEntity article = new Gson().fromJson("{\"id\": \"1\", \"title\": \"新版本沙漠地图改动一览\", \"smalltext\": \"沙漠地图的改动\", "
                + "\"url\": \"" + server.getBaseUrl() + "article/page/1\"}", InforEntity.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startInforWebView(from, new InforWebEntity("资讯详情", article));
        InforWebViewActivity page = next(from, InforWebViewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        DWebView web = null;
        // Keeps the view of the last InforWebFragment found. If there is none, web stays null.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InforWebFragment) {
                web = fragment.getView().findViewById(R.id.wv_url);
            }
        }
        Object bridge = shadowOf(web).getJavascriptInterface(DWebView.BRIDGE_NAME);

        for (String name : new String[]{"qqF", "zoneF", "weixinF", "friendF"}) {
            callFromPage(bridge, name);
        }
        List<String> results = new ArrayList<>();
        List<String> shared = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // A message logged under "throw" lands in the same list, so a failing platform turns
            // up as a mismatch in the assertion below rather than disappearing.
            if (item.tag.equals("plat") || item.tag.equals("throw")) {
                results.add(item.msg);
            } else if (item.tag.equals("UMShare")) {
                shared.add(item.msg);
            }
        }
        assertEquals(Arrays.asList("platformQQ", "platformQZONE", "platformWEIXIN", "platformWEIXIN_CIRCLE"), results);
        // Only the first shared entry is checked. It must contain the article URL followed by "
        // title=" and the title. An empty list throws here.
        assertTrue(shared.get(0), shared.get(0).contains(article.getUrl() + " title=新版本沙漠地图改动一览"));
    }
}
