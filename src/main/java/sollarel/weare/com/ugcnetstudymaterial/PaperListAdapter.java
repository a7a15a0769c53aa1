/*
 * Binds each PaperItem in the caller's list to an inflated item view and reports taps to a
 * PaperClickListener. The list is kept by reference, so a() and b(holder, position) read its
 * current size and entries. Each holder remembers the item last bound to it, and its click handler
 * passes that item on.
 */
package sollarel.weare.com.ugcnetstudymaterial;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PaperListAdapter extends RecyclerView.Adapter<PaperListAdapter.PaperViewHolder> {
    Context context;
    ArrayList<PaperItem> papers;

    public interface PaperClickListener {
        void onPaperClick(PaperItem paper);
    }

    /**
     * May be null; onClick checks before calling it.
     */
    protected PaperClickListener clickListener;

    public PaperListAdapter(Context context, ArrayList<PaperItem> papers, PaperClickListener clickListener) {
        this.papers = papers;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int a() {
        return papers.size();
    }

    @Override
    public void b(PaperViewHolder holder, int position) {
        holder.bindPaper(papers.get(position));
    }

    public class PaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iconView;
        public TextView titleView;
        public RelativeLayout backgroundView;
        PaperItem paper;

        public PaperViewHolder(View itemView) {
            super(itemView);
            // The holder listens on its whole item view, so a tap anywhere on the item reaches
            // onClick below.
            itemView.setOnClickListener(this);
            titleView = itemView.findViewById(R.id.textView);
            iconView = itemView.findViewById(R.id.imageView);
            backgroundView = itemView.findViewById(R.id.relativeLayout);
        }

        public void bindPaper(PaperItem paper) {
            // Kept because RecyclerView reuses holders for other positions; onClick must report
            // the item shown now, not the one first bound.
            this.paper = paper;
            titleView.setText(paper.title);
            iconView.setImageResource(paper.icon);
            // Color.parseColor throws on a string it cannot parse, such as a hex value without the
            // leading #.
            backgroundView.setBackgroundColor(Color.parseColor(paper.color));
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onPaperClick(paper);
            }
        }
    }

    @Override
    public PaperViewHolder b(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the view itself, while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item, parent, false);
        return new PaperViewHolder(view);
    }
}
