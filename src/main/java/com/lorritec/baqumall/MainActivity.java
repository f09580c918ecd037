/*
 * Hosts the main screen: one frame whose content the bottom buttons switch between home, category,
 * cart and user fragments, plus an update flow run through a bound UpdateService. init shows the
 * current tab and binds the service. Once the service connects, storage permission is requested: a
 * grant triggers the version request that may start a download, and a denial ends the process. The
 * service asks for install permission through a listener, which either installs the APK or opens
 * the unknown-sources settings and has the service check again on return. Member requests refresh
 * the avatar on every resume and, from the language button, store a member id and log in before
 * opening the member home screen.
 */
package com.lorritec.baqumall;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.member.activity.MemberHomeActivity;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.RespModel;
import com.lorritec.baqumall.member.model.UserBean;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.utils.StringUtils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;
import com.lorritec.baqumall.model.HuzhuBean;
import com.lorritec.baqumall.model.MembersBean;
import com.lorritec.baqumall.model.UpdateBean;
import com.lorritec.baqumall.model.UpdateInfo;
import com.lorritec.baqumall.update.UpdateService;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.LoginActivity;
import com.lorritec.baqumall.view.fragment.ClassifyFragment;
import com.lorritec.baqumall.view.fragment.HomeFragment;
import com.lorritec.baqumall.view.fragment.LanguageFragment;
import com.lorritec.baqumall.view.fragment.NewClassifyFragment;
import com.lorritec.baqumall.view.fragment.NewHomeFragment;
import com.lorritec.baqumall.view.fragment.ShopCarFragment;
import com.lorritec.baqumall.view.fragment.UserFragment;

