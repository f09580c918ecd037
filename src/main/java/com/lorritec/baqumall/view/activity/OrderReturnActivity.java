/*
 * Collects a refund reason for one order and submits it to the server through the orderReturn
 * call. The order id comes from the launching intent and the creator id comes from the logged-in
 * member info. The save button copies the typed text into the shared cause field and then sends
 * orderId, cause and createBy as a map. A "000" response code closes the screen with a success
 * toast. Any other code shows the server's message, and a failed request shows a retry toast.
 */
package com.lorritec.baqumall.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.CommonBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OrderReturnActivity extends BaseActivity{



    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.neirong)
    EditText neirong;
    /**
     * All four fields start as empty strings and are filled later by the init callbacks and by the
     * click handler.
     */
    private String userid = "";
    private String cause = "";
    private String orderId = "";
    private String title = "";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_save_order_pingjia;
    }

    @Override
    protected void init() {
        title = (String) getResources().getText(R.string.request_a_refund1);
        // Only the back action does anything, which is closing the screen; the other toolbar
        // callbacks are left empty.
        initToolBar(2, title, new ToolBarClickListener() {
            @Override
            public void returnClick() {
                finish();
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
    }

    @Override
    protected void initBundleData() {
        userid = holder.getMemberInfo().getId();
        // orderId is null if the launching intent carries no "orderId" extra, and that value is
        // sent as is.
        orderId= getIntent().getStringExtra("orderId");
    }

    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_save:
                // The reason is read at the moment of the tap and is not checked here, so an empty
                // box sends an empty cause.
                cause =neirong.getText().toString();
                setOrderReturn(orderId);
                break;
            default:
                break;
        }
    }

    private void setOrderReturn(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("cause", cause);
        map.put("createBy", userid);
        // The request runs on the IO scheduler and its result is observed on the main thread, so
        // the toasts and finish below run on the UI thread.
        RetrofitUtil.Api().orderReturn(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommonBean>() {
            @Override
            public void accept(CommonBean commonBean) throws Exception {
                // TextUtils.equals handles a null code, which counts as a failure and shows the
                // server message.
                if (TextUtils.equals("000",commonBean.getCode())){
                    Toast.makeText(getApplicationContext(), "申请成功!!", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(getApplicationContext(), commonBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        },throwable -> {
            // Request failures are logged and reported to the user, and the screen stays open for
            // another try.
            LLog.d(throwable.getMessage());
            Toast.makeText(getApplicationContext(), "申请失败,请重试", Toast.LENGTH_SHORT).show();
        });
    }

}
