/*
 * Robolectric tests of the favourites screen, where a show is first added with the favourite
 * button on its episode screen. The screen must list it with each stored text column turned back
 * into the right TotalModel types, open it again on tap, empty itself when the last favourite is
 * removed, and close through a dialog when there are none.
 */
package brivodor.com.baraem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends Backend {
    private static FavListActivity openFavourites() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_favs);
        return Backend.next(main, FavListActivity.class);
    }

    @Test
    public void storedFavouritesAreListedAndOpen() throws Exception {
        // The count of one relies on each test getting a fresh application and database from
        // Robolectric, so rows from other tests never show up here.
        ShowTest.open(0, AnimeActivity.class).FavButton.performClick();
        FavListActivity favourites = openFavourites();
        GridView grid = favourites.findViewById(R.id.mainTableView);
        assertEquals(1, grid.getCount());
        TotalModel stored = (TotalModel) grid.getItemAtPosition(0);
        assertEquals("النمر الصغير", stored.getTitle());
        // Total, SSeasonBased and SSeasons are stored as text in animesTable but come back as
        // ints, so these checks cover the conversion in both directions.
        assertEquals(3, stored.getTotal());
        assertEquals("tiger", stored.getSTableName());
        assertEquals("http://media.example/apps/anime/icons/tiger.png", stored.getIcon());
        assertEquals("مدبلج", stored.getSType());
        assertEquals("http://media.example/apps/anime/posters/tiger.jpg", stored.getSPoster());
        assertEquals(0, stored.getSSeasonBased());
        assertEquals(0, stored.getSSeasons());

        grid.performItemClick(null, 0, 0);
        assertEquals("tiger", Backend.next(favourites, AnimeActivity.class).getIntent().getStringExtra("TABLE"));
    }

    @Test
    public void returningAfterTheLastFavouriteWasRemovedEmptiesTheGrid() throws Exception {
        ShowTest.open(0, AnimeActivity.class).FavButton.performClick();
        // The controller is kept rather than just the activity, so the screen can later be taken
        // through leaving and returning.
        ActivityController<FavListActivity> favourites = Robolectric.buildActivity(FavListActivity.class).setup();
        GridView grid = favourites.get().findViewById(R.id.mainTableView);
        grid.performItemClick(null, 0, 0);
        Backend.next(favourites.get(), AnimeActivity.class).FavButton.performClick();
        // The favourite is removed on another screen, so the grid can only change when this one
        // comes back; the idle runs what that return posts to the main looper.
        favourites.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, grid.getCount());
    }

    @Test
    public void noFavouritesShowsADialogThatClosesTheScreen() {
        FavListActivity favourites = openFavourites();
        // With no rows the screen raises its alert during setup, so the latest dialog is read
        // straight away.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("لا يوجد كرتون", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(favourites.isFinishing());
    }
}