import ezy.boost.update.ICheckAgent;
import ezy.boost.update.UpdateManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity{

    @BindView(R.id.mainConstraint)
    ConstraintLayout mainConstraint;
    @BindView(R.id.mainFrame)
    FrameLayout mainFrame;
    @BindView(R.id.homeRadioBtn)
    RadioButton homeRadioBtn;
    @BindView(R.id.classifyRadioBtn)
    RadioButton classifyRadioBtn;
    @BindView(R.id.languageRadioBtn)
    RadioButton languageRadioBtn;
    @BindView(R.id.shopCarRadioBtn)
    RadioButton shopCarRadioBtn;
    /**
     * Clicking it opens the user tab, or the login screen when no user id is stored. getMembers
     * fills it with a circular image each time the activity resumes.
     */
    @BindView(R.id.personImg)
    public ImageView personImg;

    private NewHomeFragment newHomeFragment;
    private HomeFragment homeFragment;
    private ClassifyFragment classifyFragment;
    private NewClassifyFragment newClassifyFragment;
    private ShopCarFragment shopCarFragment;
    private LanguageFragment languageFragment;
    private UserFragment userFragment;
    /**
     * Assigned only in onServiceConnected, so it stays null until the binding completes.
     * getBooleanUpdating guards against that null.
     */
    public UpdateService updateService;
    /**
     * Request code for the unknown-app-sources settings screen opened in installComplete.
     * onActivityResult matches it to hand control back to the service.
     */
    private final int INSTALL = 273;
    private long firstClickTime = 0;
    /**
     * Window in milliseconds within which a second back press exits instead of showing the hint
     * again.
     */
    private long waitTime = 1000;


    /**
     * Time of the last back press that showed the exit hint; 0 until the first press.
     */
    private long touchTime = 0;
    /**
     * Selected tab: 1 home, 2 category, 3 cart, 5 user; there is no tab 4. showFragment writes it,
     * onSaveInstanceState saves it, initSavedInstanceState reads it back, and init shows whatever
     * tab it holds.
     */
    private int index = 1;

    /**
     * The same object is passed to bindService in init and to unbindService in onDestroy, which is
     * required for the binding to be released.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on UpdateService returning its MyBinder when bound. The reference
            // obtained here is what downloadProcess, installComplete and onActivityResult call
            // into.
            updateService = ((UpdateService.MyBinder) service).getService();
            // The service raises its install-permission request through this listener; the outcome
            // arrives in installComplete.
            updateService.setOnRequestPermissinListener(() -> requestInstallPermissions());
            // Storage permission is requested only after the service reference exists, because the
            // grant path in noticeChildStorageComplete runs downloadProcess, which calls
            // updateService.
            requestStoragePermissions();
        }
    };

    /**
     * Reports whether a download is running, and answers false while the service is not yet bound.
     */
    public boolean getBooleanUpdating() {
        if (updateService == null) {
            return false;
        }
        return updateService.getIsDownloading();
    }

    /**
     * Requests the latest APK version with osType 0 on the IO scheduler and handles the reply on
     * the main thread. Only a reply with code 000 is acted on; other codes and request errors are
     * dropped without notice.
     */
    public void downloadProcess() {
        Map<String, String> map = new HashMap<>();
        map.put("osType", "0");
        RetrofitUtil.Api().apkVersions(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateBean>() {
                    @Override
                    public void accept(UpdateBean updateBean) throws Exception {
                        if (TextUtils.equals("000", updateBean.getCode())) {
                            // The remote version is passed first and the installed one second. The
                            // switch treats 1 as an update to download and 0 as nothing to do; -1
                            // and any other value each show their own toast.
                            int versionis = StringUtils.compareVersion(updateBean.getData().getApkVersion(), getLocalVersionName(MainActivity.this));
                            switch (versionis) {
                                case -1:
                                    Toast.makeText(MainActivity.this.getApplication(), "云端版本过低，请检查后台apk版本号。", Toast.LENGTH_SHORT).show();
                                    break;
                                case 0:
                                    break;
                                case 1:
                                    // Hands the APK URL to the bound service, which performs the
                                    // download.
                                    updateService.initDownload(updateBean.getData().getApkUrl());
                                    break;
                                default:
                                    Toast.makeText(MainActivity.this.getApplication(), "版本校验错误，请联系开发人员。", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //请求失败
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // On a fresh start index is 1, so the home tab is shown.
        showFragment(index);
        Store.getLanguageLocal(mContext);
        //更新检测
        Intent intent = new Intent(this, UpdateService.class);
        intent.setAction("com.lorritec.baqumall.update.UpdateService");
        intent.setPackage(getPackageName());
        // Binding through the application context means onDestroy must unbind through that same
        // context. BIND_AUTO_CREATE creates the service if it is not running, and setPackage
        // limits the intent to this app's package.
        getApplicationContext().bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }


    /**
     * Runs the update library's check on data that getUpdateVersionInfo already fetched. The
     * checker makes no request and just sets an empty info string. The parser ignores that source
     * and copies every field of data into a new UpdateInfo, so the prompt shows what the server
     * body held, with hasUpdate already set true by the caller.
     */
    void check(final UpdateInfo.BodyBean data) {
        UpdateManager.setWifiOnly(false); // 允许在非wifi网络下检查版本更新
        UpdateManager.create(this).setChecker((ICheckAgent agent, String url) -> {
            Log.e("ezy.update", "checking");
            agent.setInfo("");
        }).setUrl("http://api.shop-backend.example/apkVersions/detail")
                .setNotifyId(998)
                .setParser(source -> {
                    UpdateInfo info = new UpdateInfo();
                    info.hasUpdate = data.isHasUpdate();
                    info.updateContent = data.getUpdateContent();
                    info.versionCode = data.getVersionCode();
                    info.versionName = data.getVersionName();
                    info.url = data.getUrl();
                    info.md5 = data.getMd5();
                    info.size = data.getSize();
                    info.isForce = data.isForce;
                    info.isIgnorable = data.isIgnorable;
                    info.isSilent = data.isSilent;
                    return info;
                })
                .check();
    }

    /**
     * Posts an empty JSON map to the version-detail endpoint. When the head code is 200, it
     * compares the body's versionName with the installed one, using the same switch as
     * downloadProcess. Parse failures only print a stack trace, and transport failures are only
     * logged.
     */
    private void getUpdateVersionInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        OkManager.getInstance().doPostForJson("http://api.shop-backend.example/apkVersions/detail", hashMap, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.i("update", "onSuccess: " + response);
                try {
                    UpdateInfo datas = JsonUtils.fromJson(response, UpdateInfo.class);
                    if (datas != null) {
                        if ("200".equals(datas.getHead().getCode())) {
                            UpdateInfo.BodyBean data = datas.getBody();
                            int versionis = StringUtils.compareVersion(data.getVersionName(), getLocalVersionName(MainActivity.this));
                            switch (versionis) {
                                case -1:
                                    Toast.makeText(MainActivity.this.getApplication(), "云端版本过低，请检查后台apk版本号。", Toast.LENGTH_SHORT).show();
                                    break;
                                case 0:
                                    break;
                                case 1:
                                    // hasUpdate must be set before check, because the parser
                                    // copies it into the UpdateInfo the library reads.
                                    data.setHasUpdate(true);
                                    check(data);
                                    break;
                                default:
                                    Toast.makeText(MainActivity.this.getApplication(), "版本校验错误，请联系开发人员。", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                Log.i("ymm", "onFailure: " + response);
            }
        });
    }


    /**
     * 获取本地软件版本号名称
     */
    public static String getLocalVersionName(Context ctx) {
        // Stays empty when the package lookup fails, so callers then compare the remote version
        // against an empty string.
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }


    @Override
    public void initSavedInstanceState(Bundle savedInstanceState) {
        super.initSavedInstanceState(savedInstanceState);
        Log.e("136", "index1 = " + index);
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt("index");
            Log.e("136", "index3 = " + index);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("136", "index2 = " + index);
        outState.putInt("index", index);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        getMembers(holder.getMemberInfo().getId());
        if (shopCarFragment != null) {
            shopCarFragment.refreh("refresh");
        }

    }

    @Override
    public void noticeChildStorageComplete(boolean hasStoragePermission) {
        super.noticeChildStorageComplete(hasStoragePermission);
        if (hasStoragePermission) {
            downloadProcess();
            if (userFragment != null){
                userFragment.saveImageToGallery();
            }

        } else {
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public void installComplete(boolean hasInstallPermission) {
        super.installComplete(hasInstallPermission);
        if (hasInstallPermission) {
            updateService.installApk();
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            startActivityForResult(intent, INSTALL);
        }
    }

    /**
     * Switches the visible tab in one transaction. Every known fragment is hidden first; then the
     * requested one is shown, or created and added with its class name as tag when the manager has
     * none. Looking up by tag reuses fragments the system restored after recreation instead of
     * adding duplicates. Values other than 1, 2, 3 and 5 leave every fragment hidden and index
     * unchanged.
     */
    private void showFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragment(ft);
        switch (index) {
            case 1:
                this.index = 1;
                newHomeFragment = (NewHomeFragment) getSupportFragmentManager().findFragmentByTag(NewHomeFragment.class.getName());
                if (newHomeFragment == null) {
                    newHomeFragment = NewHomeFragment.getInstance();
                    ft.add(R.id.mainFrame, newHomeFragment, NewHomeFragment.class.getName());
                } else {
                    ft.show(newHomeFragment);
                }
                break;
            case 2:
                this.index = 2;
                newClassifyFragment = (NewClassifyFragment) getSupportFragmentManager().findFragmentByTag(NewClassifyFragment.class.getName());
                if (newClassifyFragment == null) {
                    newClassifyFragment = NewClassifyFragment.getInstance();
                    ft.add(R.id.mainFrame, newClassifyFragment, NewClassifyFragment.class.getName());
                } else {
                    ft.show(newClassifyFragment);
                }
                break;
            case 3:
                this.index = 3;
                shopCarFragment = (ShopCarFragment) getSupportFragmentManager().findFragmentByTag(ShopCarFragment.class.getName());
                if (shopCarFragment == null) {
                    // The cart tab is the only one that receives arguments: a type of fm.
                    shopCarFragment = new ShopCarFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "fm");
                    shopCarFragment.setArguments(bundle);
                    ft.add(R.id.mainFrame, shopCarFragment, ShopCarFragment.class.getName());
                } else {
                    ft.show(shopCarFragment);
                }
                break;
            case 5:
                this.index = 5;
                userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag(UserFragment.class.getName());
                if (userFragment == null) {
                    LLog.e("??????????????????????????");
                    userFragment = UserFragment.getInstance();
                    ft.add(R.id.mainFrame, userFragment, UserFragment.class.getName());
                } else {
                    ft.show(userFragment);
                }
                break;
        }
        // commit is asynchronous, so the switch takes effect on a later main-thread pass. It
        // throws IllegalStateException if called after the activity state has been saved.
        ft.commit();
    }

    /**
     * Refreshes the fragment fields from the manager by tag before hiding them, so they point at
     * live instances even after recreation. languageFragment is not looked up and is hidden only
     * when the field already holds one.
     */
    private void hideFragment(FragmentTransaction ft) {
        newHomeFragment = (NewHomeFragment) getSupportFragmentManager().findFragmentByTag(NewHomeFragment.class.getName());
        newClassifyFragment = (NewClassifyFragment) getSupportFragmentManager().findFragmentByTag(NewClassifyFragment.class.getName());
        shopCarFragment = (ShopCarFragment) getSupportFragmentManager().findFragmentByTag(ShopCarFragment.class.getName());
        userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag(UserFragment.class.getName());
        if (newHomeFragment != null)
            ft.hide(newHomeFragment);
        if (newClassifyFragment != null)
            ft.hide(newClassifyFragment);
        if (shopCarFragment != null)
            ft.hide(shopCarFragment);
        if (languageFragment != null)
            ft.hide(languageFragment);
        if (userFragment != null)
            ft.hide(userFragment);
    }

    /**
     * Removes each tagged fragment that exists. commitNow applies the removal synchronously, so
     * the fragments are gone when the method returns.
     */
    private void removeFragment(FragmentTransaction ft) {
        newHomeFragment = (NewHomeFragment) getSupportFragmentManager().findFragmentByTag(NewHomeFragment.class.getName());
        classifyFragment = (ClassifyFragment) getSupportFragmentManager().findFragmentByTag(ClassifyFragment.class.getName());
        shopCarFragment = (ShopCarFragment) getSupportFragmentManager().findFragmentByTag(ShopCarFragment.class.getName());
        userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag(UserFragment.class.getName());
        if (newHomeFragment != null)
            ft.remove(newHomeFragment);
        if (classifyFragment != null)
            ft.remove(classifyFragment);
        if (shopCarFragment != null)
            ft.remove(shopCarFragment);
        if (languageFragment != null)
            ft.remove(languageFragment);
        if (userFragment != null)
            ft.remove(userFragment);
        ft.commitNow();
    }

    @OnClick({R.id.languageRadioBtn, R.id.homeRadioBtn, R.id.classifyRadioBtn, R.id.shopCarRadioBtn, R.id.personImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.languageRadioBtn:
                if ("".equals(Utils.getUserId(this))) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("index", "5");
                    startActivityForResult(intent, 17);
                } else {
                    getMember(holder.getMemberInfo().getId());
                }
                break;
            case R.id.homeRadioBtn:
                showFragment(1);
                break;
            case R.id.classifyRadioBtn:
                showFragment(2);
                break;
            case R.id.shopCarRadioBtn:
                showFragment(3);
                break;
            case R.id.personImg:
                if ("".equals(Utils.getUserId(this))) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("index", "5");
                    startActivityForResult(intent, 17);
                } else {
                    showFragment(5);
                }
                break;

        }
    }

    //获取互助信息
    public void getMember(String userId) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
            RetrofitUtil.Api().getHuzhuMember(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<HuzhuBean>() {
                        @Override
                        public void accept(HuzhuBean huzhuBean) throws Exception {
                            if (TextUtils.equals("000", huzhuBean.getCode())) {
                                if (huzhuBean.getMemberId() != null && ! "".equals(huzhuBean.getMemberId())){
                                    UserBean userBean = new UserBean();
                                    // parseInt throws NumberFormatException for a non-numeric
                                    // memberId; RxJava then passes that exception to the error
                                    // consumer below, which logs it.
                                    userBean.setId(Integer.parseInt(huzhuBean.getMemberId()));
                                    AppHolder.getInstence().setMember(userBean);
                                    miduoduoLogin();
                                }
                            } else if ("001".equals(huzhuBean.getCode())) {
                                Utils.toastError(MainActivity.this, huzhuBean.getMessage());
                            }else {
                                Toast.makeText(mContext,"请求失败",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //请求失败
                            LLog.d(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 登录米多
     */
    private void miduoduoLogin() {
        showProgressDialog();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", holder.getMemberInfo().getId());
        Log.e("---", JsonUtils.mapToJSON(hashMap));
        OkManager.getInstance().doPostForJson("https://api.shop-backend.example/user/miduoduoLogin", hashMap, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                MainActivity.this.dismissProgressDialog();
                try {
                    RespModel bean = JsonUtils.fromJson(response, RespModel.class);
                    if (bean != null) {
                        if ("000".equals(bean.getCode())) {
                            Utils.toastError(MainActivity.this, bean.getError());
                            MainActivity.this.startActivity(new Intent(MainActivity.this, MemberHomeActivity.class));
                        }else {
                            Utils.toastError(MainActivity.this, bean.getError());
                        }
                    } else {
                        Utils.toastError(MainActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                MainActivity.this.dismissProgressDialog();
                Utils.toastError(MainActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + response);
            }
        });
    }

    public void refreshSelf() {//刷新主页面
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities stacked above an existing MainActivity
        // in the task.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(Intent intent) {
        super.onEventMainThread(intent);
        if (TextUtils.equals(intent.getStringExtra("type"), "login")) {
            if (shopCarFragment != null) {
                shopCarFragment.refreh("refresh");
            }
        }
        String country = intent.getStringExtra("country");
        if (!TextUtils.isEmpty(country)) {
            newHomeFragment.refreshNewHome();
        }
        String success = intent.getStringExtra("success");
        if (TextUtils.equals("1", success) && userFragment != null) {
            userFragment.activityChangeFragment();
        }
        // This local index shadows the tab field. It holds the string extra, and only 5 is acted
        // on.
        String index = intent.getStringExtra("index");
        if (TextUtils.equals("5", index)) {
            showFragment(5);
        }

        String refresh = intent.getStringExtra("refresh");
        if (TextUtils.equals(refresh, "paySuccess")) {
            if (userFragment != null && userFragment.fragemnt02 != null) {
                userFragment.fragemnt02.refresh();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String type = intent.getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals(type, "home")) {
                showFragment(1);
            } else if (TextUtils.equals(type, "classify")) {
                showFragment(2);
            } else if (TextUtils.equals(type, "user")) {
                showFragment(5);
            }
        }

    }

    /**
     * Fetches member details for userId and skips the request when the id is empty. On code 000
     * the returned image is loaded as a circular avatar into personImg, with R.drawable.avatar
     * passed as the default image. Any other code shows a failure toast, and errors are only
     * logged.
     */
    public void getMembers(String userId) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
            RetrofitUtil.Api().getMembers(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MembersBean>() {
                        @Override
                        public void accept(MembersBean membersBean) throws Exception {
                            if (TextUtils.equals("000", membersBean.getCode())) {
                                GlideUtils.loadCircleImageView(mContext, membersBean.getData().getImg(), personImg, R.drawable.avatar);
                            } else {
                                Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            //请求失败
                            LLog.d(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - touchTime) >= waitTime) {
                    Toast.makeText(getApplicationContext(), "再按一次退应用", Toast.LENGTH_SHORT).show();
                    touchTime = currentTime;
                } else {
                    System.exit(0);
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INSTALL:
                updateService.checkIsAndroidO();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        getApplicationContext().unbindService(conn);
        super.onDestroy();
    }

}
