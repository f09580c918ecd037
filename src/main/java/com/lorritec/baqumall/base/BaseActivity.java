/*
 * Gives the mall's screens one fixed start-up and tear-down sequence, a loading HUD, permission
 * requests and a toolbar assembled from ViewStubs in each screen's layout. Subclasses supply the
 * layout id and the two init hooks. The BaseAListener methods forward to those same hooks, so
 * other code can drive a screen through the interface. Storage and camera requests share one path:
 * requestOrNotify either asks the system or answers at once. Both routes end in
 * onPermissionsResult, which maps the request code to noticeChildStorageComplete or
 * cameraComplete.
 */
package com.lorritec.baqumall.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.listener.BaseAListener;
import com.lorritec.baqumall.listener.SearchInitListener;
import com.lorritec.baqumall.listener.SearchListener;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.manager.ActivityStackManager;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.dialog.ProgressHUD;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the mall screens: sets the layout from getContentViewId, binds ButterKnife, then runs
 * initSavedInstanceState, initBundleData and init in that order. Registers with EventBus for
 * Intent events and is kept in ActivityStackManager while alive.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseAListener {
    /**
     * Request codes passed to requestPermissions and matched again in onPermissionsResult, so they
     * must stay distinct from each other.
     */
    private static final int STORAGE = 1;
    private static final int CAMERA = 2;
    /**
     * Both context fields are set to this in onCreate and stay null before super.onCreate returns.
     */
    protected Context mContext;
    protected Context context;
    /**
     * The shared AppHolder singleton, fetched once per screen in onCreate.
     */
    protected AppHolder holder;
    /**
     * Null until the first showProgressDialog call, which is why dismissProgressDialog checks it
     * first.
     */
    private ProgressHUD mProgressHUD;
    /**
     * Read only by initToolBar (type 5 uses searchListener, type 3 uses searchInitListener), so
     * set them before that call or the search box is left unwired.
     */
    private SearchListener searchListener;
    private SearchInitListener searchInitListener;

    /**
     * Fed to setContentView in onCreate and also returned through getContentViewIdBase.
     */
    protected abstract int getContentViewId();

    protected abstract void initBundleData();

    /**
     * Last step of onCreate: views, EventBus registration and bundle data are all in place by now.
     */
    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        holder = AppHolder.getInstance();
        // Registered before the layout is set and removed in onDestroy, so the stack manager can
        // finish this screen during its whole lifetime.
        ActivityStackManager.getManager().addActivity(this);
        setContentView(getContentViewId());
        // Must follow setContentView, since ButterKnife looks up the bound views by id in the
        // inflated layout.
        ButterKnife.bind(this);
        // EventBus rejects a class with no @Subscribe method; onEventMainThread below gives every
        // subclass one even if it adds none.
        EventBus.getDefault().register(this);
        initSavedInstanceState(savedInstanceState);
        initBundleData();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering to,
        // and holding, a destroyed screen.
        EventBus.getDefault().unregister(this);
        ActivityStackManager.getManager().removeActivity(this);
    }

    /**
     * Empty default; receives the raw bundle, which is null on a first launch.
     */
    public void initSavedInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Receives every Intent posted to the default EventBus, delivered on the main thread;
     * subclasses override it to react.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Intent intent) {
    }

    /**
     * With finish true the current screen closes after starting the target, e.g.
     * gotoActivity(X.class, true) leaves only X on the back stack.
     */
    public void gotoActivity(Class<?> cls, boolean finish) {
        startActivity(new Intent(this, cls));
        if (finish) {
            finish();
        }
    }

    public void showProgressDialog() {
        // Shows a cancelable HUD on this screen and keeps the reference so dismissProgressDialog
        // can close it.
        mProgressHUD = ProgressHUD.show(mContext, "加载中...", true, true, null);
    }

    public void dismissProgressDialog() {
        if (mProgressHUD != null) {
            mProgressHUD.dismiss();
        }
    }

    // ---- permissions: each request ends in its *Complete hook with the result ----

    public void requestStoragePermissions() {
        requestOrNotify(STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void requestStorageAndCameraPermissions() {
        // This pair asks for camera and write access only; read access is not part of it.
        requestOrNotify(CAMERA, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Android O and later need the "install unknown apps" grant; earlier versions always may.
     */
    public void requestInstallPermissions() {
        // Never shows a system prompt; it only reports the current state, true below API 26 or
        // when the package manager already allows installs.
        installComplete(Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getPackageManager().canRequestPackageInstalls());
    }

    /**
     * Empty defaults; subclasses override these to receive the outcome of the matching request.
     */
    public void noticeChildStorageComplete(boolean hasStoragePermission) {
    }

    public void cameraComplete(boolean hasCameraPermission) {
    }

    public void installComplete(boolean hasInstallPermission) {
    }

    /**
     * If any one listed permission is missing, the whole array is requested, granted ones
     * included. For example, with camera granted and storage not, both are asked for under code
     * CAMERA.
     */
    private void requestOrNotify(int requestCode, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        // Everything is already granted, so the hook is called synchronously with true and no
        // system dialog appears.
        onPermissionsResult(requestCode, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as denied rather than
        // granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // One denial among the results makes the whole request false.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        onPermissionsResult(requestCode, granted);
    }

    /**
     * Codes other than STORAGE and CAMERA are ignored, so results of a subclass's own requests
     * reach no hook here.
     */
    private void onPermissionsResult(int requestCode, boolean granted) {
        if (requestCode == STORAGE) {
            noticeChildStorageComplete(granted);
        } else if (requestCode == CAMERA) {
            cameraComplete(granted);
        }
    }

    // ---- toolbar, on the ViewStubs of the screen's layout (same ids as BaseFragment) ----

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setSearchInitListener(SearchInitListener searchInitListener) {
        this.searchInitListener = searchInitListener;
    }

    /**
     * type: 1 return+title; 2 return+title+hidden menu; 3 return+hidden menu+search box (handed to
     * the SearchInitListener); 5 return+service+search box (handed to the SearchListener; unlike
     * BaseFragment's tab toolbar the return arrow shows, as these screens finish on it). Set the
     * listener before calling. Each ViewStub inflates once, so call this once.
     */
    protected void initToolBar(int type, String title, ToolBarClickListener toolBarClickListener) {
        // Type values other than 1, 2, 3 and 5 match no case and inflate nothing.
        switch (type) {
            case 1: {
                ImageView toolbarReturn = inflateStub(R.id.viewStubReturn).findViewById(R.id.toolbarReturn);
                TextView titleTv = inflateStub(R.id.viewStubTitle).findViewById(R.id.toolbarTitle);
                toolbarReturn.setImageResource(R.drawable.back);
                titleTv.setText(title);
                clickListener(toolbarReturn, 1, toolBarClickListener);
                break;
            }
            case 2: {
                ImageView toolbarReturn = inflateStub(R.id.viewStubReturn).findViewById(R.id.toolbarReturn);
                TextView titleTv = inflateStub(R.id.viewStubTitle).findViewById(R.id.toolbarTitle);
                ImageView menuImg = inflateStub(R.id.viewStubMenu).findViewById(R.id.toolbarMenu);
                toolbarReturn.setImageResource(R.drawable.back);
                titleTv.setText(title);
                clickListener(toolbarReturn, 1, toolBarClickListener);
                hiddenMenu(menuImg);
                break;
            }
            case 3: {
                ImageView toolbarReturn = inflateStub(R.id.viewStubReturn).findViewById(R.id.toolbarReturn);
                ImageView menuImg = inflateStub(R.id.viewStubMenu).findViewById(R.id.toolbarMenu);
                // The search stub's root view is kept to find both the scan button and the
                // EditText inside it.
                View search = inflateStub(R.id.viewStubSearch);
                // The scan button inside the search stub is hidden for these screens.
                search.findViewById(R.id.toolbarRichScan).setVisibility(View.GONE);
                toolbarReturn.setImageResource(R.drawable.back);
                clickListener(toolbarReturn, 1, toolBarClickListener);
                hiddenMenu(menuImg);
                // With no SearchInitListener set, the search box is shown but nothing is attached
                // to it.
                if (searchInitListener != null) {
                    searchInitListener.initSearch((EditText) search.findViewById(R.id.toolbarSearch));
                }
                break;
            }
            case 5: {
                ImageView toolbarReturn = inflateStub(R.id.viewStubReturn).findViewById(R.id.toolbarReturn);
                ImageView menuImg = inflateStub(R.id.viewStubMenu).findViewById(R.id.toolbarMenu);
                View search = inflateStub(R.id.viewStubSearch);
                search.findViewById(R.id.toolbarRichScan).setVisibility(View.GONE);
                toolbarReturn.setImageResource(R.drawable.back);
                // Here the menu slot becomes a visible service icon instead of going through
                // hiddenMenu.
                menuImg.setImageResource(R.drawable.service);
                clickListener(toolbarReturn, 1, toolBarClickListener);
                // Code 4 routes taps on this icon to serviceClick.
                clickListener(menuImg, 4, toolBarClickListener);
                if (searchListener != null) {
                    searchListener.search((EditText) search.findViewById(R.id.toolbarSearch));
                }
                break;
            }
        }
    }

    private View inflateStub(int id) {
        // Inflating removes the stub from the view tree, so a second lookup of the same id returns
        // null and the call fails with a NullPointerException.
        return ((ViewStub) findViewById(id)).inflate();
    }

    /** The menu icon starts hidden; when shown, a tap opens the shared navigation popup. */
    private void hiddenMenu(ImageView menuImg) {
        menuImg.setImageResource(R.drawable.meau);
        menuImg.setVisibility(View.GONE);
        // The popup is anchored to the menu icon itself.
        menuImg.setOnClickListener(v -> Utils.showPopupWindow(menuImg, mContext));
    }

    /** Codes as in BaseFragment: 1 return, 4 service. */
    private void clickListener(View view, int type, ToolBarClickListener toolBarClickListener) {
        // The listener is only used when the view is tapped, so a null toolBarClickListener fails
        // on the first click rather than here.
        view.setOnClickListener(v -> {
            switch (type) {
                case 1:
                    toolBarClickListener.returnClick();
                    break;
                case 4:
                    toolBarClickListener.serviceClick();
                    break;
            }
        });
    }

    // ---- BaseAListener: the *Base forms reach the hooks above ----

    @Override
    public int getContentViewIdBase() {
        // Each Base method forwards to the matching protected hook, so interface callers get the
        // subclass's behaviour.
        return getContentViewId();
    }

    @Override
    public void initBundleDataBase() {
        initBundleData();
    }

    @Override
    public void initBase() {
        init();
    }

    @Override
    public void requestStoragePermissionsBase() {
        requestStoragePermissions();
    }

    @Override
    public void noticeChildStorageCompleteBase(boolean isGranted) {
        noticeChildStorageComplete(isGranted);
    }

    @Override
    public void showProgressDialogBase() {
        showProgressDialog();
    }

    @Override
    public void dismissProgressDialogBase() {
        dismissProgressDialog();
    }

    // No mall screen uses location; these hooks of the contract do nothing.
    @Override
    public void initLocationBase() {
    }

    @Override
    public void locationIfGrantedBase() {
    }

    @Override
    public void requestLocationPermissionsBase() {
    }

    @Override
    public void noticeChildLocationCompleteBase(BDLocation location) {
    }

    @Override
    public void noticeChildLocationFailedBase() {
    }
}
