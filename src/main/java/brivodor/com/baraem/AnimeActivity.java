/*
 * Shows one show's episode list. It reads the selected show from the AppBuilder singleton and
 * fills a list header with the poster, an episode count and a favourite toggle. It then downloads
 * the episodes as JSON and appends them to the list that AnimeAdapter renders. Favourite state is
 * kept in two places, as an int under the show's table name in the MyPreferences store and as a
 * row through XCSQLite, and the button handler changes both on each tap. Tapping an episode stores
 * it in AppBuilder before ShowEpisodeActivity is started, and an interstitial ad is requested on
 * each creation but shown only on every sixth load.
 */
package brivodor.com.baraem;

import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AnimeActivity extends AppCompatActivity {
    public ArrayList<AnimeModel> episodes;
    AnimeAdapter adapter;
    ListView mainList;
    private ProgressBar spinner;
    Button FavButton;
    ImageView TopPosterImage;
    /**
     * True while the show is a favourite. The click handler flips it and picks the add or remove
     * branch from it, so it must match the preference value read in onCreate.
     */
    Boolean favState= false;
    Boolean SeasonsBased=false;
    XCSQLite sql;
    private TotalModel model;
    TextView totalEpisodesCount;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the rows when the screen comes back into view, so getView re-reads each
        // episode's watched flag from preferences and updates its eye icon.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sql = new XCSQLite(this);
        setContentView(R.layout.activity_anime);
        // The show must already be stored in AppBuilder before this screen starts.
        // CatShowsActivity stores it before calling startActivity. After the process was killed
        // the holder is empty, and the screen closes.
        model =  AppBuilder.getInstance().getSTotal();
        if (model == null) {
            finish();
            return;
        }
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_ttile);
        RelativeLayout view = (RelativeLayout)getSupportActionBar().getCustomView();
        final TextView topText = view.findViewById(R.id.mytext);
        final Typeface myTypeface = Typeface.createFromAsset(getAssets(), "stc.otf");
        topText.setTypeface(myTypeface);
        topText.setText(model.Title);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // 1 marks the show as split into seasons; any other value counts as not.
        if (model.getSSeasonBased()==1){SeasonsBased = true;}else {SeasonsBased = false;}
        //SHOW INTERSTITAL ADS
        mInterstitialAd = new InterstitialAd(AnimeActivity.this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Counts loads in the "ads" preference and shows the ad only when the stored count
                // is already 5, then resets it to 0. Starting from 0, loads one to five store 1
                // through 5 and the sixth load shows the ad. commit writes synchronously, so the
                // next load reads the new count.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPreferences", MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                int adLoads = pref.getInt("ads",0);
                if (adLoads == 5){
                    mInterstitialAd.show();
                    edit.putInt("ads",0);
                    edit.commit();
                }else{
                    edit.putInt("ads",adLoads+1);
                    edit.commit();
                }
            }
        });
        AdRequest adRequestFull = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestFull);
        // The same list object is handed to the adapter, so appending to it in onResponse and
        // calling notifyDataSetChanged is enough to show new rows.
        episodes = new ArrayList<AnimeModel>();
        adapter = new AnimeAdapter(this, episodes);
        mainList = findViewById(R.id.mainList);
        spinner=findViewById(R.id.loadingAnime);
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup header = (ViewGroup)inflater.inflate(R.layout.animeheader, mainList, false);
        TopPosterImage = header.findViewById(R.id.TopViewPoster);
        FavButton = header.findViewById(R.id.AddFavButton);
        totalEpisodesCount = header.findViewById(R.id.HowmanyText);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPreferences", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // Favourite flag for this show, keyed by its table name. A missing key or 0 means not a
        // favourite and any other value means favourite. The branches below rewrite the value, so
        // a stored 7 becomes 1000.
        int isFav = pref.getInt(model.getSTableName(),0);
        FavButton.setTextColor(Color.WHITE);
        if(isFav==0){
            FavButton.setText("أضافة للمفضلة");
            FavButton.setBackgroundColor(Color.argb(255,235,143,56));
            edit.putInt(model.getSTableName(),0);
            edit.apply();
            favState = false;
        }else{
            FavButton.setText("الحذف من المفضلة");
            FavButton.setBackgroundColor(Color.argb(255,235,99,102));
            edit.putInt(model.getSTableName(),1000);
            edit.apply();
            favState=true;
        }
        totalEpisodesCount.setTypeface(myTypeface);
        totalEpisodesCount.setBackgroundColor(Color.argb(150,0,0,0));
        FavButton.setTypeface(myTypeface);
        FavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPreferences", MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();

                // Adding writes 1000 to preferences and inserts a row built from the show's
                // fields. Removing writes 0 and deletes the row by table name, so both stores
                // change on the same tap.
                if (favState==false){
                    FavButton.setText("الحذف من المفضلة");
                    FavButton.setBackgroundColor(Color.argb(255,235,99,102));
                    edit.putInt(model.getSTableName(),1000);
                    edit.apply();
                    favState=true;
                    animesTable tmp = new animesTable();
                    tmp.setTitle(model.getTitle());
                    tmp.setTotal(String.valueOf(model.getTotal()));
                    tmp.setIcon(model.getIcon());
                    tmp.setTableName(model.getSTableName());
                    tmp.setType(model.getSType());
                    tmp.setPoster(model.getSPoster());
                    tmp.setSeasonBased(String.valueOf(model.getSSeasonBased()));
                    tmp.setSeasons(String.valueOf(model.getSSeasons()));
                    sql.AddAnime(tmp);
                }else {
                    FavButton.setText("أضافة للمفضلة");
                    edit.putInt(model.getSTableName(),0);
                    edit.apply();
                    FavButton.setBackgroundColor(Color.argb(255,235,143,56));
                    favState=false;
                    sql.DeleteAnime(model.getSTableName());
                }
            }
        });
        ImageLoader.getInstance().displayImage(AppBuilder.getInstance().getTopPoster(),TopPosterImage);
        // The header is added as not selectable, so item clicks arrive only for episodes, at
        // positions starting at 1. It is added before setAdapter, which older ListView versions
        // require.
        mainList.addHeaderView(header, null, false);
        mainList.setAdapter(adapter);
        // The networking library is initialised here, before loadJSON issues its request.
        AndroidNetworking.initialize(getApplicationContext());
        spinner.setVisibility(View.VISIBLE);
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts 1 for the header row: tapping the first episode gives position 1 and
                // list index 0.
                AppBuilder.getInstance().setSEpisode(episodes.get(position-1));
                Intent myintent = new Intent(AnimeActivity.this,ShowEpisodeActivity.class);
                startActivity(myintent);
            }
        });
        loadJSON();
    }

    private void loadJSON(){
        String getURL;
        // Based 0 means the show's own table name is sent. Otherwise AppBuilder's CartoonTable is
        // sent, the same choice AnimeAdapter makes for poster links.
        if(AppBuilder.getInstance().getBased()==0){
            getURL = "http://media.example/apps/anime/byShow.php?show="+model.STableName;
        }else{
            getURL = "http://media.example/apps/anime/byShow.php?show="+AppBuilder.getInstance().getCartoonTable();
        }
        // The request is tagged with this activity, and the TypeToken makes the library parse the
        // body as a list of AnimeModel.
        AndroidNetworking.get(getURL)
                .setTag(this)
                .setPriority(Priority.LOW)
                .build()
                .getAsParsed(
                        new TypeToken<List<AnimeModel>>() {},
                        new ParsedRequestListener<List<AnimeModel>>() {
                            @Override
                            public void onResponse(List<AnimeModel> response) {

                                // Appends to whatever the list already holds; the header count
                                // shows the list size after appending.
                                for(AnimeModel u:response)
                                {
                                    episodes.add(u);
                                }
                                spinner.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                totalEpisodesCount.setText("عدد الحلقات: "+episodes.size());
                            }

                            @Override
                            public void onError(ANError anError) {
                                // On failure only a toast is shown. The spinner stays visible and
                                // the list stays empty.
                                Toast.makeText(getApplicationContext(), "Network Error: Check Internet Connection", Toast.LENGTH_LONG).show();
                            }
                        }
                );
    }
}
