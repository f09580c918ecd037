/*
 * Shows two order lists fetched together from one endpoint and drives the actions on them. getData
 * loads both lists into fixed, non-scrolling RecyclerViews; the adapters call back into this
 * activity. Early-action taps go through jinchangAnniu. Detail taps open OrderDetlActivity for a
 * result, and an OK result restarts the confirm flow. Confirming shows a hint dialog, then a
 * second-password dialog, then confrim2 posts to the pay or receive endpoint. Every action that
 * returns code "000" calls getData again, so both lists are refreshed from the server. onDestroy
 * stops the pp adapter's timers.
 */
package com.lorritec.baqumall.member.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity2;
import com.lorritec.baqumall.member.adapter.BoosterAdapter;
import com.lorritec.baqumall.member.adapter.PpOrderAdapter;
import com.lorritec.baqumall.member.model.AppHolder;
import com.lorritec.baqumall.member.model.BoosterBean;
import com.lorritec.baqumall.member.model.OrderBean;
import com.lorritec.baqumall.member.model.RespModel;
import com.lorritec.baqumall.member.utils.JsonUtils;
import com.lorritec.baqumall.member.utils.Utils;
import com.lorritec.baqumall.member.web.GetCallBack;
import com.lorritec.baqumall.member.web.OkManager;
import com.lorritec.baqumall.view.dialog.HintDialogListener;
import com.lorritec.baqumall.view.dialog.HintMessageDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能说明： 订单查询
 */
public class BoosterOrderActivity extends BaseActivity2 implements PpOrderAdapter.OnClickBtnListener, BoosterAdapter.OnClickBtnListener {
    /**
     * Request code for the detail screen; onActivityResult acts only on replies carrying this
     * code.
     */
    public static final int UPDATEIMAGE = 201;

    @BindView(R.id.ppRecyclerView)
    RecyclerView ppRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BoosterAdapter adapter;
    private PpOrderAdapter ppOrderAdapter;
    /**
     * Both lists are handed to their adapters in initView, and getData refills these same
     * instances instead of replacing them.
     */
    private List<OrderBean> dataList = new ArrayList<>();
    private List<OrderBean> ppdataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booster_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        getToolbarTitle().setText("订单查询");

        // Vertical scrolling is turned off in the layout manager, and nested scrolling is turned
        // off below, so the list does not scroll on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BoosterAdapter(this, dataList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);


