package deep.news.epaperlokmat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import site.StandInSite;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): this machine's stand-in for the Android host. It starts the stand-in
 * site, opens the launcher activity that the manifest names as the launcher does, opens each
 * activity that the app starts in turn, then prints what the screen shows and writes it to
 * target/start.png. It is not a test, so `mvn test` leaves it out; `mvn test -Dtest=Start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInSite.start(Paths.get("stubs/site/pages"));
        Context context = RuntimeEnvironment.getApplication();
        // This is the intent the launcher uses, taken from the manifest.
        Activity activity = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        System.out.println("Activity: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
        for (String line : texts(activity.getWindow().getDecorView(), new ArrayList<String>())) {
            System.out.println("  " + line);
        }
        Bitmap bitmap = frame(activity.getWindow().getDecorView());
        // A dialog has its own window outside the activity's decor view, so it is drawn
        // separately.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("Dialog: " + texts(window, new ArrayList<String>()));
            // The dialog is centred: a 1080-wide screen with a 900-wide dialog puts its left edge
            // at (1080 - 900) / 2 = 90.
            new Canvas(bitmap).drawBitmap(frame(window), (bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f, null);
        }
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /** Opens the activity that the intent names, then each one that it starts, until one settles. */
    static Activity open(Intent intent) throws Exception {
        // The intent must name a component; an implicit intent makes getComponent null and this
        // throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return follow(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** Draws a window, as the host does each frame. */
    static Bitmap frame(View root) {
        // createBitmap throws on a width or height of 0, which a view gets before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Runs frames, the main looper and the app's background tasks until all are quiet; follows a started activity. */
    static Activity follow(Activity activity) throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // This stops after 20 quiet rounds in a row, or after 2000 rounds at most. Each round
        // advances the main looper by 50 ms.
        for (int quiet = 0, i = 0; quiet < 20 && i < 2000; i++) {
            frame(activity.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component, such as the store's ACTION_VIEW, are taken off the
            // queue here and not followed.
            if (next != null && next.getComponent() != null) {
                return open(next);
            }
            // Any running or queued AsyncTask resets the count, since its result is posted back to
            // the main looper later.
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
            // This gives background threads real time to run between rounds.
            Thread.sleep(10);
        }
        return activity;
    }

    /** The texts that a view shows, row by row for a list. */
    static List<String> texts(View view, List<String> found) {
        // A hidden view and all its children add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row is built fresh through the adapter, so every row is listed, not only
                // the ones on screen.
                List<String> row = texts(list.getAdapter().getView(i, null, list), new ArrayList<String>());
                // A row with no texts prints as "(ad)"; the tests match that string.
                found.add("row " + i + ": " + (row.isEmpty() ? "(ad)" : String.join(" | ", row)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        return found;
    }
}
