/*
 * Shows one issue's pages in a WebView. The launching Intent supplies a base URL and a page-count
 * code, Url builds numbered PDF addresses and spinner labels from them, and Load binds those
 * labels to the Spinner so that choosing a page opens its PDF through the Google Drive viewer.
 * Load first checks for an active network; without one it shows a retry Dialog, and the positive
 * callback calls Load again. A banner ad loads in onCreate, and selecting an odd spinner index
 * creates a new interstitial that shows itself as soon as it loads. MyAdapter themes the spinner
 * drop-down through ThemedSpinnerAdapter.Helper.
 */
package deep.news.epaperlokmat;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ThemedSpinnerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class Epaper extends AppCompatActivity implements Dialog.NoticeDialogListener {
    ProgressBar progressBar;
    WebView webView;
    Spinner spinner;
    Calendar calendar;
    int date, month, year;
    String months;
    /**
     * Parallel arrays: pages[i] is the spinner label for urls[i].
     */
    String[] urls, pages;
    String get_url;
    /**
     * Page-count code from the Intent: 0 gives 16 pages, 1 gives 12, and any other value gives 4.
     * Url reads it.
     */
    int what = 0;
    int deep_2=0;
    /**
     * Assigned in the spinner listener before loadInterstitial runs. loadInterstitial and the ad
     * listener both act on this field rather than on a captured instance, so it must be set first.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epaper);
        spinner = (Spinner) findViewById(R.id.spinner);
        webView = (WebView) findViewById(R.id.webView_epaper);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        calendar = Calendar.getInstance();
        date = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        if (month < 10) {
            months = "0" + month;
        } else {
            months = month + "";
        }
        // getExtras is dereferenced directly, so the Intent must carry extras. A missing what
        // reads as 0 through getInt's default.
        Bundle bundle = getIntent().getExtras();
        get_url = bundle.getString("getUrl");
        what = bundle.getInt("what");
        Toast.makeText(getBaseContext(), "Loading Please Wait", Toast.LENGTH_LONG).show();
        // Pinch zoom stays on while the on-screen zoom buttons are hidden. JavaScript is enabled
        // for the viewer page loaded into this WebView.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        AdView mAdView = (AdView) findViewById(R.id.Epaper);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Must run after get_url and what are read, because every page address is built from them.
        Url();
    }

    /**
     * The listener shows the ad as soon as it loads. On any load failure it issues another request
     * into mInterstitialAd through loadInterstitial.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_EPAPER");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadInterstitial();
            }
        });
        return interstitialAd;
    }

    /**
     * Requests an ad into mInterstitialAd, which newInterstitialAd must already have assigned.
     */
    private void loadInterstitial() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialRequest);
    }

    /**
     * Example: with get_url X and what 1, urls holds X_1.pdf through X_12.pdf and pages holds
     * Page-1 through Page-12, index for index, so spinner position i maps to urls[i].
     */
    public void Url() {
        if (what == 0) {
            urls = new String[]{get_url + "_1.pdf", get_url + "_2.pdf", get_url + "_3.pdf", get_url + "_4.pdf", get_url + "_5.pdf", get_url + "_6.pdf", get_url + "_7.pdf", get_url + "_8.pdf", get_url + "_9.pdf", get_url + "_10.pdf", get_url + "_11.pdf", get_url + "_12.pdf", get_url + "_13.pdf", get_url + "_14.pdf", get_url + "_15.pdf", get_url + "_16.pdf"};
            pages = new String[]{"Page-1", "Page-2", "Page-3", "Page-4", "Page-5", "Page-6", "Page-7", "Page-8", "Page-9", "Page-10", "Page-11", "Page-12", "Page-13", "Page-14", "Page-15", "Page-16"};
        } else if (what == 1) {
            urls = new String[]{get_url + "_1.pdf", get_url + "_2.pdf", get_url + "_3.pdf", get_url + "_4.pdf", get_url + "_5.pdf", get_url + "_6.pdf", get_url + "_7.pdf", get_url + "_8.pdf", get_url + "_9.pdf", get_url + "_10.pdf", get_url + "_11.pdf", get_url + "_12.pdf"};
            pages = new String[]{"Page-1", "Page-2", "Page-3", "Page-4", "Page-5", "Page-6", "Page-7", "Page-8", "Page-9", "Page-10", "Page-11", "Page-12"};
        } else {
            urls = new String[]{get_url + "_1.pdf", get_url + "_2.pdf", get_url + "_3.pdf", get_url + "_4.pdf"};
            pages = new String[]{"Page-1", "Page-2", "Page-3", "Page-4"};
        }
        // Load runs only after both arrays exist, because the spinner adapter and its listener
        // read them.
        Load();
    }

    public void Load() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // The null check is needed because getActiveNetworkInfo returns null when no network is
        // active.
        if (networkInfo != null && networkInfo.isAvailable()) {
            // Once the adapter is set, the Spinner reports its initial selection of position 0, so
            // the first page loads without a tap.
            spinner.setAdapter(new MyAdapter(getBaseContext(), pages));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The PDF address is appended without encoding as the url query parameter of
                    // the embedded viewer.
                    webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + urls[i]);
                    // Odd indices are Page-2, Page-4 and so on. For example, moving to index 1
                    // requests an interstitial, but moving to index 2 does not.
                    if(i%2!=0) {
                        mInterstitialAd = newInterstitialAd();
                        loadInterstitial();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            // The four strings are passed to Dialog as arguments under the keys header, body,
            // positive and negative.
            Dialog dialog = new Dialog();
            Bundle bundle = new Bundle();
            bundle.putString("header", "Do you want to retry");
            bundle.putString("body", "No internet connection");
            bundle.putString("positive", "Ok");
            bundle.putString("negative", "Cancel");
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "ok");
        }
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        // Re-running Load repeats the network check, so each retry either binds the spinner or
        // shows the dialog again.
        Load();
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {

    }

    /**
     * ArrayAdapter over the page labels that also implements ThemedSpinnerAdapter, so the Spinner
     * can hand it a drop-down theme that the Helper applies when inflating rows.
     */
    private static class MyAdapter extends ArrayAdapter<String> implements ThemedSpinnerAdapter {
        private final ThemedSpinnerAdapter.Helper mDropDownHelper;

        public MyAdapter(Context context, String[] objects) {
            super(context, android.R.layout.simple_list_item_1, objects);
            mDropDownHelper = new ThemedSpinnerAdapter.Helper(context);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view;

            if (convertView == null) {
                LayoutInflater inflater = mDropDownHelper.getDropDownViewInflater();
                view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            } else {
                view = convertView;
            }

            TextView textView = (TextView) view.findViewById(android.R.id.text1);
            textView.setText(getItem(position));
            return view;
        }

        @Override
        public Resources.Theme getDropDownViewTheme() {
            return mDropDownHelper.getDropDownViewTheme();
        }

        @Override
        public void setDropDownViewTheme(Resources.Theme theme) {
            mDropDownHelper.setDropDownViewTheme(theme);
        }
    }
}
