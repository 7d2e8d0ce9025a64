/*
 * The first test delivers push messages to the messaging service. A message with a body posts an
 * auto-cancelling notification that opens Splash, and a message without one leaves no text at
 * index 0. The second test builds photo adapter rows directly: position 2 shows no text and
 * requests one native ad, while other positions show their title and date.
 */
package deep.news.epaperlokmat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends AppTest {

    @Test
    public void deliveredMessageIsNotifiedAndItsTapOpensSplash() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("body", "Today's edition is out");
        // startCommand hands the intent to the service, which turns it into one onMessageReceived
        // call.
        Robolectric.buildService(MyFireBaseMessagingService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the first notification the manager recorded.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Anandabazar", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Today's edition is out", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.lok, notification.icon);
        // With FLAG_AUTO_CANCEL set, tapping the notification also removes it.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The saved intent is the one wrapped in the notification's PendingIntent.
        assertEquals(Splash.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // An intent without a body extra arrives as a data-only message, with no notification
        // part.
        Robolectric.buildService(MyFireBaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT")).create().startCommand(0, 2);
        notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(null, notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void photoAdapterShowsANativeAdAtRowTwoAndContentElsewhere() {
        // A plain Activity is enough as the adapter's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] titles = {"Front page", "City", "Sport"};
        PhotoAdapter adapter = new PhotoAdapter(activity, titles, new String[]{"1 May", "2 May", "3 May"}, new String[]{"a.jpg", "b.jpg", "c.jpg"});
        FrameLayout parent = new FrameLayout(activity);

        // The counter is static across tests, so the check is relative to this snapshot.
        int requests = NativeAd.requests;
        // Row 2 renders an ad view with no text and loads exactly one native ad.
        assertTrue(Start.texts(adapter.getView(2, null, parent), new ArrayList<String>()).isEmpty());
        assertEquals(requests + 1, NativeAd.requests);
        // Row 1 takes index 1 of the title and date arrays; the image name adds no text.
        assertEquals(Arrays.asList("City", "2 May"), Start.texts(adapter.getView(1, null, parent), new ArrayList<String>()));
    }
}
