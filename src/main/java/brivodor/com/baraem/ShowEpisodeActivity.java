package brivodor.com.baraem;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays the episode held in AppBuilder's SEpisode and marks it watched for AnimeAdapter's eye.
 */
public class ShowEpisodeActivity extends AppCompatActivity {
    VideoView player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_episode);
        TotalModel model = AppBuilder.getInstance().getSTotal();
        AnimeModel episode = AppBuilder.getInstance().getSEpisode();
        if (model == null || episode == null) {
            finish();
            return;
        }
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_ttile);
        TextView topText = getSupportActionBar().getCustomView().findViewById(R.id.mytext);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "stc.otf");
        topText.setTypeface(myTypeface);
        topText.setText(episode.Title);
        // Same key as AnimeAdapter reads: the show's table name joined to the episode's EID.
        SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences("MyPreferences", MODE_PRIVATE).edit();
        edit.putInt(model.STableName + episode.EID, 1);
        edit.apply();
        // The video path follows the same Based rule as AnimeAdapter's poster path.
        String table;
        if (AppBuilder.getInstance().getBased() == 0) {
            table = model.STableName;
        } else {
            table = AppBuilder.getInstance().getCartoonTable();
        }
        player = findViewById(R.id.videoView);
        player.setMediaController(new MediaController(this));
        player.setVideoURI(Uri.parse("http://media.example/apps/" + table + "/Video/" + episode.Video + ".mp4"));
        player.start();
    }
}
