/*
 * Lists eleven papers in a single-column grid and, on a tap while connected, starts PdfActivity
 * with the paper's file name in the "message" extra. An interstitial created in onCreate is
 * checked on each tap: when its a() is true, b() is called and the start waits for the listener's
 * a() callback, which also requests a new interstitial. A banner loads only if the device is
 * connected when onCreate runs. Offline taps show a dialog that keeps reappearing until a
 * connection exists.
 */
package sollarel.weare.com.ugcnetstudymaterial;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements PaperListAdapter.PaperClickListener {

    RecyclerView recyclerView;
    ArrayList<PaperItem> papers;
    /**
     * Read by the listener callback in onPaperClick, so the intent started there is the one the
     * latest tap built.
     */
    Intent intent;
    private AdView adView;
    private InterstitialAd interstitialAd = null;

    /**
     * True only for an active network that reports connected; no active network gives false.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Not cancelable, so back and outside taps leave it up; Close dismisses only once online and
     * otherwise shows a fresh copy, so the prompt returns until a connection exists.
     */
    private void showNoInternetDialog(){

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(MainActivity.this);
        builder.setCancelable(false);
        builder.setTitle("Internet Connectivity !");
        builder.setMessage("Switch on internet to download contents and click Close!")
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if ( isOnline() ) {
                            dialog.dismiss();
                        }else {
                            showNoInternetDialog();
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onPaperClick(PaperItem paper) {

        if ( isOnline() ) {

            intent = new Intent(this, PdfActivity.class);

            // Titles match case-insensitively against the list built in onCreate; a title with no
            // branch starts PdfActivity without the "message" extra it reads.
            if (paper.title.equalsIgnoreCase("July 2018")){
                intent.putExtra("message","csajul2018.pdf");
            }else if(paper.title.equalsIgnoreCase("Jan 2017")){
                intent.putExtra("message","csajan2017.pdf");
            }else if(paper.title.equalsIgnoreCase("July 2016")){
                intent.putExtra("message","csajul2016.pdf");
            }else if(paper.title.equalsIgnoreCase("August 2016")){
                intent.putExtra("message","csaaug2016.pdf");
            }else if(paper.title.equalsIgnoreCase("December 2015")){
                intent.putExtra("message","csadec2015.pdf");
            }else if(paper.title.equalsIgnoreCase("June 2015")){
                intent.putExtra("message","csajun2015.pdf");
            }else if(paper.title.equalsIgnoreCase("December 2014")){
                intent.putExtra("message","csadec2014.pdf");
            }else if(paper.title.equalsIgnoreCase("June 2014")){
                intent.putExtra("message","csajun2014.pdf");
            }else if(paper.title.equalsIgnoreCase("December 2013")){
                intent.putExtra("message","csadec2013.pdf");
            }else if(paper.title.equalsIgnoreCase("June 2013")){
                intent.putExtra("message","csajun2013.pdf");
            }else if(paper.title.equalsIgnoreCase("June 2012")){
                intent.putExtra("message","csajun2012.pdf");
            }

            // Both paths start PdfActivity; when a() is true, b() runs and the start moves into
            // the listener's a() callback instead of happening now.
            if (interstitialAd.a()) {
                interstitialAd.b();
                interstitialAd.a(new AdListener() {
                    public void a() {
                        // Builds and requests a replacement before starting, so the next tap
                        // checks a new interstitial instead of the one just used.
                        interstitialAd = new InterstitialAd(MainActivity.this);
                        interstitialAd.a(getString(R.string.admobinter));
                        AdRequest adRequest = new AdRequest.Builder().a();
                        interstitialAd.a(adRequest);
                        startActivity(intent);
                    }
                });
            }else {
                startActivity(intent);
            }
        }else{
            showNoInternetDialog();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Requested even offline, because onPaperClick calls a() on interstitialAd without a null
        // check and would fail if it were still null.
        interstitialAd = new InterstitialAd(MainActivity.this);
        interstitialAd.a(getString(R.string.admobinter));
        AdRequest adRequest = new AdRequest.Builder().a();
        interstitialAd.a(adRequest);

// using array list

        recyclerView = findViewById(R.id.recyclerView);

        // List order is display order; each title must match a branch in onPaperClick, and each
        // color string must parse with Color.parseColor, which throws on an unknown format.
        papers = new ArrayList<PaperItem>();
        papers.add(new PaperItem("July 2018", android.R.drawable.star_big_on, "#F94336"));
        papers.add(new PaperItem("Jan 2017", android.R.drawable.star_big_on, "#0A9B88"));
        papers.add(new PaperItem("July 2016", android.R.drawable.star_big_on, "#4BAA50"));
        papers.add(new PaperItem("August 2016", android.R.drawable.star_big_on, "#4BAA50"));
        papers.add(new PaperItem("December 2015", android.R.drawable.star_big_on, "#0A9B88"));
        papers.add(new PaperItem("June 2015", android.R.drawable.star_big_on, "#4BAA50"));
        papers.add(new PaperItem("December 2014", android.R.drawable.star_big_on, "#0A9B88"));
        papers.add(new PaperItem("June 2014", android.R.drawable.star_big_on, "#4BAA50"));
        papers.add(new PaperItem("December 2013", android.R.drawable.star_big_on, "#0A9B88"));
        papers.add(new PaperItem("June 2013", android.R.drawable.star_big_on, "#3E51B1"));
        papers.add(new PaperItem("June 2012", android.R.drawable.star_big_on, "#09A9FF"));

        // Passing this as the listener sends item taps to onPaperClick.
        final PaperListAdapter paperListAdapter = new PaperListAdapter(this,
                papers, this);
        recyclerView.setAdapter(paperListAdapter);

        // Span count 1 with vertical orientation makes the grid a single scrolling column.
        GridLayoutManager layoutManager = new GridLayoutManager(MainActivity.this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


// ads only in online case

        if (isOnline()){

            // When offline at creation, MobileAds.a is skipped and adView stays null; no banner is
            // requested later.
            MobileAds.a(this, getString(R.string.admobappid));

            adView = findViewById(R.id.adView);
            AdRequest bannerRequest = new AdRequest.Builder().a();
            adView.a(bannerRequest);
        }
    }
}
