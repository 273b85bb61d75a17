package brivodor.com.baraem;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one category name per row, reusing recycled row views.
 */
public class CatsAdapter extends ArrayAdapter<CatsModel>{

    public CatsAdapter(Context context, ArrayList<CatsModel> cats) {
        // The resource id is 0 because getView inflates its own layout. The passed list is the
        // backing list, so the caller's additions show after notifyDataSetChanged.
        super(context, 0, cats);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        CatsModel cat = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_cell_season, parent, false);
        }
        // Lookup view for data population
        TextView eTitle = convertView.findViewById(R.id.Title);
        Typeface myTypeface = Typeface.createFromAsset(convertView.getContext().getAssets(), "stc.otf");
        eTitle.setText(cat.getName());
        eTitle.setTypeface(myTypeface);
        return convertView;
    }

}
