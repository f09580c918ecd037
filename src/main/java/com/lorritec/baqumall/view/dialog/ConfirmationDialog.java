/*
 * Shows a bottom-anchored confirmation dialog with an actual amount, a fee and a withdraw button.
 * Callers may set the amounts with setShijiText and setShouxuText either before or after creation,
 * because those setters store the string and update the TextViews only once the views exist. On
 * creation, each stored value that is present is parsed as a double and reformatted with
 * Utils.get3Double before it is shown. The withdraw button hands the dialog to the confirm
 * listener; with no listener set, it only records a flag. getBankList sends the values stored by
 * setString, together with the amounts, to a remote API on an IO thread.
 */
package com.lorritec.baqumall.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.model.ShouxufeiBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ConfirmationDialog extends DialogFragment implements View.OnClickListener {

    private ImageView bank_delete;

    private Animation mOverlayOutAnim;
    private boolean mCloseFromCancel;
    private OnSweetClickListener mConfirmClickListener;
    private TextView shijijine, shouxufei;
    private Button withdrawCash;
    private String shiji, shouxu;
    String jine = "";
    String memberId, bankUser, bankAccount, bankAddress, bizhongType;
    ShouxufeiBean shouxufeiBean;

    Context context;

    @SuppressLint("ValidFragment")
    public ConfirmationDialog(Context context) {

        this.context = context;
    }

    /**
     * Stores the account details that getBankList reads; call it before that method, or the
     * request map holds nulls for these keys.
     */
    public void setString(String memberId, String bankUser, String bankAccount, String bankAddress, String bizhongType) {
        this.memberId = memberId;
        this.bankUser = bankUser;
        this.bankAccount = bankAccount;
        this.bankAddress = bankAddress;
        this.bizhongType = bizhongType;
        Log.d("String === == ", memberId + ",,," + bizhongType);
    }


    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirmation_ialog);


        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        //设置当前的宽度为屏幕的宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置当前的高度为屏幕高度的3/9
        lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 9;
        window.setAttributes(lp);

        bank_delete = (ImageView) dialog.findViewById(R.id.bank_delete);
        shijijine = (TextView) dialog.findViewById(R.id.shijijine);
        shouxufei = (TextView) dialog.findViewById(R.id.shouxufei);
        withdrawCash = (Button) dialog.findViewById(R.id.withdrawCash);
        // The value must be a numeric string, since Double.valueOf throws NumberFormatException
        // otherwise; the formatted result is written back into shiji, so later reads, including
        // getBankList, see the formatted text.
        if (!TextUtils.isEmpty(shiji)) {
            setShijiText(Utils.get3Double(Double.valueOf(shiji)));
        }

        if (!TextUtils.isEmpty(shouxu)) {
            setShouxuText(Utils.get3Double(Double.valueOf(shouxu)));
        }

        bank_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        withdrawCash.setOnClickListener(this);
        // Gets the fields after the setters above have reformatted them, so it writes the
        // formatted text again; when a value was never set, the TextView gets that null or empty
        // string.
        initView(dialog, shiji, shouxu);
        return dialog;
    }


    private void initView(Dialog dialog, String shiji, String shouxu) {
        bank_delete = (ImageView) dialog.findViewById(R.id.bank_delete);
        shijijine = (TextView) dialog.findViewById(R.id.shijijine);
        shouxufei = (TextView) dialog.findViewById(R.id.shouxufei);
        withdrawCash = (Button) dialog.findViewById(R.id.withdrawCash);

        shijijine.setText(shiji);
        shouxufei.setText(shouxu);
        bank_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }


    /**
     * Builds the request from the setString fields plus jine and shiji, calls the API off the main
     * thread and handles the reply on the main thread; a failure is only logged.
     */
    public void getBankList() {

        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("amount", jine);
        map.put("realAmount", shiji);
        map.put("bankUser", bankUser);
        map.put("bankAccount", bankAccount);
        map.put("bankAddress", bankAddress);
        map.put("bizhongType", bizhongType);
        RetrofitUtil.Api().getBankList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bankListBean -> {
                    if ("000".equals(bankListBean.getCode())) {

                    }
                }, throwable -> LLog.d(throwable.getMessage()));

    }


    @Override
    public void onClick(View v) {

        // Only the withdraw button is routed here; the close icon has its own listener.
        if (v.getId() == R.id.withdrawCash) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * Returns this so that it can be chained with the text setters.
     */
    public ConfirmationDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public interface OnSweetClickListener {
        void onClick(ConfirmationDialog sweetAlertDialog);
    }

    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        this.mCloseFromCancel = fromCancel;

    }

    /**
     * Before onCreateDialog the views are null, so only the field is stored and onCreateDialog
     * shows it later; a null text leaves the current view text unchanged.
     */
    public ConfirmationDialog setShijiText(String text) {
        shiji = text;
        if (shijijine != null && shiji != null) {
            shijijine.setText(shiji);
        }
        return this;
    }


    public ConfirmationDialog setShouxuText(String text) {
        shouxu = text;
        if (shouxufei != null && shouxu != null) {
            shouxufei.setText(shouxu);
        }
        return this;
    }

}
