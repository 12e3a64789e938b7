/*
 * Loads users page by page through a UserListQuery and hands each page to a ListResultHandler as
 * member info objects. initAndLoad must run first: it replaces the query with a new one limited to
 * 30 and loads the first page. Later load calls fetch the following pages of that same query. Each
 * page passes through notifyResult, which logs any error and converts users with
 * UserNameFormatter. When excludeSelf is set, it also skips the user matching the configured user
 * info.
 */
package app.core;

import androidx.annotation.NonNull;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class UserListLoader implements ChannelDataSourceContract {
    public final boolean excludeSelf;
    public UserListQuery query;

    public UserListLoader() {
        // The no-argument form passes mask 1, so excludeSelf ends up true even though false is
        // given here.
        this(false, 1, null);
    }

    public UserListLoader(boolean excludeSelf) {
        this.excludeSelf = excludeSelf;
    }

    // Bit 0 of the mask selects the default, which excludes the current user.
    public UserListLoader(boolean excludeSelf, int defaultsMask, Tm0 marker) {
        this((defaultsMask & 1) != 0 ? true : excludeSelf);
    }

    @Override
    public boolean isLoaded() {
        UserListQuery userListQuery = this.query;
        // True only while a query exists and its hasMoreFlag is set; before initAndLoad it is
        // false.
        return userListQuery != null && userListQuery.hasMoreFlag();
    }

    @Override
    public void load(@NonNull ListResultHandler handler) {
        UserListQuery userListQuery = this.query;
        // Before initAndLoad there is no query, and the handler is never called.
        if (userListQuery != null) {
            userListQuery.loadNextPage((list, e) -> {
                notifyResult(handler, this, list, e);
            });
        }
    }

    @Override
    public void initAndLoad(@NonNull ListResultHandler handler) {
        UserQueryParams params = new UserQueryParams(null, null, null, 0, 15, null);
        // setLimit runs after construction, so the query uses 30 per page whatever limit the
        // constructor arguments set.
        params.setLimit(30);
        this.query = wz3.U(params);
        load(handler);
    }

    public static final void notifyResult(ListResultHandler handler, UserListLoader loader, List users, SendbirdException e) {
        // A null page reaches the handler as null. An error is logged and then still forwarded
        // together with whatever list came back.
        List filteredUsers = users != null ? loader.filterUsers(users) : null;
        if (e != null) {
            Logger6.logError(e);
        }
        handler.onResult(filteredUsers, e);
    }

    public final List filterUsers(List users) {
        List result = new ArrayList();
        for (User user : (List<User>) users) {
            if (this.excludeSelf) {
                // The configured user info is read again for each user. If the config, its user
                // info or its title is missing, userInfo stays null, and Objects.equals then skips
                // only users whose n() is also null.
                InitConfig initParams = ConfigUtils.getInitParams();
                String userInfo = null;
                if (initParams != null) {
                    TextProvider textProvider = initParams.getUserInfo();
                    if (textProvider != null) {
                        userInfo = textProvider.getTitle();
                    }
                }
                if (Objects.equals(userInfo, user.n())) {
                    continue;
                }
            }
            TextProvider memberInfo = UserNameFormatter.toMemberInfo(user);
            result.add(memberInfo);
        }
        return result;
    }
}
