/*
 * Shows a list of newspaper editions scraped from one of two listing pages, picked by the integer
 * "edition" extra. onCreate sets up the toolbar, the banner ad and the interstitial ad, then
 * starts a Sub_Edition task. That task downloads and parses the page with Jsoup into four parallel
 * arrays (link, thumbnail, title, date). onPostExecute binds those arrays to a list whose clicks
 * open Epaper with the chosen link, or shows a retry Dialog when there is no network or no data.
 * Its positive button leads to onDialogPositiveClick, which starts a fresh task. "null"
 * placeholder slots are written at fixed indexes, and the click handlers skip the same indexes, so
 * both index lists must change together.
 */
package deep.news.epaperlokmat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends AppCompatActivity implements Dialog.NoticeDialogListener {

    /**
     * asyncTask holds the first load and task the latest retry; onDestroy cancels them.
     */
    AsyncTask asyncTask ,task;
    ListView listView;
    ProgressBar progressBar;
    Activity activity;
    /**
     * 1 selects the sub-editions page with eleven placeholder indexes; any other value selects the
     * supplements page with a single placeholder at index 1.
     */
    int Edition;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listView=(ListView)findViewById(R.id.list_main);
        activity=this;
        progressBar=(ProgressBar)findViewById(R.id.progress_grid);
        Bundle bundle=getIntent().getExtras();
        // A Bundle without the "edition" key yields 0, which takes the supplements path.
        Edition=bundle.getInt("edition");
        AdView mAdView = (AdView) findViewById(R.id.Main);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener below reads the mInterstitialAd field, so the field must be assigned before
        // loadInterstitial runs.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        if(Edition==1)
            getSupportActionBar().setTitle("Sub Editions");
        else
            getSupportActionBar().setTitle("Special-Supplements");
        // Sub_Edition reads Edition from the activity, so it must be set before the task starts.
        asyncTask=new Sub_Edition();
        asyncTask.execute();
    }

    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the interstitial as soon as it loads, without any user action.
                mInterstitialAd.show();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Each failure starts another request, so loading repeats until one succeeds.
                loadInterstitial();
            }
        });
        return interstitialAd;
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onDestroy() {

        asyncTask.cancel(true);
        // task is only assigned in onDialogPositiveClick, which also sets retryrequest to 1, so
        // this check keeps the first cancel from hitting a null task.
        if(retryrequest==1)
            task.cancel(true);
        super.onDestroy();
    }

    /**
     * An AsyncTask runs only once, so each load or retry uses a new instance with fresh arrays and
     * counters.
     */
    public class Sub_Edition extends AsyncTask
    {
        /**
         * All four counters are bumped together in every branch, so they always hold the same
         * value and act as one write position.
         */
        int urlindex=0;
        int textindex_title=0;
        int imageindex=0;
        int dateindex=0;
        String[] urls ;
        String[] texts_title;
        String[] imgs ;
        String[] texts_date;
        Document document;
        Elements elements;
        ConnectivityManager connectivityManager;
        /**
         * Captured in the background and read in onPostExecute, where it is checked before the
         * parse result.
         */
        NetworkInfo networkInfo;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            Toast.makeText(getBaseContext(),"Loading..Please wait",Toast.LENGTH_LONG).show();
        }

        @Override
        protected Object doInBackground(Object[] params) {

            URL myurl = null;
            connectivityManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo=connectivityManager.getActiveNetworkInfo();
            if(Edition==1) {
                try {
                    myurl = new URL("http://epaperlokmat.in/sub-editions/");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    myurl = new URL("http://epaperlokmat.in/special-supplements/");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            try {
                // Fetches and parses the page with a 90000 ms (90 s) timeout.
                document = Jsoup.parse(myurl, 90000);
                // Each "col-md-4" block inside the first "content-wrap" is one edition card. A
                // page without "content-wrap" makes first() return null, and the resulting
                // NullPointerException is caught below.
                elements = document.getElementsByClass("content-wrap").first().getElementsByClass("col-md-4");
                if (Edition == 1) {
                    // The 11 spare slots match the 11 placeholder indexes, so cards plus
                    // placeholders never exceed the length. For example, 12 cards fill indexes 0
                    // to 14 with placeholders at 1, 5 and 10, and slots 15 to 22 stay Java null,
                    // not the "null" string.
                    urls = new String[elements.size() + 11];
                    texts_title = new String[elements.size() + 11];
                    texts_date = new String[elements.size() + 11];
                    imgs = new String[elements.size() + 11];
                    for (Element ele : elements) {
                        // The placeholder is written before the card whose turn lands on that
                        // index. Each step moves the position by one or two, so none of these
                        // indexes is skipped.
                        if (urlindex == 1 || urlindex == 5 || urlindex == 10 || urlindex == 15 || urlindex == 20 || urlindex == 25 || urlindex == 30 || urlindex == 35 || urlindex == 40 || urlindex == 45 || urlindex == 50) {
                            urls[urlindex++] = "null";
                            imgs[imageindex++] = "null";
                            texts_title[textindex_title++] = "null";
                            texts_date[dateindex++] = "null";
                        }
                        // The link comes from the last "img" source with "Thumbnails/" and the
                        // thumbnail suffix removed. For example,
                        // ".../Thumbnails/x_1_carousalthumb.jpg" becomes ".../x".
                        String pdf_url = ele.getElementsByClass("img").last().select("img").attr("src");
                        pdf_url = pdf_url.replace("Thumbnails/", "");
                        urls[urlindex++] = pdf_url.replace("_1_carousalthumb.jpg", "");
                        imgs[imageindex++] = ele.getElementsByClass("img").last().select("img").attr("src");
                        // The first h3 gives the title and the last the date; a card with one h3
                        // gets the same text for both.
                        texts_title[textindex_title++] = ele.select("h3").first().text();
                        texts_date[dateindex++] = ele.select("h3").last().text();
                    }
                } else {
                    // One spare slot covers the single placeholder at index 1.
                    urls = new String[elements.size() + 1];
                    texts_title = new String[elements.size() + 1];
                    texts_date = new String[elements.size() + 1];
                    imgs = new String[elements.size() + 1];
                    for (Element ele : elements) {
                        if (urlindex == 1) {
                            urls[urlindex++] = "null";
                            imgs[imageindex++] = "null";
                            texts_title[textindex_title++] = "null";
                            texts_date[dateindex++] = "null";
                        }
                        String pdf_url = ele.getElementsByClass("img").last().select("img").attr("src");
                        pdf_url = pdf_url.replace("Thumbnails/", "");
                        urls[urlindex++] = pdf_url.replace("_1_carousalthumb.jpg", "");
                        imgs[imageindex++] = ele.getElementsByClass("img").last().select("img").attr("src");
                        texts_title[textindex_title++] = ele.select("h3").first().text();
                        texts_date[dateindex++] = ele.select("h3").last().text();
                    }

                }

            }  catch (IOException | NullPointerException e) {
                // A page without the expected blocks counts as no data downloaded.
                document = null;
                e.printStackTrace();
            }

            // The result is unused; onPostExecute works from the fields set above.
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            progressBar.setVisibility(View.GONE);
            // With no usable network the "No internet connection" dialog is shown, whatever the
            // parse produced.
            if(networkInfo!=null && networkInfo.isAvailable()){
                // document stays non-null only when parsing finished without an exception, so urls
                // is set here. Zero cards still pass for edition 1 (length 11) but fail for
                // supplements (length 1).
                if(document!=null && urls.length>1)
                {
                    if(Edition==1)
                     {
                        // The adapter gets titles, dates and thumbnails, while urls stays here for
                        // click lookup by the same index.
                        CustomAdapter1 customAdapter1 = new CustomAdapter1(activity, texts_title, texts_date,imgs);
                        listView.setAdapter(customAdapter1);
                        Drawable drawable = new ColorDrawable(getResources().getColor(R.color.black));
                        listView.setDivider(drawable);
                        // Four-pixel black line between rows.
                        listView.setDividerHeight(4);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Same indexes as the placeholder slots written in doInBackground;
                                // these rows open nothing.
                                if (position == 1 || position == 5 || position == 10 || position == 15 || position == 20 || position == 25 || position == 30 || position == 35 || position == 40 || position == 45 || position == 50)
                                {view.setClickable(true);}
                                else {
                                    Bundle bundle = new Bundle();
                                    // Looks up by list position, so the adapter's rows must keep
                                    // the array order for the right link to open.
                                    bundle.putString("getUrl", urls[position]);
                                    // Passes the edition kind along under "what".
                                    bundle.putInt("what", Edition);
                                    Intent intent = new Intent(activity, Epaper.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
                                }
                            }
                        });
                    }
                    else
                    {
                        CustomAdapter2 customAdapter2=new CustomAdapter2(activity,texts_title,texts_date,imgs);
                        listView.setAdapter(customAdapter2);
                        Drawable drawable=new ColorDrawable(getResources().getColor(R.color.black));
                        listView.setDivider(drawable);
                        listView.setDividerHeight(4);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Only the single supplements placeholder at index 1 is skipped.
                                if (position == 1)
                                {view.setClickable(true);}
                                else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("getUrl", urls[position]);
                                    bundle.putInt("what", Edition);
                                    Intent intent = new Intent(activity, Epaper.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
                                }
                            }
                        });
                    }
                }
                else {
                    // The parse failed or found no cards; the Ok button leads to
                    // onDialogPositiveClick for a new attempt.
                    Dialog dialog = new Dialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("header", "Do you want to retry");
                    bundle.putString("body", "No data downloaded");
                    bundle.putString("positive", "Ok");
                    bundle.putString("negative", "Cancel");
                    dialog.setArguments(bundle);
                    dialog.show(MainActivity.this.getSupportFragmentManager(), "ok");
                }
            }
            else
            {
                Dialog dialog = new Dialog();
                Bundle bundle = new Bundle();
                bundle.putString("header","Do you want to retry");
                bundle.putString("body","No internet connection");
                bundle.putString("positive","Ok");
                bundle.putString("negative","Cancel");
                dialog.setArguments(bundle);
                dialog.show(MainActivity.this.getSupportFragmentManager(),"ok");
            }
        }
    }

    /**
     * Stays 0 until the first retry, then remains 1.
     */
    int retryrequest=0;
    @Override
    public void onDialogPositiveClick(DialogFragment dialogFragment) {
       // Each retry replaces task with a new Sub_Edition, since the earlier one cannot be executed
       // again.
       task=new Sub_Edition();
       task.execute();
        retryrequest=1;
    }

    /**
     * Cancel leaves the screen as it is, with the list unfilled.
     */
    @Override
    public void onDialogNegativeClick(DialogFragment dialogFragment) {

    }
}
