/*
 * Shows a full-width dialog that slides in from the right and collects product filter choices: a
 * sort type kept as "r", "m" or "a" from three radio buttons, a start and end price, and a city.
 * onCreate inflates the layout, finds the views and keeps type in step with the checked radio
 * button. Reset clears the fields and checks "r" again, while confirm trims the three texts,
 * passes them with type to the listener set through setOnClickListener, and closes. setText
 * restores earlier values and, like init, works only after onCreate has run, because the views are
 * looked up there.
 */
package com.lorritec.baqumall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorritec.baqumall.R;

public class GoodsSelectDialog extends Dialog implements View.OnClickListener {


    /**
     * 外层布局
     */
    LinearLayout mEmpty;
    /**
     * 排序：
     */
    RadioGroup mRg;
    /**
     * 相关度
     */
    RadioButton mR;
    /**
     * 销量
     */
    RadioButton mM;
    /**
     * 价格
     */
    RadioButton mA;
    /**
     * 起始价格
     */
    EditText mStart;
    /**
     * 截至价格
     */
    EditText mEnd;
    /**
     * 地区
     */
    EditText mCity;
    /**
     * 重置
     */
    TextView mCz;
    /**
     * 确定
     */
    TextView mQr;
    /**
     * 默认
     */
    private String type = "r";
    /**
     * 默认为空
     */
    private String start;
    /**
     * 默认为空
     */
    private String end;
    /**
     * 默认为空
     */
    private String city;


    private Context mContext;
    private double USD_Huilv;
    private double ADE_huilv;

    public GoodsSelectDialog(@NonNull Context context) {
        super(context, R.style.transactionDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //去标题栏
        //获取布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_goods_select, null);
        setContentView(view);

        //在这里更改dialog的显示位置，
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        //设置弹回动画
        window.setWindowAnimations(R.style.RightDialog_Animation);
        //设置尺寸
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Sets the root view's width to the screen width in pixels, for example 1080 on a display
        // 1080 pixels wide.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);

        //初始化View
        mEmpty = findViewById(R.id.empty);
        mRg = findViewById(R.id.rg);
        mR = findViewById(R.id.r);
        mM = findViewById(R.id.m);
        mA = findViewById(R.id.a);
        mStart = findViewById(R.id.start);
        mEnd = findViewById(R.id.end);
        mCity = findViewById(R.id.city);
        mCz = findViewById(R.id.cz);
        mQr = findViewById(R.id.qr);
        //添加点击事件
        mEmpty.setOnClickListener(this);
        mCz.setOnClickListener(this);
        mQr.setOnClickListener(this);
        // Keeps type in step with the checked button; an id other than the three leaves type
        // unchanged.
        mRg.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.r:
                    type = "r";
                    break;
                case R.id.m:
                    type = "m";
                    break;
                case R.id.a:
                    type = "a";
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * typec must be non-null, since a switch on a null String throws; any value other than "r",
     * "m" or "a" is still stored in type but checks no button.
     */
    protected void init(String start, String end, String city, String typec) {
        //设置数据
        mStart.setText(start);
        mEnd.setText(end);
        mCity.setText(city);
        type = typec;
        switch (typec) {
            case "r":
                mR.setChecked(true);
                break;
            case "m":
                mM.setChecked(true);
                break;
            case "a":
                mA.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the outer layout closes the dialog without reporting anything.
            case R.id.empty:
                dismiss();
                break;
            case R.id.cz:
                start = "";
                end = "";
                city = "";
                type = "r";
                // If another button was checked, checking r here also fires the checked-change
                // listener, which sets type to "r" again.
                init(start, end, city, type);
                break;
            case R.id.qr:
                start = mStart.getText().toString().trim();
                end = mEnd.getText().toString().trim();
                city = mCity.getText().toString().trim();
                // The listener must be set through setOnClickListener before confirm is tapped,
                // because it is called here without a null check.
                mOnDialogClickListener.commit(start, end, city, type);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 使用接口的方式回传选中的item
     */
    public interface OnDialogClickListener {
        void commit(String start,String end,String city,String type);
    }

    private OnDialogClickListener mOnDialogClickListener;

    /**
     * 添加接口监听
     * @param onDialogClickListener onDialogClickListener
     */
    public void setOnClickListener(OnDialogClickListener onDialogClickListener) {
        this.mOnDialogClickListener = onDialogClickListener;
    }

    /**
     * 供外部调用，恢复之前的筛选数据
     * @param start 开始
     * @param end 结束
     * @param city 城市
     * @param type 类型
     */
    public void setText(String start,String end,String city,String type) {
        init(start, end, city, type);
    }
}
