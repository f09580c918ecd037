package com.lorritec.baqumall.c;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.activity.LoadingActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.activity.OrderDetailsActivity;
import com.lorritec.baqumall.view.activity.OrderListActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Area C's shared steps: the app opened and the seeded member signed in, server state made through the app's own paths. */
public abstract class Shopper extends AppTest {

    static final String MEMBER = "1";

    /** Each test starts with the member's cart and address book empty (tests of a class share one server). */
    @Before
    public void emptyCartAndAddresses() {
        for (JsonElement shop : post("/app/cart/list", "userId", MEMBER).getAsJsonArray("data")) {
            for (JsonElement line : shop.getAsJsonObject().getAsJsonArray("cartList")) {
                post("/app/cart/delete", "cartId", line.getAsJsonObject().get("id").getAsString());
            }
        }
        for (JsonElement address : post("/app/cart/gainRecAdr", "userId", MEMBER).getAsJsonArray("data")) {
            post("/app/cart/deleteRecAdr", "recAdrId", address.getAsJsonObject().get("id").getAsString());
        }
    }

    /** Launcher -> LoadingActivity -> MainActivity, then the Me tab's sign-in with the seeded member. */
    static MainActivity openSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        start(LoadingActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        MainActivity main = start(MainActivity.class, started(MainActivity.class));
        click(main, R.id.personImg);
        LoginActivity login = start(LoginActivity.class, started(LoginActivity.class));
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.ed_newpassword)).setText("123456");
        click(login, R.id.btn_save);
        waitFor(() -> MEMBER.equals(Utils.getUserId(app)));
        started(MainActivity.class); // the login opens it again
        return main;
    }

    /** The next activity the app starts of this class (other starts, e.g. a view intent, pass by). */
    static Intent started(Class<?> activity) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A form POST to the stand-in server, as the app's Retrofit calls send them. */
    static JsonObject post(String path, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The member's delivery address as the address screen saves it. */
    static String addAddress() {
        post("/app/cart/addRecAdr", "userId", MEMBER, "receiveName", "Li Lei", "mobile", "13800000000", "zip", "510000",
                "receiveAddress", "1 Tianhe Road");
        return post("/app/cart/gainRecAdr", "userId", MEMBER).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    static void addToCart(String goodsId, String itemId, int num) {
        assertEquals("000", post("/app/cart/addCart", "userId", MEMBER, "goodsId", goodsId, "itemId", itemId,
                "goodsNum", String.valueOf(num)).get("code").getAsString());
    }

    /** An order of one shirt (item 101) bought now, paid when asked; its data (id, orderNum). */
    static JsonObject order(boolean paid) {
        JsonObject o = post("/app/order/confirmOrder", "userId", MEMBER, "goodId", "1", "itemId", "101", "goodNum", "1",
                "recid", addAddress(), "countryId", "1").getAsJsonObject("data");
        if (paid) {
            post("/app/index/payZhifu", "orderId", o.get("id").getAsString(), "payMent", "1");
        }
        return o;
    }

    /** The server's view of one order. */
    static JsonObject serverOrder(String id) {
        return post("/app/order/detail", "orderId", id).getAsJsonObject("data");
    }

    /** The order list as BuyerFragment opens it for one status ("" all). */
    static OrderListActivity orders(String typeo) {
        return start(OrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("typeo", typeo));
    }

    /** The list's rows once the server's reply shows the given number of orders. */
    static List<View> rows(Activity list, int count) {
        View root = list.getWindow().getDecorView();
        waitFor(() -> all(root, R.id.tv_pay).size() == count);
        return all(root, R.id.tv_pay);
    }

    /** The list's rows once it shows this many orders, all in the status named by the string resource. */
    static List<View> rows(Activity list, int count, int status) {
        View root = list.getWindow().getDecorView();
        waitFor(() -> {
            List<View> types = all(root, R.id.order_type);
            for (View type : types) {
                if (!((TextView) type).getText().toString().equals(list.getString(status))) {
                    return false;
                }
            }
            return types.size() == count;
        });
        return all(root, R.id.tv_pay);
    }

    /** Opens the first order's details the way its row does (a tap on an item). */
    static OrderDetailsActivity details(Activity list) {
        View root = list.getWindow().getDecorView();
        waitFor(() -> !all(root, R.id.li_orderlistChild).isEmpty());  // the list's reply may still be on its way
        all(root, R.id.li_orderlistChild).get(0).performClick();
        OrderDetailsActivity details = start(OrderDetailsActivity.class, started(OrderDetailsActivity.class));
        waitFor(() -> !text(details, R.id.ordernum).isEmpty());
        return details;
    }

    /** Every view with this id under root (rows of lists hold one each). */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The view with this id inside the list row that shows the text. */
    static View inRow(View root, int rowId, String text, int id) {
        for (View row : all(root, rowId)) {
            if (shows(row, text)) {
                return all(row, id).get(0);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
