/*
 * Stand-in for the StickyHeaders library's SectioningAdapter (org.zakariya.stickyheaders, not served by
 * Maven Central): a RecyclerView adapter over sections, each an optional header followed by its items,
 * laid out one after the other in adapter positions. Only what the app's adapters use, under the names they
 * call.
 */
package org.zakariya.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getSectionCount();

    public abstract int getChildCount(int sectionIndex);

    public abstract boolean isHeaderVisible(int sectionIndex);

    public abstract HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract ItemViewHolder createChildViewHolder(ViewGroup parent, int childType);

    public abstract void bindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType);

    public abstract void bindChildViewHolder(ItemViewHolder viewHolder, int sectionIndex, int childIndex, int childType);

    /** The kind of row at this place of the section, handed to createChildViewHolder and bindChildViewHolder. */
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        return 0;
    }

    /** Rebinds every section after its data changed. */
    public void refresh() {
        notifyDataSetChanged();
    }

    private int sectionSize(int s) {
        return (isHeaderVisible(s) ? 1 : 0) + getChildCount(s);
    }

    /** {section, item index or -1 for the header} */
    private int[] locate(int adapterPosition) {
        int start = 0;
        for (int s = 0, n = getSectionCount(); s < n; s++) {
            int size = sectionSize(s);
            if (adapterPosition < start + size) {
                int offset = adapterPosition - start;
                boolean header = isHeaderVisible(s);
                return new int[]{s, header ? offset - 1 : offset};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + adapterPosition);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0, n = getSectionCount(); s < n; s++) {
            count += sectionSize(s);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? TYPE_HEADER : TYPE_ITEM + getSectionItemUserType(at[0], at[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? createHeaderViewHolder(parent, 0) : createChildViewHolder(parent, viewType - TYPE_ITEM);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            bindHeaderViewHolder((HeaderViewHolder) holder, at[0], 0);
        } else {
            bindChildViewHolder((ItemViewHolder) holder, at[0], at[1], getSectionItemUserType(at[0], at[1]));
        }
    }
}
