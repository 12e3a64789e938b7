/*
 * RecyclerView adapter that shows a list of items as selectable rows, each bound through the
 * selectableItem view of an ItemBinding. Subclasses decide for each item whether it is selected or
 * locked, and supply its display text. The adapter reads rows from items and tracks toggled titles
 * in the shared selectedItems list. It forwards clicks, long clicks and selection changes to
 * optional listeners. Call setItems to replace the data; every holder event first checks that its
 * position is still valid before it reads the list.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAdapter2<ItemType> extends BaseRecyclerAdapter<BaseViewHolder2> {
    /**
     * Backing list read by getItem, getItemCount and getItemId; setItems replaces it as a whole
     * reference.
     */
    public List<ItemType> items;

    public List<ItemType> visibleItems;
    @Nullable
    public ItemEventListener clickListener;
    @Nullable
    public ItemActionListener longClickListener;
    @Nullable
    public OnSelectionChangedListener selectionListener;
    /**
     * Titles toggled by row clicks; the same list object goes to the selection listener and is
     * returned by getSelectedItems, so holders of it see later changes.
     */
    public final List<String> selectedItems;

    /**
     * Decides the checked state together with isLocked; the click handler also uses it to choose
     * whether to remove or add the item's title.
     */
    public abstract boolean isSelected(ItemType itemtype);

    /**
     * A locked item is bound as checked with false as the last bind argument, whatever isSelected
     * returns.
     */
    public abstract boolean isLocked(ItemType itemtype);

    public abstract TextProvider getItemInfo(ItemType itemtype);

    public class ItemViewHolder extends BaseViewHolder2 {
        public final ItemBinding binding;

        private BaseItemAdapter2<ItemType> getOuter() {
            return BaseItemAdapter2.this;
        }

        @Override
        public void bind(Object item) {
            ItemType typedItem = (ItemType) item;
            BaseItemAdapter2<ItemType> me = this.getOuter();
            boolean checked;
            // Example: an item that is locked but not selected is still shown checked, and its
            // last bind argument is false.
            if (this.getOuter().isSelected(typedItem) || BaseItemAdapter2.this.isLocked(typedItem)) {
                checked = true;
            } else {
                checked = false;
            }

            this.binding.selectableItem.bind(me.getItemInfo(typedItem), checked, !this.getOuter().isLocked(typedItem));
        }

        /**
         * Listeners are attached once per holder and look up the current position at event time,
         * because a recycled holder can show a different item later.
         */
        public ItemViewHolder(ItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            ItemViewHolder holder = this;
            binding.selectableItem.setOnItemClickListener((View v) -> {
                int adapterPosition = holder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, which appears when the holder was removed or its
                // data changed before layout; such clicks are ignored.
                if (adapterPosition != -1) {
                    int position = adapterPosition;
                    ItemType item = holder.getOuter().getItem(position);
                    boolean isSelected = holder.getOuter().isSelected(item);
                    TextProvider itemInfo = holder.getOuter().getItemInfo(item);
                    Object[] vars = new Object[2];
                    vars[0] = isSelected;
                    vars[1] = itemInfo.getDescription();
                    Logger6.debug("++ isSelected : %s, userName : %s" ,vars);
                    // The toggle follows the subclass's isSelected, not membership in
                    // selectedItems; List.remove drops only the first matching title, and add
                    // accepts duplicates.
                    if (isSelected){
                        selectedItems.remove(itemInfo.getTitle());
                    } else {
                        selectedItems.add(itemInfo.getTitle());
                    }
                    // The click listener runs after selectedItems was updated, so it sees the new
                    // contents.
                    ItemEventListener itemEventListener = holder.getOuter().clickListener;
                    if (itemEventListener != null) {
                        itemEventListener.onViewEvent(v, position, item);
                    }
                }
            });
            binding.selectableItem.setOnItemLongClickListener((v) -> {
                int adapterPosition = holder.getBindingAdapterPosition();
                boolean handled = false;
                if (adapterPosition != -1) {
                    int position = adapterPosition;
                    BaseItemAdapter2 adapter = holder.getOuter();
                    ItemActionListener listener = adapter.longClickListener;
                    if (listener != null) {
                        listener.onItemAction(v, position, holder.getOuter().getItem(position));
                        handled = true;
                    }
                }

                // Reports the long click as handled only when a listener received it, so the
                // view's default handling applies otherwise.
                return handled;
            });
            binding.selectableItem.setOnSelectedStateChangedListener((button, selected) -> {
                if (holder.getBindingAdapterPosition() != -1) {
                    BaseItemAdapter2 adapter = holder.getOuter();
                    OnSelectionChangedListener listener = adapter.selectionListener;
                    if (listener != null) {
                        // Passes the live selectedItems list and the inverse of the selected flag
                        // reported by the view.
                        listener.onSelectionChanged(selectedItems, !selected);
                        return;
                    }
                }

            });
        }
    }

    public ItemType getItem(int position) {
        return this.items.get(position);
    }

    public void bindItem(BaseViewHolder2 holder, int position) {
        holder.bind(this.getItem(position));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        bindItem(holder, position);
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Uses the item's hashCode as its stable id, so two items with equal hash codes get the same
     * id.
     */
    public long getItemId(int position) {
        return (long)this.getItem(position).hashCode();
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ItemBinding binding = ItemBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);
    }

    /**
     * Stores the caller's list by reference and triggers a full rebind; later edits to that list
     * appear only after another notify call.
     */
    public void setItems(List<ItemType> newItems) {
        this.items = newItems;
        this.notifyDataSetChanged();
    }

    public void setVisibleItems(List<ItemType> visibleItems) {
        this.visibleItems = visibleItems;
    }

    public void setSelectionListener(@Nullable OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    @Nullable
    public OnSelectionChangedListener getSelectionListener() {
        return this.selectionListener;
    }

    public List<String> getSelectedItems() {
        return this.selectedItems;
    }

    public BaseItemAdapter2() {
        this(null);
    }

    /**
     * Both constructors start with empty lists, so getItemCount is zero until setItems is called.
     */
    public BaseItemAdapter2(@Nullable ItemEventListener callback) {
        this.items = (List)(new ArrayList());
        this.visibleItems = (List) new ArrayList();
        this.selectedItems = (List)(new ArrayList());
        // Done in the constructor because RecyclerView.Adapter throws if stable ids are changed
        // once observers are registered.
        this.setHasStableIds(true);
        this.clickListener = callback;
    }

}
