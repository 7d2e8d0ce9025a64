/*
 * Checks the home screen, reached by opening Splash and following the activities it starts. The
 * first test reads the home list as 18 rows, with ad rows (rows without text) at positions 1, 5, 9
 * and 13. Tapping an ad row starts nothing, and tapping an edition row opens the viewer with that
 * edition's URL and one spinner entry per page. The second test opens the drawer, checks that back
 * closes it without finishing home, and opens the sub-edition and special-supplement lists from
 * the navigation menu. Each of those lists is checked the same way.
 */
package deep.news.epaperlokmat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    /**
     * Taps a row the way a user would, then follows any started activity; with none started it
     * returns the same activity.
     */
    static Activity tap(Activity activity, int listId, int position) throws Exception {
        ListView list = (ListView) activity.findViewById(listId);
        // The row view comes straight from the adapter, and the position is passed again as the
        // row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return Start.follow(activity);
    }

    /**
     * Each row becomes "row i: " plus its texts joined by " | ", or "(ad)" when the row shows no
     * text.
     */
    static List<String> rows(Activity activity, int listId) {
        return Start.texts(activity.findViewById(listId), new ArrayList<String>());
    }

    @Test
    public void listsTodaysEditionsWithAdRowsAndOpensATappedEdition() throws Exception {
        Activity home = Start.open(new Intent(context, Splash.class));
        List<String> rows = rows(home, R.id.list_Home);
        // 18 rows with 4 ad rows among them leaves 14 edition rows.
        assertEquals(18, rows.size());
        assertEquals("row 0: Mumbai Main | 12 December 2026", rows.get(0));
        assertEquals("row 17: Amravati Main | 12 December 2026", rows.get(17));
        for (int ad : new int[]{1, 5, 9, 13}) {
            assertEquals("row " + ad + ": (ad)", rows.get(ad));
        }

        // Row 1 is an ad, so the tap starts nothing and follow returns home itself.
        assertEquals(home, tap(home, R.id.list_Home, 1));
        // Row 2 is the second edition, the first one after the ad row at 1.
        Activity epaper = tap(home, R.id.list_Home, 2);
        assertEquals("http://epaperlokmat.in/epaper/pune_main", epaper.getIntent().getStringExtra("getUrl"));
        // The spinner holds one entry per page of the chosen edition, 16 here.
        assertEquals(16, ((Spinner) epaper.findViewById(R.id.spinner)).getAdapter().getCount());
    }

    @Test
    public void drawerOpensSubEditionsAndSpecialSupplementsAndBackClosesItFirst() throws Exception {
        Activity home = Start.open(new Intent(context, Splash.class));
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // Opens without animation, so the drawer counts as open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it; home must not finish.
        home.onBackPressed();
        Start.follow(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        NavigationView navigation = (NavigationView) home.findViewById(R.id.nav_view);
        Activity sub = select(home, navigation, R.id.sub);
        assertEquals("Sub Editions", ((AppCompatActivity) sub).getSupportActionBar().getTitle());
        assertEquals("row 0: Mumbai City | 12 December 2026", rows(sub, R.id.list_main).get(0));
        assertEquals("row 1: (ad)", rows(sub, R.id.list_main).get(1));
        assertEquals(sub, tap(sub, R.id.list_main, 1));
        Activity epaper = tap(sub, R.id.list_main, 2);
        assertEquals("http://epaperlokmat.in/epaper/thane", epaper.getIntent().getStringExtra("getUrl"));
        assertEquals(12, ((Spinner) epaper.findViewById(R.id.spinner)).getAdapter().getCount());

        Activity special = select(home, navigation, R.id.special);
        assertEquals("Special-Supplements", ((AppCompatActivity) special).getSupportActionBar().getTitle());
        // The supplements list uses its own adapter class, unlike the other two lists.
        assertEquals(CustomAdapter2.class, ((ListView) special.findViewById(R.id.list_main)).getAdapter().getClass());
        assertEquals(4, rows(special, R.id.list_main).size());
        // Position 3 is the last of its 4 rows.
        epaper = tap(special, R.id.list_main, 3);
        assertEquals("http://epaperlokmat.in/epaper/festival_special", epaper.getIntent().getStringExtra("getUrl"));
        assertEquals(4, ((Spinner) epaper.findViewById(R.id.spinner)).getAdapter().getCount());
    }

    static Activity select(Activity home, NavigationView navigation, int item) throws Exception {
        // True means the menu item was handled and its action ran.
        assertTrue(navigation.getMenu().performIdentifierAction(item, 0));
        // Follows from home, because selecting a menu item starts the list activity from there.
        return Start.follow(home);
    }
}
