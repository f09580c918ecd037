/*
 * Sends member-part requests through one shared OkHttpClient whose ServerSetting interceptor runs
 * on every call. doPostForJson turns the parameter map into a JSON body and enqueues the call.
 * OkHttp then reports on its own threads, and the outcome is forwarded through a main-looper
 * Handler, so GetCallBack methods run on the UI thread. A reply with a non-2xx status reaches
 * onFailure as its status code plus body text; only 2xx bodies reach onSuccess.
 */
package com.lorritec.baqumall.member.web;

import android.os.Handler;
import android.os.Looper;

import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.utils.webutils.ServerSetting;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp client of the member part: posts a map as a JSON body and hands the reply text (or the
 * failure) to the callback on the main thread. Requests go through the server setting.
 */
public class OkManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily inside the synchronized getInstance, so at most one exists.
     */
    private static OkManager instance;
    /**
     * ServerSetting is added as an application interceptor, so it sees every request this client
     * sends.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();
    /**
     * Moves each callback from OkHttp's worker thread onto the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkManager getInstance() {
        if (instance == null) {
            instance = new OkManager();
        }
        return instance;
    }

    public void doPostForJson(String url, Map<String, Object> params, GetCallBack callBack) {
        // JSONObject(map) produces the body text; for example, userId 7 and type "0" become
        // {"userId":7,"type":"0"}, with keys in whatever order the map gives.
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, JsonUtils.mapToJSON(params))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An exception message can be null; String.valueOf turns it into the text "null"
                // instead.
                handler.post(() -> callBack.onFailure(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the worker thread before posting. string() consumes it, so
                // it can be read only once.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    handler.post(() -> callBack.onSuccess(body));
                } else {
                    // For example, a 500 status with body "oops" reaches onFailure as "500 oops".
                    handler.post(() -> callBack.onFailure(response.code() + " " + body));
                }
            }
        });
    }
}
