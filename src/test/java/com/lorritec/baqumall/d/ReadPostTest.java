/*
 * Reads posts in the container and entertainment sections through their detail screens, and adds a
 * comment to an entertainment post. A second test publishes two posts through the server and
 * deletes each one after its list shows it but before its row is tapped. The two detail screens
 * must then open empty. Any exception reaching the main thread's handler fails that test. The call
 * helper sends form POSTs with OkHttp, and section builds the hub's intent for a section flag.
 */
package com.lorritec.baqumall.d;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.AmuseDeatilActivity;
import com.lorritec.baqumall.view.activity.QiuGouDetailActivity;
import com.lorritec.baqumall.view.activity.QiugouActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ReadPostTest extends AppTest {

    @Test
    public void readPostsAndCommentOnEntertainmentPost() {
        PublishPostTest.signIn();
        // shownList waits until the visible page of section 3 has rows before row 0 is tapped.
        QiugouActivity lcl = start(QiugouActivity.class, section(3));
        PublishPostTest.clickRow(PostListsTest.shownList(lcl), 0);
        QiuGouDetailActivity detail = start(QiuGouDetailActivity.class, nextStarted());
        // The detail arrives asynchronously, so the title being filled in marks the reply as
        // applied.
        waitFor(() -> !text(detail, R.id.pinXiang_tv_title).isEmpty());
        assertEquals("广州到迪拜拼箱", text(detail, R.id.pinXiang_tv_title));
        assertEquals("迪拜", text(detail, R.id.pinxiang_tv_receiverPlace));
        assertEquals("200kg", text(detail, R.id.pinxiang_tv_weight));

        QiugouActivity fun = start(QiugouActivity.class, section(4));
        PublishPostTest.clickRow(PostListsTest.shownList(fun), 0);
        AmuseDeatilActivity amuse = start(AmuseDeatilActivity.class, nextStarted());
        waitFor(() -> !text(amuse, R.id.yule_tv_title).isEmpty());
        assertEquals("Weekend party", text(amuse, R.id.yule_tv_content));
        RecyclerView comments = amuse.findViewById(R.id.commentListRecycler);
        // The post starts without comments, so a count of 1 later can only be the new comment.
        assertEquals(0, comments.getAdapter().getItemCount());
        click(amuse, R.id.commentImg);
        ((EditText) amuse.findViewById(R.id.amuseAddEdit)).setText("Count me in");
        click(amuse, R.id.amuseAddTv);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("Count me in", PostListsTest.rowText(comments, 0, R.id.amuseCommentContent));
    }

    /** Posts their author deleted while the lists still show them open to empty detail screens, without a crash. */
    @Test
    public void deletedPostsOpenEmpty() throws IOException {
        PublishPostTest.signIn();
        // Posts are made through the server so that their ids are known for deleting them later.
        String lclId = publish("3", "Container gone");
        String funId = publish("4", "Party gone");
        // An exception the app leaves to the main thread's handler ends the app on a device; Robolectric only
        // logs it, so here it fails the test. Each screen's requests are answered while it starts (io work on
        // this thread), so the screens below have had their replies.
        Thread main = Thread.currentThread();
        // The old handler is kept so the finally block can put it back for later code on this
        // thread.
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
        // The trampoline runs io work at once on the calling thread, so each screen's replies are
        // in before the next step.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            RecyclerView lcl = PostListsTest.shownList(start(QiugouActivity.class, section(3)));
            assertEquals("Container gone", PostListsTest.rowText(lcl, 0, R.id.tv_title));
            // Deleted after the list has loaded and before the tap, so the row still shows but the
            // detail request finds nothing.
            call("/app/shop/deleteWant", "id", lclId);
            PublishPostTest.clickRow(lcl, 0);
            QiuGouDetailActivity detail = start(QiuGouDetailActivity.class, nextStarted());
            // The container layout is still shown, with an empty title because no post data came
            // back.
            assertEquals(View.VISIBLE, detail.findViewById(R.id.qiugou_pinXiang).getVisibility());
            assertEquals("", text(detail, R.id.pinXiang_tv_title));

            RecyclerView fun = PostListsTest.shownList(start(QiugouActivity.class, section(4)));
            assertEquals("Party gone", PostListsTest.rowText(fun, 0, R.id.tv_title));
            call("/app/shop/deleteWant", "id", funId);
            PublishPostTest.clickRow(fun, 0);
            AmuseDeatilActivity amuse = start(AmuseDeatilActivity.class, nextStarted());
            assertEquals("", text(amuse, R.id.yule_tv_title));
            assertEquals(0, ((RecyclerView) amuse.findViewById(R.id.commentListRecycler)).getAdapter().getItemCount());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            main.setUncaughtExceptionHandler(handler);
        }
    }

    /** A post of the seeded member in one section, as the publish screen sends it; its id. */
    private static String publish(String type, String title) throws IOException {
        // Memberid "1" is the seeded member; the title doubles as the content, and the country id
        // is "1".
        call("/app/index/addwantBuy", "memberId", "1", "buyType", type, "title", title, "fromCountryId", "1", "content", title);
        // Takes the first post the server lists for this section as the new one.
        return call("/app/shop/mywant", "userId", "1", "type", type).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * keyValues must come in name/value pairs, and each pair becomes one form field.
     */
    private static JsonObject call(String path, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        String reply = new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).post(form.build()).build())
                .execute().body().string();
        return new JsonParser().parse(reply).getAsJsonObject();
    }

    /** The intent LookingActivity builds for a section tile. */
    private static Intent section(int flag) {
        // The flag extra alone chooses the section, e.g. 3 for containers and 4 for entertainment.
        return new Intent(RuntimeEnvironment.getApplication(), QiugouActivity.class).putExtra("flag", flag);
    }
}
