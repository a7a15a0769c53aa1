/*
 * Checks PdfActivity's title, saved reading place, ad prompts and offline handling, reaching it
 * the way a user does. open() builds the reader from the intent that a real tap on a MainActivity
 * row started, so the reader gets the same extra that the list sends. Page turns go through the
 * stub PDFView's jumpTo(), which calls the page listener directly. After each turn or dialog
 * answer the main looper is idled, so posted work shows in the title and dialogs.
 */
package sollarel.weare.com.ugcnetstudymaterial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static sollarel.weare.com.ugcnetstudymaterial.MainActivityTest.answer;
import static sollarel.weare.com.ugcnetstudymaterial.MainActivityTest.idle;
import static sollarel.weare.com.ugcnetstudymaterial.MainActivityTest.setOnline;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {
    /**
     * The title counts pages from 1 while page indexes start at 0, so index 4 reads as Page: 5.
     */
    private static final String PAGE = "COMPUTER SCIENCE    Page: %d / 12";

    /** Taps the row in MainActivity, closes the ad, and opens PdfActivity with the intent it started. */
    private static ActivityController<PdfActivity> open(int row, boolean online) {
        MainActivity main = MainActivityTest.start();
        MainActivityTest.row(main, row).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Connectivity is changed only after the tap, so only PdfActivity, not MainActivity, sees
        // the offline state.
        setOnline(online);
        ActivityController<PdfActivity> reader = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        idle();
        return reader;
    }

    private static void turnTo(PdfActivity reader, int page) {
        ((PDFView) reader.findViewById(R.id.pdfView)).jumpTo(page);
        idle();
    }

    @Test
    public void paperOpensAndEveryPageChangeSetsTitle() {
        PdfActivity reader = open(0, true).get();
        assertEquals(String.format(PAGE, 1), reader.getTitle().toString());
        turnTo(reader, 4);
        assertEquals(String.format(PAGE, 5), reader.getTitle().toString());
    }

    @Test
    public void readingPlaceIsSavedAndOfferedOnLaterOpens() {
        ActivityController<PdfActivity> first = open(2, true);
        // A paper's first open offers no resume dialog, since nothing is saved for it yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        turnTo(first.get(), 5);
        first.get().onBackPressed();
        first.pause().stop().destroy();
        // Another paper keeps its own place, so its first open offers none.
        ActivityController<PdfActivity> other = open(3, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        turnTo(other.get(), 2);
        other.pause().stop().destroy();

        // Leaving while the resume dialog waits keeps the saved page.
        open(2, true).pause().stop().destroy();
        Context app = other.get().getApplicationContext();
        // The place is stored in MyBookPrefs as the 0-based page in string form, under Book plus
        // row 2's file name.
        assertEquals("5", app.getSharedPreferences("MyBookPrefs", Context.MODE_PRIVATE).getString("Bookcsajul2016.pdf", null));
        PdfActivity second = open(2, true).get();
        assertEquals("Start from where you left!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        answer(AlertDialog.BUTTON_POSITIVE);
        // Accepting returns to saved index 5, shown as Page: 6; declining below starts at Page: 1.
        assertEquals(String.format(PAGE, 6), second.getTitle().toString());

        PdfActivity third = open(2, true).get();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(String.format(PAGE, 1), third.getTitle().toString());
    }

    @Test
    public void adPromptFallsOnMultiplesOfTheIntervalOnce() {
        ActivityController<PdfActivity> longInterval = open(0, true);
        PdfActivity reader = longInterval.get();
        // For row 0, index 6 brings no prompt but 11 does, while row 10 prompts at 6, so the
        // interval depends on the paper.
        turnTo(reader, 6);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        turnTo(reader, 11);
        AlertDialog prompt = answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Loading ad's while fetching content from server!", shadowOf(prompt).getTitle());
        // Turning to the same page again brings no new prompt; the latest dialog is still the
        // answered one.
        turnTo(reader, 11);
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        longInterval.pause().stop().destroy();

        ActivityController<PdfActivity> shortInterval = open(10, true);
        turnTo(shortInterval.get(), 6);
        assertEquals("Loading ad's while fetching content from server!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        shortInterval.pause().stop().destroy();
    }

    @Test
    public void openingOfflineLoadsOnceOnlineAndShowsAds() {
        ActivityController<PdfActivity> offline = open(1, false);
        PdfActivity reader = offline.get();
        assertEquals("Internet Connectivity !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        setOnline(true);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(String.format(PAGE, 1), reader.getTitle().toString());
        turnTo(reader, 11);
        answer(AlertDialog.BUTTON_POSITIVE);
        // This reads a static field, so it depends on that field's name and its static scope.
        assertEquals(11, PdfActivity.nextAdPage);
        offline.pause().stop().destroy();
    }

    @Test
    public void pageChangeOfflineReopensAtLastPageOnceOnline() {
        PdfActivity reader = open(1, true).get();
        setOnline(false);
        // A page turn while offline brings the connectivity dialog; answering once online reopens
        // at index 3, shown as Page: 4.
        turnTo(reader, 3);
        assertEquals("Internet Connectivity !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        setOnline(true);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(String.format(PAGE, 4), reader.getTitle().toString());
    }
}
