/*
 * Robolectric tests of the screens reached by tapping a show: which screen opens, adding and
 * removing a favourite, season and episode lists, playback marking an episode watched, the
 * interstitial counter, and screens rebuilt without AppBuilder's shared state. open is the common
 * way in, reused by FavouritesTest, and results are checked through AppBuilder, the MyPreferences
 * file or XCSQLite.
 */
package brivodor.com.baraem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ShowTest extends Backend {
    /** Taps the show at position in the main grid and sets up the screen it opens. */
    static <T extends android.app.Activity> T open(int position, Class<T> screen) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.mainTableView);
        Backend.idleUntil(() -> grid.getCount() == 5);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return Backend.next(main, screen);
    }

    /**
     * This is the same file ShowEpisodeActivity writes watched marks to, and it also holds the
     * tiger and ads keys read below.
     */
    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    @Test
    public void tapOpensEpisodesOrSeasonsByTheSeasonFlag() throws Exception {
        // Both opens run in one test to show that Based follows the last tapped show: 1 after the
        // season-based one, back to 0 after tiger.
        assertEquals("sea", open(1, SeasonActivity.class).getIntent().getStringExtra("TABLE"));
        assertEquals(1, AppBuilder.getInstance().getBased());
        assertEquals("tiger", open(0, AnimeActivity.class).getIntent().getStringExtra("TABLE"));
        assertEquals(0, AppBuilder.getInstance().getBased());
    }

    @Test
    public void favouriteButtonStoresAndRemovesTheShow() throws Exception {
        AnimeActivity anime = open(0, AnimeActivity.class);
        assertEquals("أضافة للمفضلة", anime.FavButton.getText().toString());
        anime.FavButton.performClick();
        assertEquals("الحذف من المفضلة", anime.FavButton.getText().toString());
        assertEquals(1, new XCSQLite(anime).numberOfRows());
        // Removing writes 0 instead of deleting the key, which the later read proves by defaulting
        // to -1.
        assertEquals(1000, preferences().getInt("tiger", 0));

        // This is a new AnimeActivity, so its button text must come from the stored row and not
        // from the earlier screen.
        anime = open(0, AnimeActivity.class);
        assertEquals("الحذف من المفضلة", anime.FavButton.getText().toString());
        anime.FavButton.performClick();
        assertEquals("أضافة للمفضلة", anime.FavButton.getText().toString());
        assertEquals(0, new XCSQLite(anime).numberOfRows());
        assertEquals(0, preferences().getInt("tiger", -1));
    }

    @Test
    public void seasonsAreListedAndASeasonListsItsOwnTable() throws Exception {
        SeasonActivity season = open(1, SeasonActivity.class);
        ListView list = season.findViewById(R.id.mainListSeason);
        assertEquals("عدد الأجزاء: 2", season.totalEpisodesCount.getText().toString());
        // The seasons sit at positions 1 and 2, each named from the show's title and its number.
        assertEquals("رحلة البحر جزء 1", list.getItemAtPosition(1));
        assertEquals("رحلة البحر جزء 2", list.getItemAtPosition(2));

        // Tapping the second season sets CartoonTable to sea2, and the episodes are then fetched
        // from that table instead of the show's.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        AnimeActivity anime = Backend.next(season, AnimeActivity.class);
        ListView episodes = anime.findViewById(R.id.mainList);
        Backend.idleUntil(() -> episodes.getCount() == 4);
        assertEquals("sea2", AppBuilder.getInstance().getCartoonTable());
        assertEquals("sea2_01", anime.episodes.get(0).Video);
    }

    @Test
    public void watchingAnEpisodePlaysItAndChangesItsEye() throws Exception {
        AnimeActivity anime = open(0, AnimeActivity.class);
        ListView list = anime.findViewById(R.id.mainList);
        Backend.idleUntil(() -> list.getCount() == 4);
        // A single pixel of the eye icon is sampled to tell the watched and unwatched images
        // apart.
        int unwatched = eyePixel(list.getAdapter().getView(2, null, list));

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        ShowEpisodeActivity episode = Backend.next(anime, ShowEpisodeActivity.class);
        assertEquals("http://media.example/apps/tiger/Video/tiger_02.mp4", shadowOf(episode.player).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(episode.player).getCurrentVideoState());

        // Row 2 is rebuilt after playback and reads the key made of tiger plus its EID, so its eye
        // changes while row 1 keeps the unwatched image.
        assertNotEquals(unwatched, eyePixel(list.getAdapter().getView(2, null, list)));
        assertEquals(unwatched, eyePixel(list.getAdapter().getView(1, null, list)));
    }

    private static int eyePixel(View row) {
        ImageView eye = row.findViewById(R.id.Eye);
        return ((BitmapDrawable) eye.getDrawable()).getBitmap().getPixel(24, 12);
    }

    @Test
    public void interstitialShowsOnTheSixthLoadAndTheCounterStartsAgain() throws Exception {
        // Each AnimeActivity load adds one to ads, and the sixth shows the ad and resets it to 0;
        // this assumes the counter starts at 0 in a fresh application.
        for (int load = 1; load <= 5; load++) {
            assertEquals(0, open(0, AnimeActivity.class).mInterstitialAd.getShownCount());
            assertEquals(load, preferences().getInt("ads", 0));
        }
        assertEquals(1, open(0, AnimeActivity.class).mInterstitialAd.getShownCount());
        assertEquals(0, preferences().getInt("ads", -1));
    }

    @Test
    public void episodesOfAShowAreListedUnderItsCount() throws Exception {
        AnimeActivity anime = open(0, AnimeActivity.class);
        ListView list = anime.findViewById(R.id.mainList);
        Backend.idleUntil(() -> list.getCount() == 4);
        assertEquals("عدد الحلقات: 3", anime.totalEpisodesCount.getText().toString());
        assertEquals(View.GONE, anime.findViewById(R.id.loadingAnime).getVisibility());
        // The list shows one more row than the three episodes, so episodes index 0 appears in the
        // list at position 1.
        assertEquals("tiger_01", anime.episodes.get(0).Video);

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("الحلقة 1", row.<TextView>findViewById(R.id.Title).getText().toString());
        assertEquals("مشاهدات:120", row.<TextView>findViewById(R.id.Views).getText().toString());
    }

    @Test
    public void screensRecreatedAfterTheProcessWasKilledClose() {
        // Clearing AppBuilder's state mimics a killed process where only the Intent and saved
        // Bundle survive; each screen must then finish rather than read null.
        AppBuilder.getInstance().setSTotal(null);
        AppBuilder.getInstance().setSEpisode(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeasonActivity.class).putExtra("TABLE", "sea");
        assertTrue(Robolectric.buildActivity(SeasonActivity.class, intent).create(new Bundle()).get().isFinishing());
        assertTrue(Robolectric.buildActivity(AnimeActivity.class).create(new Bundle()).get().isFinishing());
        assertTrue(Robolectric.buildActivity(ShowEpisodeActivity.class).create(new Bundle()).get().isFinishing());
    }
}
