/*
 * Shows a list of categories downloaded as JSON and, on a tap, records the chosen category on the
 * AppBuilder singleton and opens CatShowsActivity. onCreate builds an empty list, wraps it in
 * CatsAdapter and binds it to the ListView before loadJSON runs, so the network callback only has
 * to append to that same list and notify the adapter. The spinner stays visible from onCreate
 * until a successful response.
 */
package brivodor.com.baraem;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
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

public class CatsActivity extends AppCompatActivity {

    /**
     * Backing list shared with the adapter; row positions in the ListView are indexes into it,
     * which the click handler relies on.
     */
    private ArrayList<CatsModel> Cats;
    CatsAdapter adapter;
    ListView mainList;
    private ProgressBar spinner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cats);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_ttile);
        TextView topText = getSupportActionBar().getCustomView().findViewById(R.id.mytext);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "stc.otf");
        topText.setTypeface(myTypeface);
        topText.setText("الأقسام");
        Cats = new ArrayList<>();
        // The adapter holds this same list object, so items added later in loadJSON appear once
        // notifyDataSetChanged is called.
        adapter = new CatsAdapter(CatsActivity.this, Cats);
        mainList = findViewById(R.id.mainListCats);
        mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The category ID is the row position plus one, so the first row sends 1 and the
                // third sends 3; nothing here sorts or filters Cats, so rows keep the order the
                // server returned.
                AppBuilder.getInstance().setCatID(position + 1);
                AppBuilder.getInstance().setCatName(Cats.get(position).getName());
                Intent show = new Intent(CatsActivity.this, CatShowsActivity.class);
                startActivity(show);
            }
        });
        spinner= findViewById(R.id.loading);
        spinner.setVisibility(View.VISIBLE);
        mainList.setAdapter(adapter);
        loadJSON();
    }

    private void loadJSON() {

        // Gson parses the JSON array into List<CatsModel> through the TypeToken; the callbacks run
        // after the response arrives, not during onCreate.
        AndroidNetworking.get("http://api.example/apps/anime/cats.php")
                .setTag(this)
                .setPriority(Priority.LOW)
                .build()
                .getAsParsed(new TypeToken<List<CatsModel>>() {
                }, new ParsedRequestListener<List<CatsModel>>() {

                    @Override
                    public void onResponse(List<CatsModel> response) {

                        for (CatsModel u : response) {
                            Cats.add(u);
                        }
                        spinner.setVisibility(View.GONE);
                        // Notifying once after the loop redraws the list with every item.
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(getApplicationContext(), "Network Error: Check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
