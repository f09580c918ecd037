/*
 * Runs the sign-in screen. It sizes a banner to the display width and fills it from a slide
 * request, and it keeps the optional index, activityName, mark and type extras from the launching
 * intent. On the save button it posts the two text fields as username and password. On success it
 * chooses where to go from whether an "id" was already stored in shared preferences and from those
 * extras. Register and forgot-password clicks open their own screens.
 */
package com.lorritec.baqumall.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.BannerSlide;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.SharePrefUtil;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_newpassword)
    EditText edNewpassword;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.banner)
    BGABanner Banner;
    @BindView(R.id.forget_password)
    TextView Forgetpassword;
    @BindView(R.id.register)
    TextView Register;
    private String index;
    private String activityName;
    private String mark;
    private String type;
    private MyHandler myHandler;
    private List<String> bannerList;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;

    }

    @Override
    protected void init() {
        // Toolbar style 1 is titled with the login string. Only the return callback does anything:
        // it closes this screen; the other callbacks are left empty.
        initToolBar(1, String.valueOf(getResources().getString(R.string.login)), new ToolBarClickListener() {
            @Override
            public void returnClick() {
                LoginActivity.this.finish();
            }

            @Override
            public void menuClick() {

            }

            @Override
            public void locationClick() {

            }

            @Override
            public void serviceClick() {

            }

            @Override
            public void richScan() {

            }

            @Override
            public void searchClick(EditText edit) {

            }

        });

        // The banner request starts here, and the handler is created right after it.
        initBanner();

        myHandler = new MyHandler();
    }



    @Override
    protected void initBundleData() {
        Intent intent = getIntent();
        // Any of these extras is null when the caller did not set it; the TextUtils.isEmpty checks
        // in userLogin treat null and "" the same way.
        index = intent.getStringExtra("index");
        activityName = intent.getStringExtra("activityName");
        mark = intent.getStringExtra("mark");
        type = intent.getStringExtra("type");
    }

    /**
     * One handler serves all three views. Register opens RegisterActivity with the int extra
     * login=1, save starts userLogin, and forgot-password opens ChangePassWordActivity with the
     * string extra flag="Login".
     */
    @OnClick({R.id.btn_save, R.id.register,R.id.forget_password})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.register:
                 Intent intent = new Intent(this, com.lorritec.baqumall.member.activity.RegisterActivity.class);
                 intent.putExtra("login",1);
                startActivity(intent);

                break;
            case R.id.btn_save:

                 userLogin();

                break;
            case R.id.forget_password:

                Intent i = new Intent(this, com.lorritec.baqumall.view.activity.ChangePassWordActivity.class);
                i.putExtra("flag", "Login");
                startActivity(i);

                break;
        }
    }

    /**
     * Only logs msg.obj; one instance is created in init.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LLog.e("countryName = " + msg.obj);

        }
    }

    /**
     * Shows the progress dialog, sends the two fields as a username/password map on the IO thread
     * and handles the reply on the main thread. Both the success path and the error path dismiss
     * the dialog before reacting.
     */
    @SuppressLint("CheckResult")
    private void userLogin() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("username", edPhone.getText().toString());
        map.put("password", edNewpassword.getText().toString());

        RetrofitUtil.Api().UserLogin(map)
                .subscribeOn(Schedulers.io())                                  //指定执行任务的线程为IO线程  （耗时操作的Rxjava 通常在IO 线程操作）
                .observeOn(AndroidSchedulers.mainThread())                    //执行完任务后 回到主线程（更新UI）
                .subscribe(loginBean -> {
                    dismissProgressDialog();
                    // "000" means success; only the first entry of the returned data list is used,
                    // here and when the id is saved below.
                    if (TextUtils.equals("000", loginBean.getCode())) {
                        holder.setMemberInfo(loginBean.getData().get(0));

                        LLog.e("activityName = " + activityName);
                        // This reads the id stored before this login, because the new id is
                        // written only after the branch. A first login therefore takes this path:
                        // it opens MainActivity when no type extra came in, or posts the type and
                        // finishes when one did.
                        if (TextUtils.isEmpty(SharePrefUtil.getString(mContext, "id", ""))) {
                            if (TextUtils.isEmpty(type)) {

                                startActivity(new Intent(LoginActivity.this, MainActivity.class));

                            } else {
                                // Hands the type back to EventBus subscribers inside a bare
                                // Intent, then closes the login screen.
                                EventBus.getDefault().post(new Intent().putExtra("type", type));
                                finish();
                            }
                        } else {
                            if (!TextUtils.isEmpty(activityName)) {
                                // Only "shopCar" is acted on: it posts type="login" and finishes.
                                // Any other non-empty activityName keeps the screen open, and only
                                // the id below is saved.
                                if (TextUtils.equals(activityName, "shopCar")) {
                                    LLog.e(">>>>>>>>>>>>>>>>>>>>>>>>");
                                    Intent intent = new Intent();

                                    intent.putExtra("type", "login");


                                    EventBus.getDefault().post(intent);

                                    finish();


                                }

                            } else {
                                LLog.e("<<<<<<<<<<<<<<<<<<<<<<<");

                                Intent intent = new Intent();
                                // Sets RESULT_OK for a caller that used startActivityForResult. It
                                // then toasts success and posts the original index extra, which
                                // may be null, before finishing.
                                setResult(Activity.RESULT_OK, intent);
                                Utils.toastError(LoginActivity.this, getResources().getString(R.string.login_successful));

                                Intent _intent = new Intent();
                                _intent.putExtra("index",index);
                                EventBus.getDefault().post(_intent);

                                finish();
                            }
                        }

                        // Runs for every successful code "000", whichever branch ran above, so the
                        // next login sees a stored id.
                        SharePrefUtil.saveString(LoginActivity.this, "id", loginBean.getData().get(0).getId());
                    } else if (TextUtils.equals("001", loginBean.getCode())) {//密码不正确
                        Utils.toastError(LoginActivity.this, getResources().getString(R.string.wrong_password));
                    } else if (TextUtils.equals("002", loginBean.getCode())) {
                        Utils.toastError(LoginActivity.this, getResources().getString(R.string.Your_phone));
                    } else {
                        Utils.toastError(LoginActivity.this, getResources().getString(R.string.login_failed));
                    }
                }, throwable -> {
                    LLog.d(throwable.getMessage());
                    dismissProgressDialog();
                    Utils.toastError(LoginActivity.this, getResources().getString(R.string.login_failed));
                });


    }



    @SuppressLint("CheckResult")
    private void initBanner() {

        // The banner keeps a 2:1 ratio: a 1080-pixel-wide display gives a 1080×540 banner.
        int width = Utils.getDisplayWidth(mContext);
        ViewGroup.LayoutParams ps = Banner.getLayoutParams();
        ps.height = width / 2;
        ps.width = width;
        Banner.setLayoutParams(ps);

        bannerList = new ArrayList<>();

        // Fills the banner with slides for the country id from holder, requested with 5 as the
        // first argument.
        RetrofitUtil.Api().getBannerSlide(5, holder.getCountryId())                    //国家
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bannerSlide -> {

                    // The banner is configured only when isSuccess() is true, so on failure it
                    // stays empty.
                    if (bannerSlide.isSuccess()) {

                        List<BannerSlide.DataBean> dataBeanList = bannerSlide.getData();
                        for (BannerSlide.DataBean data : dataBeanList) {
                            bannerList.add(data.getImageUrl());
                        }
                        Banner.setAutoPlayAble(true);
                        // Each slide is a Glide load of its image URL, center-cropped and without
                        // animation. banner_img stands in while it loads and if it fails.
                        Banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> Glide.with(this).load(model).placeholder(R.drawable.banner_img).error(R.drawable.banner_img).centerCrop().dontAnimate().into(itemView));
                        Banner.setData(bannerList, null);
                    }

                }, throwable -> dismissProgressDialog());

    }


}
