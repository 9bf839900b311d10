/*
 * Uploads one local file to object storage using temporary STS credentials from AccountModel's
 * token entity, then reports to the ImageUploadListener. Each uploadFile call builds a new client
 * from AppConfig's endpoint, and the put runs asynchronously, so the method returns before the
 * outcome is known. On success the listener receives the upload host joined with the object key,
 * plus the local path; on failure it receives an error message.
 */
package com.torvelix.droid.presenter;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;
import com.torvelix.droid.AppContext;
import com.torvelix.droid.config.AppConfig;
import com.torvelix.droid.presenter.view.ImageUploadListener;
import com.torvelix.droid.model.AccountModel;

public class OssUploadPresenter extends BasePresenter {
    private ImageUploadListener view;
    private Context context;

    public OssUploadPresenter(ImageUploadListener view) {
        this.view = view;
    }

    public void uploadFile(final String objectKey, final String uploadFilePath) {
        // If getTokenEntity returns null, the exception is thrown here on the caller's thread and
        // never reaches the listener.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                AccountModel.getInstance().getTokenEntity().getAccessKeyId(),
                AccountModel.getInstance().getTokenEntity().getAccessKeySecret(),
                AccountModel.getInstance().getTokenEntity().getSecurityToken());
        String endpoint = AppConfig.getOssEndpoint();
        OSS oss = new OSSClient(AppContext.getContext(), endpoint, credentialProvider);
        // The bucket name is fixed; the object key chooses the path inside it.
        String testBucket = "upload-bucket";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(testBucket, objectKey, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                reportProgress(request, currentSize, totalSize);
            }

            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                onUploadFailure(request, clientException, serviceException);
            }

            // The address is plain concatenation, so the host must end with its own separator:
            // host H ending in "/" plus key img/1.jpg gives H + img/1.jpg.
            public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                // 远程地址
                String uploadServerAddress = AppConfig.getUploadHost()
                        // 文件路径
                        + objectKey;
                // The view is checked because release may have cleared it while the upload was
                // running.
                if (view != null) {
                    view.onUploadSuccess(uploadServerAddress, uploadFilePath);
                }
            }

            // Client and service exceptions are checked separately, so if both are non-null the
            // listener gets onUploadFailed twice, with the client message first.
            public void onUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    if (view != null) {
                        view.onUploadFailed(clientException.getMessage());
                    }
                }
                if (serviceException != null) {
                    if (view != null) {
                        // For service errors the listener gets the raw server message, and the
                        // error code, request id, host id and raw message are then logged.
                        view.onUploadFailed(serviceException.getRawMessage());
                    }
                    // 服务异常
                    Logger.e(serviceException.getErrorCode());
                    Logger.e(serviceException
                            .getRequestId());
                    Logger.e(serviceException.getHostId());
                    Logger.e(serviceException
                            .getRawMessage());
                }
            }
        });

    }

    @Override
    public void release() {

        // An upload already started keeps running after release; clearing the view only stops its
        // results from reaching the listener.
        clearSubscriptions();
        view = null;
    }
}
