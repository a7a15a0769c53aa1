/*
 * Drives MainActivity under Robolectric to check the paper list and what a tap on a row does,
 * online and offline. The static helpers are shared with PdfActivityTest. Work that the app posts
 * to the main looper runs only when idle() is called, including the stub InterstitialAd's close
 * callback. Checks made before and after idle() therefore separate immediate actions from posted
 * ones.
 */
package sollarel.weare.com.ugcnetstudymaterial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The three arrays are parallel: index i gives row i's title, the name sent to the reader
     * before .pdf is appended, and the row's colour, so all three must change together.
     */
    static final String[] TITLES = {"July 2018", "Jan 2017", "July 2016", "August 2016", "December 2015",
            "June 2015", "December 2014", "June 2014", "December 2013", "June 2013", "June 2012"};
    static final String[] FILES = {"csajul2018", "csajan2017", "csajul2016", "csaaug2016", "csadec2015",
            "csajun2015", "csadec2014", "csajun2014", "csadec2013", "csajun2013", "csajun2012"};
    static final String[] COLOURS = {"#F94336", "#0A9B88", "#4BAA50", "#4BAA50", "#0A9B88", "#4BAA50",
            "#0A9B88", "#4BAA50", "#0A9B88", "#3E51B1", "#09A9FF"};

    static MainActivity start() {
        // setup() runs create, start, resume and visible, then idling runs whatever those steps
        // posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network means offline. The setting lasts until changed, so a test that
        // goes offline must go online again before it expects a load.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The click goes through the dialog's own button, so its listener runs as it would for a
        // user, and idling lets any follow-up dialog appear before the caller checks.
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    static View row(MainActivity activity, int position) {
        // The child index equals the adapter position because the stub RecyclerView re-adds every
        // item in order on each layout; an index past the end gives null.
        return ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(position);
    }

    @Test
    public void listShowsEveryPaperInOneColumnInOrder() {
        MainActivity activity = start();
        for (int i = 0; i < TITLES.length; i++) {
            View row = row(activity, i);
            assertEquals(TITLES[i], ((TextView) row.findViewById(R.id.textView)).getText().toString());
            assertEquals(Color.parseColor(COLOURS[i]), ((ColorDrawable) row.getBackground()).getColor());
            ImageView icon = row.findViewById(R.id.imageView);
            assertEquals(android.R.drawable.star_big_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
            // A left edge of 0 and each top at or below the previous bottom prove a single column
            // in list order.
            assertEquals(0, row.getLeft());
            assertTrue(i == 0 || row.getTop() >= row(activity, i - 1).getBottom());
        }
        assertNull(row(activity, TITLES.length));
    }

    @Test
    public void tapOnlineStartsReaderWithFileNameAfterLoadedAdOrAtOnce() throws Exception {
        MainActivity activity = start();
        for (int i = 0; i < TITLES.length; i++) {
            row(activity, i).performClick();
            // Nothing has started at the click itself; the intent appears only after posted work,
            // including the stub ad's close callback, has run.
            assertNull(shadowOf(activity).getNextStartedActivity());
            idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PdfActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(FILES[i] + ".pdf", started.getStringExtra("message"));
        }
        // A never-loaded ad is swapped in, so the reader must start during the click with no idle;
        // this relies on MainActivity's field being named interstitialAd.
        java.lang.reflect.Field ad = MainActivity.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        ad.set(activity, new InterstitialAd(activity));
        row(activity, 0).performClick();
        assertEquals("csajul2018.pdf", shadowOf(activity).getNextStartedActivity().getStringExtra("message"));
    }

    @Test
    public void tapOfflineShowsDialogUntilOnline() {
        MainActivity activity = start();
        setOnline(false);
        row(activity, 0).performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connectivity !", shadowOf(first).getTitle());
        assertFalse(shadowOf(first).isCancelable());
        assertNull(shadowOf(activity).getNextStartedActivity());

        answer(AlertDialog.BUTTON_POSITIVE);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Retrying while still offline shows a new dialog rather than the first one again.
        assertNotSame(first, again);
        assertTrue(again.isShowing());

        setOnline(true);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(again.isShowing());
        // Once online, the retry only closes the dialog and does not open the tapped paper.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
