/*
 * Base class that each test extends. Before every test it takes the application context, keeps the
 * active network info, and starts an HTTP server on the sample pages folder. After every test it
 * stops that server. Subclasses swap the served folder with serve, cut or restore the network with
 * online, and read or press the latest dialog.
 */
package deep.news.epaperlokmat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import site.StandInSite;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in site serving the sample pages, the network switch and the shown dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    Context context;
    HttpServer site;
    /**
     * Kept from setUp so that online(true) can restore the same network after online(false) has
     * cleared it.
     */
    NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        network = connectivity().getActiveNetworkInfo();
        serve(Paths.get("stubs/site/pages"));
    }

    @After
    public void tearDown() {
        site.stop(0);
    }

    void serve(Path folder) throws Exception {
        // Stops the current server before starting the next, so only one serves at a time and
        // tearDown stops the latest.
        if (site != null) {
            site.stop(0);
        }
        site = StandInSite.start(folder);
    }

    ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    void online(boolean on) {
        // Offline means a null active network info; online puts back the one saved in setUp.
        shadowOf(connectivity()).setActiveNetworkInfo(on ? network : null);
    }

    /** The dialog on the screen, as its texts: title, message and the two buttons. */
    static List<String> dialogTexts() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A dismissed dialog gives an empty list, so callers that read index 1 (the message) fail
        // with an index error.
        return dialog.isShowing() ? Start.texts(dialog.getWindow().getDecorView(), new ArrayList<String>()) : new ArrayList<String>();
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles the main looper so work posted by the click handler runs before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
