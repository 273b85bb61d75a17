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

/**
 * Draws the episode rows for AnimeActivity. total is read from AppBuilder once, when the adapter
 * is built, so a later setSTotal does not change it.
 */
public class AnimeAdapter extends ArrayAdapter<AnimeModel> {
    Context mine;
    ImageView topPoster;
    private TotalModel total =  AppBuilder.getInstance().getSTotal();
    public AnimeAdapter(Context context, ArrayList<AnimeModel> users) {
        super(context, 0, users);
        mine = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AnimeModel user = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_cell_anime, parent, false);
        }
        TextView eTitle = convertView.findViewById(R.id.Title);
        TextView eViews = convertView.findViewById(R.id.Views);
        ImageView ePoster = convertView.findViewById(R.id.Poster);
        ImageView eEye = convertView.findViewById(R.id.Eye);
        SharedPreferences pref = mine.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // The watched flag is keyed by the show's table name joined directly to the episode's EID,
        // and 0 or a missing key means unwatched.
        int eyename = pref.getInt(total.STableName+user.EID,0);
        System.out.println(total.STableName+user.EID);
        if (eyename==0){ // Not Watched
            eEye.setImageResource(R.mipmap.eyewatched);
        }else{ // Watched
            eEye.setImageResource(R.mipmap.eye);
        }
        String fullPosterLink;
        // The poster path follows the same Based rule as the episode request in AnimeActivity.
        if(AppBuilder.getInstance().getBased()==0){
            fullPosterLink = "http://media.example/apps/"+total.STableName+"/Poster/"+user.Poster+".jpg";
        }else{
            fullPosterLink = "http://media.example/apps/"+AppBuilder.getInstance().getCartoonTable()+"/Poster/"+user.Poster+".jpg";
        }
        ImageLoader.getInstance().displayImage(fullPosterLink,ePoster);
        final Typeface myTypeface = Typeface.createFromAsset(convertView.getContext().getAssets(), "stc.otf");
        eTitle.setText(user.Title);
        eTitle.setTypeface(myTypeface);
        eViews.setText("مشاهدات:"+user.Views);
        eViews.setTypeface(myTypeface);
        return convertView;
    }
}
