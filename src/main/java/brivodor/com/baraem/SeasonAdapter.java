/*
 * Turns each season label into a custom_cell_season row whose Title view shows the label in the
 * stc.otf font, for the list SeasonActivity builds.
 */
package brivodor.com.baraem;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SeasonAdapter extends ArrayAdapter<String> {

    public SeasonAdapter(Context context, ArrayList<String> seasons) {
        // Resource id 0 is passed because getView inflates its own row layout instead of using
        // ArrayAdapter's default one.
        super(context, 0, seasons);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String season = getItem(position);
        // Recycled rows are reused, and only a null convertView inflates a new one.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_cell_season, parent, false);
        }

        TextView eTitle = convertView.findViewById(R.id.Title);
        Typeface myTypeface = Typeface.createFromAsset(convertView.getContext().getAssets(), "stc.otf");

        eTitle.setText(season);
        eTitle.setTypeface(myTypeface);

        return convertView;
    }
}
