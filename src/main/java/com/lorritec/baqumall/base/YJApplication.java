/*
 * Application entry point that sets app-wide defaults before any screen runs. A static block
 * installs SmartRefreshLayout's default header and footer factories, and attachBaseContext
 * installs MultiDex. onCreate settles the stored language, configures the shared ImagePicker, sets
 * up Umeng analytics and the share platforms, and starts CrashHandler. The public static fields
 * hold process-wide state that any class can read or change.
 */
package com.lorritec.baqumall.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.lorritec.baqumall.utils.CrashHandler;
import com.lorritec.baqumall.utils.GlideImageLoader;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.List;

public class YJApplication extends Application {

    //用标识记录当前语言Type
    public static String YUYAN = "";
    /**
     * Starts empty; a shared mutable list reachable from any class.
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean isLivenessRandom = false;

    static {
        // Runs once when the class loads, before any SmartRefreshLayout is built, so layouts
        // without their own header or footer get the classic ones with drawable size 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(( (context, layout) -> {
            return new ClassicsHeader(context).setDrawableSize(20);//指定为经典Header，默认是 贝塞尔雷达Header
        }));
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer，默认是 BallPulseFooter
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String language = Store.getLanguageLocal(getApplicationContext());
        LLog.e("application>>> language = " + language);
        // On first launch nothing is stored, so the system locale's language code, for example
        // "en", is saved; later launches keep the stored value even if the system language
        // changes.
        if (TextUtils.isEmpty(language)) {
            language = getResources().getConfiguration().locale.getLanguage();
            Store.setLanguageLocal(getApplicationContext(), language);
        }

        initImagePicker();
        initUmShare();
        // Set up last, with the application context, so it holds no activity.
        final CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());


    }

    private void initImagePicker() {
        // ImagePicker is a singleton, so these settings apply to every picker opened later in the
        // process.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(3);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }

    /**
     * Umeng Share
     */
    private void initUmShare() {
        // Logging is switched on and the SDK is initialised before the share platform keys are
        // registered.
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    //在 attachBaseContext 方法中安装 MultiDex
    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so MultiDex is ready before onCreate touches
        // library classes.
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
