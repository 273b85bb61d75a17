/*
 * Robolectric tests that walk from the main menu through the category list into one category's
 * shows, using the server that Backend starts. They check the category id kept in AppBuilder, the
 * action-bar title and which show a tap selects.
 */
package brivodor.com.baraem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest extends Backend {

    /** Opens the categories from the main menu and taps the one at position. */
    private static CatShowsActivity openCategory(int position) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_cats);
        CatsActivity cats = Backend.next(main, CatsActivity.class);
        ListView list = cats.findViewById(R.id.mainListCats);
        // The list fills asynchronously from cats.php, so the looper runs until all three
        // categories have arrived; only then can a position be read or tapped.
        Backend.idleUntil(() -> list.getCount() == 3);
        assertEquals("رياضة", ((CatsModel) list.getItemAtPosition(1)).getName());
        list.performItemClick(null, position, position);
        return Backend.next(cats, CatShowsActivity.class);
    }

    private static String title(CatShowsActivity shows) {
        return shows.getSupportActionBar().getCustomView().<TextView>findViewById(R.id.mytext).getText().toString();
    }

    @Test
    public void tappingTheSecondCategoryOpensCategoryTwo() throws Exception {
        CatShowsActivity shows = openCategory(1);
        // Tapping position 1 must store category id 2, one more than the list position.
        assertEquals(2, AppBuilder.getInstance().getCatID());
        assertEquals("رياضة", title(shows));
    }

    @Test
    public void categoryShowsListThatCategoryTitledWithItsName() throws Exception {
        CatShowsActivity shows = openCategory(0);
        GridView grid = shows.findViewById(R.id.mainTableView);
        // The shows also arrive asynchronously, so the titles are read only after the grid holds
        // exactly two.
        Backend.idleUntil(() -> grid.getCount() == 2);
        assertEquals("مغامرات", title(shows));
        assertEquals("النمر الصغير", ((TotalModel) grid.getItemAtPosition(0)).getTitle());
        assertEquals("رحلة البحر", ((TotalModel) grid.getItemAtPosition(1)).getTitle());

        // The tap stores the chosen TotalModel in AppBuilder before the next screen starts; this
        // show opens SeasonActivity, as it does from the main grid in ShowTest.
        grid.performItemClick(null, 1, 1);
        assertEquals("sea", AppBuilder.getInstance().getSTotal().getSTableName());
        Backend.next(shows, SeasonActivity.class);
    }
}
