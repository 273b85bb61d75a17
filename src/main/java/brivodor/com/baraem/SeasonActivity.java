/*
 * Shows the seasons of the show held in AppBuilder's current TotalModel as a list, then opens
 * AnimeActivity for the tapped season. onCreate reads the model first and finishes at once if
 * there is none, so nothing below runs on a null model. It sets a custom action-bar title, adds a
 * header with the top poster and a season count, and fills the list with one generated label per
 * season. A tap stores the season's table name in AppBuilder and also passes it as the "TABLE"
 * extra.
 */
package brivodor.com.baraem;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SeasonActivity extends AppCompatActivity {

    private ProgressBar spinner;

    /**
     * Fetched from the AppBuilder singleton; its Title, STableName and SSeasons set the title, the
     * tap target and the number of rows.
     */
    private TotalModel model;
    private Bundle extras;


    /**
     * The adapter is built on this same list, so adding labels to it and then calling
     * notifyDataSetChanged refreshes the rows.
     */
    private ArrayList<String> Seasons;
    SeasonAdapter adapter;
    ListView mainList;

    TextView totalEpisodesCount;

    Button FavButton;
    ImageView TopPosterImage;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_season);

        model = AppBuilder.getInstance().getSTotal();
        if (model == null) {
            finish();
            return;
        }

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_ttile);

        RelativeLayout layout =(RelativeLayout) getSupportActionBar().getCustomView();
        TextView topText = layout.findViewById(R.id.mytext);

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "stc.otf");
        topText.setTypeface(myTypeface);
        topText.setText(model.Title);


        extras= getIntent().getExtras();
        String table = (String) extras.get("TABLE");

        Seasons = new ArrayList<String>();
        adapter = new SeasonAdapter(this, Seasons);
        mainList =  findViewById(R.id.mainListSeason);

        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup)inflater.inflate(R.layout.animeheader, mainList,false);
        TopPosterImage = header.findViewById(R.id.TopViewPoster);
        FavButton = header.findViewById(R.id.AddFavButton);
        totalEpisodesCount = header.findViewById(R.id.HowmanyText);
        // Placeholder count, overwritten once the season labels have been built below.
        totalEpisodesCount.setText("عدد الأجزاء: 0");
        totalEpisodesCount.setTypeface(myTypeface);
        totalEpisodesCount.setBackgroundColor(Color.argb(150, 0, 0, 0));
        // The favorites button comes with the shared header layout and is hidden on this screen.
        FavButton.setVisibility(View.INVISIBLE);

        ImageLoader.getInstance().displayImage(AppBuilder.getInstance().getTopPoster(), TopPosterImage);
        // The header is added before setAdapter, which older Android releases require, and
        // isSelectable false keeps taps on it from reaching the click listener.
        mainList.addHeaderView(header, null, false);
        mainList.setAdapter(adapter);
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions count the header, so the first season row is position 1, matching its
                // label number; with STableName "abc", tapping the row labelled 2 gives "abc2".
                String passTable = model.STableName + position;

                AppBuilder.getInstance().setCartoonTable(passTable);

                Intent show = new Intent(SeasonActivity.this, AnimeActivity.class);
                show.putExtra("TABLE", passTable);

                startActivity(show);
            }
        });

        // One label per season, numbered from 1; an SSeasons of zero or less leaves the list empty
        // and the count at 0.
        for(int x =0; x< model.SSeasons; x++){
            Seasons.add(model.getTitle() + " جزء " + (x+1));
        }

        totalEpisodesCount.setText("عدد الأجزاء: " + Seasons.size());

        adapter.notifyDataSetChanged();



    }
}
