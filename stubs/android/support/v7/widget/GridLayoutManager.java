/*
 * Places every item, with no recycling, in equal cells across the list's size minus its paddings.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;

/**
 * Stand-in for the support library's GridLayoutManager, under the single-letter names the app
 * calls: e(v, a0) places the items in span-count lines across the RecyclerView, less its
 * paddings; H() orientation, q()/h() width/height, n()/o() left/right and m()/p() top/bottom
 * padding, j(int) sets the span count.
 */
public class GridLayoutManager {
    public static final int VERTICAL = 1;
    RecyclerView recyclerView;
    private int spanCount;
    private final int orientation;

    /**
     * The context and reverseLayout are ignored, so items always run from the start, unlike the
     * library, which reverses them.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    public void e(RecyclerView.v recycler, RecyclerView.a0 state) {
        boolean vertical = H() == VERTICAL;
        int cell = (vertical ? q() - n() - o() : h() - m() - p()) / spanCount;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int exact = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int along = 0;
        int line = 0;
        for (int position = 0; position < state.itemCount; position++) {
            View child = recycler.getViewForPosition(position);
            int across = (position % spanCount) * cell;
            if (vertical) {
                child.measure(exact, unspecified);
                child.layout(n() + across, m() + along, n() + across + cell, m() + along + child.getMeasuredHeight());
                line = Math.max(line, child.getMeasuredHeight());
            } else {
                child.measure(unspecified, exact);
                child.layout(n() + along, m() + across, n() + along + child.getMeasuredWidth(), m() + across + cell);
                line = Math.max(line, child.getMeasuredWidth());
            }
            if (position % spanCount == spanCount - 1) {
                along += line;
                line = 0;
            }
        }
    }

    public int H() {
        return orientation;
    }

    public int q() {
        return recyclerView.getWidth();
    }

    public int h() {
        return recyclerView.getHeight();
    }

    public int n() {
        return recyclerView.getPaddingLeft();
    }

    public int o() {
        return recyclerView.getPaddingRight();
    }

    public int m() {
        return recyclerView.getPaddingTop();
    }

    public int p() {
        return recyclerView.getPaddingBottom();
    }

    public void j(int spanCount) {
        this.spanCount = spanCount;
    }
}
