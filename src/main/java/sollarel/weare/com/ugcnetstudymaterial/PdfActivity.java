/*
 * Displays the PDF named by the "message" extra, keeps the last page reached for each file in
 * shared preferences, and prompts for an interstitial ad every adInterval pages. onCreate picks
 * the interval, seeds or reads the saved page and may offer to resume, then, when connected,
 * requests a banner and loads the document at currentPage. The three showPdf methods make the same
 * configurator calls, in varying order, and differ only in the page they start at: currentPage,
 * bookmarkPage or resumePage. The page callback a(pageNumber, pageCount) updates those fields, the
 * title and the ad prompt, and back, onPause, onStop and onDestroy all write bookmarkPage under
 * the file's "Book" key. Offline, onCreate, the resume dialog's Yes and both page callbacks open a
 * dialog that reappears until a connection exists and then reloads the document.
 */
package sollarel.weare.com.ugcnetstudymaterial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class PdfActivity extends AppCompatActivity implements com.github.barteksc.pdfviewer.i.d, com.github.barteksc.pdfviewer.i.c {

    /**
     * Set from the "message" extra in onCreate; static, so it keeps the last opened file name
     * across instances and is the key suffix for saved pages.
     */
    public static String pdfFile = "gkbihar.pdf";
    /**
     * Prefix of the title set on each online page event.
     */
    public static String subjectTitle = "COMPUTER SCIENCE";
    PDFView pdfView;
    SharedPreferences prefs;
    /**
     * Reassigned to a fresh editor before every write.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * Static and shared by all instances; onDestroy resets it to 0, so each new reading session
     * starts the prompt schedule over.
     */
    static int nextAdPage = 0;
    /**
     * currentPage changes only while online, whereas bookmarkPage changes on every page event
     * except while the resume dialog awaits an answer, when it holds the saved page.
     */
    Integer currentPage = 0;
    Integer bookmarkPage = 0;
    /**
     * Parsed from the file's "Book" key in onCreate; only showPdfAtResume starts at it.
     */
    Integer resumePage = 0;
    /**
     * Set when onCreate shows the resume dialog and cleared by either of its buttons.
     */
    boolean resumePending = false;
    /**
     * Must be set before the first page event, since the ad check takes currentPage modulo it and
     * a zero would throw.
     */
    int adInterval = 0;
    private AdView adView;
    private InterstitialAd interstitialAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_main);
        Bundle extras = getIntent().getExtras();
        // getExtras and the "message" value are used without null checks, so the activity needs
        // that extra to start.
        pdfFile = extras.getString("message");
// number of pages between interstitial ad prompts
        if (pdfFile.equalsIgnoreCase("csajun2012.pdf")||pdfFile.equalsIgnoreCase("csajun2013.pdf")||pdfFile.equalsIgnoreCase("csadec2013.pdf")||pdfFile.equalsIgnoreCase("csajun2014.pdf")){
            // For example, csajun2013.pdf prompts every 6 pages and csajul2018.pdf every 11.
            adInterval = 6;
        }else{
            adInterval = 11;
        }
