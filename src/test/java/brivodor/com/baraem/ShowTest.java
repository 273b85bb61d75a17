package brivodor.com.baraem;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** Taps the show at position in the main grid and sets up the screen it opens. */
    static <T extends android.app.Activity> T open(int position, Class<T> screen) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.mainTableView);
        Backend.idleUntil(() -> grid.getCount() == 5);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return Backend.next(main, screen);
    }

    @Test
    public void episodesOfAShowAreListedUnderItsCount() throws Exception {
        AnimeActivity anime = open(0, AnimeActivity.class);
        ListView list = anime.findViewById(R.id.mainList);
        Backend.idleUntil(() -> list.getCount() == 4);
        assertEquals("عدد الحلقات: 3", anime.totalEpisodesCount.getText().toString());
        assertEquals(View.GONE, anime.findViewById(R.id.loadingAnime).getVisibility());
        assertEquals("tiger_01", anime.episodes.get(0).Video);

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("الحلقة 1", row.<TextView>findViewById(R.id.Title).getText().toString());
        assertEquals("مشاهدات:120", row.<TextView>findViewById(R.id.Views).getText().toString());
    }
}
