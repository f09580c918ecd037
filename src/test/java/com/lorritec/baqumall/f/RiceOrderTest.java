/*
 * Exercises the rice order flow through the member screens. A buy (代付) and a collect (代收) are
 * released from RiceActivity and matched into pairs listed in BoosterOrderActivity. Each pair is
 * confirmed with the security password through two dialogs. In the first test one member buys on
 * trial and collects, then the pair is followed into the trade history. In the second, payer and
 * receiver are separate accounts: the payer uploads a voucher, and the receiver freezes the pair
 * so that confirming it is refused. Private helpers share the form release, the dialog answering
 * and the view search.
 */
package com.lorritec.baqumall.f;

import static com.lorritec.baqumall.f.MemberAccountTest.laidOut;
import static com.lorritec.baqumall.f.MemberAccountTest.next;
import static com.lorritec.baqumall.f.MemberAccountTest.register;
import static com.lorritec.baqumall.f.MemberAccountTest.row;
import static com.lorritec.baqumall.f.MemberAccountTest.rows;
import static com.lorritec.baqumall.f.MemberAccountTest.signIn;
import static com.lorritec.baqumall.f.MemberAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.member.activity.BoosterOrderActivity;
import com.lorritec.baqumall.member.activity.EditActivity;
import com.lorritec.baqumall.member.activity.JinChuOrderActivity;
import com.lorritec.baqumall.member.activity.MemberHomeActivity;
import com.lorritec.baqumall.member.activity.OrderDetlActivity;
import com.lorritec.baqumall.member.activity.RiceActivity;
import com.lorritec.baqumall.member.activity.TransactionRecordActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Pay-on-behalf (trial) and collect orders are matched; confirm with the security password, the voucher, a freeze; the history. */
public class RiceOrderTest extends AppTest {

    @Test
    public void trialBuyAndCollectAreMatchedConfirmedAndListed() throws InterruptedException {
        MemberHomeActivity home = signIn("13800000000", "123456");
        click(home, R.id.ll_seed_rice);
        answer(DialogInterface.BUTTON_POSITIVE);  // 是否体验买入: 是
        RiceActivity buy = start(RiceActivity.class, next(RiceActivity.class));
        // Choosing the trial buy fixes the amount at 100 and locks the field, so the collect of
        // 100 below has the same amount to match.
        assertEquals("100", text(buy, R.id.et_mi_num));
        assertFalse(buy.findViewById(R.id.et_mi_num).isEnabled());
        release(buy, "123456");
        collect(home, "100");

        View pairs = booster(home).findViewById(R.id.ppRecyclerView);
        // Row 0 is polled for the pay-order title, so a row that is not the pay order does not
        // satisfy the wait.
        waitFor(() -> rows(pairs) > 0 && "代付订单".equals(row(pairs, 0, R.id.tv_title)));  // the newest first
        assertEquals("付款金额(RMB)：100", row(pairs, 0, R.id.tv_price));
        laidOut(pairs).getChildAt(0).findViewById(R.id.tv_detail).performClick();
        OrderDetlActivity detail = start(OrderDetlActivity.class, next(OrderDetlActivity.class));
        waitFor(() -> !text(detail, R.id.tvPhone).isEmpty());
        // Here the same member both paid and collected, so the detail names the payer's own phone.
        assertEquals("13800000000", text(detail, R.id.tvPhone));  // the receiver: here the same member collected
        assertEquals("100", text(detail, R.id.tvPipeiJine));
        confirm(pairs, "123456");
        // After the payer confirms, the pair waits for the receiving side.
        waitFor(() -> "等待对方确认收款".equals(row(pairs, 0, R.id.tv_jindu)));

        click(home, R.id.ll_jiaoyi);
        JinChuOrderActivity trades = start(JinChuOrderActivity.class, next(JinChuOrderActivity.class));
        // The history tabs live in a ViewPager; the first tab's list is reached through the first
        // fragment that the pager adapter hands out.
        View entering = ((FragmentPagerAdapter) ((ViewPager) trades.findViewById(R.id.viewPager)).getAdapter())
                .getItem(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows(entering) == 1);
        assertEquals("订单类别：体验代付", row(entering, 0, R.id.tv_8));
        // Tapping the row itself, not a button inside it, opens the order's transaction records.
        laidOut(entering).getChildAt(0).performClick();
        View records = start(TransactionRecordActivity.class, next(TransactionRecordActivity.class)).findViewById(R.id.recyclerView);
        waitFor(() -> rows(records) == 1);
        assertEquals("匹配金额：100", row(records, 0, R.id.tv_price));
    }

