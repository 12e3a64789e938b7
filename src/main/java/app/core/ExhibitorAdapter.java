/*
 * Feeds a sticky-header list: section count, child counts and header visibility come straight from
 * the SectionGroup list, and each row's view type depends on whether the row is an ObjectItem.
 * Exhibitor rows show the name, a rounded logo, the favourite button, the venues, the GSMA member
 * mark and the notes and recommended views; see-all rows only get the click listener passed in. A
 * tap on an exhibitor notifies the optional listener and then navigates to that exhibitor's screen
 * through the injected navigator.
 */
package app.core;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.SectionGroup;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * Sectioned exhibitor list of the exhibitors tab: each SectionGroup holds ExhibitorListRow rows, an
 * ObjectItem per exhibitor and an Empty2 for the "see all" row that ends a shortened promoted
 * section.
 */
public class ExhibitorAdapter extends SectioningAdapter {
    /**
     * These view types are returned by getSectionItemUserType and checked in
     * createChildViewHolder.
     */
    public static final int TYPE_EXHIBITOR = 0;
    public static final int TYPE_SEE_ALL = 1;

    public interface OnItemClickListener {
        void onItemClick(Exhibitor exhibitor);
    }

    public final List<SectionGroup<ExhibitorListRow>> sections;
    public final View.OnClickListener seeAllListener;
    public OnItemClickListener listener;
    /**
     * Looked up once, when the adapter is constructed, not on each click.
     */
    public final ScreenNavigator navigator = ServiceLocator.inject(ScreenNavigator.class).getValue();

    /**
     * The lists are kept by reference, not copied, so changes to them show after a notify call;
     * seeAllListener may be null, which leaves see-all rows with no click action.
     */
    public ExhibitorAdapter(List<SectionGroup<ExhibitorListRow>> sections, View.OnClickListener seeAllListener) {
        this.sections = sections;
        this.seeAllListener = seeAllListener;
    }

    /** One section without header over a plain exhibitor list, read live so changes to the list show on notify. */
    public ExhibitorAdapter(List<Exhibitor> exhibitors) {
        // The wrapper builds a new ObjectItem on every get and takes its size from the exhibitors
        // list each time; because every element is an ObjectItem, this section never has a see-all
        // row, so no see-all listener is passed.
        this(Collections.singletonList(new SectionGroup<ExhibitorListRow>(0, false, null, 0, new AbstractList<ExhibitorListRow>() {
            @Override
            public ExhibitorListRow get(int index) {
                return new ExhibitorListRow.ObjectItem(exhibitors.get(index));
            }

            @Override
            public int size() {
                return exhibitors.size();
            }
        })), null);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getChildCount(int sectionIndex) {
        return sections.get(sectionIndex).getElements().size();
    }

    @Override
    public boolean isHeaderVisible(int sectionIndex) {
        return sections.get(sectionIndex).isShowHeader();
    }

    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        // Anything that is not an ObjectItem counts as see-all, so any new row kind would render
        // with the see-all layout.
        return sections.get(sectionIndex).getElements().get(itemIndex) instanceof ExhibitorListRow.ObjectItem ? TYPE_EXHIBITOR : TYPE_SEE_ALL;
    }

    @Override
    public SectioningAdapter.HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int headerType) {
        // The header layout's root must be a TextView, because bindHeaderViewHolder casts itemView
        // to one.
        return new SectioningAdapter.HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.exhibitor_header_row, parent, false));
    }

    @Override
    public SectioningAdapter.ItemViewHolder createChildViewHolder(ViewGroup parent, int childType) {
        // Any type other than TYPE_SEE_ALL gets the exhibitor layout.
        int layout = childType == TYPE_SEE_ALL ? R.layout.item_see_all : R.layout.item_exhibitor;
        return new SectioningAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void bindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        SectionGroup<ExhibitorListRow> group = sections.get(sectionIndex);
        ((TextView) viewHolder.itemView).setText(group.getHeaderText());
        viewHolder.itemView.setBackgroundColor(group.getHeaderColor());
    }

    @Override
    public void bindChildViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int childIndex, int childType) {
        View view = viewHolder.itemView;
        ExhibitorListRow row = sections.get(sectionIndex).getElements().get(childIndex);
        // See-all rows get only the click listener; nothing else is bound on them.
        if (!(row instanceof ExhibitorListRow.ObjectItem)) {
            view.setOnClickListener(seeAllListener);
            return;
        }
        // The item is cast to Exhibitor, so an ObjectItem holding anything else throws
        // ClassCastException here.
        Exhibitor exhibitor = (Exhibitor) ((ExhibitorListRow.ObjectItem) row).getItem();
        ((TextView) view.findViewById(R.id.item_exhibitor_name)).setText(exhibitor.getName());
        ImageLoader.loadRounded(exhibitor.getLogoUrl(), (ImageView) view.findViewById(R.id.item_exhibitor_image),
                Integer.valueOf(R.drawable.ic_placeholder_nopic), Integer.valueOf(R.drawable.ic_placeholder_nopic));
        EntityViews.bindFavoriteButton((ImageView) view.findViewById(R.id.item_exhibitor_favorite), exhibitor, false);
        // An empty or null venue text hides the whole location block; because views are recycled,
        // both branches set visibility explicitly.
        String venues = UiHelpers.describeVenues(exhibitor.getPointsOfInterest());
        TextView locationText = view.findViewById(R.id.item_exhibitor_location_text);
        if (TextUtils.isEmpty(venues)) {
            view.findViewById(R.id.item_exhibitor_location).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.item_exhibitor_location).setVisibility(View.VISIBLE);
            locationText.setText(venues);
        }
        // Boolean.TRUE.equals treats a null flag as not a member instead of throwing on unboxing.
        view.findViewById(R.id.item_exhibitor_gsma_member).setVisibility(
                Boolean.TRUE.equals(exhibitor.getGsmaMember()) ? View.VISIBLE : View.GONE);
        EntityViews.showIfBookmarkedAsync(view.findViewById(R.id.item_exhibitor_notes), exhibitor);
        EntityViews.hideIfBookmarkedAsync(view.findViewById(R.id.exhibitorRecommended), exhibitor);
        // The listener is read at tap time and may be null; navigation happens whether or not a
        // listener is set.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(exhibitor);
            }
            navigator.navigate(v.getContext(), new Destination.TimedItem(exhibitor.getId()));
        });
    }
}
