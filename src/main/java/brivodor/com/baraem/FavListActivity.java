/*
 * Lists the shows saved in the local XCSQLite database in a grid and opens a tapped show's detail
 * screen. onCreate creates the database helper, list and adapter; onStart, which runs after
 * onCreate and again whenever the screen returns to the foreground, reloads the rows. An empty
 * database brings up a dialog whose only button closes the screen.
 */
package brivodor.com.baraem;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

public class FavListActivity extends AppCompatActivity {

    public ArrayList<TotalModel> shows;
    EpisodesAdapter adapter;
    XCSQLite sql;
    GridView mainList;

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate picks up favourites added or removed while another
        // screen was open.
        LoadFromSql();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_list);
        sql = new XCSQLite(this);
        shows = new ArrayList<>();
        adapter = new EpisodesAdapter(FavListActivity.this, shows);
        mainList = findViewById(R.id.mainTableView);
        mainList.setAdapter(adapter);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Width is in pixels: 720 gives 3 columns, 1080 gives 4.
        if( width <= 768 ){
            mainList.setNumColumns(3);
        }else{
            mainList.setNumColumns(4);
        }
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_ttile);
        TextView topText = getSupportActionBar().getCustomView().findViewById(R.id.mytext);
        topText.setText("المفضلة");
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "stc.otf");
        topText.setTypeface(myTypeface);
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A flag of 0 opens AnimeActivity and any other value opens SeasonActivity.
                int isBased = shows.get(position).getSSeasonBased();
                // Only the table name travels in the Intent; the show itself, its poster and the
                // flag are stored on AppBuilder before the next screen starts.
                AppBuilder.getInstance().setSTotal(shows.get(position));
                AppBuilder.getInstance().setTopPoster(shows.get(position).getSPoster());
                String TableName = shows.get(position).getSTableName();
                if (isBased == 0){
                    AppBuilder.getInstance().setBased(0);
                    Intent show = new Intent(FavListActivity.this, AnimeActivity.class);
                    show.putExtra("TABLE", TableName);
                    startActivity(show);
                }else{
                    AppBuilder.getInstance().setBased(1);
                    Intent season = new Intent(FavListActivity.this, SeasonActivity.class);
                    season.putExtra("TABLE",TableName);
                    startActivity(season);
                }

            }
        });
    }

    private void LoadFromSql(){
        // Clearing first keeps repeated onStart calls from duplicating rows.
        shows.clear();
        if(sql.numberOfRows() == 0){
            // Notifying here redraws the grid empty, so rows from a previous load do not stay on
            // screen behind the dialog.
            adapter.notifyDataSetChanged();
            new AlertDialog.Builder(FavListActivity.this)
                    .setTitle("لا يوجد كرتون")
                    .setMessage("لا يوجد اي كرتون في المفضلة")
                    .setPositiveButton("العودة",  new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FavListActivity.this.finish();
                        }
                    })
                    .show();
        }else{
            for (TotalModel u : sql.getAllAnimes()) {
                shows.add(u);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
