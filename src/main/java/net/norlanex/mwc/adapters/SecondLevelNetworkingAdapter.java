/*
 * Lists the second-level interests of one parent as check boxes and reports user checks and
 * unchecks to the EditProfileSecondLevelListener. A box is checked when the user's VisitorInterest
 * list has an entry whose related id equals the interest id; that list is replaced from outside
 * through the two recharge methods. When max is above 1, a check that would go past max of this
 * parent's interests is undone before the listener hears of it.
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
import java.util.Objects;

import net.norlanex.mwc.R;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.VisitorInterest;
import net.norlanex.mwc.interfaces.EditProfileSecondLevelListener;

/**
 * The second-level interests of one parent, each with a check box that shows whether it is among
 * the user's interests. Checking or unchecking tells the listener; with max 1 the choice is single,
 * otherwise at most max can be checked (-1: no limit).
 */
public class SecondLevelNetworkingAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Interest> interests;
    private List<VisitorInterest> visitorInterests;
    private final int max;
    private final EditProfileSecondLevelListener listener;

    public SecondLevelNetworkingAdapter(Context context, List<Interest> interests, List<VisitorInterest> visitorInterests, int max, EditProfileSecondLevelListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.interests = interests;
        this.visitorInterests = visitorInterests;
        this.max = max;
        this.listener = listener;
    }

    /**
     * Swaps the list without redrawing: existing rows keep their boxes, but the next limit check
     * and later binds use the new list.
     */
    public void rechargeVisitoInterestList(List<VisitorInterest> visitorInterests) {
        this.visitorInterests = visitorInterests;
    }

    public void rechargeVisitoInterestListNotifyDataSetChanged(List<VisitorInterest> visitorInterests) {
        this.visitorInterests = visitorInterests;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return interests.size();
    }

    @Override
    public Interest getItem(int position) {
        return interests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return interests.get(position).getId();
    }

    private boolean isSelected(long interestId) {
        for (VisitorInterest visitorInterest : visitorInterests) {
            if (Objects.equals(visitorInterest.getRelatedId(), interestId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts only this adapter's interests found in the user's list, so selections under other
     * parents do not count toward max. With 5 interests here and the user holding 2 of them plus 4
     * from elsewhere, the result is 2.
     */
    private int selectedHere() {
        int count = 0;
        for (Interest interest : interests) {
            if (isSelected(interest.getId())) {
                count++;
            }
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.row_check_item, parent, false);
        final CheckBox check = (CheckBox) view.findViewById(R.id.check_item);
        final Interest interest = getItem(position);
        check.setOnCheckedChangeListener(null);
        check.setText(interest.getLabel());
        check.setChecked(isSelected(interest.getId()));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The count comes from visitorInterests, not from the boxes, so it lags until
                    // the caller recharges the list. With max 3 and 3 already counted, a fourth
                    // check is reversed here and the listener is not called; max 1 or -1 never
                    // enters this branch.
                    if (max > 1 && selectedHere() >= max) {
                        buttonView.setChecked(false);
                        return;
                    }
                    listener.onSecondLevelRadioButtonClick(interest.getId(), interest.getLabel(), max == 1, interest.isFreeText());
                } else {
                    listener.onSecondLevelRadioButtonDesClick(interest.getId());
                }
            }
        });
        return view;
    }
}
