/*
 * Event model over a user-event JSON object whose account accessors return Account2 objects built
 * with this model's AppContext. Missing data yields an empty list or null rather than an error,
 * and equality ignores the context.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a [JsonObject] describing a single user event.
 *
 * The category and data are read once; the nested accounts are parsed lazily.
 */
public final class UserEventModel {

    /**
     * Shared with every Account2 the lazy holders build.
     */
    public final AppContext context;
    public final JsonObject eventJson;
    public final FriendsEventType category;
    public final JsonObject data;
    public final Lazy friendDiscoveries;
    public final Lazy blocker;
    public final Lazy blockee;

    public UserEventModel(AppContext context, JsonObject eventJson) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventJson, "obj");
        this.context     = context;
        this.eventJson   = eventJson;
        // A missing "cat" key falls back to 0, which fromValue then maps like any other number.
        this.category    = FriendsEventType.Companion.fromValue(JsonUtils2.getInt(eventJson, "cat", 0));
        // May be null when the event has no data object; each lazy holder below checks for that
        // first.
        this.data        = JsonUtils2.getObject(eventJson, "data");

        this.friendDiscoveries = LazyFactory.create(new Function0() {
            @Override
            public final List invoke() {
                final JsonObject jsonObj = getData();
                if (jsonObj != null) {
                    // A missing list gives the empty default. Each element is cast to JsonObject,
                    // so a non-object entry throws ClassCastException on first access.
                    final Iterable discoveries = JsonUtils2.getListOrDefault(jsonObj, "friend_discoveries", EmptyLists.emptyList());
                    if (discoveries != null) {
                        final ArrayList<Account2> accounts = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(discoveries, 10));
                        for (final Object item : discoveries) {
                            final JsonObject accountObj = (JsonObject)item;
                            accounts.add(new Account2(contextOf(UserEventModel.this), accountObj));
                        }
                        return accounts;
                    }
                }
                return EmptyLists.emptyList();
            }
        });

        // Null when data is absent or has no blocker object, otherwise a new Account2 over that
        // object; the blockee holder below follows the same pattern with its own key.
        this.blocker = LazyFactory.create(new Function0() {
            @Override
            public Account2 invoke() {
                final JsonObject jsonObj;
                final JsonObject blockerObj;
                return (jsonObj = getData()) != null && (blockerObj = JsonUtils2.getObject(jsonObj, "blocker")) != null ? new Account2(contextOf(UserEventModel.this), blockerObj) : null;
            }
        });

        this.blockee = LazyFactory.create(new Function0() {
            @Override
            public Account2 invoke() {
                final JsonObject jsonObj;
                final JsonObject blockeeObj;
                return (jsonObj = getData()) != null && (blockeeObj = JsonUtils2.getObject(jsonObj, "blockee")) != null ? new Account2(contextOf(UserEventModel.this), blockeeObj) : null;
            }
        });
    }

    /**
     * Static access to the context, used by the lazy holders to build accounts.
     */
    public static final AppContext contextOf(UserEventModel event) {
        return event.context;
    }

    public final FriendsEventType getCategory() {
        return category;
    }

    public final JsonObject getData() {
        return data;
    }

    public final List<Account2> getFriendDiscoveries() {
        return (List<Account2>)friendDiscoveries.getValue();
    }

    public final Account2 getBlocker() {
        return (Account2)blocker.getValue();
    }

    public final Account2 getBlockee() {
        return (Account2)blockee.getValue();
    }

    @Override
    public boolean equals(Object other) {
        // Equality looks at category and the event JSON, so events carrying different data are
        // distinct. hashCode must stay in step.
        if (!(other instanceof UserEventModel)) {
            return false;
        }
        // Contexts are not compared, so two models with structurally equal JSON from different
        // contexts are equal.
        return category == ((UserEventModel) other).category && eventJson.equals(((UserEventModel) other).eventJson);
    }

    @Override
    public int hashCode() {
        return 31 * HashUtils.hashOf(category) + eventJson.hashCode();
    }

    @Override
    public String toString() {
        // Prints the raw JSON and category only, so no lazy account list is built by it.
        return "UserEvent{obj=" + eventJson + ", category=" + category + "}";
    }
}
