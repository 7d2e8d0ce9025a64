/*
 * Takes the sub-edition list (edition 1) through its retry dialog as the served folder grows.
 * First, while offline, it shows the offline message. Next, online with no sub-editions page and
 * then with an empty page, it shows the no-data message. With the full page served, it lists the
 * editions.
 */
package deep.news.epaperlokmat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTest {

    @Test
    public void retryDialogsLoadAgainUntilTheListIsThere() throws Exception {
        // A temporary copy, so the test can add and replace files while the server serves this
        // folder.
        Path pages = Files.createTempDirectory("pages");
        Files.copy(Paths.get("stubs/site/pages/index.html"), pages.resolve("index.html"));
        serve(pages);
        online(false);
        Activity sub = Start.open(new Intent(context, MainActivity.class).putExtra("edition", 1));
        assertEquals("No internet connection", dialogTexts().get(1));

        online(true);
        press(DialogInterface.BUTTON_POSITIVE);
        Start.follow(sub);
        assertEquals("No data downloaded", dialogTexts().get(1));

        Files.createDirectory(pages.resolve("sub-editions"));
        // A page with no list entries still counts as no data.
        Files.write(pages.resolve("sub-editions/index.html"), "<html><body></body></html>".getBytes());
        press(DialogInterface.BUTTON_POSITIVE);
        Start.follow(sub);
        assertEquals("No data downloaded", dialogTexts().get(1));

        // REPLACE_EXISTING is needed because the empty page is already there.
        Files.copy(Paths.get("stubs/site/pages/sub-editions/index.html"), pages.resolve("sub-editions/index.html"), StandardCopyOption.REPLACE_EXISTING);
        press(DialogInterface.BUTTON_POSITIVE);
        Start.follow(sub);
        assertEquals("row 0: Mumbai City | 12 December 2026", HomeTest.rows(sub, R.id.list_main).get(0));
    }
}
