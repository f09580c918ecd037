/*
 * Builds one APIService lazily on the first call and returns that instance afterwards;
 * synchronized stops two threads from building two. Bodies go through Gson and results come back
 * as RxJava 2 types. The OkHttp client's ServerSetting interceptor may redirect each request's
 * scheme, host and port.
 */
package com.lorritec.baqumall.utils.webutils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the mall; its requests go through the server setting.
 */
public class RetrofitUtil {
    private static final String BASE_URL = "http://api.shop.example/app/";
    private static APIService api;

    public static synchronized APIService Api() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIService.class);
        }
        return api;
    }
}
