package brivodor.com.baraem;

import static org.junit.Assert.assertEquals;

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
public class CategoriesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void categoryShowsListThatCategoryTitledWithItsName() throws Exception {
        CatsActivity cats = Robolectric.buildActivity(CatsActivity.class).setup().get();
        ListView list = cats.findViewById(R.id.mainListCats);
        Backend.idleUntil(() -> list.getCount() == 3);
        list.performItemClick(null, 0, 0);

        CatShowsActivity shows = Backend.next(cats, CatShowsActivity.class);
        GridView grid = shows.findViewById(R.id.mainTableView);
        Backend.idleUntil(() -> grid.getCount() == 2);
        assertEquals("مغامرات", shows.getSupportActionBar().getCustomView().<TextView>findViewById(R.id.mytext).getText().toString());
        assertEquals("النمر الصغير", ((TotalModel) grid.getItemAtPosition(0)).getTitle());
        assertEquals("رحلة البحر", ((TotalModel) grid.getItemAtPosition(1)).getTitle());

        grid.performItemClick(null, 1, 1);
        assertEquals("sea", AppBuilder.getInstance().getSTotal().getSTableName());
        Backend.next(shows, SeasonActivity.class);
    }
}
