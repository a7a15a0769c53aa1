/*
 * Derives the grid's span count from a stored column width: setColumnWidth records a new positive
 * width and sets spanRecalcNeeded, and the next call to e recomputes the span once, clears the
 * flag and then defers to the superclass.
 */
package sollarel.weare.com.ugcnetstudymaterial;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A grid that, once a column width is set, fits as many columns as the space across it holds.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager
{
    private int columnWidth;
    private boolean spanRecalcNeeded;

    protected AutoFitGridLayoutManager() {
        super(null, 0, 0, false);
    }

    public void setColumnWidth(int newColumnWidth) {
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            spanRecalcNeeded = true;
        }
    }

    @Override
    public void e(RecyclerView.v recycler, RecyclerView.a0 state) {
        if (this.spanRecalcNeeded && this.columnWidth > 0) {
            int width = (this.H() == VERTICAL) ? (this.q() - this.o()) : (this.h() - this.p());
            int padding = (this.H() == VERTICAL) ? this.n() : this.m();
            // width less padding, divided by columnWidth and floored at 1, goes to j(): a width of
            // 1000 and padding of 40 at columnWidth 300 give 960/300 = 3.
            this.j(Math.max(1, (width - padding) / this.columnWidth));
            this.spanRecalcNeeded = false;
        }
        super.e(recycler, state);
    }
}
