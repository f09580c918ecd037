package com.lorritec.baqumall.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lorritec.baqumall.MainActivity;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.utils.webutils.ServerSetting;
import com.lorritec.baqumall.view.activity.ChoiceCountryActivity;
import com.lorritec.baqumall.view.activity.LoginActivity;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Mall helpers: toasts, money and date formatting, screen sizes, the shared navigation popup.
 */
public class Utils {

    public static void toastError(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** The signed-in member id saved at login, "" when nobody is signed in. */
    public static String getUserId(Context context) {
        return SharePrefUtil.getString(context, "id", "");
    }

    /** Money text with two decimals, rounded half up. */
    public static String get3Double(double value) {
        return get4Double(BigDecimal.valueOf(value));
    }

    /** Money text with two decimals, rounded half up. */
    public static String get4Double(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A CNY price converted with the given rate, as money text. */
    public static String getChangeMoney(double price, double rate) {
        return get4Double(BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(rate)));
    }

    /** Millisecond timestamp text as yyyy-MM-dd HH:mm:ss. */
    public static String times(String time) {
        return getDataFormatString(Long.parseLong(time), "yyyy-MM-dd HH:mm:ss");
    }

    public static String getDataFormatString(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isConn(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Narrows each tab (and so its indicator line) by the given left and right margins in dp.
     */
    public static void setTabLayoutBottomLine(TabLayout tabLayout, int leftDip, int rightDip) {
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            params.leftMargin = dip2px(leftDip, tabLayout.getContext());
            params.rightMargin = dip2px(rightDip, tabLayout.getContext());
            tab.setLayoutParams(params);
        }
        tabLayout.invalidate();
    }

    /**
     * Loads a picture from a file path or an http(s) URL (through the server setting); null when
     * it cannot be read. Blocks, so call it off the main thread.
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (new File(url).exists()) {
            return BitmapFactory.decodeFile(url);
        }
        try (InputStream in = new URL(ServerSetting.rewrite(url)).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            LLog.e("GetLocalOrNetBitmap " + url + ": " + e);
            return null;
        }
    }

    /**
     * The toolbar menu: Home, Categories, Country and Me. Me sends a signed-out user to the login
     * screen and leaves the popup open.
     */
    public static void showPopupWindow(View view, Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_search_popwindow1, null);
        PopupWindow popupWindow = new PopupWindow(contentView, 300, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(view, -200, 20);
        contentView.findViewById(R.id.searchHomeLinear1).setOnClickListener(v -> {
            context.startActivity(new Intent(context, MainActivity.class).putExtra("type", "home"));
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.searchClassifyLinear1).setOnClickListener(v -> {
            context.startActivity(new Intent(context, MainActivity.class).putExtra("type", "classify"));
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.searchCountryLinear1).setOnClickListener(v -> {
            context.startActivity(new Intent(context, ChoiceCountryActivity.class));
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.searchMineLinear1).setOnClickListener(v -> {
            if (TextUtils.isEmpty(AppHolder.getInstance().getMemberInfo().getId())) {
                context.startActivity(new Intent(context, LoginActivity.class).putExtra("index", "5"));
            } else {
                context.startActivity(new Intent(context, MainActivity.class).putExtra("type", "user"));
                popupWindow.dismiss();
            }
        });
    }
}