        // Set up the same way as the first list, but with PpOrderAdapter and its own data list.
        ppRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ppRecyclerView.setNestedScrollingEnabled(false);
        ppOrderAdapter = new PpOrderAdapter(this, ppdataList);
        ppOrderAdapter.setListener(this);
        ppRecyclerView.setAdapter(ppOrderAdapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Called from initData and after every successful action, so each run replaces the current
     * contents with the server's copy.
     */
    public void getData() {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppHolder.getInstence().getMember().getId());

        Log.e("---", JsonUtils.mapToJSON(params));
        OkManager.getInstance().doPostForJson("http://api.member.example/orders/huzhuList", params, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                // Dismissed before parsing, so the dialog closes even if parsing throws.
                dismissProgressDialog();
                try {
                    BoosterBean req = JsonUtils.fromJson(response, BoosterBean.class);
                    if (req != null) {
                        // For any other code both lists stay as they were and no message is shown.
                        if ("000".equals(req.getCode())) {
                            List<OrderBean> orderList = req.getOrderList();
                            List<OrderBean> ppOrderList = req.getPpOrderList();
                            // Both lists are cleared before refilling. If the server sends
                            // ppOrderList as null, ppdataList ends up empty instead of keeping old
                            // rows.
                            dataList.clear();
                            ppdataList.clear();
                            if (orderList != null) {
                                dataList.addAll(orderList);
                            }
                            if (ppOrderList != null) {
                                ppdataList.addAll(ppOrderList);
                            }

                            // setData receives the same list the adapter already holds, and
                            // notifyDataSetChanged then redraws every row.
                            adapter.setData(dataList);
                            adapter.notifyDataSetChanged();

                            ppOrderAdapter.setData(ppdataList);
                            ppOrderAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Utils.toastError(BoosterOrderActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toastError(BoosterOrderActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String response) {
                dismissProgressDialog();
                Utils.toastError(BoosterOrderActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + response);
            }
        });
    }

    @Override
    public void detail(String data,String type) {
        Intent intent = new Intent(BoosterOrderActivity.this, OrderDetlActivity.class);
        intent.putExtra("id", data);
        intent.putExtra("type", type);
        startActivityForResult(intent, UPDATEIMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both the matching request code and RESULT_OK; a null Intent is ignored.
        if (requestCode == UPDATEIMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                String id = data.getStringExtra("id");
                String type = data.getStringExtra("type");
                // The id and type come back from the detail screen, and the confirm flow starts
                // again with them.
                confrim(id, type);
            }
        }
     }


    @Override
    public void confrim(final String ppOrderId,final String type) {
        final HintMessageDialog dialog = new HintMessageDialog(this);
        String str="";
        if ("0".equals(type)){
            str="您确认已打款给对方，一经确认，不能撤销";
        }else  if ("1".equals(type)){
            str="您确认已收到对方打款，一经确认，不能撤销";
        }
        dialog.showsettingButtons("提示", str, new HintDialogListener() {
            @Override
            public void submitListener() {
                // The hint dialog is closed before the password dialog is built, so only one
                // dialog is showing.
                dialog.dismiss();

                final EditText inputServer = new EditText(BoosterOrderActivity.this);
                // The password variation works only together with TYPE_CLASS_TEXT, and together
                // they mask the typed characters.
                inputServer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                AlertDialog.Builder builder = new AlertDialog.Builder(BoosterOrderActivity.this);
                builder.setTitle("请输入二级密码").setView(inputServer)
                        .setNegativeButton(getResources().getText(R.string.cancle), null);
                builder.setPositiveButton(getResources().getText(R.string.determine),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // An AlertDialog closes when its positive button is pressed, so an
                                // empty password shows the toast and the user must start the
                                // confirm flow again.
                                if (TextUtils.isEmpty(inputServer.getText().toString())) {
                                    Utils.toastError(BoosterOrderActivity.this, "请输入二级密码");
                                } else {
                                    // ppOrderId and type are captured as final parameters, so the
                                    // dialog sends the order it was opened for.
                                    confrim2(ppOrderId, type, inputServer.getText().toString());
                                }
                            }
                        });
                builder.show();
            }

            @Override
            public void cancelListener() {
                dialog.dismiss();
            }
        }, (String) getResources().getText(R.string.cancle), (String) getResources().getText(R.string.determine));


    }

    /**
     * Both the pp list and the plain list send their early action to jinchangAnniu, posted under
     * the same "orderId" key.
     */
    @Override
    public void ppTiqian(String ppOrderId) {
        jinchangAnniu(ppOrderId);
    }

    @Override
    public void tiqian(String orderId) {
        jinchangAnniu(orderId);
    }

    /**
     * Posts userId and the order id. The server message is toasted for any parsed reply, and code
     * "000" reloads both lists.
     */
    private void jinchangAnniu(String id) {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppHolder.getInstence().getMember().getId());
        params.put("orderId", id);

        Log.e("---", JsonUtils.mapToJSON(params));
        OkManager.getInstance().doPostForJson("http://api.member.example/orders/jinchangAnniu", params, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                dismissProgressDialog();
                try {
                    RespModel req = JsonUtils.fromJson(response, RespModel.class);
                    if (req != null) {
                        Utils.toastError(BoosterOrderActivity.this, req.getError());
                        if ("000".equals(req.getCode())) {
                            getData();
                        }
                    } else {
                        Utils.toastError(BoosterOrderActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toastError(BoosterOrderActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String response) {
                dismissProgressDialog();
                Utils.toastError(BoosterOrderActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + response);
            }
        });
    }


    /**
     * Sends the order id under "ppOrderId" for both types; type "0" posts to the pay endpoint and
     * type "1" to the receive endpoint.
     */
    private void confrim2(String id,String type,String pwd) {

        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppHolder.getInstence().getMember().getId());
        params.put("ppOrderId", id);
        params.put("pwd", pwd);

        String url="";
        if ("0".equals(type)){
            url = "https://api.member.example/orders/fukuan";
        }else  if ("1".equals(type)) {
            url = "https://api.member.example/orders/shoukuan";
        }
        // the password is left out of the log
        Map<String, Object> logParams = new HashMap<>(params);
        // The key is removed only from the copy, so params still carries pwd in the request.
        logParams.remove("pwd");
        Log.e("---", JsonUtils.mapToJSON(logParams));
        OkManager.getInstance().doPostForJson(url, params, new GetCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.e("--", "---response:" + response);
                dismissProgressDialog();
                try {
                    RespModel req = JsonUtils.fromJson(response, RespModel.class);
                    if (req != null) {
                        Utils.toastError(BoosterOrderActivity.this, req.getError());
                        // On success the lists are reloaded so the confirmed order shows its new
                        // state.
                        if ("000".equals(req.getCode())) {
                            getData();
                        }
                    } else {
                        Utils.toastError(BoosterOrderActivity.this, "网络错误，请稍候重试");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Utils.toastError(BoosterOrderActivity.this, "网络错误，请稍候重试");
                }
            }

            @Override
            public void onFailure(String response) {
                dismissProgressDialog();
                Utils.toastError(BoosterOrderActivity.this, "网络错误，请稍候重试");
                Log.i("ymm", "onFailure: " + response);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null because the adapter is created only in initView.
        if (ppOrderAdapter != null) {
            // Stops the pp adapter's timers when the activity is destroyed.
            ppOrderAdapter.cancelAllTimers();
        }
    }
}
