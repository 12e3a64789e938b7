/*
 * Lists promoted exhibitors by name in a plain AdapterView and starts the promoted exhibitor
 * detail activity on a tap, passing the exhibitor id. Each getView reuses or inflates a text row,
 * writes the name and replaces the row's click listener with one bound to that position's
 * exhibitor.
 */
package net.norlanex.mwc.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.PromotedExhibitorDetailActivity;
import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;

/**
 * The promoted exhibitors by name; a tap opens the exhibitor's promoted page.
 */
public class PromotedExhibitorsAdapter extends BaseAdapter {

    private final Context context;
    private final List<ExhibitorHome> exhibitors;

    public PromotedExhibitorsAdapter(Context context, List<ExhibitorHome> exhibitors) {
        this.context = context;
        this.exhibitors = exhibitors;
    }

    @Override
    public int getCount() {
        return exhibitors.size();
    }

    @Override
    public ExhibitorHome getItem(int position) {
        return exhibitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The exhibitor id is the row id, so it is also the id the AdapterView hands to item click
        // callbacks.
        return exhibitors.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.row_text_item, parent, false);
        final ExhibitorHome exhibitor = getItem(position);
        ((TextView) view.findViewById(R.id.text_item)).setText(exhibitor.getExhibitorName());
        // Set again on every bind so a recycled row opens the exhibitor it now shows, not the one
        // it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PromotedExhibitorDetailActivity.class);
                // The detail screen receives only the id, under the key idCBA.
                intent.putExtra("idCBA", exhibitor.getId());
                context.startActivity(intent);
            }
        });
        return view;
    }
}
