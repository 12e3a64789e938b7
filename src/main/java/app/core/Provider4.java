package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.user.User;

import app.core.Xn4;
import app.core.wa1;

/**
 * Item adapter that forwards item events to the click listener and gives the last item its own
 * view type. The last item gets the parent-message-info type when it is an Xn4 or BaseMessage2
 * that MessageFilter does not filter out. All other creation and binding is left to
 * BaseItemAdapter.
 */
public class Provider4 extends BaseItemAdapter {
    public Provider4(@Nullable wa1 groupChannel, @NonNull AdapterConfig4 adapterConfig4) {
        super(groupChannel, adapterConfig4);
    }

    // Forwards an item event to the click listener while the holder is still bound to a position.
    public static void onItemEvent(Provider4 adapter, BaseItemViewHolder holder, View view, int i, User user) {
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        // The position is read when the event fires, not when the holder was bound, so it stays
        // right after items move. -1 means the holder is no longer bound, and the event is
        // dropped.
        if (bindingAdapterPosition != -1) {
            ItemClickListener listener = adapter.itemClickListener;
            if (listener != null) {
                listener.onItemClick(view, bindingAdapterPosition, user);
            }
        }
    }

    @Override
    public BaseItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Adds nothing to the superclass; the holder type comes from the superclass for every view
        // type.
        return super.onCreateViewHolder(viewGroup, i);
    }

    @Override
    public int getItemViewType(int i) {
        BaseMessage3 item = getItem(i);
        // Only index getItemCount() - 1 can qualify; with 10 items that is index 9. Any earlier
        // index, a filtered item or another message type falls back to the superclass type.
        if (i != getItemCount() - 1 || MessageFilter.isFiltered(item) || (!(item instanceof Xn4) && !(item instanceof BaseMessage2))) {
            return super.getItemViewType(i);
        }
        return ViewType.VIEW_TYPE_PARENT_MESSAGE_INFO.getValue();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Any holder here must be a BaseItemViewHolder, otherwise the cast throws
        // ClassCastException.
        bindItem((BaseItemViewHolder) viewHolder, i);
    }

    @Override
    public void bindItem(final BaseItemViewHolder baseItemViewHolder, final int i) {
        // The listener is set again on every bind, replacing the one from a previous bind of a
        // reused holder. The lambda captures the holder and not i, which lets onItemEvent look up
        // the live position.
        if (baseItemViewHolder instanceof ItemEventSource) {
            ((ItemEventSource) baseItemViewHolder).setItemEventListener((view, i2, obj) -> onItemEvent(this, baseItemViewHolder, view, i2, (User) obj));
        }
        super.bindItem(baseItemViewHolder, i);
    }
}
