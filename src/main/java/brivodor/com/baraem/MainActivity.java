/*
 * Downloads the full catalogue of shows into a grid, lets the user narrow it with a title search,
 * and opens a tapped show's detail screen; the options menu also leads to favourites, categories,
 * the ask screen and a share chooser. The adapter wraps shows, which loadJSON fills and then
 * aliases as originalShows; searching only swaps the adapter's displayed list, so shows keeps the
 * full catalogue. isSearched decides how a tap is resolved: outside search the grid position
 * indexes shows directly, inside search the tapped row's title is looked up. The exit button and
 * an empty search both leave search mode.
 */
package brivodor.com.baraem;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.android.gms.ads.MobileAds;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    RelativeLayout mainLayout;
    /**
     * Full catalogue backing the adapter; filtering never changes it, because EpisodesAdapter
     * replaces only its own displayed-list reference.
     */
    public ArrayList<TotalModel> shows;
    EpisodesAdapter adapter;
    GridView mainList;
    ProgressBar spinner;
    /**
     * Visible only while a search is active; its click restores the full grid.
     */
    Button exitButton;
    /**
     * Set after loading to the same list object as shows, not a copy. Click handling during a
     * search depends on that.
     */
    public ArrayList<TotalModel> originalShows;
    /**
     * True after a non-empty search, false again after an empty search or the exit button; read by
     * the grid click handler.
     */
    boolean isSearched = false;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menus, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Declared final so the positive-button listener can read the typed text when the
                // dialog is confirmed.
                final EditText searchBox = new EditText(MainActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle("البحث عن كرتون")
                        .setMessage("اكتب اسم الكرتون")
                        .setView(searchBox)
                        .setPositiveButton("أبحث", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An empty query restores the full list instead of filtering.
                                if (searchBox.getText().toString().equals("")) {
                                    adapter.resetData();
                                    isSearched = false;
                                } else {
                                    isSearched = true;
                                    exitButton.setVisibility(View.VISIBLE);
                                    // Filtering finishes asynchronously; getFilter first resets
                                    // the adapter, so each query searches all shows. If nothing
                                    // matches, the full grid stays visible while isSearched is
                                    // true, and taps still resolve by title.
                                    adapter.getFilter().filter(searchBox.getText().toString());
                                }
                            }
                        })
                        .setNegativeButton("ألغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .show();
                break;
            case R.id.action_favs:
                Intent fav = new Intent(MainActivity.this, FavListActivity.class);
                startActivity(fav);
                break;
            case R.id.action_cats:
                Intent cats = new Intent(MainActivity.this, CatsActivity.class);
                startActivity(cats);
                break;
            case R.id.action_ask:
                Intent ask = new Intent(MainActivity.this, AskActivity.class);
                startActivity(ask);
                break;
            case R.id.action_share:
                // The shared image is a drawable of this package addressed by resource URI;
                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read it.
                Uri imageUri = Uri.parse("android.resource://" + getPackageName() + "/drawable/awesome");
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT,"قم بتحميل أفضل برنامج مشاهدة كرتون البراعم - كرتون براعم من قوقل بلاي  "); // text to share
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/jpeg");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "send"));
                break;
        }

        // Returns true for every item, including IDs the switch does not handle.
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = findViewById(R.id.activity_main);
        exitButton = findViewById(R.id.button2);
        exitButton.setVisibility(View.INVISIBLE);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the search state and the adapter; the button then hides itself.
                ShowAllAgain();
                exitButton.setVisibility(View.INVISIBLE);
            }
        });

        // The ads SDK is initialised before the banner below requests its first ad.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_ttile);
        TextView topText = getSupportActionBar().getCustomView().findViewById(R.id.mytext);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "stc.otf");
        topText.setTypeface(myTypeface);
        exitButton.setTypeface(myTypeface);
        spinner = findViewById(R.id.loading);
        spinner.setVisibility(View.VISIBLE);
        shows = new ArrayList<>();
        // The adapter receives the still-empty shows list, so loadJSON only needs to append to it.
        adapter = new EpisodesAdapter(MainActivity.this, shows);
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
        // The networking library must be initialised before loadJSON at the end of onCreate sends
        // its request.
        AndroidNetworking.initialize(getApplicationContext());
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int isBased;
                String TableName;
                // Without a search the adapter shows the full list in the same order as shows, so
                // the position indexes it directly.
                if (!isSearched){
                    isBased = shows.get(position).getSSeasonBased();
                    AppBuilder.getInstance().setSTotal(shows.get(position));
                    TableName = shows.get(position).getSTableName();
                    AppBuilder.getInstance().setTopPoster(shows.get(position).getSPoster());
                }else{
                    // Filtered positions differ from the full list, so look the item up by its title
                    int sendPos = 0;
                    // index walks originalShows, which is the same list as shows, so a matching
                    // index is valid in shows too. The last title match wins. If nothing
                    // matches, sendPos stays 0 and the first item is opened.
                    int index = 0;
                    TextView currentTitle = view.findViewById(R.id.Title);
                    // Example: with shows [A, B, C] and a search leaving only C, tapping row 0
                    // reads "C", which sits at index 2, so sendPos becomes 2 and shows.get(2) is
                    // C.
                    for(TotalModel t :  originalShows){
                        if(t.getTitle().equals(currentTitle.getText()) ){
                            sendPos = index;
                        }
                        index++;
                    }
                    isBased = shows.get(sendPos).getSSeasonBased();
                    AppBuilder.getInstance().setSTotal(shows.get(sendPos));
                    AppBuilder.getInstance().setTopPoster(shows.get(sendPos).getSPoster());
                    TableName = shows.get(sendPos).getSTableName();
                }
                // A flag of 0 opens AnimeActivity, any other value SeasonActivity; only the table
                // name goes in the Intent, the rest is left on AppBuilder.
                if (isBased == 0){
                    AppBuilder.getInstance().setBased(0);
                    Intent show = new Intent(MainActivity.this, AnimeActivity.class);
                    show.putExtra("TABLE", TableName);
                    startActivity(show);
                }else{
                    AppBuilder.getInstance().setBased(1);
                    Intent season = new Intent(MainActivity.this, SeasonActivity.class);
                    season.putExtra("TABLE", TableName);
                    startActivity(season);
                }
            }
        });
        loadJSON();
        registerForContextMenu(mainList);
    }

    /**
     * Leaves search mode and points the adapter back at the full list; the exit button handler
     * hides the button itself.
     */
    public void ShowAllAgain(){
        isSearched = false;
        adapter.resetData();
    }

    private void loadJSON() {

        // Gson parses the JSON array into List<TotalModel>; the callbacks run later, after
        // onCreate has returned.
        AndroidNetworking.get("http://api.example/apps/anime/Baream.php")
                .setTag(this)
                .setPriority(Priority.LOW)
                .build()
                .getAsParsed(new TypeToken<List<TotalModel>>() {
                }, new ParsedRequestListener<List<TotalModel>>() {

                    @Override
                    public void onResponse(List<TotalModel> response) {

                        for (TotalModel u : response) {
                            shows.add(u);
                        }
                        // This is an alias of shows. The title lookup in search mode indexes
                        // both lists with the same position.
                        originalShows = shows;
                        // The spinner is hidden only here, on a successful response.
                        spinner.setVisibility(View.GONE);
                        // One notify after all items are added redraws the grid once.
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(getApplicationContext(), "Network Error: Check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
