/*
 * Checks the update flow. With the server announcing version 2.0, starting MainActivity downloads
 * the apk into the app's external Downloads folder and asks for the right to install unknown apps.
 * Once that right is granted and the result is returned, MainActivity starts a view Intent that
 * installs the apk.
 */
package com.lorritec.baqumall.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class UpdateTest extends AppTest {

    @Test
    public void aNewerApkIsDownloadedAndOfferedForInstall() throws Exception {
        server.setApkVersion("2.0"); // the app is 1.0
        Application app = RuntimeEnvironment.getApplication();
        // Storage is granted up front, so no permission request comes before the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda hand out the Intent it finds.
        waitFor(() -> (next[0] = nextStarted()) != null); // downloaded: installing unknown apps needs the user's grant
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next[0].getAction());
        // The download is expected under this name in the app's external Downloads folder, and its
        // content must equal what the server sends for version 2.0.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "baqumall.apk");
        assertEquals("stand-in apk 2.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true); // the user grants it
        // The settings screen's result is delivered by hand as RESULT_OK, matched to the Intent it
        // answers.
        shadowOf(main).receiveResult(next[0], Activity.RESULT_OK, null);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install Intent carries the Android package-archive MIME type, so it is handled as an
        // apk install.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