// bookmark logic
        prefs = getSharedPreferences("MyBookPrefs", MODE_PRIVATE);

        // On a paper's first open this seeds its "Book" key with "0" and "notset" with "notset", so
        // the check below takes its first branch and no resume dialog appears.
        if(prefs.getString("Book" + pdfFile,null)== null){
            prefsEditor = prefs.edit();
            prefsEditor.putString("Book" + pdfFile,"0");
            prefsEditor.putString("notset","notset");
            prefsEditor.apply();
            prefsEditor.commit();

        }
        // "notset" keeps that value only until the first save in a lifecycle method. After that,
        // every open parses "Book" and offers to resume. Each paper has its own "Book" key.
        // parseInt throws if the value is not an integer string.
        if ( prefs.getString("notset",null).equalsIgnoreCase("notset")){
            prefsEditor = prefs.edit();
            prefsEditor.putString("Book" + pdfFile,"0");
            prefsEditor.putString("notset","done");
            prefsEditor.commit();
        }else {
            resumePage = Integer.parseInt(prefs.getString("Book" + pdfFile,null));
            bookmarkPage = resumePage;
            resumePending = true;
            showResumeDialog();
        }

        // The interstitial is created and requested whatever the connectivity, as the ad prompt
        // uses it once a later connection loads the document.
        interstitialAd = new InterstitialAd(PdfActivity.this);
        interstitialAd.a(getString(R.string.admobinter));
        AdRequest interstitialRequest = new AdRequest.Builder().a();
        interstitialAd.a(interstitialRequest);
        interstitialAd.a(new AdListener() {
            @Override
            public void d() { }
        });

        // When online, the document loads at currentPage right away, even while the resume dialog
        // from above is still open; a Yes then reloads it at resumePage.
        if (isOnline()){
            // MobileAds.a and the banner request run only here, so a start while offline never
            // gets a banner.
            MobileAds.a(this, getString(R.string.admobappid));

            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().a();
            adView.a(adRequest);



            pdfView = findViewById(R.id.pdfView);
            showPdfAtCurrentPage(pdfFile);
        }else {
            showNoInternetDialog();
        }


    }

    /**
     * Starts at currentPage, which stays 0 until an online page event sets it; this activity is
     * passed as both listener types it implements.
     */
    private void showPdfAtCurrentPage( String pdfFile){

        // open the document at the current page
        PDFView.Configurator configurator = pdfView.a(pdfFile);
        configurator.a(currentPage);
        configurator.d(true);
        configurator.c(true);
        configurator.e(false);
        configurator.a( stringFromJNI() );
        configurator.a((com.github.barteksc.pdfviewer.i.d) this);
        configurator.b(true);
        configurator.a(true);
        configurator.a((com.github.barteksc.pdfviewer.i.c) this);
        configurator.a(new com.github.barteksc.pdfviewer.k.a_2(this));
        configurator.a();
    }

    /**
     * Used by the offline page-event dialog, so reading restarts at bookmarkPage, which page
     * events keep current even offline.
     */
    private void showPdfAtBookmark( String pdfFile){

        // open the document at the last page reached
        PDFView.Configurator configurator = pdfView.a(pdfFile);
        configurator.a(bookmarkPage);
        configurator.d(true);
        configurator.c(true);
        configurator.e(false);
        configurator.a( stringFromJNI() );
        configurator.a((com.github.barteksc.pdfviewer.i.d) this);
        configurator.a(true);
        configurator.b(true);
        configurator.a((com.github.barteksc.pdfviewer.i.c) this);
        configurator.a(new com.github.barteksc.pdfviewer.k.a_2(this));
        configurator.a();
    }

    /**
     * Used only by the resume dialog's Yes when online; resumePage comes from preferences.
     */
    private void showPdfAtResume( String pdfFile){

        // open the document at the page saved in preferences
        PDFView.Configurator configurator = pdfView.a(pdfFile);
        configurator.a(resumePage);
        configurator.d(true);
        configurator.c(true);
        configurator.e(false);
        configurator.a( (com.github.barteksc.pdfviewer.i.d) this);
        configurator.a(true);
        configurator.a( stringFromJNI() );
        configurator.b(true);
        configurator.a((com.github.barteksc.pdfviewer.i.c) this);
        configurator.a(new com.github.barteksc.pdfviewer.k.a_2(this));
        configurator.a();
    }

    /**
     * Same check as in MainActivity: true only for a connected active network.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Called from onCreate, the resume dialog's Yes and a(int page); once online, Close reloads at
     * currentPage, so a Yes answered offline ends up there rather than at resumePage.
     */
    private void showNoInternetDialog(){

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(PdfActivity.this);
        builder.setCancelable(false);
        builder.setTitle("Internet Connectivity !");
        builder.setMessage("Switch on internet to download contents and click Close!")
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if ( isOnline() ) {
                            dialog.dismiss();
                            pdfView = findViewById(R.id.pdfView);
                            showPdfAtCurrentPage(pdfFile);
                        } else {
                            showNoInternetDialog();
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shown by the page callback when offline; once online, Close reopens at bookmarkPage, and
     * while offline it shows a fresh copy.
     */
    private void showBookmarkDialog(){

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(PdfActivity.this);
        builder.setCancelable(false);
        builder.setTitle("Internet Connectivity !");
        builder.setMessage("Switch on internet to download contents and click Close!")
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if ( isOnline() ) {
                            dialog.dismiss();
                            pdfView = findViewById(R.id.pdfView);
                            showPdfAtBookmark(pdfFile);
                        } else {
                            showBookmarkDialog();
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showResumeDialog(){

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(PdfActivity.this);
        builder.setCancelable(false);
        builder.setTitle("Start from where you left!");
        builder.setMessage("Do you want to resume from where you left?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Either answer clears resumePending first, so page events after the
                        // reload record bookmarkPage again.
                        resumePending = false;
                        if ( isOnline() ) {
                            dialog.dismiss();
                            pdfView = findViewById(R.id.pdfView);
                            showPdfAtResume(pdfFile);
                        } else {
                            showNoInternetDialog();
                        }
                    }
                })
                .setNegativeButton("No" , new DialogInterface.OnClickListener() {
                    // No reloads at currentPage without a connectivity check.
                    public void onClick(DialogInterface dialog, int which) {
                        resumePending = false;
                        pdfView = findViewById(R.id.pdfView);
                        showPdfAtCurrentPage(pdfFile);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void a(int page) {
        if ( isOnline() ) {
            pdfView.getDocumentMeta();
            List<PdfDocument.Bookmark> toc = pdfView.getTableOfContents();
            showTableOfContents(toc, "-");
        }else {
            showNoInternetDialog();
        }
    }

    public void a(int pageNumber, int pageCount) {
        // Recorded before the connectivity check, so a page reached offline is still saved and
        // used by showBookmarkDialog; not while the resume dialog waits, so leaving keeps the
        // saved page.
        if (!resumePending) {
            bookmarkPage = pageNumber;
        }

        if ( isOnline() ) {

            // The title shows pageNumber + 1: index 4 of 20 reads "Page: 5 / 20".
            currentPage = pageNumber;
// set title
            PdfActivity.this.setTitle(String.format("%s    Page: %s / %s", PdfActivity.subjectTitle, pageNumber + 1, pageCount));
// logic for interstitial ads

            if (currentPage != 0 && currentPage % adInterval == 0 && nextAdPage != currentPage && nextAdPage >= 0) {
                // The check above lets only nonzero multiples of adInterval other than nextAdPage
                // through, and this one also requires being above it. With adInterval 11 and
                // nextAdPage 0, page 11 prompts; once the ad shows, nextAdPage becomes 11, so page
                // 22 prompts next, and after 22's ad paging back to 11 fails since 11 is not above
                // 22.
                if (currentPage > nextAdPage) {
                    Log.v("APP", "pageNumber" + currentPage);
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(PdfActivity.this);
                    // Only a Yes button and no cancel, so the prompt stays until Yes is pressed
                    // and showing the ad waits for that tap.
                    builder.setCancelable(false);
                    builder.setTitle("Loading ad's while fetching content from server!");
                    builder.setMessage("Content will download after the ad!")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The online and offline branches below run identical steps.
                                    if (isOnline()) {
                                        dialog.dismiss();

                                        // When a() is true and the page is still past nextAdPage,
                                        // b() runs and nextAdPage moves up one interval; when a()
                                        // is false, only the listener is set, so nextAdPage stays
                                        // and the next qualifying page prompts again.
                                        if (interstitialAd.a()) {
                                            if (nextAdPage >= 0 && currentPage > nextAdPage) {
                                                interstitialAd.b();
                                                nextAdPage = nextAdPage + adInterval;
                                                interstitialAd.a(new AdListener() {
                                                    public void a() {
                                                        // The listener replaces the used interstitial with a
                                                        // newly requested one for the next prompt.
                                                        interstitialAd = new InterstitialAd(PdfActivity.this);
                                                        interstitialAd.a(getString(R.string.admobinter));
                                                        AdRequest adRequest = new AdRequest.Builder().a();
                                                        interstitialAd.a(adRequest);
                                                    }
                                                });
                                            }
                                        } else {
                                            interstitialAd.a(new AdListener() {
                                                public void a() {
                                                    interstitialAd = new InterstitialAd(PdfActivity.this);
                                                    interstitialAd.a(getString(R.string.admobinter));
                                                    AdRequest adRequest = new AdRequest.Builder().a();
                                                    interstitialAd.a(adRequest);
                                                }
                                            });
                                        }
                                    } else {
                                        dialog.dismiss();

                                        if (interstitialAd.a()) {
                                            if (nextAdPage >= 0 && currentPage > nextAdPage) {
                                                interstitialAd.b();
                                                nextAdPage = nextAdPage + adInterval;
                                                interstitialAd.a(new AdListener() {
                                                    public void a() {
                                                        interstitialAd = new InterstitialAd(PdfActivity.this);
                                                        interstitialAd.a(getString(R.string.admobinter));
                                                        AdRequest adRequest = new AdRequest.Builder().a();
                                                        interstitialAd.a(adRequest);
                                                    }
                                                });
                                            }
                                        } else {
                                            interstitialAd.a(new AdListener() {
                                                public void a() {
                                                    interstitialAd = new InterstitialAd(PdfActivity.this);
                                                    interstitialAd.a(getString(R.string.admobinter));
                                                    AdRequest adRequest = new AdRequest.Builder().a();
                                                    interstitialAd.a(adRequest);
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }else {
            // Offline page events skip the title and ad check and open a new dialog each time the
            // callback runs.
            showBookmarkDialog();
        }
    }

    /**
     * Visits entries whose b() is true and recurses into their a() lists, adding one dash to mark
     * per level: a call with "-" passes "--" to the next level. Offline it returns without
     * visiting.
     */
    public void showTableOfContents(List<PdfDocument.Bookmark> toc, String mark) {

        if ( isOnline() ) {
            for (PdfDocument.Bookmark bookmark : toc) {
                if (bookmark.b()) {
                    showTableOfContents(bookmark.a(), mark + "-");
                }
            }
        }
    }

    /**
     * Declared native and bound from native-lib; each showPdf method passes its result to the
     * configurator.
     */
    public native String stringFromJNI();
    static {
        // Runs once when the class loads, before any instance can call stringFromJNI; a missing
        // library throws UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items.
        return true;
    }

     @Override
    public void onBackPressed() {
        // Stores bookmarkPage as text under this file's "Book" key before super.onBackPressed
        // runs; commit writes synchronously.
        prefsEditor = prefs.edit();
        prefsEditor.putString("Book" + pdfFile,bookmarkPage.toString());
        prefsEditor.putString("notset","done");
        prefsEditor.commit();
        super.onBackPressed();

    }
    @Override
    protected void onPause() {
        // The same save runs on back, pause, stop and destroy, so the page is stored whichever of
        // them runs.
        prefsEditor = prefs.edit();
        prefsEditor.putString("Book" + pdfFile,bookmarkPage.toString());
        prefsEditor.putString("notset","done");
        prefsEditor.commit();
        super.onPause();

    }
    @Override
    protected void onStop() {
        prefsEditor = prefs.edit();
        prefsEditor.putString("Book" + pdfFile,bookmarkPage.toString());
        prefsEditor.putString("notset","done");
        prefsEditor.commit();
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        // Resetting here restarts the ad schedule for the next session, because the field is
        // static; an interstitial that covers this activity stops it and must not reset it.
        nextAdPage = 0;
        prefsEditor = prefs.edit();
        prefsEditor.putString("Book" + pdfFile,bookmarkPage.toString());
        prefsEditor.putString("notset","done");
        prefsEditor.commit();
        super.onDestroy();
    }
}
