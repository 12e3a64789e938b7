package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Country;

import java.util.List;

import app.core.BindableViewHolder;

/**
 * The country picker's rows (SelectCountryActivity): each Country as one row showing its name; a tap
 * passes that Country to the listener. The list is the caller's own, refilled in place.
 */
public class CountryListAdapter extends RecyclerView.Adapter<BindableViewHolder> {

    public final List countries;
    public final OnCountryClickListener countryClickListener;

    public CountryListAdapter(List countries, OnCountryClickListener countryClickListener) {
        this.countries = countries;
        this.countryClickListener = countryClickListener;
    }

    @Override
    public BindableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row as the county picker's: a TextView root.
        return new BindableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_element, parent, false));
    }

    @Override
    public void onBindViewHolder(final BindableViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((Country) countries.get(position)).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countryClickListener.onCountryClick((Country) countries.get(holder.getBindingAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public interface OnCountryClickListener {
        void onCountryClick(Country country);
    }
}
