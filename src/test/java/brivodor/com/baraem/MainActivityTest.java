/*
 * Robolectric tests of the main screen: its start-up state, the grid of shows loaded from
 * Baream.php, the column count by width, failure when the server can't be reached, search and
 * leaving it, and the share and ask menu items. A fresh MainActivity is built before each test,
 * and any test that reads the grid first waits on the main looper for the five shows.
 */
package brivodor.com.baraem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends Backend {
    private MainActivity activity;
    private GridView grid;

    /**
     * Kept separate so a test can build the screen again after changing where HTTP goes.
     */
    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.mainTableView);
    }

    @Test
    public void startsWithGridTitleInStcFontAndHiddenSearchExit() {
        assertNotNull(grid.getAdapter());
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.mytext);
        assertNotNull(title.getTypeface());
        // Comparing against the default typeface proves the font from assets was applied, not
        // merely that some typeface is set.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button2).getVisibility());
    }

    @Test
    public void gridHoldsTheServersShows() throws Exception {
        Backend.idleUntil(() -> grid.getCount() == 5);
        assertEquals("النمر الصغير", ((TotalModel) grid.getItemAtPosition(0)).getTitle());
        assertEquals(1, ((TotalModel) grid.getItemAtPosition(1)).getSSeasonBased());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(3, grid.getNumColumns());
    }

    @Test
    @Config(qualifiers = "w800dp-mdpi")
    public void wideScreenGetsFourColumns() {
        assertEquals(4, grid.getNumColumns());
    }

    @Test
    public void failedRequestShowsToastAndKeepsSpinner() throws Exception {
        // A free port has no listener, so the connection fails and onError runs; the proxy is a
        // JVM-wide property, so the finally restores the real port for the tests that follow.
        Backend.route(Backend.freePort());
        try {
            startApp();
            Backend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        } finally {
            Backend.route(Backend.port);
        }
        assertEquals("Network Error: Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(0, grid.getCount());
    }

    @Test
    public void searchNarrowsOpensTheTappedShowAndExitRestores() throws Exception {
        Backend.idleUntil(() -> grid.getCount() == 5);
        search("الكرة");
        Backend.idleUntil(() -> grid.getCount() == 2);
        View exit = activity.findViewById(R.id.button2);
        assertEquals(View.VISIBLE, exit.getVisibility());

        // Position 1 now counts within the two matching shows, so the selected show is the second
        // match rather than the second of all five.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("أبطال الكرة", AppBuilder.getInstance().getSTotal().getTitle());
        Backend.next(activity, AnimeActivity.class);

        // The count is read without running the looper, so exit must restore all five shows
        // synchronously.
        exit.performClick();
        assertEquals(5, grid.getCount());
        assertEquals(View.INVISIBLE, exit.getVisibility());

        search("الكرة");
        Backend.idleUntil(() -> grid.getCount() == 2);
        // The empty search is also checked without waiting, so it too must bring back the full
        // list at once.
        search("");
        assertEquals(5, grid.getCount());
    }

    @Test
    public void shareOffersTheAppsTextAndImage() {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.parse("android.resource://brivodor.com.baraem/drawable/awesome"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("كرتون البراعم"));
    }

    @Test
    public void askSendsAnEmailRequest() {
        shadowOf(activity).clickMenuItem(R.id.action_ask);
        AskActivity ask = Backend.next(activity, AskActivity.class);
        ask.findViewById(R.id.AskSendEmail).performClick();
        Intent chooser = shadowOf(ask).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // ACTION_SENDTO with a mailto URI targets mail apps; the address is the URI's
        // scheme-specific part.
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("requests@mail.example", email.getData().getSchemeSpecificPart());
        assertEquals("طلب كرتون جديد", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("الرجاء كتابة أسماء الكرتون في الرسالة", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens the search dialog, fills its field and confirms; the idle runs what the confirm posts,
     * but results come later, so callers still wait on the count.
     */
    private void search(String text) {
        shadowOf(activity).clickMenuItem(R.id.action_search);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth first and returns the first EditText in child order, or null when
     * there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
