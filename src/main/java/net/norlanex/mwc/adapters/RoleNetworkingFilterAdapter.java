/*
 * Renders the roles available to the people-search filter as check boxes, checked when a role with
 * the same id is in the caller's selected list, and passes the whole VisitorRole to the
 * FilterRoleListener on each user check or uncheck. The selected list is the caller's own and is
 * never modified here, so the checks show whatever it holds when a row is drawn.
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
import net.norlanex.mwc.entityobjects.VisitorRole;
import net.norlanex.mwc.interfaces.FilterRoleListener;

/**
 * The roles the people search can be filtered by, the ones already chosen checked; checking or
 * unchecking one tells the listener.
 */
public class RoleNetworkingFilterAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<VisitorRole> items;
    /**
     * Read on every bind; changes the caller makes to it show once rows are redrawn.
     */
    private final List<VisitorRole> selected;
    private final FilterRoleListener listener;

    public RoleNetworkingFilterAdapter(Context context, List<VisitorRole> items, List<VisitorRole> selected, FilterRoleListener listener) {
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
    public VisitorRole getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    private boolean isSelected(VisitorRole item) {
        for (VisitorRole chosen : selected) {
            // Matched by getId rather than by VisitorRole reference, so a role object from another
            // list with the same id still counts.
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
        final VisitorRole role = getItem(position);
        // Cleared first so that setting the recycled box's state below does not fire the listener
        // left by the row it last showed.
        check.setOnCheckedChangeListener(null);
        check.setText(role.getName());
        check.setChecked(isSelected(role));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    listener.onRoleRadioButtonClick(role);
                } else {
                    listener.onRoleRadioButtonDesClick(role);
                }
            }
        });
        return view;
    }
}
