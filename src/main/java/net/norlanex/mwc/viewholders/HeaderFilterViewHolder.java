/*
 * Holds the single title TextView of a header row in a filter list, found by id in the
 * constructor.
 */
package net.norlanex.mwc.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.norlanex.mwc.R;

public class HeaderFilterViewHolder extends RecyclerView.ViewHolder {

    public TextView title;

    public HeaderFilterViewHolder(View view) {
        super(view);

        title = (TextView) view.findViewById(R.id.title_programe_filter_list);

    }

}
