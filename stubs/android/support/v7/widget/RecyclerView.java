/*
 * Rebuilds every child on each layout, binding all items in order and keeping one holder per
 * position.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's RecyclerView, under the single-letter names the app calls.
 * Each layout pass asks the layout manager to place every item; holders are kept per position and
 * bound again on each pass.
 */
public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private GridLayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        holders.clear();
        requestLayout();
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter != null && layoutManager != null) {
            removeAllViewsInLayout();
            layoutManager.e(new v(), new a0(adapter.a()));
        }
    }

    /** The adapter: a() item count, b(ViewGroup, int) creates a holder, b(VH, int) binds it. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int a();

        public abstract void b(VH holder, int position);

        public abstract VH b(ViewGroup parent, int viewType);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** The recycler: hands the layout manager the view for a position, created once and bound. */
    public class v {
        @SuppressWarnings("unchecked")
        View getViewForPosition(int position) {
            if (position == holders.size()) {
                // The view type is always 0 here, unlike the library, which asks the adapter for
                // each position's type.
                holders.add(adapter.b(RecyclerView.this, 0));
            }
            ViewHolder holder = holders.get(position);
            adapter.b(holder, position);
            addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams(), true);
            return holder.itemView;
        }
    }

    /** The layout state: how many items there are. */
    public static class a0 {
        final int itemCount;

        a0(int itemCount) {
            this.itemCount = itemCount;
        }
    }
}
