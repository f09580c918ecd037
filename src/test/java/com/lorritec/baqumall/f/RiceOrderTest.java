package com.lorritec.baqumall.f;

import static com.lorritec.baqumall.f.MemberAccountTest.laidOut;
import static com.lorritec.baqumall.f.MemberAccountTest.next;
import static com.lorritec.baqumall.f.MemberAccountTest.row;
import static com.lorritec.baqumall.f.MemberAccountTest.signIn;
import static com.lorritec.baqumall.f.MemberAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.activity.BoosterOrderActivity;
import com.lorritec.baqumall.member.activity.JinChuOrderActivity;
import com.lorritec.baqumall.member.activity.MemberHomeActivity;
import com.lorritec.baqumall.member.activity.OrderDetlActivity;
import com.lorritec.baqumall.member.activity.RiceActivity;
import com.lorritec.baqumall.member.activity.TransactionRecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** F4: a trial pay-on-behalf and a collect order are matched; the payer confirms with the security password; the history. */
public class RiceOrderTest extends AppTest {

    @Test
    public void trialBuyAndCollectAreMatchedConfirmedAndListed() {
        MemberHomeActivity home = signIn("13800000000", "123456");
        click(home, R.id.ll_seed_rice);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();  // 是否体验买入: 是
        RiceActivity buy = start(RiceActivity.class, next(RiceActivity.class));
        assertEquals("100", text(buy, R.id.et_mi_num));
        assertFalse(buy.findViewById(R.id.et_mi_num).isEnabled());
        release(buy);

        click(home, R.id.ll_collecting_rice);
        RiceActivity collect = start(RiceActivity.class, next(RiceActivity.class));
        assertEquals("可代收：1000.00", text(collect, R.id.tv_keshoumi));
        click(collect, R.id.tv_shoumi_type);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        laidOut(windows.getRootView(names[names.length - 1]).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("本金钱包", text(collect, R.id.tv_shoumi_type));
        type(collect, R.id.et_mi_num, "100");
        release(collect);

        click(home, R.id.rl_zhuli);
        BoosterOrderActivity orders = start(BoosterOrderActivity.class, next(BoosterOrderActivity.class));
        View pairs = orders.findViewById(R.id.ppRecyclerView);
        waitFor(() -> laidOut(pairs).getChildCount() == 1);
        assertEquals("代付订单", row(pairs, 0, R.id.tv_title));
        assertEquals("付款金额(RMB)：100", row(pairs, 0, R.id.tv_price));
        laidOut(pairs).getChildAt(0).findViewById(R.id.tv_detail).performClick();
        OrderDetlActivity detail = start(OrderDetlActivity.class, next(OrderDetlActivity.class));
        waitFor(() -> !text(detail, R.id.tvPhone).isEmpty());
        assertEquals("13800000000", text(detail, R.id.tvPhone));  // the receiver: here the same member collected
        assertEquals("100", text(detail, R.id.tvPipeiJine));

        laidOut(pairs).getChildAt(0).findViewById(R.id.tv_shoufukuan).performClick();  // 确认付款
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog password = ShadowDialog.getLatestDialog();
        find(password.getWindow().getDecorView()).setText("123456");
        ((AlertDialog) password).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "等待对方确认收款".equals(row(pairs, 0, R.id.tv_jindu)));

        click(home, R.id.ll_jiaoyi);
        JinChuOrderActivity trades = start(JinChuOrderActivity.class, next(JinChuOrderActivity.class));
        View entering = ((FragmentPagerAdapter) ((ViewPager) trades.findViewById(R.id.viewPager)).getAdapter())
                .getItem(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> laidOut(entering).getChildCount() == 1);
        assertEquals("订单类别：体验代付", row(entering, 0, R.id.tv_8));
        laidOut(entering).getChildAt(0).performClick();
        TransactionRecordActivity records = start(TransactionRecordActivity.class, next(TransactionRecordActivity.class));
        View list = records.findViewById(R.id.recyclerView);
        waitFor(() -> laidOut(list).getChildCount() == 1);
        assertEquals("匹配金额：100", row(list, 0, R.id.tv_price));
    }

    private static void release(RiceActivity form) {
        type(form, R.id.et_safe_password, "123456");
        click(form, R.id.btn_release);
        waitFor(form::isFinishing);
    }

    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
