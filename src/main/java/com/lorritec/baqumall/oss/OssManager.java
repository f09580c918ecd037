/*
 * Holds one shared OSS client and bucket name. init builds the client from an endpoint and a key
 * pair, and upload then sends a local file under a key to that bucket. Both methods share the oss
 * and bucket fields, so init must run before any upload; otherwise upload finds oss null. Results
 * arrive on the SDK's thread and are posted through a main-looper Handler to the caller's
 * listener.
 */
package com.lorritec.baqumall.oss;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.ServerSetting;

/**
 * Uploads files to an Aliyun OSS bucket; the endpoint goes through the server setting. Each
 * finished upload hands the file's public URL to the listener on the main thread.
 */
public class OssManager {
    /**
     * Eagerly created single instance. Every caller shares one client and bucket, so a later init
     * replaces them for all.
     */
    private static final OssManager instance = new OssManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OSS oss;
    private String bucket;

    public interface SendClickLitener {
        void sendClickLitener(String url);
    }

    public static OssManager getInstance() {
        return instance;
    }

    public OssManager init(Context context, String endpoint, String bucket, String accessKeyId, String accessKeySecret) {
        String url = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        ClientConfiguration conf = new ClientConfiguration();
        conf.setHttpDnsEnable(false);
        Uri server = Uri.parse(ServerSetting.rewrite(url));
        if (!server.getHost().equals(Uri.parse(url).getHost())) { // the set server takes the bucket's requests as their proxy
            conf.setProxyHost(server.getHost());
            // Uri.getPort gives -1 when the rewritten URL names no port.
            conf.setProxyPort(server.getPort());
        }
        // The client still targets the original endpoint URL; only the proxy settings reflect the
        // rewrite.
        this.oss = new OSSClient(context, url, new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret), conf);
        this.bucket = bucket;
        return this;
    }

    /**
     * Non-blocking: asyncPutObject returns at once, and the listener fires later, once per call,
     * with either the URL or null.
     */
    public void upload(String key, String filePath, SendClickLitener listener) {
        oss.asyncPutObject(new PutObjectRequest(bucket, key, filePath),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The public URL is built for the same bucket and key, then rewritten, so
                        // callers get the address in the set server's form.
                        String url = ServerSetting.rewrite(oss.presignPublicObjectURL(bucket, key));
                        handler.post(() -> listener.sendClickLitener(url));
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        LLog.e("oss upload " + key + ": " + (clientException != null ? clientException : serviceException));
                        handler.post(() -> listener.sendClickLitener(null)); // a failed upload hands null
                    }
                });
    }
}
