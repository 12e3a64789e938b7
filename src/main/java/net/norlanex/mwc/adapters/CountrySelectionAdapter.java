/*
 * Lists countries under first-letter headings and returns the tapped one as the result of
 * CountrySelectionActivity. Rows come from setRows, which must be called before the list asks for
 * a count. The country list given at construction only maps a tapped name back to its id. A tap
 * sets RESULT_OK with the name under "country" and the id under "countryId", then finishes the
 * activity.
 */
package net.norlanex.mwc.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.CountrySelectionActivity;
import net.norlanex.mwc.beans.ItemForFilterSelection;
import net.norlanex.mwc.entityobjects.Country;

public class CountrySelectionAdapter extends BaseAdapter {

    private List<ItemForFilterSelection> rows;
    private CountrySelectionActivity activity;
    private final ArrayList<Country> countries;

    public CountrySelectionAdapter(CountrySelectionActivity activity, ArrayList<Country> optionsId) {
        this.activity = activity;
        this.countries = optionsId;
    }

    public void setRows(List<ItemForFilterSelection> rows) {
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public ItemForFilterSelection getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View rowView = view;

        if (rowView == null) {

            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.row_item_filter, parent, false);

        }

        final ItemForFilterSelection item = getItem(position);
        // Each row's text must be non-empty for substring(0, 1). The letter shows only when it
        // differs from the previous row's, so rows sorted by text get one heading per letter:
        // Peru, Poland, Qatar show P, hide it, then show Q. The comparison is case-sensitive.
        String currIndexLetter = item.getText().substring(0, 1);
        String prevIndexLetter = "";
        if (position > 0) {
            prevIndexLetter = getItem(position - 1).getText().substring(0, 1);
        }

        LinearLayout linearLayout = (LinearLayout) rowView.findViewById(R.id.letter_container);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filterKey = item.getText();
                Intent data = new Intent();
                data.putExtra("country", filterKey);
                data.putExtra("countryId", getIdFromText(filterKey));
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });

        TextView filterElement = (TextView) rowView.findViewById(R.id.item_textview);
        filterElement.setText(item.getText());

        TextView indexLetter = (TextView) rowView.findViewById(R.id.index_letter_textview);
        indexLetter.setText(currIndexLetter);
        if (currIndexLetter.equals(prevIndexLetter)) {
            indexLetter.setVisibility(View.INVISIBLE);
        } else {
            indexLetter.setVisibility(View.VISIBLE);
        }

        return rowView;
    }

    /**
     * Walks the country list and compares names without regard to case; the first match wins, and
     * -1 is returned when no name matches.
     */
    private long getIdFromText(String filterKey) {
        for(Country country : countries) {
            if(country.getName().equalsIgnoreCase(filterKey)){
                return country.getId();
            }
        }
        return -1;
    }
}
