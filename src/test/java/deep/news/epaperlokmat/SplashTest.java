/*
 * Checks the splash screen. When offline it shows today's date in English and a retry dialog. Ok
 * reloads the splash screen, and even with an empty index page served online the dialog comes
 * back. Cancel finishes the activity. Two more tests write a remote-config properties file, which
 * the config fetch reads through a system property. With Version_Code 1 the app goes on to Home.
 * With 2 it shows an update dialog, whose Update button opens the store URL and finishes the
 * splash screen.
 */
package deep.news.epaperlokmat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AppTest {

    @After
    public void noConfig() {
        // Cleared after each test, so later fetches fail again as they do with no config server.
        System.clearProperty("remoteconfig.values");
    }

    void config(String values) throws Exception {
        // The file lives on after the test; only its path is handed to the config fetch.
        File file = File.createTempFile("remoteconfig", ".properties");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(values);
        }
        System.setProperty("remoteconfig.values", file.getPath());
    }

    @Test
    public void offlineShowsTodayAndRetryWhoseOkLoadsAgainAndCancelCloses() throws Exception {
        online(false);
        Activity splash = Start.open(new Intent(context, Splash.class));
        LocalDate today = LocalDate.now();
        // The expected text is the full day name, a comma and space, the day number, two spaces,
        // then the full month name.
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ", " + today.getDayOfMonth()
                        + "  " + today.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                ((TextView) splash.findViewById(R.id.calender)).getText().toString());
        // The title and message come first, then the buttons in view order, so Cancel comes before
        // Ok.
        assertEquals(Arrays.asList("Do you want to retry", "No internet connection", "Cancel", "Ok"), dialogTexts());

        press(DialogInterface.BUTTON_POSITIVE);
        // After Ok, follow settles on a Splash activity again, still showing the offline message.
        assertEquals(Splash.class, Start.follow(splash).getClass());
        assertEquals("No internet connection", dialogTexts().get(1));

        Path pages = Files.createTempDirectory("pages");
        // An index page with no content, served online.
        Files.write(pages.resolve("index.html"), "<html><body></body></html>".getBytes());
        serve(pages);
        online(true);
        press(DialogInterface.BUTTON_POSITIVE);
        Start.follow(splash);
        // Since no config file is set, the config fetch fails, and the same retry dialog comes
        // back.
        assertEquals("No internet connection", dialogTexts().get(1));
        press(DialogInterface.BUTTON_NEGATIVE);
        // Cancel finishes the splash screen itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void versionOneGoesOnToHome() throws Exception {
        config("Version_Code=1\nPlay_Store_Url=market://details?id=deep.news.epaperlokmat\n");
        // open follows the started activities, so the one it returns is the final destination.
        assertEquals(Home.class, Start.open(new Intent(context, Splash.class)).getClass());
    }

    @Test
    public void newerVersionAsksForTheUpdateAndUpdateOpensTheStore() throws Exception {
        config("Version_Code=2\nPlay_Store_Url=market://details?id=deep.news.epaperlokmat\n");
        Activity splash = Start.open(new Intent(context, Splash.class));
        assertEquals(Arrays.asList("Update App", "New version is available.This version can not be used anymore", "Exit", "Update"),
                dialogTexts());

        press(DialogInterface.BUTTON_POSITIVE);
        // The update button starts a view intent rather than another app activity, so follow does
        // not open it.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=deep.news.epaperlokmat", store.getDataString());
        assertTrue(splash.isFinishing());
    }
}
