/*
 * After `DistributorsTest.downline()`, checks that `FansActivity` lists all three new members for
 * onlyId "1". It then checks that `MyZhiTuiActivity` shows the counts 1 and 2, with the level-one
 * member as a single group holding the two level-two members.
 */
package com.lorritec.baqumall.e;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.d.PostListsTest;
import com.lorritec.baqumall.view.activity.FansActivity;
import com.lorritec.baqumall.view.activity.MyZhiTuiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FansTest extends AppTest {

    @Test
    public void fansAndThePromotionTree() {
        DistributorsTest.downline();
        FansActivity fans = start(FansActivity.class,                // DistributorFragment passes the member's onlyId
                new Intent(RuntimeEnvironment.getApplication(), FansActivity.class).putExtra("onlyId", "1"));
        RecyclerView rows = fans.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 5);          // refresh row, three fans, load-more row
        // Rows 1 and 3 are the first and last of the three fans, so level-two members are listed
        // as well as the direct one.
        assertEquals("13900000001", PostListsTest.rowText(rows, 1, R.id.user_name));
        assertEquals("13900000003", PostListsTest.rowText(rows, 3, R.id.user_name));

        MyZhiTuiActivity tree = start(MyZhiTuiActivity.class);
        waitFor(() -> !text(tree, R.id.tv_zhitui).isEmpty());
        // The counts 1 and 2 match one direct referral and the two members under it.
        assertEquals("我的影响：1         我的推广：2", text(tree, R.id.tv_zhitui));
        ExpandableListView list = tree.findViewById(R.id.list);
        ExpandableListAdapter referrals = list.getExpandableListAdapter();
        // There is one group, the level-one member, with its two referrals as children.
        assertEquals(1, referrals.getGroupCount());
        assertEquals(2, referrals.getChildrenCount(0));
        // Child 1 is the second of the two registered under the level-one member.
        View child = referrals.getChildView(0, 1, true, null, list);
        assertEquals("13900000003", ((TextView) child.findViewById(R.id.tv_user)).getText().toString());
    }
}
