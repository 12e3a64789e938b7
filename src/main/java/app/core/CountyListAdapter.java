/*
 * Shows a list of County objects in a RecyclerView and reports taps to a listener.
 * onCreateViewHolder inflates one row per item, onBindViewHolder casts the holder and hands off to
 * bindCounty, and bindCounty writes the county name and attaches the click handler that calls back
 * with the tapped county.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.County;

import java.util.List;

public class CountyListAdapter extends RecyclerView.Adapter {

    public List counties;
    public OnCountyClickListener countyClickListener;

    /**
     * Keeps the caller's list itself, so getItemCount and every bind read whatever that list holds
     * at the moment they run.
     */
    public CountyListAdapter(List<County> counties, OnCountyClickListener countyClickListener) {
        this.counties = counties;
        this.countyClickListener = countyClickListener;
    }

    public static List getCounties(CountyListAdapter adapter) {
        return adapter.counties;
    }

    public static OnCountyClickListener getCountyClickListener(CountyListAdapter adapter) {
        return adapter.countyClickListener;
    }

    /**
     * Assumes the inflated row's root view is a TextView. The click handler looks up the county by
     * getBindingAdapterPosition when the tap happens, not by the position captured at bind time.
     */
    public void bindCounty(final BindableViewHolder holder, int position) {

        ((TextView) holder.itemView).setText(((County) counties.get(position)).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CountyListAdapter.getCountyClickListener(CountyListAdapter.this)
                        .onCountyClick((County)CountyListAdapter.getCounties(CountyListAdapter.this).get(holder.getBindingAdapterPosition()));
            }
        });
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_element, parent, false);
        return new BindableViewHolder(view);
    }

    @Override
    public int getItemCount() { return this.counties.size(); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { bindCounty((BindableViewHolder)holder, position); }

    public interface OnCountyClickListener {
        void onCountyClick(County county);
    }

}
