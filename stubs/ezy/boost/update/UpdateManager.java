// Stand-in for ezy.boost.update's UpdateManager (not served): checks the URL (by default a GET through OkHttp and the app's ServerSetting), parses the answer, offers a newer version in a dialog (none when silent, no "Later" when forced) and downloads its APK through the same setting into the cache folder; installing it is left to the device.
package ezy.boost.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.lorritec.baqumall.utils.webutils.ServerSetting;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Runs the checker on a new thread and parses its text there. On the main thread it then shows the
 * dialog or, when no live Activity is at hand, downloads at once on another thread, ending with a
 * toast. Check and parse failures are only logged, and parser must be set before check.
 * setNotifyId is ignored and the file is not verified against md5, whereas the library shows a
 * download notification and checks the file.
 */
public class UpdateManager {

    private static boolean wifiOnly = true;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();
    private IUpdateChecker checker = this::fetch;
    private IUpdateParser parser;
    private String url;

    private UpdateManager(Context context) {
        this.context = context;
    }

    public static void setWifiOnly(boolean only) {
        wifiOnly = only;
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    public UpdateManager setChecker(IUpdateChecker checker) {
        this.checker = checker;
        return this;
    }

    public UpdateManager setUrl(String url) {
        this.url = url;
        return this;
    }

    /** No download notification is shown, so the id is not needed. */
    public UpdateManager setNotifyId(int notifyId) {
        return this;
    }

    public UpdateManager setParser(IUpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public void check() {
        if (wifiOnly) {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI) {
                return;
            }
        }
        new Thread(() -> checker.check(this::onInfo, url)).start();
    }

    private void fetch(ICheckAgent agent, String checkUrl) {
        try (Response response = client.newCall(new Request.Builder().url(checkUrl).build()).execute()) {
            agent.setInfo(response.body().string());
        } catch (IOException e) {
            Log.e("UpdateManager", "check failed", e);
        }
    }

    private void onInfo(String source) {
        final UpdateInfo info;
        try {
            info = parser.parse(source);
        } catch (Exception e) {
            Log.e("UpdateManager", "parse failed", e);
            return;
        }
        if (info == null || !info.hasUpdate) {
            return;
        }
        main.post(() -> {
            if (info.isSilent || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
                download(info);
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle(info.versionName)
                    .setMessage(info.updateContent)
                    .setCancelable(!info.isForce)
                    .setPositiveButton("Update", (d, which) -> download(info));
            if (!info.isForce) {
                dialog.setNegativeButton("Later", null);
            }
            dialog.show();
        });
    }

    private void download(final UpdateInfo info) {
        final File apk = new File(context.getCacheDir(), "update-" + info.versionName + ".apk");
        new Thread(() -> {
            String message;
            try (Response response = client.newCall(new Request.Builder().url(info.url).build()).execute();
                 BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                sink.writeAll(response.body().source());
                message = "Downloaded " + apk.getName();
            } catch (IOException e) {
                message = "Download failed: " + e.getMessage();
            }
            final String text = message;
            main.post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
