/*
 * Builds the downline, then has the level-one member buy and pay a 99.00 order through the same
 * server endpoints the order screens call. It checks that the seeded member's income list and
 * distribution record show the share. `paidOrder()` adds an address, reads its id back, confirms
 * the order and pays it. `post()` form-encodes key/value pairs, posts them to the test server and
 * parses the JSON reply.
 */
package com.lorritec.baqumall.e;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.d.PostListsTest;
import com.lorritec.baqumall.view.activity.ShouyiActivity;
import com.lorritec.baqumall.view.activity.TransDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class IncomeTest extends AppTest {

    @Test
    public void incomeFromADownlineOrderInIncomeAndDistributionRecords() {
        String one = DistributorsTest.downline();
        JsonObject order = paidOrder(one);                              // 99.00 paid by a level-one distributor

        ShouyiActivity income = start(ShouyiActivity.class);
        RecyclerView rows = income.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);            // refresh row, one record, load-more row
        assertEquals("订单编号：" + order.get("orderNum").getAsString(), PostListsTest.rowText(rows, 1, R.id.tv_no));
        assertEquals("订单金额：99.00", PostListsTest.rowText(rows, 1, R.id.tv_order));
        // The income is 10% of the order: 99.00 × 0.10 = 9.90.
        assertEquals("收益金额：9.90", PostListsTest.rowText(rows, 1, R.id.tv_shouyi));

        TransDetailActivity records = start(TransDetailActivity.class,   // BuyerFragment's distribution details
                new Intent(RuntimeEnvironment.getApplication(), TransDetailActivity.class).putExtra("type", 2));
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The total is the seeded 1000.00 earnings (the amount `MeTabTest` shows) plus this 9.90,
        // giving 1009.90.
        assertEquals("我的收益：1009.90", text(records, R.id.tv_jifen));
        // This list has no refresh row, so the record is at position 0, and the amount is shown
        // without the trailing zero.
        assertEquals("9.9", PostListsTest.rowText(list, 0, R.id.tv_jifen));
    }

    /** An order of one shirt that the member buys now and pays (the order screens' own server calls); its data. */
    public static JsonObject paidOrder(String userId) {
        post("/app/cart/addRecAdr", "userId", userId, "receiveName", "Han Meimei", "mobile", "13900000001", "zip", "510000",
                "receiveAddress", "2 Tianhe Road");
        // The level-one member is newly registered, so the address just added is the first and
        // only one listed.
        String address = post("/app/cart/gainRecAdr", "userId", userId).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("id").getAsString();
        JsonObject o = post("/app/order/confirmOrder", "userId", userId, "goodId", "1", "itemId", "101", "goodNum", "1",
                "recid", address, "countryId", "1").getAsJsonObject("data");
        // The reply code is checked so that a refused payment fails the test here rather than
        // later in the income screens.
        assertEquals("000", post("/app/index/payZhifu", "orderId", o.get("id").getAsString(), "payMent", "1").get("code").getAsString());
        return o;
    }

    /**
     * `keyValues` alternates key and value. An odd count would throw
     * `ArrayIndexOutOfBoundsException` at `keyValues[i + 1]`.
     */
    static JsonObject post(String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        try {
            // The call is synchronous via `execute()`, so the server has acted by the time the
            // reply is parsed.
            String reply = new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).post(form.build()).build())
                    .execute().body().string();
            return new JsonParser().parse(reply).getAsJsonObject();
        } catch (IOException e) {
            // `IOException` is rethrown as `AssertionError`, so callers need no checked exception
            // and the test fails.
            throw new AssertionError(e);
        }
    }
}
