/*
 * Splash screen that shows today's date, checks a remote minimum-version value and then downloads
 * the front page of the e-paper site before opening Home. onCreate and Fetch both fetch Firebase
 * Remote Config and then call load(), whether or not the fetch succeeded. load() checks
 * connectivity and either starts the Edition task or shows a Dialog asking to update or retry.
 * Edition scrapes the page into four parallel string arrays and passes them to Home in the Intent
 * extras. The flags i_control and load_control tell the dialog callbacks and onDestroy which of
 * these states the screen is in.
 */
package deep.news.epaperlokmat;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Splash extends AppCompatActivity implements Dialog.NoticeDialogListener {

    ProgressBar progressBar;

    String day = null, month = null;
    TextView cal;
    Calendar calendar;
    int dayOfWeek, date, monthIndex;
    FirebaseRemoteConfig remoteConfig;
    /**
     * Stays 0 when the remote fetch fails, so load() then takes the version <= 1 path and the page
     * still loads.
     */
    double version = 0;
    String Play_Store_Url;
    /**
     * i_control becomes 1 only when the update dialog is shown, which turns its positive button
     * into "open the store". load_control is 1 while an Edition task has been started, so
     * onDestroy knows to cancel it.
     */
    int i_control = 0, load_control = 0;
    NetworkInfo networkInfo;
    AsyncTask asyncTask;
    Activity activity;
    ConnectivityManager connectivityManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = (ProgressBar) findViewById(R.id.pr);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode is off, so fetches go through the library's normal throttling.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build();
        remoteConfig.setConfigSettings(configSettings);

        activity = this;
        calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, while MONTH is zero-based with 0
        // for January; the two chains below map these numbers.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        date = calendar.get(Calendar.DATE);
        monthIndex = calendar.get(Calendar.MONTH);

        if (dayOfWeek == 2)
            day = "Monday";
        else if (dayOfWeek == 3)
            day = "Tuesday";
        else if (dayOfWeek == 4)
            day = "Wednesday";
        else if (dayOfWeek == 5)
            day = "Thursday";
        else if (dayOfWeek == 6)
            day = "Friday";
        else if (dayOfWeek == 7)
            day = "Saturday";
        else if (dayOfWeek == 1)
            day = "Sunday";

        if (monthIndex == 1)
            month = "February";
        else if (monthIndex == 2)
            month = "March";
        else if (monthIndex == 3)
            month = "April";
        else if (monthIndex == 4)
            month = "May";
        else if (monthIndex == 5)
            month = "June";
        else if (monthIndex == 6)
            month = "July";
        else if (monthIndex == 7)
            month = "August";
        else if (monthIndex == 8)
            month = "September";
        else if (monthIndex == 9)
            month = "October";
        else if (monthIndex == 10)
            month = "November";
        else if (monthIndex == 11)
            month = "December";
        else if (monthIndex == 0)
            month = "January";

        cal = (TextView) findViewById(R.id.calender);
        // append adds to any text the layout already holds; on Wednesday 5 March this adds
        // "Wednesday, 5  March", with two spaces before the month.
        cal.append(day + ", " + date + "  " + month);

        // A cache expiration of 0 asks for fresh values each time rather than values cached from
        // an earlier fetch.
        remoteConfig.fetch(0).addOnCompleteListener(Splash.this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    version = remoteConfig.getDouble("Version_Code");

                    Play_Store_Url = remoteConfig.getString("Play_Store_Url");
                    load();
                } else
                    load();
            }
        });
    }

    @Override
    protected void onDestroy() {

        // asyncTask is assigned only once load_control is 1, so this check keeps cancel from being
        // called on null.
        if (load_control == 1)
            asyncTask.cancel(true);

        super.onDestroy();
    }

    public void load() {
        // Hides the startup spinner; Edition.onPreExecute shows it again if a download begins.
        progressBar.setVisibility(View.GONE);

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable()) {
            // Any Version_Code above 1 blocks the app, e.g. 1.5 shows the update dialog while 1.0
            // proceeds.
            if (version <= 1) {
                asyncTask = new Edition();
                asyncTask.execute();
                load_control = 1;
            } else {

                Dialog dialog = new Dialog();

                Bundle bundle = new Bundle();
                bundle.putString("header", "Update App");
                bundle.putString("body", "New version is available.This version can not be used anymore");
                bundle.putString("positive", "Update");
                bundle.putString("negative", "Exit");
                dialog.setArguments(bundle);
                // Set before showing the dialog so that onDialogPositiveClick opens Play_Store_Url
                // instead of retrying.
                i_control = 1;
                dialog.show(getSupportFragmentManager(), "ok");
            }
        } else {
            // i_control is left unchanged here, so after a failed connection "Ok" leads back
            // through Fetch.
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

    /**
     * Runs the download and parsing on a background thread, and then uses the results on the UI
     * thread in onPostExecute.
     */
    public class Edition extends AsyncTask {

        String urls[], text_Title[], text_date[], imgs[];
        Elements elements;

        /**
         * Each index moves forward in step with the others, so entry i of the four arrays
         * describes the same item.
         */
        int urlIndex = 0, titleIndex = 0, imageIndex = 0, dateIndex = 0, itemCount = 0;
        Document doc;
        ConnectivityManager connectivityManager;
        NetworkInfo networkInfo;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            Toast.makeText(getBaseContext(), "Loading..Please wait", Toast.LENGTH_LONG).show();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();

            URL url = null;
            try {
                url = new URL("http://epaperlokmat.in/");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            try {
                // The timeout is 90000 ms, i.e. 90 seconds for both connecting and reading.
                doc = Jsoup.parse(url, 90000);
                // This throws a NullPointerException, not an IOException, when the page has no
                // "content-wrap" element, as the loop does for an item without its img or h3.
                elements = doc.getElementsByClass("content-wrap").first().getElementsByClass("col-md-4");
                // The four extra slots hold the placeholders; with 11 or more items every slot is
                // filled, but with 3 items the items land in 0, 2 and 3, a placeholder goes in 1,
                // and slots 4 to 6 stay Java null.
                urls = new String[elements.size() + 4];
                text_Title = new String[elements.size() + 4];
                text_date = new String[elements.size() + 4];
                imgs = new String[elements.size() + 4];

                for (Element element : elements) {
                    // Slots 1, 5, 9 and 13 are left as "null" placeholders
                    if (urlIndex == 1 || urlIndex == 5|| urlIndex == 9|| urlIndex == 13)
                    {
                        urls[urlIndex++]="null";
                        imgs[imageIndex++]="null";
                        text_Title[titleIndex++]="null";
                        text_date[dateIndex++]="null";
                    }

                   // Turns the thumbnail path into the page's base address, e.g.
                   // "x/Thumbnails/ab_1_carousalthumb.jpg" becomes "x/ab".
                   String s = element.getElementsByClass("img").last().select("img").attr("src").replace("Thumbnails/", "");
                    urls[urlIndex++] = s.replace("_1_carousalthumb.jpg", "");

                    // The thumbnail address is stored unchanged for display.
                    imgs[imageIndex++] = element.getElementsByClass("img").last().select("img").attr("src");
                    text_Title[titleIndex++] = element.select("h3").first().text();

                    // The title comes from the first h3 and the date from the last, so an item
                    // with one h3 gets the same text in both.
                    text_date[dateIndex++] = element.select("h3").last().text();
                }
            } catch (IOException | NullPointerException e) {
                // A page without the expected blocks counts as a failed download.
                doc = null;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            // The && stops before urls is read when doc is null, which covers a failed download
            // where the arrays were never created.
            if (doc != null && urls.length > 1) {
                Bundle bundle = new Bundle();

                // Home receives the arrays under these keys, in the same order and length,
                // placeholders included.
                bundle.putStringArray("get_url", urls);
                bundle.putStringArray("get_text_title", text_Title);
                bundle.putStringArray("get_text_date", text_date);
                bundle.putStringArray("get_image", imgs);

                Intent intent = new Intent(activity, Home.class);
                intent.putExtras(bundle);
                startActivity(intent);

                // Must follow startActivity to set the slide animation for this change of screen.
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

                // Removes the splash from the back stack, so Back in Home does not return here.
                finish();
            } else {
                // A parse failure shows the same retry dialog as a missing connection.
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
    }

    public void Fetch() {
        // Same flow as in onCreate: fetch fresh config, then call load() whatever the outcome.
        remoteConfig.fetch(0).addOnCompleteListener(Splash.this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    version = remoteConfig.getDouble("Version_Code");

                    Play_Store_Url = remoteConfig.getString("Play_Store_Url");
                    load();
                } else
                    load();
            }
        });
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {

        // Retry path: refetches the config and then runs load() again.
        if (i_control == 0) {
            Fetch();
            // Fetch completes asynchronously, so this runs before load() can set the flag back to
            // 1.
            load_control = 0;
        } else {
            // Opens the store link taken from remote config, then closes the splash.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Play_Store_Url));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) {
        // The negative button ends the screen in every case, whether it is labelled Exit or
        // Cancel.
        finish();
    }
}
