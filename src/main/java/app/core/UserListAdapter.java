/*
 * Shows a list of messages as user rows in a RecyclerView. submitList may first run
 * MessageCache.upsertMessages with the configured grouper, then updateItems diffs the old list
 * against the new one with ItemDiffCallback and dispatches fine-grained change events. Rows are
 * inflated under the theme's item style, and a click on a row is sent to clickListener with its
 * position and message. items is the one list read by getItemCount, getItem and the diff.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends BaseRecyclerAdapter {
    /**
     * Changed only in updateItems; the worker path posts that call to the main thread, so the list
     * changes on the thread the RecyclerView reads it from.
     */
    public final List items = new ArrayList();
    /**
     * When null, submitList skips grouping and goes straight to updateItems.
     */
    public MessageGrouper asyncConfig;
    public ItemEventListener clickListener;

    /**
     * There is no bounds check, so a position outside 0..size-1 throws from ArrayList.get.
     */
    public BaseMessage3 getItem(int position) {
        return (BaseMessage3)this.items.get(position);
    }

    public ItemEventListener getClickListener() {
        return this.clickListener;
    }

    public final void updateItems(List newItems) {
        // The callback holds this.items by reference, so the diff must be calculated before clear
        // and addAll change that list.
        ItemDiffCallback callback = new ItemDiffCallback(this.items, newItems);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        this.items.clear();
        this.items.addAll(newItems);
        // Dispatching after the swap means the adapter already reports the new count when the
        // RecyclerView is notified.
        diffResult.dispatchUpdatesTo(this);
    }

    public void bindItem(BaseViewHolder2 holder, int position) {
        BaseMessage3 item = this.getItem(position);
        holder.bind(item);
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        TypedValue tv = new TypedValue();
        // The item style is resolved from the parent's theme so each row inflates under that
        // overlay.
        parent.getContext().getTheme().resolveAttribute(AttrRes2.itemStyle, tv, true);
        int baseTheme = tv.resourceId;
        Context themedContext = new ContextThemeWrapper(parent.getContext(), baseTheme);
        LayoutInflater themedInflater = LayoutInflater.from(themedContext);
        // attachToParent is false because the RecyclerView attaches the row itself.
        ItemUserBinding binding = ItemUserBinding.inflate(themedInflater, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void submitList(List items) {
        // Grouping runs on a worker only when a config exists and reports unsupported, and the
        // update is then posted to the main thread; a null config skips grouping.
        if (this.asyncConfig != null && !this.asyncConfig.isSupported()) {
            // The worker upserts first and only then posts the list update; the lambda rereads
            // asyncConfig when it runs, so a change made in between is used.
            this.asyncConfig.createWorkerExecutor().submit(() -> {
                MessageGrouper grouper = this.asyncConfig;
                MessageCache.upsertMessages(items, grouper);
                // A Handler on the main looper moves the diff and list swap back to the main
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> this.updateItems(items));
            });
        } else {
            if (this.asyncConfig != null) {
                // In this path the upsert runs on the caller's thread, before the diff.
                MessageCache.upsertMessages(items, this.asyncConfig);
            }

            this.updateItems(items);
        }

    }

    public void setClickListener(ItemEventListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((BaseViewHolder2)holder, position);
    }

    public static class ItemDiffCallback extends DiffUtil.Callback {
        public final List oldItems;
        public final List newItems;

        public ItemDiffCallback(@NonNull List<BaseMessage3> oldItems, @NonNull List<BaseMessage3> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            BaseMessage3 oldItem = (BaseMessage3)this.oldItems.get(oldItemPosition);
            BaseMessage3 newItem = (BaseMessage3)this.newItems.get(newItemPosition);
            // Rows count as the same item only when the messages are equal by equals; only then
            // are their contents compared.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            BaseMessage3 oldItem = (BaseMessage3)this.oldItems.get(oldItemPosition);
            BaseMessage3 newItem = (BaseMessage3)this.newItems.get(newItemPosition);
            User oldSender = oldItem.getSender();
            User newSender = newItem.getSender();
            // Contents match only when the sender, its i() and l() values, and the profile URL are
            // all equal. Example: a null old sender returns false, so the row is rebound even if
            // nothing else changed.
            if (oldSender == null) {
                return false;
            } else if (!oldSender.equals(newSender)) {
                return false;
            } else if (!newSender.i().equals(oldSender.i())) {
                return false;
            } else if (!newSender.l().equals(oldSender.l())) {
                return false;
            } else {
                String oldProfileUrl = oldItem.getProfileUrl();
                String newProfileUrl = newItem.getProfileUrl();
                return newProfileUrl.equals(oldProfileUrl);
            }
        }
    }

    public class ItemViewHolder extends BaseViewHolder2 {
        public final ItemUserBinding binding;

        public ItemViewHolder(@NonNull ItemUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(v -> {
                // -1 is RecyclerView.NO_POSITION, meaning the holder has no adapter position; the
                // click is then ignored, and it is also ignored while no listener is set.
                int pos = this.getBindingAdapterPosition();
                if (pos != -1 && UserListAdapter.this.getClickListener() != null) {
                    BaseMessage3 message = UserListAdapter.this.getItem(pos);
                    UserListAdapter.this.getClickListener().onItemClick(v, pos, message);
                }

            });
        }

        @Override
        public void bind(Object item) {
            this.bindMessage((BaseMessage3)item);
        }

        /**
         * The whole message is passed to the user view to draw.
         */
        public void bindMessage(BaseMessage3 message) {
            this.binding.userView.drawUser(message);
        }
    }
}
