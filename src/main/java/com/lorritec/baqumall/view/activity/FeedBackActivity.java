/*
 * Feedback screen where the user types a question and submits it to the server. Tapping the submit
 * button calls onViewClicked, which sends the request through setquest only when the text field is
 * non-empty. The request carries the member id and the text. A "000" reply shows a success toast
 * and closes the screen; any other reply or failure keeps it open with a toast.
 */
package com.lorritec.baqumall.view.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.changepassword;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {


    /**
     * Source of the question text; it is read both for the empty check and for the request body.
     */
    @BindView(R.id.failureContentEdit)
    EditText failureContentEdit;
    @BindView(R.id.takeup)
    Button takeup;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init() {
        // The toolbar's only working action is going back, which closes the screen.
        initToolBar(1, "意见反馈", new ToolBarClickListener() {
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

    }

    //提交问题请求
    private void setquest() {
        // The progress dialog is closed in both callbacks below, so success, server error and
        // network failure all dismiss it.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // The author id comes from the logged-in member info held by holder; the question is sent
        // exactly as typed, without trimming.
        map.put("createBy", holder.getMemberInfo().getId());
        map.put("question", failureContentEdit.getText().toString());
        LLog.e("map = " + map);
        RetrofitUtil.Api().Takequest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<changepassword>() {
                    @Override
                    public void accept(changepassword changepassword) throws Exception {
                        dismissProgressDialog();
                        // Code "000" means the question was stored: the user is told and the
                        // screen closes; otherwise the server's own message is shown and the typed
                        // text stays for another try.
                        if (TextUtils.equals(changepassword.getCode(), "000")) {
                            Utils.toastError(FeedBackActivity.this, "提交成功");
                            finish();
                        } else {
                            Utils.toastError(FeedBackActivity.this, changepassword.getMessage());
                        }
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    // Any network or parsing failure ends here with a generic failure toast.
                    Utils.toastError(FeedBackActivity.this, "提交失败");
                });
    }

    @OnClick(R.id.takeup)
    public void onViewClicked() {
        // An empty field does nothing and shows no message; text made only of spaces is not empty
        // and is still submitted.
        if (!TextUtils.isEmpty(failureContentEdit.getText().toString())) {
            setquest();
        }

    }
}
