package net.norlanex.mwc.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.EditProfileActivity;
import net.norlanex.mwc.activities.MultipleInterestSelectionActivity;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.DisplayableInterest;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.VisitorInterest;
import net.norlanex.mwc.utils.InterestsHelper;

/**
 * Builds one row per first-level interest on request. It is not a list adapter, so each getView
 * call inflates a new view and nothing is recycled.
 */
public class FirstLevelNetworkingAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<VisitorInterest> mPresetInterestList;

    /**
     * Constructor
     *
     * @param context Context
     */
    public FirstLevelNetworkingAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The user's interests are fetched once here. Every row and every selection screen
        // launched from a row shares this one list.
        mPresetInterestList = UserProfile.getInstance().getInterests();
    }

    public View getView(final Interest interest) {

        final View view = mInflater.inflate(R.layout.custom_row_item_first_level_filter, null);

        final Holder holder = new Holder();
        holder.title = (TextView) view.findViewById(R.id.first_level_filter_title);
        holder.description = (TextView) view.findViewById(R.id.first_level_filter_description);
        holder.container = (LinearLayout) view.findViewById(R.id.first_level_filter_container);

        final List<DisplayableInterest> displayableInterestList = InterestsHelper.convertFromVisitorInterestsToDisplayableInterests(mPresetInterestList, interest.getId());
        String secondLevelNames = "";
        // Names are gathered only when the user has any interests at all. Each name is followed by
        // ", ".
        if (mPresetInterestList != null && !mPresetInterestList.isEmpty()) {
            for (DisplayableInterest presetInterest : displayableInterestList) {
                secondLevelNames += (presetInterest.getName() + ", ");
            }
        }

        if (!secondLevelNames.isEmpty()) {
            // Eliminate last comma
            secondLevelNames = secondLevelNames.trim();
            // The trim has to come first so that only the trailing comma is left to drop. For
            // example, "A, B, " trims to "A, B," and then becomes "A, B".
            secondLevelNames = secondLevelNames.substring(0, secondLevelNames.length() - 1);

            // Real names use 14 and the empty placeholder uses 12.
            holder.description.setTextSize(14);
        } else {
            // To show empty message in second level
            secondLevelNames = mContext.getString(R.string.edit_profile_first_level_empty_text);

            holder.description.setTextSize(12);
        }

        holder.title.setText(interest.getLabel());
        holder.description.setText(secondLevelNames);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The context must be an EditProfileActivity, or the cast below fails on click.
                // That activity receives the result under request code 10009. The filter type is
                // "nwk_edit" plus the label lowercased with Locale.US, so it never depends on the
                // device locale. For example, the label "Topics" gives "nwk_edittopics".
                Intent intent = MultipleInterestSelectionActivity.makeIntent(mContext,
                        interest.getLabel(),
                        mPresetInterestList,
                        false,
                        interest.getMaxChild(),
                        interest.getId(),
                        // Filter type
                        "nwk_edit" + interest.getLabel().toLowerCase(Locale.US));

                ((EditProfileActivity) mContext).startActivityForResult(intent, 10009);
            }
        });

        return view;
    }

    public static class Holder {
        TextView title;
        TextView description;
        LinearLayout container;
    }
}
