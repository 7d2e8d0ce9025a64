/*
 * Main list screen. The Intent delivers parallel arrays of titles, dates, image URLs and page
 * URLs, and CustomAdapter renders them into the ListView with ad rows at positions 1, 5, 9 and 13.
 * Tapping any other row opens Epaper for that row's URL with the 16-page code. Two drawer items
 * open MainActivity with an edition number of 1 or 2. onCreate also loads a banner and an
 * interstitial that shows itself once loaded, and From_splash switches the resume animation after
 * the first resume.
 */
package deep.news.epaperlokmat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {
    String[] texts_title,texts_date,imgs,urls;
    ListView listView;
    Activity activity;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // All four arrays must be present and aligned by index. CustomAdapter reads titles, dates
        // and images up to titles.length, and the click listener indexes urls by list position.
        Bundle bundle=getIntent().getExtras();
        texts_title=bundle.getStringArray("get_text_title");
        texts_date=bundle.getStringArray("get_text_date");
        urls=bundle.getStringArray("get_url");
        imgs = bundle.getStringArray("get_image");
        listView=(ListView)findViewById(R.id.list_Home);
        CustomAdapter customAdapter=new CustomAdapter(this,texts_title,texts_date,imgs);
        listView.setAdapter(customAdapter);
        ColorDrawable colorDrawable=new ColorDrawable(getResources().getColor(R.color.black));
        listView.setDivider(colorDrawable);
        listView.setDividerHeight(4);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // load only installs the click listener, so it has to follow the findViewById that sets
        // listView.
        load();
        // Reset so that the next onResume, the first after creation, plays the slide-up animation.
        From_splash =0;
        // The click listener and drawer handler start activities from this field, so it must be
        // set before the user can tap.
        activity=Home.this;
        AdView mAdView = (AdView) findViewById(R.id.Home);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Assigned before loadInterstitial, which reads the field. The listener shows the ad as
        // soon as it loads.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_HOME");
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
    private void loadInterstitial() {
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstitialRequest);
    }
    /**
     * Its initializer runs at construction, before onCreate, even though it is declared below it.
     * It is 0 until the first onResume and 1 afterwards.
     */
    int From_splash =0;
    @Override
    protected void onResume() {
        super.onResume();
        if (From_splash==0)
        {
            // The first resume slides up. Later resumes, such as returning from Epaper, slide in
            // from the right.
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            From_splash =1;
        }else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the exit slides down instead of using the default
        // transition.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    public void load(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // These positions are the ad rows that CustomAdapter builds at the same indices,
                // so tapping them opens nothing. The two index lists must stay in step.
                if (position == 1 || position == 5 || position == 9|| position == 13) {
                    view.setClickable(true);
                }
                else {
                    Bundle bundle =new Bundle();
                    bundle.putString("getUrl",urls[position]);
                    // what 0 makes Epaper build 16 page URLs.
                    bundle.putInt("what",0);
                    Intent intent = new Intent(activity,Epaper.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                }
            }
        });
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Both matching items start MainActivity with an edition extra. Any other item only plays
        // the transition and closes the drawer.
        if (id == R.id.sub) {
            Bundle bundle=new Bundle();
            bundle.putInt("edition",1);
            Intent intent=new Intent(activity, MainActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        if (id == R.id.special) {
            Bundle bundle=new Bundle();
            bundle.putInt("edition",2);
            Intent intent=new Intent(activity, MainActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }
}
