package com.torvelix.droid.presenter.view;

/**
 * Result of an OssUploadPresenter upload.
 */
public interface ImageUploadListener {

    /**
     * The file at localPath is stored; url is its address on the upload host.
     */
    void onUploadSuccess(String url, String localPath);

    /**
     * The upload failed; message tells why.
     */
    void onUploadFailed(String message);
}
