/*
 * Shows a group channel's notifications in a reversed list backed by a ChannelMessageAdapter.
 * onCreateView puts a reverse layout manager on the container's recycler view. initAdapter creates
 * the adapter once, and attachAdapter wires it to the view and fills in any missing action, click
 * and long-click handlers. updateNotifications pushes new message lists through that adapter.
 * Clicks and long clicks go to the item listeners from BaseFragment, and actions go to
 * dispatchAction.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sendbird.uikit.internal.ui.widgets.InnerLinearLayoutManager;
import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;

import java.util.List;

public class NotificationListFragment extends BaseFragment {
    /**
     * Null until initAdapter or attachAdapter runs; updateNotifications does nothing while it is
     * null.
     */
    public ChannelMessageAdapter adapter;

    /**
     * Accepts any context and arguments and returns itself unchanged, adding no settings beyond
     * BaseFragment.Params.
     */
    public static class Params extends BaseFragment.Params {
        @Override
        public Params configure(Context context, Bundle bundle) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(bundle, "args");
            return this;
        }
    }

    public NotificationListFragment(Params params, ComponentStyle componentStyle) {
        super(params, componentStyle);
        Intrinsics.checkNotNullParameter(params, "params");
    }

    /**
     * Mask i selects defaults: bit 1 substitutes new Params() and bit 2 a null style. For example,
     * i = 3 defaults both and i = 2 only the style.
     */
    public NotificationListFragment(Params params, ComponentStyle componentStyle, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new Params() : params, (i & 2) != 0 ? null : componentStyle);
    }

    /**
     * Target of the adapter's action handler; passes the action straight to dispatchAction on the
     * fragment.
     */
    public static final void handleActionLambda(NotificationListFragment notificationListFragment, View view, MessageAction messageAction, BaseMessage3 baseMessage3) {
        Intrinsics.checkNotNullParameter(notificationListFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(messageAction, "action");
        Intrinsics.checkNotNullParameter(baseMessage3, "message");
        notificationListFragment.dispatchAction(view, messageAction, baseMessage3);
    }

    /**
     * Forwards an item click to the item event listener if one is set; otherwise the click is
     * dropped.
     */
    public static final void dispatchClickLambda(NotificationListFragment notificationListFragment, View view, int i, BaseMessage3 baseMessage3) {
        Intrinsics.checkNotNullParameter(notificationListFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(baseMessage3, "message");
        ItemEventListener itemEventListener = notificationListFragment.getItemEventListener();
        if (itemEventListener != null) {
            itemEventListener.onViewEvent(view, i, baseMessage3);
        }
    }

    /**
     * Forwards an item long click to the item action listener if one is set; otherwise it is
     * ignored.
     */
    public static final void dispatchLongClickLambda(NotificationListFragment notificationListFragment, View view, int i, BaseMessage3 baseMessage3) {
        Intrinsics.checkNotNullParameter(notificationListFragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(baseMessage3, "message");
        ItemActionListener itemActionListener = notificationListFragment.getItemActionListener();
        if (itemActionListener != null) {
            itemActionListener.onItemAction(view, i, baseMessage3);
        }
    }

    @Override
    public View onCreateView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View onCreateView = super.onCreateView(context, layoutInflater, viewGroup, bundle);
        InnerLinearLayoutManager innerLinearLayoutManager = new InnerLinearLayoutManager(context);
        // Reverse layout places the first adapter item at the bottom of the list.
        innerLinearLayoutManager.setReverseLayout(true);
        RecyclerContainer recyclerContainer = getRecyclerContainer();
        PagerRecyclerView pagerRecyclerView = null;
        if (recyclerContainer != null) {
            pagerRecyclerView = recyclerContainer.getRecyclerView();
        }
        // Without a recycler view, the base view is returned as is and the new layout manager goes
        // unused.
        if (pagerRecyclerView == null) {
            return onCreateView;
        }
        pagerRecyclerView.setLayoutManager(innerLinearLayoutManager);
        return onCreateView;
    }

    public final void initAdapter(GroupChannel groupChannel) {
        Intrinsics.checkNotNullParameter(groupChannel, "channel");
        // Only the first call creates an adapter; later calls, even with another channel, keep the
        // existing one.
        if (this.adapter == null) {
            attachAdapter(new ChannelMessageAdapter(groupChannel, getRenderer()));
        }
    }

    public final void updateNotifications(List<? extends BaseMessage3> list, GroupChannel groupChannel, MessageCallback2 messageCallback) {
        Intrinsics.checkNotNullParameter(list, "notificationList");
        Intrinsics.checkNotNullParameter(groupChannel, "channel");
        // Needs both a recycler container and an adapter. If either is missing, the list is
        // silently dropped, so an adapter must be set up first.
        if (getRecyclerContainer() != null) {
            ChannelMessageAdapter adapter = this.adapter;
            if (adapter == null) {
                return;
            }
            adapter.submitMessages(groupChannel, list, messageCallback);
        }
    }

    public final void attachAdapter(ChannelMessageAdapter channelMessageAdapter) {
        PagerRecyclerView recyclerView;
        // Stored before the view checks, so without a recycler view the adapter is still kept for
        // updateNotifications, though it is neither wired nor shown.
        this.adapter = channelMessageAdapter;
        RecyclerContainer recyclerContainer = getRecyclerContainer();
        if (recyclerContainer == null || (recyclerView = recyclerContainer.getRecyclerView()) == null) {
            return;
        }
        // Each of the three handlers is installed only where the adapter has none, so handlers a
        // caller set beforehand are kept; a null adapter skips all three.
        if ((channelMessageAdapter == null ? null : channelMessageAdapter.getActionHandler()) == null && channelMessageAdapter != null) {
            channelMessageAdapter.setActionHandler(new ItemActionHandler() {
                @Override
                public final void onAction(View view, MessageAction messageAction, BaseMessage3 baseMessage3) {
                    NotificationListFragment.handleActionLambda(NotificationListFragment.this, view, messageAction, baseMessage3);
                }
            });
        }
        if ((channelMessageAdapter == null ? null : channelMessageAdapter.getClickListener()) == null && channelMessageAdapter != null) {
            channelMessageAdapter.setClickListener(new OnItemClickListener<BaseMessage3>() {
                @Override
                public final void onItemClick(View view, int i, BaseMessage3 baseMessage3) {
                    NotificationListFragment.dispatchClickLambda(NotificationListFragment.this, view, i, baseMessage3);
                }
            });
        }
        if ((channelMessageAdapter == null ? null : channelMessageAdapter.getLongClickListener()) == null && channelMessageAdapter != null) {
            channelMessageAdapter.setLongClickListener(new OnItemLongClickListener<BaseMessage3>() {
                @Override
                public final void onItemLongClick(View view, int i, BaseMessage3 baseMessage3) {
                    NotificationListFragment.dispatchLongClickLambda(NotificationListFragment.this, view, i, baseMessage3);
                }
            });
        }
        // A null adapter is passed through as well, which clears the list's adapter.
        recyclerView.setAdapter(channelMessageAdapter);
    }

    public NotificationListFragment() {
        // Mask 3 gives default Params and a null style.
        this(null, null, 3, null);
    }

    public NotificationListFragment(Params params) {
        // Mask 2 keeps the given params and defaults only the style to null.
        this(params, null, 2, null);
        Intrinsics.checkNotNullParameter(params, "params");
    }
}
