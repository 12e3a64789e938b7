/*
 * Lists filter values under first-letter headings and returns the tapped value as the result of
 * FilterSelectionActivity. Rows come from setRows, which must be called before the list asks for a
 * count. On a tap, the activity's current filter type picks the extra key: country, hall and
 * product put the value under that same name. Any other type returns RESULT_OK with an empty
 * intent, and the activity then finishes.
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

import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.FilterSelectionActivity;
import net.norlanex.mwc.beans.ItemForFilterSelection;

public class FilterSelectionAdapter extends BaseAdapter {

    private List<ItemForFilterSelection> rows;
    private FilterSelectionActivity activity;


    public FilterSelectionAdapter(FilterSelectionActivity activity) {
        this.activity = activity;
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


    /**
     * Rows are recycled without a ViewHolder, so the child views are looked up again on every
     * bind.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View rowView = view;

        if (rowView == null) {

            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            rowView = inflater.inflate(R.layout.row_item_filter, parent, false);

        }

        final ItemForFilterSelection item = getItem(position);
        // Each row's text must be non-empty for substring(0, 1). The heading letter shows only
        // when it differs from the previous row's, so sorted rows Hall 1, Hall 2, Main show H,
        // hide it, then show M. Upper and lower case letters count as different.
        String currIndexLetter = item.getText().substring(0, 1);
        String prevIndexLetter = "";
        if (position > 0) {
            prevIndexLetter = getItem(position - 1).getText().substring(0, 1);
        }

        LinearLayout linearLayout = (LinearLayout) rowView.findViewById(R.id.letter_container);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter type is read when the row is tapped, not when it is bound, so it
                // matches the activity's state at the moment of choice.
                String filterType = activity.getFilter();
                String filterKey = item.getText();
                Intent data = new Intent();
                switch (filterType) {
                    case "country":
                        data.putExtra("country", filterKey);
                        break;
                    case "hall":
                        data.putExtra("hall", filterKey);
                        break;
                    case "product":
                        data.putExtra("product", filterKey);
                        break;
                    default:
                        break;
                }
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
}
