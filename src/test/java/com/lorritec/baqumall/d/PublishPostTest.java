/*
 * Publishes an entertainment post with a photo and checks what the server stored. A small PNG is
 * written into the public Pictures folder, and the test goes from the hub to the list to the
 * publish screen. There it fills in the text, picks a country from a popup and picks the photo
 * through the album picker. It builds that picker itself and feeds its result back. After submit,
 * the server's list of the member's posts must hold the title, the country id and the photo's
 * exact bytes. The sign-in, row-click and view-search helpers are shared with the other post
 * tests.
 */
package com.lorritec.baqumall.d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.QiuGouPublishActivity;
import com.lorritec.baqumall.view.activity.QiugouActivity;
import com.lorritec.baqumall.view.activity.LookingActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PublishPostTest extends AppTest {

    @Test
    public void lifeCirclePostWithPhotoIsUploadedAndPublished() throws Exception {
        signIn();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist yet in the test's storage, and the file cannot be written
        // without it.
        pictures.mkdirs();
        File png = new File(pictures, "party.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4x4 bitmap is enough for a real PNG file, and PNG ignores the quality value of
            // 100.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        LookingActivity looking = start(LookingActivity.class);
        click(looking, R.id.yule);
        QiugouActivity list = start(QiugouActivity.class, nextStarted());
        click(list, R.id.qiugou_publish);
        QiuGouPublishActivity publish = start(QiuGouPublishActivity.class, nextStarted());

        ((EditText) publish.findViewById(R.id.yuLe_edt_title)).setText("Board games night");
        ((EditText) publish.findViewById(R.id.yule_edt_content)).setText("Bring snacks");
        click(publish, R.id.yuLe_tv_classify);                      // the country list pops up
        // The country list lives in a popup window outside the activity's view tree, so it is
        // reached through the application's latest popup.
        RecyclerView countries = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerView);
        waitFor(() -> countries.getAdapter() != null);
        // Row index 1 is the second country, and the server later reports fromCountryId "2" for
        // it.
        clickRow(countries, 1);
        assertEquals("美国", text(publish, R.id.yuLe_tv_classify));

        click(publish, R.id.linear_img);                             // camera / album sheet
        AdapterView<?> choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AdapterView.class);
        // No row view is passed; position 1 with id 1 selects the album entry of the sheet.
        choices.performItemClick(null, 1, 1);                        // album
        // The app asked for a result, and Robolectric records that request instead of opening the
        // picker, so the test builds the picker from the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        View root = grid.findViewById(android.R.id.content);
        // find walks the tree depth first, so this takes the first grid and then the first Button
        // it meets.
        find(root, AdapterView.class).performItemClick(null, 0, 0);
        find(root, android.widget.Button.class).performClick();
        // Hands the picker's result code and data back to the publish screen, as the system would
        // when the picker closes.
        shadowOf(publish).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

        click(publish, R.id.btn_submit);
        // Submitting uploads and posts asynchronously, and the screen finishing marks that the
        // reply was handled.
        waitFor(publish::isFinishing);

        String memberId = AppHolder.getInstance().getMemberInfo().getId();
        // Type "4" is the same section the hub's yule tile opens, and the query uses the id of the
        // member who was signed in.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/app/shop/mywant")
                .post(new FormBody.Builder().add("userId", memberId).add("type", "4").build()).build()).execute().body().string();
        JsonObject post = new JsonParser().parse(reply).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Board games night", post.get("title").getAsString());
        assertEquals("2", post.get("fromCountryId").getAsString());
        String picUrl = post.getAsJsonArray("picUrl").get(0).getAsJsonObject().get("picUrl").getAsString();
        // The picUrl's path names the upload on the server, whose stored bytes must equal the file
        // exactly.
        assertArrayEquals(Files.readAllBytes(png.toPath()), server.upload(new URI(picUrl).getPath()));
    }

    public static void signIn() {
        signIn("13800000000");
    }

    public static void signIn(String phone) {
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("index", "5"));
        ((EditText) login.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_newpassword)).setText("123456");
        click(login, R.id.btn_save);
        // The login is done either when the screen finishes or when it starts another one.
        waitFor(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
        // Drains every intent the login queued, so the next nextStarted() sees only what the test
        // triggers afterwards.
        while (nextStarted() != null) {
        }
    }

    /**
     * A RecyclerView binds rows only during layout, so it is measured and laid out at 720x2000
     * before asking for a view holder; a position outside that area would give null.
     */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs whatever the click posted to the main thread, such as starting the next activity.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth first: the view itself if it matches, otherwise the first match in child order, or
     * null when none matches.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
