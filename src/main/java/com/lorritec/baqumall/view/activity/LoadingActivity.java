/*
 * Startup screen that decides where the app goes first. After a connectivity check, it asks the
 * server for the country id of a fixed country name and stores it. Then it opens MainActivity
 * directly when no member id is saved, or first loads that member's profile into holder. Requests
 * are tracked in compositeDisposable, which init creates and onDestroy disposes. Without a network
 * it offers to open system settings or quit, and a failed request shows a toast and leaves this
 * screen open.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.CountryBean;
import com.lorritec.baqumall.model.MembersBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.SharePrefUtil;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.dialog.HintDialogListener;
import com.lorritec.baqumall.view.dialog.HintMessageDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoadingActivity extends BaseActivity {


    @BindView(R.id.my_start)
    RelativeLayout Mystart;
    @BindView(R.id.imageView1)
    ImageView imageView;
    @BindView(R.id.StartTime)
    TextView StartTime;
    @BindView(R.id.StartL)
    LinearLayout StartL;
    /**
     * Null until init passes the task-root check; onDestroy tests for null because an early finish
     * skips creating it.
     */
    private CompositeDisposable compositeDisposable;
    private String memberid;
    private long startTime;
    /**
     * countryName stays null until getCountryName assigns it, and isFirst records that
     * getCountryId has already been started.
     */
    private volatile String countryName;
    private volatile boolean isFirst;

    private String userName;
    private String passWord;
    private int num;

    /**
     * Shared static client that logs full request and response bodies and allows 10 seconds for
     * each write and each read.
     */
    public static OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .writeTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
            .build();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void init() {
        // If this activity is not the root of its task and was launched as the launcher entry,
        // this extra instance finishes. The return skips all setup, leaving compositeDisposable
        // null.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        compositeDisposable = new CompositeDisposable();
        // The translucent status flag is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Utils.isConn(this)) {

            // Saved member id, or null if none was stored. An empty string counts the same later,
            // because the check uses TextUtils.isEmpty.
            memberid = SharePrefUtil.getString(this, "id", null);
            startTime = System.currentTimeMillis();
            // The dialog is closed in getCountryId's onNext or onError.
            showProgressDialog();
            // countryName is set on the first pass, so the later nineteen passes find it non-empty
            // and call nothing; even without that, isFirst lets getCountryId start only once.
            for (int i = 0; i < 20; i++) {
                if (TextUtils.isEmpty(countryName)) {
                    getCountryName();
                }
            }
            LLog.e("memberid = " + memberid);
        } else {
            showHintDialog("无可用网络连接，查看网络设置？");
        }
    }

    @Override
    protected void initBundleData() {

    }

    /**
     * Confirm opens system settings: ACTION_SETTINGS above API 13, wireless settings below. Cancel
     * closes this activity.
     */
    private void showHintDialog(String info) {
        final HintMessageDialog hintDialog = new HintMessageDialog(this);
        hintDialog.showHintDialogForSetHead(info, new HintDialogListener() {
            @Override
            public void submitListener() {
                hintDialog.dismiss();
                if (Build.VERSION.SDK_INT > 13) {
                    startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                } else {
                    startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                }
            }

            @Override
            public void cancelListener() {
                hintDialog.dismiss();
                finish();
            }
        }, "取消", "确定");
    }

    //===========================5、登录后获取其他用户信息
    public void getMembers(String userId) {
        // Code "000" stores the profile in holder before going home. Code "501" saves an empty id,
        // so the next start skips this lookup, and still goes home. Any other code shows a toast
        // and stays here.
        LLog.e("getMembers");
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        compositeDisposable.add(RetrofitUtil.Api().getMembers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MembersBean>() {
                    @Override
                    public void accept(MembersBean membersBean) throws Exception {
                        if (TextUtils.equals("000", membersBean.getCode())) {
                            holder.setMemberInfo(membersBean.getData());
                            toHomePage();
                        } else if (TextUtils.equals("501", membersBean.getCode())) {
                            SharePrefUtil.saveString(LoadingActivity.this, "id", "");
                            toHomePage();
                            return;
                        } else {
                            Toast.makeText(LoadingActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network failures are logged and shown as a toast; the splash stays on screen.
                        LLog.d(throwable.getMessage());
                        Toast.makeText(LoadingActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * The name is a fixed non-empty literal, so the emptiness check always passes. The first call
     * starts getCountryId, and isFirst blocks later calls.
     */
    private void getCountryName() {
        countryName = "中国";
        if (!TextUtils.isEmpty(countryName)) {
            if (!isFirst) {
                getCountryId(countryName);
            }
            isFirst = true;
        }
    }

    /**
     * Uses a full Observer so the Disposable is added to compositeDisposable in onSubscribe,
     * before any result arrives.
     */
    private void getCountryId(final String countryName) {
        Map<String, String> map = new HashMap<>();
        map.put("countryName", countryName);
        RetrofitUtil.Api().getCountryId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CountryBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(CountryBean countryBean) {
                        dismissProgressDialog();
                        // A code other than "000" closes the dialog but neither navigates nor
                        // shows a message, so the splash stays on screen.
                        if (TextUtils.equals(countryBean.getCode(), "000")) {
                            LLog.e(countryBean.getCode());
                            holder.setCountryName(countryName);
                            // Takes the id of the first entry, so on code "000" the data list must
                            // hold at least one item.
                            AppHolder.setCountryId(countryBean.getData().get(0).getId());
                            // With no saved member id, go home at once; otherwise load the member
                            // first, and getMembers does the navigation.
                            if (TextUtils.isEmpty(memberid)) {
                                toHomePage();
                            } else {
                                getMembers(memberid);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the dialog closes, a toast is shown and no navigation happens.
                        dismissProgressDialog();
                        Toast.makeText(LoadingActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Finishing here removes the splash from the back stack, so Back in MainActivity does not
     * return to it.
     */
    private void toHomePage() {
        Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed because an early finish in init leaves compositeDisposable null.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

}
