/*
 * Shows the shows of the category stored in AppBuilder as a grid. They are downloaded as JSON for
 * that category ID and appended to the list that EpisodesAdapter renders. A tap stores the chosen
 * show, its poster and its Based flag in AppBuilder before opening AnimeActivity or
 * SeasonActivity. AnimeActivity closes itself if the show is missing from AppBuilder.
 */
package brivodor.com.baraem;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CatShowsActivity extends AppCompatActivity {
    public ArrayList<TotalModel> shows;
    EpisodesAdapter adapter;
    GridView mainList;
    ProgressBar spinner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_shows);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_ttile);
        RelativeLayout view = (RelativeLayout)getSupportActionBar().getCustomView();
        final TextView topText = view.findViewById(R.id.mytext);
        final Typeface myTypeface = Typeface.createFromAsset(getAssets(), "stc.otf");
        topText.setTypeface(myTypeface);
        topText.setText(AppBuilder.getInstance().getCatname());
        spinner = findViewById(R.id.loading);
        spinner.setVisibility(View.VISIBLE);
        // Shared with the adapter; onResponse appends into this same list and then notifies the
        // adapter.
        shows = new ArrayList<>();
        adapter = new EpisodesAdapter(this, shows);
        mainList = findViewById(R.id.mainTableView);
        mainList.setAdapter(adapter);
        // The column count depends on the display width in pixels: 768 or narrower gets 3 columns,
        // wider gets 4. For example, a width of 720 gives 3 columns and 1080 gives 4.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        if(width<=768){
            mainList.setNumColumns(3);
        }else{
            mainList.setNumColumns(4);
        }
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // AppBuilder is filled before startActivity because AnimeActivity reads the show
                // and top poster from it in onCreate.
                int isBased = shows.get(position).getSSeasonBased();
                AppBuilder.getInstance().setSTotal(shows.get(position));
                String TableName = shows.get(position).getSTableName();
                AppBuilder.getInstance().setTopPoster(shows.get(position).getSPoster());
                    // A SSeasonBased of 0 opens the episode list with Based 0. Any other value
                    // opens the season screen with Based 1.
                    if (isBased==0){
                        AppBuilder.getInstance().setBased(0);
                        Intent myintent = new Intent(CatShowsActivity.this, AnimeActivity.class);
                        myintent.putExtra("TABLE", TableName);
                        startActivity(myintent);
                    }else {
                        AppBuilder.getInstance().setBased(1);
                        Intent myintent = new Intent(CatShowsActivity.this, SeasonActivity.class);
                        myintent.putExtra("TABLE", TableName);
                        startActivity(myintent);
                    }
            }
        });
        loadJSON();
        registerForContextMenu(mainList);
    }
    private void loadJSON(){
        // The category ID is read from AppBuilder when the request is built.
        String loadURL = "http://media.example/apps/anime/byCat.php?cid="+AppBuilder.getInstance().getCatID();
        AndroidNetworking.get(loadURL)
                .setTag(this)
                .setPriority(Priority.LOW)
                .build()
                .getAsParsed(
                        new TypeToken<List<TotalModel>>() {},
                        new ParsedRequestListener<List<TotalModel>>() {
                            @Override
                            public void onResponse(List<TotalModel> response) {

                                // Appends to the shared list, which was created empty in onCreate.
                                for(TotalModel u:response)
                                {
                                    shows.add(u);
                                }
                                spinner.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(ANError anError) {
                                // On failure only a toast is shown. The spinner stays visible and
                                // the grid stays empty.
                                Toast.makeText(getApplicationContext(), "Network Error: Check Internet Connection", Toast.LENGTH_LONG).show();
                            }
                        }
                );
    }
}
