package com.lorritec.baqumall.d;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.LookingActivity;
import com.lorritec.baqumall.view.activity.QiuGouDetailActivity;
import com.lorritec.baqumall.view.activity.QiugouActivity;
import com.lorritec.baqumall.view.fragment.QiuGouShowFragment;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class PostListsTest extends AppTest {

    @Test
    public void hubListsPostsByCategoryAndByCountry() {
        // The screen asks for its pages on create and again on resume; the io work runs on this thread, so both
        // replies have come, in order, before a title is tapped.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            hubLists();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    private static void hubLists() {
        LookingActivity hub = start(LookingActivity.class);
        click(hub, R.id.ershou);                                     // second-hand: a page per category
        QiugouActivity used = start(QiugouActivity.class, nextStarted());
        waitFor(() -> withText(used.findViewById(R.id.view_magic), "家具") != null);
        withText(used.findViewById(R.id.view_magic), "家具").performClick();
        RecyclerView furniture = shownList(used);
        assertEquals("二手沙发", rowText(furniture, 0, R.id.tv_title));
        PublishPostTest.clickRow(furniture, 0);
        Intent detail = nextStarted();
        assertEquals(QiuGouDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("二手商品详情", detail.getStringExtra("title"));
        assertEquals(2, detail.getIntExtra("dFlag", 0));

        click(hub, R.id.pinxiang);                                   // shared container: a page per country
        QiugouActivity lcl = start(QiugouActivity.class, nextStarted());
        assertEquals("广州到迪拜拼箱", rowText(shownList(lcl), 0, R.id.tv_title));
    }

    /**
     * The list of the page the pager shows, once its posts have arrived. The screen builds its
     * pages again when the second category reply comes in, so the list is looked up once more
     * after waitFor's last idle, which may have run that reply.
     */
    static RecyclerView shownList(QiugouActivity activity) {
        RecyclerView list;
        do {
            waitFor(() -> loadedList(activity) != null);
        } while ((list = loadedList(activity)) == null);
        return list;
    }

    private static RecyclerView loadedList(QiugouActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof QiuGouShowFragment && f.getUserVisibleHint() && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.qiugou_rv_show);
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
            }
        }
        return null;
    }

    public static String rowText(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
