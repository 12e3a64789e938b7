/*
 * Fetches a user list one page at a time through the context's request queue, keeping a cursor
 * between calls. loadNextPage answers with InProgressCallback while a request is outstanding, and
 * with EmptyResultCallback once a response has brought an empty next cursor. Otherwise it sends a
 * UserListRequest built from the stored cursor, limit, user ids, query params and filter.
 * handleResponse runs when the response arrives: it stores the new cursor, turns the users array
 * into User objects, clears the loading flag and delivers the users or the error through
 * Callbacks.d.
 */
package app.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the user list.
 */
public final class UserListQuery {

    public final AppContext sendbirdContext;
    public final Pair2 queryParams;
    public final int limit;
    public final String filter;
    public final List userIds;

    /**
     * Starts empty and is sent as is with the first request; after a successful response, an empty
     * value ends paging.
     */
    public String nextToken = "";
    /**
     * Starts true, so the first call sends a request even though the cursor is still empty.
     */
    public boolean hasMore = true;
    /**
     * Cleared only on FetchSuccess or FetchError; any other response type leaves it set, so later
     * calls keep receiving InProgressCallback.
     */
    public boolean loading = false;

    public UserListQuery(AppContext sendbirdContext, UserListParams params) {
        Intrinsics.l(sendbirdContext, "context");
        Intrinsics.l(params, "params");
        this.sendbirdContext = sendbirdContext;
        this.limit = params.c();
        this.filter = params.e();

        List userIdList = params.f();
        if (userIdList == null) {
            this.userIds = null;
        } else {
            this.userIds = SetUtils.u1(userIdList);
        }

        Pair2 pair = params.d();
        if (pair == null) {
            this.queryParams = null;
        } else {
            this.queryParams = Pair2.copyWithDefaults(pair, null, null,
                3, null);
        }
    }

    public boolean hasMoreFlag() {
        return this.hasMore;
    }

    /**
     * The check of loading and the setting of it happen under the object lock, so two concurrent
     * calls cannot both send a request.
     */
    public synchronized void loadNextPage(final UserQueryCallback callback) {
        if (this.loading) {
            Callbacks.d(callback, InProgressCallback.INSTANCE);
        } else if (!this.hasMore) {
            Callbacks.d(callback, EmptyResultCallback.INSTANCE);
        } else {
            this.loading = true;

            UserListRequest request = new UserListRequest(this.nextToken, this.limit, this.userIds,
                queryParams, filter);

            final UserListQuery self = this;

            RequestQueue.DefaultImpls.b(this.sendbirdContext.r(), request, null,
                    response -> handleResponse(self, callback, response), 2, null);
        }
    }

    public static void handleResponse(UserListQuery query, UserQueryCallback callback,
                                      Response2 response) {
        Intrinsics.l(query, "this$0");
        Intrinsics.l(response, "response");
        if (response instanceof Response2.FetchSuccess) {
            JsonObject data = (JsonObject) ((Response2.FetchSuccess) response).b();

            // The cursor is overwritten before the empty check, so an empty cursor still delivers
            // this page's users and then stops further requests.
            query.nextToken = JsonUtils.G(data, "next", "");

            String nextCursor = query.nextToken;
            if (nextCursor.length() == 0) {
                query.hasMore = false;
            }

            Iterable userElements = JsonUtils.x(data, "users", new JsonArray());
            ArrayList userObjects = new ArrayList<>();
            for (JsonElement element : (Iterable<JsonElement>) userElements) {
                Intrinsics.k(element, "it");
                // Elements for which JsonElementUtils.i returns null are skipped, so the delivered
                // list can be shorter than the JSON array.
                JsonObject userObject = JsonElementUtils.i(element);
                if (userObject != null) {
                    userObjects.add(userObject);
                }
            }

            List users = new ArrayList<>(CollectionUtils.A(userObjects, 10));
            for (JsonObject userObject : (ArrayList<JsonObject>) userObjects) {
                users.add(new User(query.sendbirdContext, userObject));
            }

            // The flag is cleared before delivery, so the callback may call loadNextPage again
            // right away.
            query.loading = false;

            final class UsersDelivery extends Lambda implements Function1 {
                public UsersDelivery() {
                    super(1);
                }

                public final void deliverUsers(UserQueryCallback it) {
                    Intrinsics.l(it, "it");
                    it.a(users, null);
                }

                @Override
                public Object invoke(Object value) {
                    deliverUsers((UserQueryCallback) value);
                    return Unit.a;
                }
            }
            Callbacks.d(callback, new UsersDelivery());
        } else if (response instanceof Response2.FetchError) {
            // The error path leaves the cursor and hasMore unchanged, so the next call requests
            // the same page again.
            query.loading = false;

            final class ErrorDelivery extends Lambda implements Function1 {
                public ErrorDelivery() {
                    super(1);
                }

                public final void deliverError(UserQueryCallback it) {
                    Intrinsics.l(it, "it");
                    it.a(null, ((Response2.FetchError) response).b());
                }

                @Override
                public Object invoke(Object value) {
                    deliverError((UserQueryCallback) value);
                    return Unit.a;
                }
            }
            Callbacks.d(callback, new ErrorDelivery());
        }
    }
}
