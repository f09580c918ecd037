/*
 * Runs one APK download at a time for screens bound to it. initDownload streams the file into the
 * app's external Downloads folder while updating a progress notification, and finished clears the
 * busy flag on the main thread. After a good download, checkIsAndroidO either installs at once or
 * calls the registered listener, which must call installApk itself once the grant exists.
 * isDownloading is the shared state that blocks a second start.
 */
package com.lorritec.baqumall.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Bound service that downloads a new APK (progress in a notification) and then asks the system
 * to install it; on Android O and later it first asks the bound screen for the install grant.
 */
public class UpdateService extends Service {
    /**
     * Channel id for the progress notification. On Android O and later the channel is created
     * before the first notify.
     */
    private static final String CHANNEL = "update";
    private static final int NOTIFY_ID = 999;
    /**
     * Returned from onBind, so a bound screen reaches this service object directly through
     * getService.
     */
    private final MyBinder binder = new MyBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRequestPermissinListener onRequestPermissinListener;
    /**
     * Set on the calling thread in initDownload and cleared on the main thread in finished. While
     * it is true, a new start returns without effect.
     */
    private boolean isDownloading;

    public interface OnRequestPermissinListener {
        void onRequestPermissin();
    }

    public class MyBinder extends Binder {
        public UpdateService getService() {
            return UpdateService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnRequestPermissinListener(OnRequestPermissinListener onRequestPermissinListener) {
        this.onRequestPermissinListener = onRequestPermissinListener;
    }

    public boolean getIsDownloading() {
        return isDownloading;
    }

    /**
     * The same fixed path is used for writing and for installing, so each download overwrites the
     * previous file.
     */
    private File apkFile() {
        return new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "baqumall.apk");
    }

    /** Starts downloading the APK at url unless a download is already running. */
    public void initDownload(String url) {
        if (isDownloading) {
            return;
        }
        // Set before any work, so any later call finds the download running until finished clears
        // it.
        isDownloading = true;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing id does not add a second one, so repeating
            // this on each download is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "更新", NotificationManager.IMPORTANCE_LOW));
        }
        // One builder serves every progress update and the final state. With the same id, each
        // notify replaces the notification rather than stacking a new one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        manager.notify(NOTIFY_ID, builder.build());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();
        // enqueue runs the callbacks on OkHttp's worker thread, so the file writing and
        // notification updates below happen off the main thread.
        client.newCall(new Request.Builder().url(ServerSetting.rewrite(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finished(manager, builder, "下载失败", false);
                LLog.e("apk download: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                File file = apkFile();
                // If the folder cannot be made, opening the stream throws FileNotFoundException,
                // which the catch below handles as a failed download.
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    // An HTTP error becomes an IOException inside the try, so the error body is
                    // not kept as a finished APK and both streams still close.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the length is unknown. The total > 0 check below
                    // then keeps the percentage at 0 for the whole download.
                    long total = body.contentLength();
                    long done = 0;
                    int shown = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // For example, 4,000,000 of 8,000,000 bytes gives 50. done * 100 is
                        // computed in long, so large files do not overflow.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        // The notification is rebuilt only when the whole percent changes, so
                        // about 100 updates are posted instead of one per 8 KB block.
                        if (percent != shown) {
                            shown = percent;
                            builder.setProgress(100, percent, false).setContentText(percent + "%");
                            manager.notify(NOTIFY_ID, builder.build());
                        }
                    }
                } catch (IOException e) {
                    finished(manager, builder, "下载失败", false);
                    LLog.e("apk download: " + e);
                    return;
                }
                // Reached only when the copy ended without an exception and both streams have
                // closed.
                finished(manager, builder, "下载完成", true);
            }
        });
    }

    /**
     * Runs on OkHttp's thread. The notification is updated there, while the flag change and the
     * install step are posted to the main thread.
     */
    private void finished(NotificationManager manager, NotificationCompat.Builder builder, String text, boolean ok) {
        builder.setProgress(0, 0, false).setContentText(text).setSmallIcon(android.R.drawable.stat_sys_download_done);
        manager.notify(NOTIFY_ID, builder.build());
        handler.post(() -> {
            isDownloading = false;
            if (ok) {
                checkIsAndroidO();
            }
        });
    }

    /**
     * Installs at once, except on Android O and later without the "install unknown apps" grant,
     * where the bound screen is asked to get it first.
     */
    public void checkIsAndroidO() {
        // Without a listener it falls through to installApk even when the grant is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()
                && onRequestPermissinListener != null) {
            onRequestPermissinListener.onRequestPermissin();
        } else {
            installApk();
        }
    }

    public void installApk() {
        File file = apkFile();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later a FileProvider content URI with authority packageName +
            // ".fileprovider" replaces a file URI, which the platform refuses to expose in intents
            // there. The provider must be declared with that authority.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the activity is started from a Service, not from an activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
