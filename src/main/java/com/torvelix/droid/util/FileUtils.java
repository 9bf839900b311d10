package com.torvelix.droid.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.torvelix.droid.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * File helpers: Java-serialized objects kept in the app's files under a key, picture saving, file
 * deletion.
 */
public class FileUtils {
    /** Seconds left on the SMS-code countdown (written by ButtonTimer). */
    public static long countdownSecondsLeft;
    /** 1 while a countdown was stopped early, 0 once one ran out (written by ButtonTimer). */
    public static int countdownStopped;

    public interface SaveCallback {
        void onSaveSuccess();

        void onSaveFailed();
    }

    /**
     * The object saved under key, or null if there is none or it can't be read.
     */
    public static synchronized Object readObject(String key) {
        File file = new File(AppContext.getContext().getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtils2.e("FileUtils", "readObject " + key + ": " + e);
            return null;
        }
    }

    /**
     * Saves a Serializable object under key, replacing what was there.
     */
    public static synchronized void saveObject(String key, Object object) {
        File file = new File(AppContext.getContext().getFilesDir(), key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            LogUtils2.e("FileUtils", "saveObject " + key + ": " + e);
        }
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * Saves the bitmap as a JPEG in the shared Pictures folder on a worker thread, then reports on
     * that thread.
     */
    public static void saveBitmap(final Context context, final Bitmap bitmap, final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                boolean saved = false;
                if (dir.exists() || dir.mkdirs()) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (Exception e) {
                        LogUtils2.e("FileUtils", "saveBitmap: " + e);
                    }
                }
                if (saved) {
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                    callback.onSaveSuccess();
                } else {
                    callback.onSaveFailed();
                }
            }
        }).start();
    }
}
