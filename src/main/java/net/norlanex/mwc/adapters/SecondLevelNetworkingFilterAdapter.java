/*
 * Presents the interests available to the people-search filter as check boxes, checked when an
 * interest with the same id is in the caller's selected list, and hands the whole Interest to the
 * FilterSecondLevelListener on each user check or uncheck. Unlike the profile version there is no
 * selection limit, and the selected list is read but never changed here.
 */
package net.norlanex.mwc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.interfaces.FilterSecondLevelListener;

/**
 * The interests the people search can be filtered by, the ones already chosen checked; checking or
 * unchecking one tells the listener.
 */
public class SecondLevelNetworkingFilterAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Interest> items;
    /**
     * The caller's list, read on each bind and never changed by this adapter.
     */
    private final List<Interest> selected;
    private final FilterSecondLevelListener listener;

    public SecondLevelNetworkingFilterAdapter(Context context, List<Interest> items, List<Interest> selected, FilterSecondLevelListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.selected = selected;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Interest getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    private boolean isSelected(Interest item) {
        for (Interest chosen : selected) {
            // Compared by getId, so two Interest objects with the same id count as the same
            // choice.
            if (chosen.getId() == item.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.row_check_item, parent, false);
        CheckBox check = (CheckBox) view.findViewById(R.id.check_item);
        final Interest interest = getItem(position);
        // Cleared before setChecked so restoring a recycled box's state does not call the listener
        // on behalf of the row it showed earlier.
        check.setOnCheckedChangeListener(null);
        check.setText(interest.getLabel());
        check.setChecked(isSelected(interest));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Reached only on user taps, because the bind above sets the state while no
                    // listener is attached.
                    listener.onSecondLevelRadioButtonClick(interest);
                } else {
                    listener.onSecondLevelRadioButtonDesClick(interest);
                }
            }
        });
        return view;
    }
}
