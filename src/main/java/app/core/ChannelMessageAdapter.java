/*
 * A RecyclerView adapter that shows a channel's messages either as timeline rows or as
 * notification cards, picking the row kind by whether a message is an AnchoredMessage.
 * submitMessages copies the channel, wraps the list and queues the work on one lazily created
 * single-thread executor. On that thread diffAndSubmit computes a DiffUtil result against the
 * items now shown, and applyDiff then swaps items and channel and dispatches the updates on the
 * main thread. The worker waits on a latch until that swap is done, so queued submissions are
 * applied one at a time and in order.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class ChannelMessageAdapter extends RecyclerView.Adapter {
    /**
     * Set by the constructor and by applyDiff together with items; bindViewHolder hands it to
     * every holder it binds.
     */
    public ChatChannel channel;

    /**
     * Starts empty, so getItemCount is 0 before the first submission; after that it is the
     * unmodifiable view made in submitMessages.
     */
    public List items;
    public ItemEventListener clickListener;
    public ItemActionListener longClickListener;
    public ActionHandler2 actionHandler;
    public final ComponentStyle renderer;
    /**
     * getExecutor reads its value; ExecutorInitializer supplies a new single-thread executor as
     * that value.
     */
    public final LazyValue executor;

    public ChannelMessageAdapter(ChatChannel channel, ComponentStyle renderer) {
        this.channel = channel;
        this.renderer = renderer;
        items = EmptyLists.empty();

        this.executor = LazyFactory.create(ExecutorInitializer.INSTANCE);
    }

    // Computes the diff on the worker thread, then applies it on the main thread and waits until it is applied.
    public static final Boolean diffAndSubmit(final ChannelMessageAdapter adapter, final List messageList, final List copiedMessage, final ChatChannel copiedChannel, final MessageCallback2 callback) throws InterruptedException {
        // A count of one: applyDiff counts it down in a finally block, so await returns even if
        // dispatching or the callback throws.
        CountDownLatch latch = new CountDownLatch(1);
        // The old list is the one now shown; the new list is the raw messageList, which holds the
        // same elements as the wrapped copy that applyDiff installs.
        MessageDiffCallback diffCallback = new MessageDiffCallback(adapter.items, messageList, 0L, 0L, 12, null);
        // The comparison runs here on the executor thread, not on the main thread.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        CountDownLatch latchCopy = latch;
        ConfigUtils.runOnMainThread(() -> applyDiff(adapter, copiedMessage, copiedChannel, diffResult, callback, messageList, latchCopy));
        // Holding the worker until the main thread has applied this diff means the next queued
        // submission diffs against the updated items.
        latch.await();
        return Boolean.TRUE;
    }

    public final ExecutorService getExecutor() {
        return (ExecutorService) executor.getValue();
    }

    public final BaseMessage3 getItem(final int position) {
        // Unchecked cast: an element that is not a BaseMessage3 throws ClassCastException, and an
        // out-of-range position throws from List.get.
        BaseMessage3 message = (BaseMessage3) items.get(position);
        return message;
    }

    public final ItemEventListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    public int getItemViewType(final int position) {
        // Example: an AnchoredMessage at position 3 gets the timeline type; any other message gets
        // the notification type, which onCreateViewHolder maps back through ViewType.from.
        return getItem(position) instanceof AnchoredMessage ? ViewType.VIEW_TYPE_TIME_LINE.getValue() : ViewType.VIEW_TYPE_CHAT_NOTIFICATION.getValue();
    }

    public final ItemActionListener getLongClickListener() {
        return this.longClickListener;
    }

    public final ActionHandler2 getActionHandler() {
        return this.actionHandler;
    }

    public void bindViewHolder(final ChatViewHolderBase holder, final int position) {
        BaseMessage3 message = this.getItem(position);
        ChatChannel currentChannel = this.channel;
        // The renderer is fixed at construction, while the channel is the one from the last
        // applied submission.
        holder.bindMessage(currentChannel, message, this.renderer);
    }

    @Override
    public ChatViewHolderBase onCreateViewHolder(final ViewGroup parent, final int viewType) {
        TypedValue typedValue = new TypedValue();
        // Resolves the listTheme attribute from the parent's theme; rows are inflated through a
        // ContextThemeWrapper built on its resource id, so they take that theme.
        parent.getContext().getTheme().resolveAttribute(AttrRes2.listTheme, typedValue, true);

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, typedValue.resourceId));
        // Any view type other than the timeline one falls through to a notification row.
        if (ViewType.from(viewType) == ViewType.VIEW_TYPE_TIME_LINE) {
            //  VIEW_TYPE_TIME_LINE
            MessageViewBinding timelineBinding = MessageViewBinding.inflate(inflater, parent, false);
            return new TimelineMessageHolder(timelineBinding);
        } else {
            //  VIEW_TYPE_CHAT_NOTIFICATION
            ChannelMessageAdapter adapter = this;
            final ChatNotificationBinding binding = ChatNotificationBinding.inflate(inflater, parent, false);
            final NotificationViewHolder holder = new NotificationViewHolder(binding);
            // The handler is read only once, here, so a later setActionHandler reaches only
            // holders created after that call.
            ActionHandler2 handler = adapter.actionHandler;

            NotificationView notificationView = holder.getBinding().notificationView;

            notificationView.setOnNotificationTemplateActionHandler(handler);
            holder.getBinding().notificationView.getBinding().contentPanel.setOnClickListener(v -> onItemClick(holder, adapter, v));
            holder.getBinding().notificationView.getBinding().contentPanel.setOnLongClickListener(v -> onItemLongClick(holder, adapter, v));
            return holder;
        }
    }

    public static final void onItemClick(final NotificationViewHolder holder, final ChannelMessageAdapter adapter, final View it) {
        // -1 is RecyclerView's NO_POSITION, seen when the holder is no longer bound to a row, so
        // the click is dropped.
        int position = holder.getBindingAdapterPosition();
        if (position != -1) {
            ItemEventListener listener = adapter.clickListener;
            if (listener != null) {
                listener.onViewEvent(it, position, adapter.getItem(position));
            }
        }
    }

    /**
     * Returns true on every path, so the long press is consumed even when there is no position or
     * no listener.
     */
    public static final boolean onItemLongClick(final NotificationViewHolder holder, final ChannelMessageAdapter adapter, final View it) {
        int position = holder.getBindingAdapterPosition();
        if (position == -1) {
            return true;
        } else {
            ItemActionListener listener = adapter.longClickListener;
            if (listener != null) {
                listener.onItemAction(it, position, adapter.getItem(position));
                return true;
            } else {
                return true;
            }
        }
    }

    public final void submitMessages(final ChatChannel channel, final List messageList, final MessageCallback2 callback) {
        // The channel copy and the wrapped list are what applyDiff later installs, so the channel
        // is fixed as it was at submission time.
        final ChatChannel copiedChannel = ChatChannel.companion.copy(channel);
        final List copiedMessage = Collections.unmodifiableList(messageList);
        final ChannelMessageAdapter adapter = this;
        // All submissions share the single worker thread, and each one waits for its apply on the
        // main thread, so they take effect in call order.
        this.getExecutor().submit(() -> diffAndSubmit(adapter, messageList, copiedMessage, copiedChannel, callback));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe to cast, since onCreateViewHolder only returns ChatViewHolderBase subclasses.
        bindViewHolder((ChatViewHolderBase) holder, position);
    }

    public static final void applyDiff(ChannelMessageAdapter adapter, List copiedMessage,
                                       ChatChannel copiedChannel, DiffUtil.DiffResult diffResult,
                                       MessageCallback2 callback, List messageList, CountDownLatch lock) {
        try {
            // Items and channel are swapped before dispatchUpdatesTo because DiffUtil needs the
            // new data in place before the rebinds it triggers.
            adapter.items = copiedMessage;
            adapter.channel = copiedChannel;
            diffResult.dispatchUpdatesTo(adapter);
            if (callback != null) {
                // Runs on the main thread after the adapter has been notified, and gets the
                // caller's original list.
                callback.onResult(messageList);
            }
        } finally {
            lock.countDown();
        }
    }

    public final void setClickListener(final ItemEventListener listener) {
        this.clickListener = listener;
    }

    public final void setLongClickListener(final ItemActionListener listener) {
        this.longClickListener = listener;
    }

    public final void setActionHandler(final ActionHandler2 handler) {
        this.actionHandler = handler;
    }
}
