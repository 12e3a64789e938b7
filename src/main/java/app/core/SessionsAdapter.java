package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.beans.SectionGroup;
import com.garvivan.mwcapp.domainentities.entities.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

/**
 * A flat session list: SessionAdapter's session rows in one section without a header, then a footer
 * row whose height the screen sets (it keeps the last row clear of the system bar).
 */
public class SessionsAdapter extends SessionAdapter {
    private static final int TYPE_FOOTER = 1;

    public List<Session> items;
    public Long eventId;
    public int footerHeight = 0;

    public SessionsAdapter(List<Session> items, ParamsHolder settings) {
        super(new ArrayList<>(), settings);
        setItems(items);
    }

    public void setItems(List<Session> items) {
        this.items = items;
        this.sections = Collections.singletonList(new SectionGroup<>(0L, false, null, 0, items));
        refresh();
    }

    /** The rows read the event's date settings when bound, so a new event binds them again. */
    public void setEventId(Long eventId) {
        this.eventId = eventId;
        refresh();
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getChildCount(int sectionIndex) {
        return items.size() + 1;
    }

    @Override
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        return itemIndex == items.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public NamedViewHolder createChildViewHolder(ViewGroup parent, int childType) {
        if (childType != TYPE_FOOTER) {
            return super.createChildViewHolder(parent, childType);
        }
        View footer = new View(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight));
        return new NamedViewHolder(footer);
    }

    @Override
    public void bindChildViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int childIndex, int childType) {
        if (childType != TYPE_FOOTER) {
            super.bindChildViewHolder(viewHolder, sectionIndex, childIndex, childType);
            return;
        }
        viewHolder.itemView.getLayoutParams().height = footerHeight;
        viewHolder.itemView.requestLayout();
    }
}
