/*
 * Checks the edition viewer activity, which opens with an edition URL in getUrl and an index in
 * what. Page N's PDF is the edition URL plus _N.pdf, loaded in the WebView through the viewer
 * prefix. One test checks that a chosen spinner page loads its PDF, and that position 3 asks for
 * an interstitial while position 2 does not. The other checks that an offline start shows a retry
 * dialog whose Ok loads page 1 once the network is back.
 */
package deep.news.epaperlokmat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EpaperTest extends AppTest {
    /**
     * The PDF address is appended as is, without URL encoding.
     */
    static final String VIEWER = "https://drive.google.com/viewerng/viewer?embedded=true&url=";

    static String shown(Activity epaper) {
        return shadowOf((WebView) epaper.findViewById(R.id.webView_epaper)).getLastLoadedUrl();
    }

    static void choose(Activity epaper, int page) throws Exception {
        ((Spinner) epaper.findViewById(R.id.spinner)).setSelection(page);
        // The selection's load can run on the looper or in background tasks, so follow runs both
        // until quiet.
        Start.follow(epaper);
    }

    @Test
    public void eachChosenPageLoadsItsPdfAndOddChoicesAskForAnInterstitial() throws Exception {
        Intent intent = new Intent(context, Epaper.class).putExtra("getUrl", "http://epaperlokmat.in/epaper/pune_main").putExtra("what", 0);
        Activity epaper = Start.open(intent);
        assertEquals(VIEWER + "http://epaperlokmat.in/epaper/pune_main_1.pdf", shown(epaper));

        // The counter is static and never reset, so only the change from this snapshot is checked.
        int requests = InterstitialAd.requests;
        choose(epaper, 2);
        // Positions count from 0, so position 2 loads page 3: the edition URL plus _3.pdf.
        assertEquals(VIEWER + "http://epaperlokmat.in/epaper/pune_main_3.pdf", shown(epaper));
        assertEquals(requests, InterstitialAd.requests);
        choose(epaper, 3);
        assertTrue(InterstitialAd.requests > requests);
    }

    @Test
    public void offlineRetryDialogsOkTriesAgain() throws Exception {
        online(false);
        Activity epaper = Start.open(new Intent(context, Epaper.class).putExtra("getUrl", "http://epaperlokmat.in/epaper/health_plus").putExtra("what", 2));
        assertEquals("No internet connection", dialogTexts().get(1));

        online(true);
        press(DialogInterface.BUTTON_POSITIVE);
        // Pressing Ok only queues the retry; follow lets it download and load.
        Start.follow(epaper);
        assertEquals(VIEWER + "http://epaperlokmat.in/epaper/health_plus_1.pdf", shown(epaper));
    }
}
