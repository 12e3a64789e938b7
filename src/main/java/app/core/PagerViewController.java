/*
 * Builds and wires a paged user list. createView reads the profile option from the arguments,
 * creates a PagerRecyclerView, asks the subclass for an adapter and attaches it. Adapter callbacks
 * that are still empty are routed to the dispatch methods, which forward to whichever listener is
 * stored when the event fires, so listeners set after attachment still receive events. Until
 * createView runs, recyclerView is null, getRecyclerView returns null and setPager does nothing.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sendbird.android.user.User;
import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;

@SuppressWarnings("rawtypes")
public abstract class PagerViewController {
    @Nullable
    public ItemEventListener longClickListener;
    @Nullable
    public ItemEventListener clickListener;
    @Nullable
    public ItemActionListener thresholdListener;
    @Nullable
    public ItemEventListener reachedEndListener;
    @Nullable
    public PagerRecyclerView recyclerView;
    @NonNull
    public final ProfileConfig profileConfig = new ProfileConfig();

    public View getRecyclerView() {
        return recyclerView;
    }

    /**
     * Each dispatch method does nothing when its listener is null.
     */
    public void dispatchLongClick(View view, int position, User data) {
        if (longClickListener != null) longClickListener.onViewEvent(view, position, data);
    }

    public void dispatchClick(View view, int position, User data) {
        if (clickListener != null) clickListener.onViewEvent(view, position, data);
    }

    public void dispatchThreshold(View view, int position, User data) {
        if (thresholdListener != null) thresholdListener.onItemAction(view, position, data);
    }

    public void dispatchReachedEnd(View view, int position, User data) {
        if (reachedEndListener != null) reachedEndListener.onViewEvent(view, position, data);
    }

    public void setLongClickListener(@Nullable ItemEventListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setClickListener(@Nullable ItemEventListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setThresholdListener(@Nullable ItemActionListener thresholdListener) {
        this.thresholdListener = thresholdListener;
    }

    public void setReachedEndListener(@Nullable ItemEventListener reachedEndListener) {
        this.reachedEndListener = reachedEndListener;
    }

    // Fills in the listeners the adapter does not have yet, then sets it on the list
    public void attachAdapter(@NonNull UserListAdapter2 adapter) {
        // Only callbacks that are still null get replaced, so callbacks the subclass already set
        // on the adapter take priority. The lambdas read the controller's fields when they fire,
        // not at this point.
        if (adapter.getClickListener() == null) {
            adapter.setClickListener((v, pos, data) -> dispatchClick(v, pos, (User) data));
        }
        if (adapter.getLongClickListener() == null) {
            adapter.setLongClickListener((v, pos, data) -> dispatchThreshold(v, pos, (User) data));
        }
        if (adapter.getActionMenuClickListener() == null) {
            adapter.setActionMenuClickListener((v, pos, data) -> dispatchLongClick(v, pos, (User) data));
        }
        if (adapter.getProfileClickListener() == null) {
            // The profile callback depends on profileConfig at attach time: when it is disabled
            // the callback stays null, and a later setEnabled does not rewire it.
            adapter.setProfileClickListener(ProfileConfig.isEnabled(profileConfig) ? (v, pos, data) -> dispatchReachedEnd(v, pos, (User) data) : null);
        }

        // A null recyclerView fails the instanceof test, so calling this before createView fills
        // in the callbacks but sets no adapter.
        if (this.getRecyclerView() instanceof PagerRecyclerView) {
            (((PagerRecyclerView) this.getRecyclerView())).setAdapter(adapter);
        }
    }

    public abstract UserListAdapter2 createAdapter();

    @CallSuper
    public View createView(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle arguments) {
        // The arguments are read before the adapter is attached, because attachAdapter checks
        // profileConfig only once.
        if (arguments != null) {
            profileConfig.loadFrom(context, arguments);
        }

        this.recyclerView = new PagerRecyclerView(context, null, R.style.Sendbird_UserListItem);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Tells RecyclerView that item changes do not change its own size, so it can skip full
        // layout passes.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setThreshold(5);

        // Attach the adapter to the recyclerView to populate items
        UserListAdapter2 adapter = createAdapter();
        this.attachAdapter(adapter);

        return this.recyclerView;
    }

    public void setPager(ListPager pager) {
        // Ignored without error until createView has made the list.
        if (recyclerView != null) {
            recyclerView.setPager(pager);
        }
    }

    public static class ProfileConfig {
        /**
         * Throws NullPointerException for a null config.
         */
        public static boolean isEnabled(ProfileConfig cfg) {
            return cfg.enabled;
        }

        /**
         * Profile clicks stay on unless the arguments turn them off.
         */
        public boolean enabled = true;

        @NonNull
        public ProfileConfig loadFrom(Context context, Bundle arguments) {
            // The setting changes only when the key is present; a missing key keeps the current
            // value, which is true by default.
            if (arguments.containsKey("KEY_USE_USER_PROFILE")) {
                setEnabled(arguments.getBoolean("KEY_USE_USER_PROFILE"));
            }
            return this;
        }

        public void setEnabled(boolean b) {
            enabled = b;
        }
    }
}
