// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware), not served: a scrollable row of tab titles with an indicator drawn over it, following the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    private final List<View> titles = new ArrayList<>();
    private HorizontalScrollView scroll;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** Spreads the titles evenly over the whole width instead of letting each keep its own. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Titles and the indicator are built once from the adapter given here, while the library's
     * navigator also watches the adapter and rebuilds when notifyDataSetChanged is called on it;
     * with this stub, a changed count or title shows only after setAdapter is called again.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        Context context = getContext();
        removeAllViews();
        titles.clear();
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(context, i);
            titles.add(title);
            row.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MATCH));
        }
        FrameLayout box = new FrameLayout(context);
        box.addView(row, new LayoutParams(MATCH, MATCH));
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            box.addView((View) indicator, new LayoutParams(MATCH, MATCH));
            indicator.onTitles(titles);
        }
        scroll = new HorizontalScrollView(context);
        scroll.setFillViewport(true);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MATCH));
        addView(scroll, new LayoutParams(MATCH, MATCH));
        onPageSelected(Math.min(selected, Math.max(0, titles.size() - 1)));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (int i = 0; i < titles.size(); i++) {
            float fraction = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            ((IPagerTitleView) titles.get(i)).onSelectedFraction(fraction);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            ((IPagerTitleView) titles.get(i)).onSelectedFraction(i == position ? 1 : 0);
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scroll != null && position < titles.size()) {
            View title = titles.get(position);
            scroll.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scroll.getWidth() / 2, 0);
        }
    }
}
