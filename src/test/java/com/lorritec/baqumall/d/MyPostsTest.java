/*
 * Signs in, opens the member's own posts screen and checks the first title on its opening page. It
 * then switches to the tab named by the secondhand string and deletes that page's first post. The
 * page's empty view appearing, together with a success toast, shows the list was emptied.
 */
package com.lorritec.baqumall.d;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorritec.baqumall.AppTest;
import com.lorritec.baqumall.R;
import com.lorritec.baqumall.view.activity.PublishActivity;
import com.lorritec.baqumall.view.fragment.PublishFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MyPostsTest extends AppTest {

    @Test
    public void myPostsListedByKindAndOneDeleted() {
        PublishPostTest.signIn();
        PublishActivity mine = start(PublishActivity.class);
        // No tab is tapped first, so this reads the page the pager opens on.
        assertEquals("求购笔记本电脑", PostListsTest.rowText(shownPage(mine).findViewById(R.id.fragment_recycle), 0, R.id.tv_title));

        PostListsTest.withText(mine.findViewById(R.id.magic_indicator), mine.getString(R.string.secondhand)).performClick();
        View page = shownPage(mine);
        RecyclerView used = page.findViewById(R.id.fragment_recycle);
        // The empty view starts hidden, so seeing it become VISIBLE later can only come from the
        // delete's reply.
        assertEquals(View.GONE, page.findViewById(R.id.empty_view).getVisibility());
        assertEquals("二手沙发", PostListsTest.rowText(used, 0, R.id.tv_title));
        used.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        waitFor(() -> page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** The page the pager shows, once its posts have arrived. */
    private static View shownPage(PublishActivity activity) {
        View[] page = new View[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The user-visible hint picks the page the pager marks as shown, and the view
                // check skips pages not yet built. The wait keeps going until that page's list has
                // rows, so callers never read an empty adapter.
                if (f instanceof PublishFragment && f.getUserVisibleHint() && f.getView() != null) {
                    page[0] = f.getView();
                    return ((RecyclerView) page[0].findViewById(R.id.fragment_recycle)).getAdapter().getItemCount() > 0;
                }
            }
            return false;
        });
        return page[0];
    }
}
