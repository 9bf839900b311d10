// Stand-in for XRichText's SDCardUtil (com.sendtion.xrichtext.SDCardUtil): saves a bitmap as a JPEG
// file and gives its path. Written from this app's callers.
package com.sendtion.xrichtext;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public final class SDCardUtil {

    private SDCardUtil() {
    }

    /**
     * Writes the bitmap as a JPEG into the app's picture folder (external files, else its cache,
     * else the temp folder) and returns the file's path.
     */
    public static String saveToSdCard(Bitmap bitmap) {
        File file = new File(pictureDir(), "xrichtext_" + UUID.randomUUID().toString() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                throw new IOException("could not compress the bitmap");
            }
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException("could not save " + file, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file.getAbsolutePath();
    }

    private static File pictureDir() {
        File dir = null;
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                dir = app.getExternalFilesDir("XRichText");
                if (dir == null) {
                    dir = new File(app.getCacheDir(), "XRichText");
                }
            }
        } catch (Exception ignored) {
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"), "XRichText");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("could not make " + dir);
        }
        return dir;
    }
}
