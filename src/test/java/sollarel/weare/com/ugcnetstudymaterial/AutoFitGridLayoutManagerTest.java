/*
 * Checks that AutoFitGridLayoutManager turns a column width into a span count on a later layout,
 * running on the stub RecyclerView and GridLayoutManager.
 */
package sollarel.weare.com.ugcnetstudymaterial;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class AutoFitGridLayoutManagerTest {

    /** Lays the list out at the given size and counts the lines its items land on across it. */
    private static long spansAfterLayout(RecyclerView list, int height) {
        // Marking the view for layout makes layout() run onLayout again even when the size matches
        // the previous pass.
        list.requestLayout();
        list.measure(MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, height);
        return IntStream.range(0, list.getChildCount()).map(i -> list.getChildAt(i).getTop()).distinct().count();
    }

    @Test
    public void columnWidthSetsSpanCountOnceOnNextLayout() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<PaperItem> papers = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            papers.add(new PaperItem("Paper " + i, android.R.drawable.star_big_on, "#3E51B1"));
        }
        RecyclerView list = new RecyclerView(context, null);
        list.setAdapter(new PaperListAdapter(context, papers, null));
        AutoFitGridLayoutManager manager = new AutoFitGridLayoutManager();
        list.setLayoutManager(manager);
        // The 10-pixel top padding leaves 240 of the 250-pixel height and 600 of the 610-pixel
        // height for the spans.
        list.setPadding(0, 10, 0, 0);

        manager.setColumnWidth(300);
        assertEquals(1, spansAfterLayout(list, 250));
        manager.setColumnWidth(200);
        // 600 pixels over 200-pixel columns gives 3 spans.
        assertEquals(3, spansAfterLayout(list, 610));
        manager.setColumnWidth(200);
        // Setting the same width of 200 again must keep 3 spans at 250 pixels, where 240 / 200
        // would give 1, so a repeated width does not trigger a recount.
        assertEquals(3, spansAfterLayout(list, 250));
    }
}
