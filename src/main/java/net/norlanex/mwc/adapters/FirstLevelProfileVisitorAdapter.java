package net.norlanex.mwc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.components.ExpandableFlowLayout;
import net.norlanex.mwc.entityobjects.DisplayableInterest;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.NetworkingListable;
import net.norlanex.mwc.entityobjects.VisitorInterest;
import net.norlanex.mwc.utils.InterestsHelper;

/**
 * Builds read-only rows that list a visitor's chosen second-level interests under each first-level
 * interest. Tapping a row's header expands or collapses it.
 */
public class FirstLevelProfileVisitorAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private LinearLayout rootView;

    /**
     * Constructor
     *
     * @param context Context
     */
    public FirstLevelProfileVisitorAdapter(Context context, LinearLayout rootview) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = rootview;
    }

    /**
     * A null list adds nothing. Items whose name is null or blank after trimming are skipped, so
     * no empty chips are shown.
     */
    private void addItems(ExpandableFlowLayout v, List<? extends NetworkingListable> items) {

        if(items != null) {
            for (int i = 0; i < items.size(); i++) {

                if(items.get(i).getName() != null && !items.get(i).getName().trim().equals("")) {
                    // The view is inflated against rootView with attachToRoot false, so layout
                    // params are resolved without adding it there. The flow layout is its only
                    // parent.
                    final View itemView = mInflater.inflate(R.layout.items_profile_skins_layout, rootView, false);
                    final TextView name = (TextView) itemView.findViewById(R.id.text_skills_text);

                    name.setText(items.get(i).getName());
                    v.addView(itemView);
                }
            }
        }
    }

    public View getView(final Interest interest, final List<VisitorInterest> presetInterestList) {

        final View view = mInflater.inflate(R.layout.row_profile_visitor, rootView, false);

        final Holder holder = new Holder();
        holder.title = (TextView) view.findViewById(R.id.row_profile_visitor_title);
        holder.container = (LinearLayout) view.findViewById(R.id.layout_content);
        holder.expandedLayout = (ExpandableFlowLayout) view.findViewById(R.id.row_profile_visitor_expanded_layout);

        final List<DisplayableInterest> displayableInterestList = InterestsHelper.convertFromVisitorInterestsToDisplayableInterests(presetInterestList, interest.getId());

        // The row is still built but hidden when nothing is chosen under this interest, so callers
        // can add every row unconditionally.
        if (displayableInterestList.isEmpty()) {
            view.setVisibility(View.GONE);
        }

        holder.title.setText(interest.getLabel());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.expandedLayout.setExpanded(!holder.expandedLayout.isExpanded());
            }
        });

        addItems(holder.expandedLayout, displayableInterestList);
        // The row starts collapsed after its items are added. Only the header click toggles it.
        holder.expandedLayout.setExpanded(false);

        return view;
    }

    public static class Holder {
        TextView title;
        LinearLayout container;
        ExpandableFlowLayout expandedLayout;
    }
}
