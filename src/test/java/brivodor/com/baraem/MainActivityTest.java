package brivodor.com.baraem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Typeface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithGridTitleInStcFontAndHiddenSearchExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.<GridView>findViewById(R.id.mainTableView).getAdapter());
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.mytext);
        assertNotNull(title.getTypeface());
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button2).getVisibility());
    }
}