    @Test
    public void payerUploadsVoucherAndConfirmsReceiverFreezesThePair() throws Exception {
        MemberHomeActivity receiver = signIn("13800000000", "123456");
        // The receiver registers the payer account and puts 50 up for collection first, so the
        // payer's buy of 50 has an order to match.
        register(receiver, "13900000005");
        collect(receiver, "50");

        MemberHomeActivity payer = signIn("13900000005", "654321");
        click(payer, R.id.ll_seed_rice);
        // A member with an incomplete profile gets this toast instead of the buy flow; filling in
        // only the bank name is enough for the next tap to reach the trial question.
        assertEquals("请点击右上角编辑按钮完善用户信息", ShadowToast.getTextOfLatestToast());
        click(payer, R.id.iv_edit);
        EditActivity profile = start(EditActivity.class, next(EditActivity.class));
        type(profile, R.id.etKaihuhang, "BOC");
        click(profile, R.id.btnSave);
        waitFor(profile::isFinishing);
        payer = signIn("13900000005", "654321");
        click(payer, R.id.ll_seed_rice);
        answer(DialogInterface.BUTTON_NEGATIVE);  // no trial: a normal order
        RiceActivity buy = start(RiceActivity.class, next(RiceActivity.class));
        type(buy, R.id.et_mi_num, "50");
        release(buy, "654321");

        BoosterOrderActivity orders = booster(payer);
        View pairs = orders.findViewById(R.id.ppRecyclerView);
        waitFor(() -> rows(pairs) == 1);
        assertEquals(View.GONE, laidOut(pairs).getChildAt(0).findViewById(R.id.tv_dongjie).getVisibility());  // unpaid: no 冻结
        laidOut(pairs).getChildAt(0).findViewById(R.id.tv_detail).performClick();
        // The detail screen is started for a result here, so its intent comes from the for-result
        // queue; it is kept to route the detail's result back to orders later.
        ShadowActivity.IntentForResult match = shadowOf(orders).getNextStartedActivityForResult();
        OrderDetlActivity detail = start(OrderDetlActivity.class, match.intent);
        waitFor(() -> "13800000000".equals(text(detail, R.id.tvPhone)));
        // Writes a 4 by 4 PNG into the public Pictures folder so the image picker has a file to
        // offer as the voucher.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "voucher.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(detail, R.id.iv_img);  // the payer picks the voucher
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        // The picker is built and set up directly from the intent detail asked for; its first grid
        // item is selected, and the first Button found in its content confirms the choice.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        View root = grid.findViewById(android.R.id.content);
        find(root, AdapterView.class).performItemClick(null, 0, 0);
        find(root, Button.class).performClick();
        // Robolectric does not pass results between activities by itself, so each result is handed
        // back with receiveResult: first the picked image to detail, then detail's result to
        // orders.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        waitFor(detail::isFinishing);
        shadowOf(orders).receiveResult(match.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Once the result reaches orders, the confirm and password dialogs are answered with the
        // payer's password.
        confirmDialogs("654321");
        waitFor(() -> "等待对方确认收款".equals(row(pairs, 0, R.id.tv_jindu)));

        View received = booster(signIn("13800000000", "123456")).findViewById(R.id.ppRecyclerView);
        // The receiver's list is polled until row 0 is the collect order from the principal
        // wallet.
        waitFor(() -> rows(received) > 0 && "释放本金钱包订单".equals(row(received, 0, R.id.tv_title)));
        assertEquals("确认收款", row(received, 0, R.id.tv_shoufukuan));
        // After the payer has confirmed, the receiver's row shows the freeze control, which the
        // unpaid payer row kept hidden.
        assertEquals(View.VISIBLE, laidOut(received).getChildAt(0).findViewById(R.id.tv_dongjie).getVisibility());
        laidOut(received).getChildAt(0).findViewById(R.id.tv_dongjie).performClick();  // freeze
        waitFor(() -> "已冻结".equals(row(received, 0, R.id.tv_dongjie)));
        confirm(received, "123456");  // a frozen pair can't be confirmed
        // The refusal shows only as a toast, so the toast text is polled after the confirm dialogs
        // have been answered.
        waitFor(() -> "当前状态不可确认:Cannot confirm now".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Collects an amount from the principal wallet (代收). */
    private static void collect(MemberHomeActivity home, String amount) throws InterruptedException {
        click(home, R.id.ll_collecting_rice);
        RiceActivity form = start(RiceActivity.class, next(RiceActivity.class));
        type(form, R.id.et_mi_num, amount);
        type(form, R.id.et_safe_password, "123456");
        click(form, R.id.btn_release);
        assertEquals("请选择代收类型", ShadowToast.getTextOfLatestToast());   // no wallet type picked yet
        Thread.sleep(1100);                                                     // the button takes one tap a second (wall clock)
        click(form, R.id.tv_shoumi_type);
        // The type picker opens as a popup window, found through the application shadow's latest
        // popup; its first row is the principal wallet, which the next assertion checks.
        ViewGroup types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        laidOut(types).getChildAt(0).performClick();
        assertEquals("本金钱包", text(form, R.id.tv_shoumi_type));
        release(form, "123456");
    }

    /**
     * Opens the booster order screen from the given dashboard and starts it from the intent that
     * the tap produced.
     */
    private static BoosterOrderActivity booster(MemberHomeActivity home) {
        click(home, R.id.rl_zhuli);
        return start(BoosterOrderActivity.class, next(BoosterOrderActivity.class));
    }

    /**
     * Submits the form with the security password and waits until RiceActivity finishes, which
     * marks the release as accepted.
     */
    private static void release(RiceActivity form, String password) {
        type(form, R.id.et_safe_password, password);
        click(form, R.id.btn_release);
        waitFor(form::isFinishing);
    }

    /**
     * Waits until the latest dialog is an AlertDialog, then taps the given button; the tests pass
     * BUTTON_POSITIVE for the trial buy and BUTTON_NEGATIVE for a normal order.
     */
    private static void answer(int button) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /** Taps the first pair's confirm button and answers the two dialogs. */
    private static void confirm(View pairs, String password) {
        laidOut(pairs).getChildAt(0).findViewById(R.id.tv_shoufukuan).performClick();
        confirmDialogs(password);
    }

    /**
     * Answers two dialogs in turn: an AlertDialog asking to confirm, then a dialog holding an
     * EditText for the password. The main looper is idled after each tap so the next dialog is
     * shown, or the request posted, before the next step reads getLatestDialog.
     */
    private static void confirmDialogs(String password) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(password);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, the root itself included,
     * checking children in index order; it gives null when no view matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
