/*
 * RecyclerView adapter base that shows a list of users, one themed preview per row. Subclasses
 * decide whether the action menu may appear and how each title is formatted. Each row's holder
 * wires four preview events to the adapter's listeners, reading the position and the listener when
 * the event fires, so listeners set later still apply. replaceUsers swaps the backing list and
 * getUsers exposes it read-only.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.sendbird.android.user.Member;
import com.sendbird.android.user.RestrictedUser;
import com.sendbird.android.user.User;
import com.sendbird.uikit.internal.ui.widgets.UserPreview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class UserListAdapter2 extends BaseRecyclerAdapter {
    public ItemEventListener actionMenuClickListener;
    public ItemEventListener clickListener;
    public ItemActionListener longClickListener;
    public ItemEventListener profileClickListener;
    /**
     * Backing list for row positions. getUser indexes it directly, so a position must lie between
     * 0 and size minus one.
     */
    public final List users = new ArrayList();

    public class UserViewHolder extends BaseViewHolder2 {
        public final UserPreviewBinding binding;

        public UserViewHolder(UserPreviewBinding userPreviewBinding) {
            super(userPreviewBinding.getRoot());
            this.binding = userPreviewBinding;
            userPreviewBinding.userPreview.setOnClickListener(view -> {
                // -1 means the holder is no longer tied to a row, for example after removal, so
                // the event is dropped rather than passed an invalid index.
                int bindingAdapterPosition = getBindingAdapterPosition();
                if (bindingAdapterPosition != -1 && outerAdapter().clickListener != null) {
                    outerAdapter().clickListener.onViewEvent(view, bindingAdapterPosition, outerAdapter().getUser(bindingAdapterPosition));
                }
            });
            userPreviewBinding.userPreview.setOnLongClickListener(view -> {
                int bindingAdapterPosition = getBindingAdapterPosition();
                // Returns true only when a listener handled the press; otherwise the long press is
                // reported as not consumed.
                if (bindingAdapterPosition != -1 && outerAdapter().longClickListener != null) {
                    outerAdapter().longClickListener.onItemAction(view, bindingAdapterPosition, outerAdapter().getUser(bindingAdapterPosition));
                    return true;
                }
                return false;
            });
            userPreviewBinding.userPreview.setOnActionMenuClickListener(view -> {
                int bindingAdapterPosition = getBindingAdapterPosition();
                if (bindingAdapterPosition != -1 && outerAdapter().actionMenuClickListener != null) {
                    outerAdapter().actionMenuClickListener.onViewEvent(view, bindingAdapterPosition, outerAdapter().getUser(bindingAdapterPosition));
                }
            });
            userPreviewBinding.userPreview.setOnProfileClickListener(view -> {
                int bindingAdapterPosition = getBindingAdapterPosition();
                if (bindingAdapterPosition != -1 && outerAdapter().profileClickListener != null) {
                    outerAdapter().profileClickListener.onViewEvent(view, bindingAdapterPosition, outerAdapter().getUser(bindingAdapterPosition));
                }
            });
        }

        private UserListAdapter2 outerAdapter() {
            return UserListAdapter2.this;
        }

        @Override // app.core.BaseViewHolder2
        public void bind(Object obj) {
            bindItem((User) obj);
        }

        public void bindItem(User user) {
            boolean muted;
            // A Member takes the flag from C(), a RestrictedUser compares A().c() with
            // MuteStatus.MUTED, and any other user counts as not muted.
            if (user instanceof Member) {
                muted = ((Member) user).C();
            } else {
                muted = user instanceof RestrictedUser ? ((RestrictedUser) user).A().c().equals(MuteStatus.MUTED) : false;
            }
            // Passes true only when the subclass allows the action menu and an action menu
            // listener is set, so changing that listener takes effect on the next bind.
            this.binding.userPreview.d(UserListAdapter2.this.canShowActionMenu() && UserListAdapter2.this.actionMenuClickListener != null);
            UserPreview.a(this.binding.userPreview, user, UserListAdapter2.this.formatTitle(this.binding.getRoot().getContext(), user), muted);
        }
    }

    public abstract boolean canShowActionMenu();

    public void bindUser(BaseViewHolder2 baseViewHolder2, int i) {
        baseViewHolder2.bind(getUser(i));
    }

    public abstract String formatTitle(Context context, User user);

    public User getUser(int i) {
        return (User) this.users.get(i);
    }

    /**
     * A read-only view over the same list, so it reflects later replaceUsers calls.
     */
    public List getUsers() {
        return Collections.unmodifiableList(this.users);
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    public ItemEventListener getActionMenuClickListener() {
        return this.actionMenuClickListener;
    }

    public ItemEventListener getClickListener() {
        return this.clickListener;
    }

    public ItemActionListener getLongClickListener() {
        return this.longClickListener;
    }

    public ItemEventListener getProfileClickListener() {
        return this.profileClickListener;
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        TypedValue typedValue = new TypedValue();
        // Reads the userPreviewTheme attribute from the parent's theme and inflates the row
        // through a ContextThemeWrapper on that resource, so each row picks up the preview theme.
        viewGroup.getContext().getTheme().resolveAttribute(AttrRes2.userPreviewTheme, typedValue, true);
        return new UserViewHolder(UserPreviewBinding.inflate(LayoutInflater.from(new ContextThemeWrapper(viewGroup.getContext(), typedValue.resourceId)), viewGroup, false));
    }

    public void setActionMenuClickListener(ItemEventListener itemEventListener) {
        this.actionMenuClickListener = itemEventListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUser((BaseViewHolder2) holder, position);
    }

    public void setClickListener(ItemEventListener itemEventListener) {
        this.clickListener = itemEventListener;
    }

    public void setLongClickListener(ItemActionListener itemActionListener) {
        this.longClickListener = itemActionListener;
    }

    public void setProfileClickListener(ItemEventListener itemEventListener) {
        this.profileClickListener = itemEventListener;
    }

    /**
     * Clears the list, then copies the given one in, so later changes to the caller's list do not
     * reach the adapter.
     */
    public void replaceUsers(List list) {
        this.users.clear();
        this.users.addAll(list);
    }
}
