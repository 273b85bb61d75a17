/*
 * Adapts TotalModel items to grid or list cells showing a title in the bundled font and a poster
 * loaded through Universal Image Loader, and supports filtering by title. Two references drive it:
 * totalAnimes is what is displayed and orgtotalAnimes keeps the list passed to the constructor;
 * filtering swaps totalAnimes for a new list of matches and resetData points it back. getCount,
 * getItem and getItemId read totalAnimes, so the filtered list, not the list held by ArrayAdapter,
 * decides what rows appear.
 */
package brivodor.com.baraem;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class EpisodesAdapter extends ArrayAdapter<TotalModel> implements Filterable{

    AnimeFilter filter;
    private Context context;
    ArrayList<TotalModel> totalAnimes;
    /**
     * Same object as the caller's list, so items the caller appends later are part of what
     * resetData restores.
     */
    ArrayList<TotalModel> orgtotalAnimes;
    public EpisodesAdapter(Context context, ArrayList<TotalModel> shows) {
        super(context, 0, shows);
        totalAnimes = shows;
        this.context = context;
        orgtotalAnimes = shows;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.loadingimage)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build();
        // Initialises the shared ImageLoader with the caching options above; getView's
        // displayImage call uses that singleton.
        ImageLoader.getInstance().init(config);
    }

    public void resetData(){
        totalAnimes = orgtotalAnimes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return totalAnimes.size();
    }

    @Override
    public TotalModel getItem(int position) {
        return totalAnimes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return totalAnimes.get(position).hashCode();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new AnimeFilter();
        }
        // Resetting before each use makes every search run over the full list: searching "a" then
        // "b" tests "b" against all items, not only those containing "a".
        resetData();
        return filter;
    }

    private class AnimeFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if (constraint != null && constraint.length() != 0) {
                ArrayList<TotalModel> matches = new ArrayList<>();
                for (TotalModel p : totalAnimes) {
                    // Case-sensitive substring test: "Cat" matches "Top Cat" but not "cat".
                    if (p.getTitle().contains(constraint.toString()))
                        matches.add(p);
                }
                results.values = matches;
                results.count = matches.size();
            } else {
                results.values = totalAnimes;
                results.count = totalAnimes.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // With no matches totalAnimes is left as it was, normally the full list restored in
            // getFilter, and the view is only told its data is invalidated.
            if (results.count == 0) {
                notifyDataSetInvalidated();
            } else {
                // The cast holds because performFiltering always stores an ArrayList in values.
                totalAnimes = (ArrayList<TotalModel>) results.values;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        TotalModel show = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_cell, parent, false);
        }
        // Lookup view for data population
        TextView eTitle =  convertView.findViewById(R.id.Title);
        RoundedImageView ePoster =  convertView.findViewById(R.id.mainPoster);
        ImageLoader.getInstance().displayImage(show.Icon, ePoster);
        Typeface myTypeface = Typeface.createFromAsset(convertView.getContext().getAssets(), "stc.otf");
        eTitle.setText(show.Title);
        eTitle.setTypeface(myTypeface);
        // Return the completed view to render on screen

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }
}
