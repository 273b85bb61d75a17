/*
 * Builds one episode row: title and view count in the custom typeface, a poster loaded through
 * ImageLoader, and an eye icon picked from a per-episode preference flag. The current show is
 * taken from AppBuilder once, when the adapter is constructed, so it must be stored there before
 * then.
 */
package brivodor.com.baraem;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AnimeAdapter extends ArrayAdapter<AnimeModel> {
    Context context;
    ImageView topPoster;
    private TotalModel total =  AppBuilder.getInstance().getSTotal();
    public AnimeAdapter(Context context, ArrayList<AnimeModel> episodes) {
        super(context, 0, episodes);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AnimeModel episode = getItem(position);
        if (convertView == null) {
            // A recycled row is reused when one is passed in, and a new one is inflated only
            // otherwise. Every view is still refilled below, so no old values stay on screen.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_cell_anime, parent, false);
        }
        TextView eTitle = convertView.findViewById(R.id.Title);
        TextView eViews = convertView.findViewById(R.id.Views);
        ImageView ePoster = convertView.findViewById(R.id.Poster);
        ImageView eEye = convertView.findViewById(R.id.Eye);
        SharedPreferences pref = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // The watched key is the show's table name followed by the episode's EID. A missing key
        // reads as 0 and selects the eyewatched image; any other value selects the eye image.
        int watched = pref.getInt(total.STableName+episode.EID,0);
        System.out.println(total.STableName+episode.EID);
        if (watched==0){ // Not Watched
            eEye.setImageResource(R.mipmap.eyewatched);
        }else{ // Watched
            eEye.setImageResource(R.mipmap.eye);
        }
        String fullPosterLink;
        // The poster folder follows the same Based rule as AnimeActivity.loadJSON: the show's
        // table for 0, CartoonTable otherwise. The episode's Poster value is the file name before
        // ".jpg".
        if(AppBuilder.getInstance().getBased()==0){
            fullPosterLink = "http://media.example/apps/"+total.STableName+"/Poster/"+episode.Poster+".jpg";
        }else{
            fullPosterLink = "http://media.example/apps/"+AppBuilder.getInstance().getCartoonTable()+"/Poster/"+episode.Poster+".jpg";
        }
        ImageLoader.getInstance().displayImage(fullPosterLink,ePoster);
        final Typeface myTypeface = Typeface.createFromAsset(convertView.getContext().getAssets(), "stc.otf");
        eTitle.setText(episode.Title);
        eTitle.setTypeface(myTypeface);
        eViews.setText("مشاهدات:"+episode.Views);
        eViews.setTypeface(myTypeface);
        return convertView;
    }
}
