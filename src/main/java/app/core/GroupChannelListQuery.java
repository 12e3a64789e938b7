/*
 * Pages through group channels from the server and tests single channels in memory against the
 * same filter set. A query reads its filters from a ChannelListQuery when it is built, keeps them
 * in final fields, and changes only the paging pair token and hasNext plus a loading flag.
 * loadNextPageAsync rejects overlapping or exhausted loads, then runs fetchNextBlocking on a
 * worker thread and hands the result to the callback through one of the result handler objects.
 * fetchNextBlocking sends a ChannelListRequest built from the filters and the current token,
 * advances the paging pair from the response, and merges the channels into ChannelCacheManager.
 * matchesChannel applies the filters locally, and toJson with queryAdapter lets a query be saved
 * and rebuilt together with its paging position.
 */
package app.core;

import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.user.Member;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class GroupChannelListQuery {
    public static final Companion Companion = new Companion(null);

    /**
     * JSON adapter for persisting queries: serialize stores toJson's output, and deserialize
     * rebuilds a query whose context and channel manager come from the shared SendbirdChat
     * instance, not from the JSON.
     */
    public static final JsonObjectSerializer queryAdapter = new JsonObjectSerializer() {
        @Override
        public JsonObject serialize(Object instance) {
            return toJsonObject((GroupChannelListQuery) instance);
        }

        @Override
        public GroupChannelListQuery deserialize(JsonObject jsonObject) {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            SendbirdChat sendbirdChat = SendbirdChat.instance;
            return new GroupChannelListQuery(sendbirdChat.requireChatMain(false).getContext(), sendbirdChat.getChatMain().getChannelManager(), jsonObject);
        }

        public JsonObject toJsonObject(GroupChannelListQuery instance) {
            Intrinsics.checkNotNullParameter(instance, "instance");
            // toJson always builds a JsonObject, so getAsJsonObject has a matching type to return
            // here.
            JsonObject jsonObject = instance.toJson().getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(jsonObject, "instance.toJson().asJsonObject");
            return jsonObject;
        }
    };

    /**
     * True while an asynchronous page load runs; loadNextPageAsync answers further calls with a
     * query-in-progress error until the worker resets it.
     */
    public boolean loading;

    /**
     * Paging cursor sent with the next request; a new query starts with an empty token, and each
     * successful fetch replaces it with the server's next value.
     */
    public String token;

    /**
     * Cleared when a response carries an empty next cursor; from then on, fetches return an empty
     * list without sending a request.
     */
    public boolean hasNext;
    /**
     * Source of the cached-session availability, session token and channel settings that each
     * request uses.
     */
    public final SessionState2 context;
    /**
     * Fetched channels are merged into this cache, and the merged channels are what callers
     * receive.
     */
    public final ChannelCacheManager channelManager;
    /**
     * Kept whole because fetchNextBlocking reads the filter mode, member ids and the AI agent and
     * desk filters from it, matchesChannel reads the filter mode, and toJson saves it.
     */
    public final ChannelListQuery params;

    /**
     * Page size sent with each request; the returned list can still hold fewer entries, since only
     * GroupChannel instances are kept.
     */
    public final int limit;

    public final boolean includeEmpty;

    public final boolean includeFrozen;

    public final boolean includeMetadata;

    public final boolean includeNotifications;
    /**
     * Creation-time bounds as given; requests send them converted to seconds when they look like
     * milliseconds, while matchesChannel compares them unconverted with channel creation times.
     */
    public final Long createdBefore;
    public final Long createdAfter;
    public final ChannelListOrder order;
    public final String metaDataOrderKey;
    /**
     * Chooses in matchesChannel whether every id in userIdsIncludeFilter must be a member (AND) or
     * at least one must be (OR).
     */
    public final QueryType userIdsIncludeFilterQueryType;
    public final String searchQuery;
    /**
     * In matchesChannel the search fields only apply when searchQuery is also set.
     */
    public final List searchFields;
    public final String customTypeStartsWithFilter;
    public final List channelUrlsFilter;
    public final String channelNameContainsFilter;
    public final List customTypesFilter;
    public final SuperChannelFilter superChannelFilter;
    public final PublicChannelFilter publicChannelFilter;
    public final UnreadChannelFilter unreadChannelFilter;
    public final HiddenChannelFilter hiddenChannelFilter;
    public final MemberListFilter myMemberStateFilter;
    public final AiAgentChannelFilter aiAgentChannelFilter;
    public final DeskChannelFilter deskChannelFilter;
    public final String metaDataKey;
    public final List metaDataValues;
    public final String metaDataValueStartsWith;
    public final String nicknameContainsFilter;
    public final String nicknameStartsWithFilter;
    public final String nicknameExactFilter;
    /**
     * Checked only when the params' filter mode is MEMBERS_ID_INCLUDE_IN; the exact-ids list below
     * is checked only under MEMBERS_ID_EXACTLY_IN.
     */
    public final List userIdsIncludeFilter;
    public final List userIdsExactFilter;

    /**
     * Reads each value from params into a final field, so later changes to the params object do
     * not alter the cached filters, although the values read from params at call time follow them.
     */
    public GroupChannelListQuery(SessionState2 context, ChannelCacheManager channelManager, ChannelListQuery params) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelManager, "channelManager");
        Intrinsics.checkNotNullParameter(params, "params");
        this.context = context;
        this.channelManager = channelManager;
        this.params = params;
        this.token = "";
        // A new query assumes a first page exists until a response says otherwise.
        this.hasNext = true;
        this.limit = params.getLimit();
        this.includeEmpty = params.isIncludeEmpty();
        this.includeFrozen = params.isIncludeFrozen();
        this.includeMetadata = params.isIncludeMetadata();
        this.includeNotifications = params.isIncludeChatNotification();
        this.createdBefore = params.getCreatedBefore();
        this.createdAfter = params.getCreatedAfter();
        this.order = params.getOrder();
        this.metaDataOrderKey = params.getMetaDataOrderKey();
        this.userIdsIncludeFilterQueryType = params.getQueryType();
        this.searchQuery = params.getSearchQuery();
        this.searchFields = params.getSearchFields();
        this.customTypeStartsWithFilter = params.getCustomTypeStartsWith();
        this.channelUrlsFilter = params.getChannelUrls();
        this.channelNameContainsFilter = params.getNameContains();
        this.customTypesFilter = params.getCustomTypes();
        this.superChannelFilter = params.getSuperChannelFilter();
        this.publicChannelFilter = params.getPublicChannelFilter();
        this.unreadChannelFilter = params.getUnreadChannelFilter();
        this.hiddenChannelFilter = params.getHiddenChannelFilter();
        this.myMemberStateFilter = params.getMemberStateFilter();
        this.aiAgentChannelFilter = params.getAiAgentChannelFilter();
        this.deskChannelFilter = params.getDeskChannelFilter();
        this.metaDataKey = params.getMetadataKey();
        this.metaDataValues = params.getMetadataValues();
        this.metaDataValueStartsWith = params.getMetadataValueStartsWith();
        this.nicknameContainsFilter = params.getMembersNicknameContains();
        this.nicknameStartsWithFilter = params.getMembersNicknameStartsWith();
        this.nicknameExactFilter = params.getMembersNicknameExactMatch();
        this.userIdsIncludeFilter = params.getMemberIdsIncludeIn();
        this.userIdsExactFilter = params.getMemberIdsExactlyIn();
    }

    /**
     * Accepts either a wrapper holding params, token and has_next or, when no params object is
     * present, treats the whole object as the params; a missing token becomes empty and a missing
     * has_next becomes true.
     */
    @VisibleForTesting(otherwise = 2)
    public GroupChannelListQuery(SessionState2 context, ChannelCacheManager channelManager, JsonObject obj) {
        this(context, channelManager, ChannelListQuery.FACTORY.fromJson(JsonUtils2.getJsonObjectOrDefault(obj, "params", obj)));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channelManager, "channelManager");
        Intrinsics.checkNotNullParameter(obj, "obj");
        // The paging position is restored after the params-based constructor has reset it to the
        // start.
        this.token = JsonUtils2.getStringOrDefault(obj, "token", "");
        this.hasNext = JsonUtils2.getBooleanOrDefault(obj, "has_next", true);
    }

    /**
     * Bit 1 of mask replaces isForced with false; marker is not read.
     */
    public static List fetchNextBlockingWithDefaults(GroupChannelListQuery groupChannelListQuery, boolean isForced, int mask, Object marker) throws SendbirdException {
        if ((mask & 1) != 0) {
            isForced = false;
        }
        return groupChannelListQuery.fetchNextBlocking(isForced);
    }

    public static final void setLoading(GroupChannelListQuery groupChannelListQuery, boolean loading) {
        groupChannelListQuery.loading = loading;
    }

    /**
     * Bit 1 of mask reuses this query's params and bit 2 sets resetPaging to false, so a mask of 3
     * yields a copy with the same filters that keeps this query's token and hasNext.
     */
    public static GroupChannelListQuery copyWithDefaults(GroupChannelListQuery groupChannelListQuery, ChannelListQuery channelListQuery, boolean resetPaging, int mask, Object marker) {
        if ((mask & 1) != 0) {
            channelListQuery = groupChannelListQuery.params;
        }
        if ((mask & 2) != 0) {
            resetPaging = false;
        }
        return groupChannelListQuery.copyWith(channelListQuery, resetPaging);
    }

    public final MemberListFilter getMyMemberStateFilter() {
        return this.myMemberStateFilter;
    }

    public final ChannelListOrder getOrder() {
        return this.order;
    }

    public final ChannelListQuery getParams() {
        return this.params;
    }

    public final PublicChannelFilter getPublicChannelFilter() {
        return this.publicChannelFilter;
    }

    /**
     * Null when no search fields were set; otherwise the stored list is passed through
     * ListUtils3.toList before it is returned.
     */
    public final List getSearchFields() {
        List list = this.searchFields;
        if (list != null) {
            return ListUtils3.toList(list);
        }
        return null;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    public final SuperChannelFilter getSuperChannelFilter() {
        return this.superChannelFilter;
    }

    public final String getToken() {
        return this.token;
    }

    public final UnreadChannelFilter getUnreadChannelFilter() {
        return this.unreadChannelFilter;
    }

    public final QueryType getUserIdsIncludeFilterQueryType() {
        return this.userIdsIncludeFilterQueryType;
    }

    /**
     * Synchronized so that checking loading and hasNext and then setting loading happen as one
     * step; the network call itself runs on the thread started below, not on the caller's thread.
     */
    public final synchronized void loadNextPageAsync(final ChannelListCallback callback) {
        // A call during a running load gets a query-in-progress error instead of a second request
        // with the same token.
        if (this.loading) {
            FileUtils2.invokeCallback(callback, QueryInProgressHandler.instance);
            return;
        }
        // An exhausted query answers with an empty list rather than an error.
        if (!this.hasNext) {
            FileUtils2.invokeCallback(callback, EmptyResultHandler.instance);
            return;
        }
        // Set before the worker starts, so a call that arrives in between is rejected; the worker
        // clears it on success and on SendbirdException.
        this.loading = true;
        // Worker body: fetches one page, clears loading, then reports either the channels or the
        // error through the callback.
        final class NextPageTask extends LambdaBase implements Function0 {
            public NextPageTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                execute();
                return Unit.INSTANCE;
            }

            public final void execute() {
                List channels;
                try {
                    // Mask 1 makes isForced default to false, so the fetch may use the cached
                    // session when the context has one.
                    channels = GroupChannelListQuery.fetchNextBlockingWithDefaults(GroupChannelListQuery.this, false, 1, null);
                    // loading is cleared before the callback runs, so the callback can request the
                    // next page at once.
                    GroupChannelListQuery.setLoading(GroupChannelListQuery.this, false);
                } catch (SendbirdException error) {
                    GroupChannelListQuery.setLoading(GroupChannelListQuery.this, false);
                    FileUtils2.invokeCallback(callback, new ErrorResultHandler(error));
                    return;
                }
                // The success callback runs outside the try, so an exception thrown by the
                // callback is not turned into an error result.
                FileUtils2.invokeCallback(callback, new ListResultHandler(channels));
            }
        }
        TaskRunner.startThread(false, false, null, null, 0, new NextPageTask(), 31, null);
    }

    /**
     * Synchronized, so direct callers and the worker thread cannot interleave; each call consumes
     * one page and advances token and hasNext as a side effect.
     */
    public final synchronized List fetchNextBlocking(boolean isForced) throws SendbirdException {
        try {
            Iterable mergedChannels;
            Logger5.debug(">> GroupChannelListQuery::nextBlocking()");
            if (!this.hasNext) {
                return EmptyLists.emptyList();
            }
            // A forced fetch never asks for the cached session; otherwise it is requested only
            // when the context reports one available.
            boolean useCachedSession = !isForced && this.context.isCachedSessionAvailable();
            String currentToken = this.token;
            int pageLimit = this.limit;
            boolean withEmpty = this.includeEmpty;
            boolean withFrozen = this.includeFrozen;
            String orderValue = this.order.getValue();
            String orderKey = this.metaDataOrderKey;
            // Filter mode and member ids are read from params here instead of from cached fields.
            MembersFilterType filterMode = this.params.getFilterMode();
            List memberIds = this.params.getMemberIds();
            QueryType queryType = this.userIdsIncludeFilterQueryType;
            String query = this.searchQuery;
            String customTypeStartsWith = this.customTypeStartsWithFilter;
            MemberListFilter memberListFilter = this.myMemberStateFilter;
            String nameContains = this.channelNameContainsFilter;
            boolean withMetadata = this.includeMetadata;
            SuperChannelFilter superChannelFilter = this.superChannelFilter;
            PublicChannelFilter publicChannelFilter = this.publicChannelFilter;
            UnreadChannelFilter unreadChannelFilter = this.unreadChannelFilter;
            HiddenChannelFilter hiddenChannelFilter = this.hiddenChannelFilter;
            String metaDataKey = this.metaDataKey;
            String metaDataValueStartsWith = this.metaDataValueStartsWith;
            boolean withNotifications = this.includeNotifications;
            // Bounds are converted to seconds for the request when TimestampUtils judges them to
            // be milliseconds.
            Long createdBeforeSeconds = getCreatedBeforeSeconds();
            Long createdAfterSeconds = getCreatedAfterSeconds();
            Boolean useCachedSessionValue = Boolean.valueOf(useCachedSession);
            String sessionToken = this.context.getSessionToken();
            AiAgentChannelFilter aiAgentChannelFilter = this.params.getAiAgentChannelFilter();
            DeskChannelFilter deskChannelFilter = this.params.getDeskChannelFilter();
            // Values are passed by position, so the argument order must match ChannelListRequest's
            // constructor exactly.
            ChannelListRequest channelListRequest = new ChannelListRequest(
                    currentToken, pageLimit, withEmpty, withFrozen, orderValue, orderKey, filterMode,
                    memberIds, queryType, query, getSearchFields(), customTypeStartsWith,
                    memberListFilter, getChannelUrlsFilter(), nameContains, getCustomTypesFilter(),
                    withMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter,
                    hiddenChannelFilter, metaDataKey, getMetaDataValues(), metaDataValueStartsWith,
                    withNotifications, createdBeforeSeconds, createdAfterSeconds, useCachedSessionValue,
                    sessionToken, null, aiAgentChannelFilter, deskChannelFilter, 0x20000000, null);
            // The call waits on the result with get(), so the query's lock is held for the whole
            // round trip.
            Object response = RequestQueue.Defaults.sendDefault(this.context.getChannelSettings(), channelListRequest, null, 2, null).get();

            if (response instanceof Response2.FetchSuccess) {
                JsonObject jsonObject = (JsonObject) ((Response2.FetchSuccess) response).getValue();
                // An empty or missing next cursor marks the last page; for example next "abc"
                // stores "abc" and keeps hasNext true, while next "" stores "" and sets hasNext
                // false.
                String next = JsonUtils2.getStringOrDefault(jsonObject, "next", "");
                if (next.length() == 0) {
                    this.hasNext = false;
                }
                this.token = next;
                // The response's ts value, which may be null, is given to each channel object
                // through addIfNotNull before the channels are built.
                Long ts = JsonUtils2.getLongOrNull(jsonObject, "ts");
                List<JsonObject> channelObjects = JsonUtils2.getJsonObjectListOrDefault(jsonObject, "channels", EmptyLists.emptyList());
                for (JsonObject channelObject : channelObjects) {
                    JsonUtils2.addIfNotNull(channelObject, "ts", ts);
                }
                ChannelCacheManager channelCacheManager = this.channelManager;
                ChannelType type = ChannelType.GROUP;
                // Channels are built from the JSON and upserted into the cache; the caller gets
                // the merged result rather than the freshly parsed objects.
                mergedChannels = ChannelCacheManager.upsertChannelsDefault(channelCacheManager, channelCacheManager.getChannelRepository().createChannels(type, channelObjects), null, 2, null);

            } else {
                // A failed fetch rethrows the server's error and leaves token and hasNext
                // unchanged, so the next call asks for the same page again.
                if (response instanceof Response2.FetchError) {
                    throw ((Response2.FetchError) response).getError();
                }
                // Any other response type ends the fetch with NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
            // Only GroupChannel instances are returned, so the list can be shorter than the merged
            // result, and can even be empty while hasNext is still true.
            Iterator it = mergedChannels.iterator();
            List groupChannels = new ArrayList();
            while (it.hasNext()) {
                Object element = it.next();
                if (element instanceof GroupChannel) {
                    groupChannels.add(element);
                }
            }

            return groupChannels;
        } catch (Throwable throwable) {
            // Checked exceptions of the blocking request are passed on unchanged
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Overrides the paging state that fetchNextBlocking otherwise maintains; setting true lets
     * fetches resume after the last page.
     */
    public final void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Rejects null; an empty token is the same starting state that a new query has.
     */
    public final void setToken(String token) {
        Intrinsics.checkNotNullParameter(token, "<set-?>");
        this.token = token;
    }

    /**
     * Saves the paging position together with the params under token, has_next and params, the
     * keys the JSON constructor reads back.
     */
    public final JsonElement toJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", this.token);
        jsonObject.addProperty("has_next", Boolean.valueOf(this.hasNext));
        jsonObject.add("params", this.params.toJsonElement());
        return jsonObject;
    }

    /**
     * Runs the checks in a fixed order and returns false at the first one that fails, logging
     * which one; true means every check passed. Feed channels never match.
     */
    public final boolean matchesChannel(GroupChannel channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        if (channel.isFeedChannel()) {
            Logger5.debug("++ Channel is feed channel.");
            return false;
        }
        // Without includeEmpty, a channel with no valid last message is rejected.
        if (!this.includeEmpty && channel.getValidLastMessage() == null) {
            Logger5.debug("++ Channel's empty state doesn't match");
            return false;
        }
        if (!this.includeFrozen && channel.isFrozen()) {
            Logger5.debug("++ Channel's frozen state doesn't match");
            return false;
        }
        // With includeNotifications off, channels that have chat notifications enabled are
        // rejected.
        if (!this.includeNotifications && channel.isChatNotificationEnabled()) {
            Logger5.debug("++ Channel's chat notification state doesn't match");
            return false;
        }
        // Each case requires one channel kind; values without a case, such as ALL, impose nothing
        // here.
        switch (this.superChannelFilter) {
            case SUPER_CHANNEL_ONLY:
                if (!channel.isSuper()) {
                    Logger5.debug("++ super channel filter isn't match. filter =" + this.superChannelFilter + ", current is NOT super channel");
                    return false;
                }
                break;
            case BROADCAST_CHANNEL_ONLY:
                if (!channel.isBroadcast()) {
                    Logger5.debug("++ super channel filter isn't match. filter =" + this.superChannelFilter + ", current is NOT broadcast channel");
                    return false;
                }
                break;
            case EXCLUSIVE_CHANNEL_ONLY:
                if (!channel.isExclusive()) {
                    Logger5.debug("++ super channel filter isn't match. filter =" + this.superChannelFilter + ", current is NOT exclusive channel");
                    return false;
                }
                break;
            case NONSUPER_CHANNEL_ONLY:
                if (channel.isSuper()) {
                    Logger5.debug("++ super channel filter isn't match. filter =" + this.superChannelFilter + ", current is a super channel");
                    return false;
                }
        }
        // PUBLIC and PRIVATE each require one visibility; other values impose nothing.
        switch (this.publicChannelFilter) {
            case PUBLIC:
                if (!channel.isPublic()) {
                    Logger5.debug("++ public channel filter isn't match. filter =" + this.publicChannelFilter + ", current is NOT a public channel");
                    return false;
                }
                break;
            case PRIVATE:
                if (channel.isPublic()) {
                    Logger5.debug("++ public channel filter isn't match. filter =" + this.publicChannelFilter + ", current is a public channel");
                    return false;
                }
        }
        // Regardless of the public filter, a public channel whose member state is NONE never
        // matches.
        if (channel.isPublic() && channel.getMyMemberState() == GroupMemberState.NONE) {
            Logger5.debug("++ not a member of the public channel. channel is public, but my member state=" + channel.getMyMemberState());
            return false;
        }
        // A null or empty URL list imposes nothing; otherwise the channel URL must equal one
        // entry, e.g. list ["a","b"] accepts a channel with URL "b" and rejects one with "c".
        List channelUrls = this.channelUrlsFilter;
        if (channelUrls != null && !channelUrls.isEmpty()) {
            List urls = this.channelUrlsFilter;
            if (urls != null) {
                if (urls.isEmpty()) {
                    Logger5.debug("++ channel urls filter isn't match. ");
                    return false;
                }
                Iterator urlIterator = urls.iterator();
                do {
                    if (!urlIterator.hasNext()) {
                        Logger5.debug("++ channel urls filter isn't match. ");
                        return false;
                    }
                } while (!Intrinsics.areEqual((String) urlIterator.next(), channel.getUrl()));
            }
        }
        // With a prefix set, a channel without a custom type fails at once, and otherwise its
        // custom type must start with the prefix.
        String customTypeStartsWith = this.customTypeStartsWithFilter;
        if (customTypeStartsWith != null) {
            String customType = channel.getCustomType();
            if (customType == null || !StringReplacer.startsWithDefault(customType, customTypeStartsWith, false, 2, null)) {
                Logger5.debug("++ custom type startsWith filter isn't match. ");
                return false;
            }
            Unit unit = Unit.INSTANCE;
        }
        // Equal before and after bounds reject every channel; otherwise createdBefore is
        // inclusive, so createdAt 1000 passes createdBefore 1000 and fails createdBefore 999.
        Long currentCreatedBefore = this.createdBefore;
        if (!(currentCreatedBefore == null)) {
            long createdBefore = currentCreatedBefore.longValue();
            Long currentCreatedAfter = this.createdAfter;
            if (currentCreatedAfter != null && createdBefore == currentCreatedAfter.longValue()) {
                Logger5.debug("++ created_before is equal to created_after");
                return false;
            }
            if (channel.getCreatedAt() > createdBefore) {
                Logger5.debug("++ createdBefore(" + createdBefore + ") filter isn't match. (createdAt: " + channel + ".createdAt)");
                return false;
            }
            Unit unit2 = Unit.INSTANCE;
        }
        // createdAfter is inclusive as well: createdAt 1000 passes createdAfter 1000 and fails
        // createdAfter 1001.
        Long currentCreatedAfter2 = this.createdAfter;
        if (!(currentCreatedAfter2 == null)) {
            long createdAfter = currentCreatedAfter2.longValue();
            if (channel.getCreatedAt() < createdAfter) {
                Logger5.debug("++ createdAfter(" + createdAfter + ") filter isn't match. (createdAt: " + channel + ".createdAt)");
                return false;
            }
            Unit unit3 = Unit.INSTANCE;
        }
        // A non-empty list requires the channel's custom type to equal one of its entries; a null
        // or empty list imposes nothing.
        List customTypes = this.customTypesFilter;
        if (customTypes != null && !customTypes.isEmpty()) {
            List types = this.customTypesFilter;
            if (types != null) {
                if (types.isEmpty()) {
                    Logger5.debug("++ custom types filter isn't match. ");
                    return false;
                }
                Iterator typeIterator = types.iterator();
                do {
                    if (!typeIterator.hasNext()) {
                        Logger5.debug("++ custom types filter isn't match. ");
                        return false;
                    }
                } while (!Intrinsics.areEqual((String) typeIterator.next(), channel.getCustomType()));
            }
        }
        // User ids of every member, including the current user, used by the two id filters below.
        Iterable channelMembers = channel.getMemberList();
        List userIds = new ArrayList(CollectionUtils2.collectionSizeOrDefault(channelMembers, 10));
        for (Member member : (Iterable<Member>) channelMembers) {
            userIds.add(member.getUserId());
        }
        // Only the filter mode from params decides which member filter runs; fields for other
        // modes are ignored, and ALL checks nothing.
        MembersFilterType filterMode = this.params.getFilterMode();
        switch (filterMode) {
            case MEMBERS_ID_INCLUDE_IN:
                switch (this.userIdsIncludeFilterQueryType) {
                    // Every listed id must be a member; for example include [u1,u2] with members
                    // [u1,u3] fails on u2. A null or empty list imposes nothing.
                    case AND: {
                        List includeIds = this.userIdsIncludeFilter;
                        if (includeIds != null && !includeIds.isEmpty()) {
                            Iterator includeIterator = includeIds.iterator();
                            while (includeIterator.hasNext()) {
                                if (!userIds.contains((String) includeIterator.next())) {
                                    Logger5.debug("++ user ids include filter isn't match. query type : " + this.userIdsIncludeFilterQueryType + ", userIdsIncludeFilter =" + this.userIdsIncludeFilter);
                                    return false;
                                }
                            }
                        }
                        break;
                    }
                    // At least one listed id must be a member; a null list imposes nothing, while
                    // an empty list rejects the channel.
                    case OR: {
                        List includeIds = this.userIdsIncludeFilter;
                        if (includeIds != null) {
                            if (!(includeIds.isEmpty())) {
                                Iterator includeIterator = includeIds.iterator();
                                do {
                                    if (!includeIterator.hasNext()) {
                                        Logger5.debug("++ user ids include filter isn't match. query type : " + this.userIdsIncludeFilterQueryType + ", userIdsIncludeFilter =" + this.userIdsIncludeFilter);
                                        return false;
                                    }
                                } while (!userIds.contains((String) includeIterator.next()));
                                break;
                            }
                            Logger5.debug("++ user ids include filter isn't match. query type : " + this.userIdsIncludeFilterQueryType + ", userIdsIncludeFilter =" + this.userIdsIncludeFilter);
                            return false;
                        }
                        break;
                    }
                    // Query types without a case apply no include check.
                    default:
                        break;
                }
                break;
            // Compared as sets, so order and duplicates are ignored: [a,b,b] matches members {b,a}
            // but not {a,b,c}. A null list imposes nothing.
            case MEMBERS_ID_EXACTLY_IN: {
                List exactIds = this.userIdsExactFilter;
                if (exactIds != null) {
                    if (!Intrinsics.areEqual(ListUtils3.toSet(exactIds), ListUtils3.toSet(userIds))) {
                        Logger5.debug("++ user ids exact filter isn't match. ");
                        return false;
                    }
                    Unit unit4 = Unit.INSTANCE;
                }
                break;
            }
            // The current user is dropped from the members first; the channel passes when any
            // remaining nickname contains the filter, so a channel whose only member is the
            // current user fails.
            case MEMBERS_NICKNAME_CONTAINS: {
                String nicknameContains = this.nicknameContainsFilter;
                if (nicknameContains != null) {
                    Iterable allMembers = channel.getMemberList();
                    ArrayList otherMembers = new ArrayList();
                    for (Object member : allMembers) {
                        String memberUserId = ((Member) member).getUserId();
                        User currentUser = SendbirdChat.getCurrentUser();
                        if (!Intrinsics.areEqual(memberUserId, currentUser != null ? currentUser.getUserId() : null)) {
                            otherMembers.add(member);
                        }
                    }
                    ArrayList nicknames = new ArrayList(CollectionUtils2.collectionSizeOrDefault(otherMembers, 10));
                    Iterator memberIterator = otherMembers.iterator();
                    while (memberIterator.hasNext()) {
                        nicknames.add(((Member) memberIterator.next()).getNickname());
                    }
                    if (!nicknames.isEmpty()) {
                        Iterator nicknameIterator = nicknames.iterator();
                        do {
                            if (!nicknameIterator.hasNext()) {
                                Logger5.debug("++ nickname contains filter isn't match. ");
                                return false;
                            }
                        } while (!StringUtils.contains((String) nicknameIterator.next(), nicknameContains, true));
                        Unit unit5 = Unit.INSTANCE;
                        break;
                    }
                    Logger5.debug("++ nickname contains filter isn't match. ");
                    return false;
                }
                break;
            }
            // Same as the contains case, but a remaining member's nickname must start with the
            // filter.
            case MEMBERS_NICKNAME_STARTS_WITH: {
                String nicknameStartsWith = this.nicknameStartsWithFilter;
                if (nicknameStartsWith != null) {
                    Iterable allMembers = channel.getMemberList();
                    ArrayList otherMembers = new ArrayList();
                    for (Object member : allMembers) {
                        String memberUserId = ((Member) member).getUserId();
                        User currentUser = SendbirdChat.getCurrentUser();
                        if (!Intrinsics.areEqual(memberUserId, currentUser != null ? currentUser.getUserId() : null)) {
                            otherMembers.add(member);
                        }
                    }
                    ArrayList nicknames = new ArrayList(CollectionUtils2.collectionSizeOrDefault(otherMembers, 10));
                    Iterator memberIterator = otherMembers.iterator();
                    while (memberIterator.hasNext()) {
                        nicknames.add(((Member) memberIterator.next()).getNickname());
                    }
                    if (!nicknames.isEmpty()) {
                        Iterator nicknameIterator = nicknames.iterator();
                        do {
                            if (!nicknameIterator.hasNext()) {
                                Logger5.debug("++ nickname starts with filter isn't match. ");
                                return false;
                            }
                        } while (!StringReplacer.startsWith((String) nicknameIterator.next(), nicknameStartsWith, true));
                        Unit unit6 = Unit.INSTANCE;
                        break;
                    }
                    Logger5.debug("++ nickname starts with filter isn't match. ");
                    return false;
                }
                break;
            }
            // Same scheme again, with StringReplacer.equals deciding whether a remaining member's
            // nickname matches the filter.
            case MEMBERS_NICKNAME_EXACT_MATCH: {
                String nicknameExactFilter = this.nicknameExactFilter;
                if (nicknameExactFilter != null) {
                    Iterable allMembers = channel.getMemberList();
                    ArrayList otherMembers = new ArrayList();
                    for (Object member : allMembers) {
                        String memberUserId = ((Member) member).getUserId();
                        User currentUser = SendbirdChat.getCurrentUser();
                        if (!Intrinsics.areEqual(memberUserId, currentUser != null ? currentUser.getUserId() : null)) {
                            otherMembers.add(member);
                        }
                    }
                    ArrayList nicknames = new ArrayList(CollectionUtils2.collectionSizeOrDefault(otherMembers, 10));
                    Iterator memberIterator = otherMembers.iterator();
                    while (memberIterator.hasNext()) {
                        nicknames.add(((Member) memberIterator.next()).getNickname());
                    }
                    if (!nicknames.isEmpty()) {
                        Iterator nicknameIterator = nicknames.iterator();
                        do {
                            if (!nicknameIterator.hasNext()) {
                                Logger5.debug("++ nickname exact match filter isn't match. ");
                                return false;
                            }
                        } while (!StringReplacer.equals((String) nicknameIterator.next(), nicknameExactFilter, true));
                        Unit unit7 = Unit.INSTANCE;
                        break;
                    }
                    Logger5.debug("++ nickname exact match filter isn't match. ");
                    return false;
                }
                break;
            }
            default:
                break;
        }
        // With a name filter set, the channel name must contain it.
        String nameContains = this.channelNameContainsFilter;
        if (nameContains != null) {
            if (!StringUtils.contains(channel.getName(), nameContains, true)) {
                Logger5.debug("++ channel name contains filter isn't match. ");
                return false;
            }
            Unit unit8 = Unit.INSTANCE;
        }
        // What each member state filter accepts is decided by GroupMemberState's matches method.
        if (!channel.getMyMemberState().matches$sendbird_release(this.myMemberStateFilter)) {
            Logger5.debug("++ member state filter isn't match. memberState=%s, memberStateFilter=%s", channel.getMyMemberState(), this.myMemberStateFilter);
            return false;
        }
        // With a key set, a values list takes priority: the channel's value for the key must be
        // one of them, and only without a list is the prefix checked. A missing value fails
        // whichever check applies; with neither set, the key imposes nothing.
        String metaDataKey = this.metaDataKey;
        if (metaDataKey != null) {
            String metaDataValue = (String) channel.getMetaData().get(metaDataKey);
            List metaDataValues = getMetaDataValues();
            String metaDataValueStartsWith = this.metaDataValueStartsWith;
            if (metaDataValues != null) {
                if (metaDataValue == null || !metaDataValues.contains(metaDataValue)) {
                    Logger5.debug("++ channel metadata values doesn't match. metadataKey=" + metaDataKey + ", metadataValues=" + metaDataValues + ", channel metadataValue=" + metaDataValue);
                    return false;
                }
            } else if (metaDataValueStartsWith != null && (metaDataValue == null || !StringReplacer.startsWithDefault(metaDataValue, metaDataValueStartsWith, false, 2, null))) {
                Logger5.debug("++ channel metadata value startWith doesn't match. metadataKey=" + metaDataKey + ", metadataValueStartsWith=" + metaDataValueStartsWith + ", channel metadataValue=" + metaDataValue);
                return false;
            }
        }
        // HIDDEN accepts any hidden channel, while the two auto-unhide filters also need the
        // matching hidden state; ALL and other values without a case impose nothing.
        switch (this.hiddenChannelFilter) {
            case HIDDEN:
                if (!channel.isHidden()) {
                    Logger5.debug("++ hidden channel filter doesn't match. filter=" + this.hiddenChannelFilter + ", current is NOT a hidden channel");
                    return false;
                }
                break;
            case UNHIDDEN:
                if (channel.isHidden()) {
                    Logger5.debug("++ hidden channel filter doesn't match. filter=" + this.hiddenChannelFilter + ", current is a hidden channel");
                    return false;
                }
                break;
            case HIDDEN_ALLOW_AUTO_UNHIDE:
                if (!channel.isHidden() || channel.getHiddenState() != UnhideMode.HIDDEN_ALLOW_AUTO_UNHIDE) {
                    Logger5.debug("++ hidden channel filter doesn't match. filter=" + this.hiddenChannelFilter + ", current is hidden=" + channel.isHidden() + ", hiddenState=" + channel.getHiddenState());
                    return false;
                }
                break;
            case HIDDEN_PREVENT_AUTO_UNHIDE:
                if (!channel.isHidden() || channel.getHiddenState() != UnhideMode.HIDDEN_PREVENT_AUTO_UNHIDE) {
                    Logger5.debug("++ hidden channel filter doesn't match. filter=" + this.hiddenChannelFilter + ", current is hidden=" + channel.isHidden() + ", hiddenState=" + channel.getHiddenState());
                    return false;
                }
                break;
        }
        // Search applies only when both fields and query are set, and every listed field must
        // match: CHANNEL_NAME checks the channel name, MEMBER_NICKNAME checks every member's
        // nickname, current user included.
        Iterable searchFields = getSearchFields();
        String query = this.searchQuery;
        if (searchFields != null && query != null) {
            searchLoop:
            for (ChannelKey searchField : (Iterable<ChannelKey>) searchFields) {
                switch (searchField) {
                    case CHANNEL_NAME:
                        if (!StringUtils.contains(channel.getName(), query, true)) {
                            Logger5.debug("++ search filter doesn't match. searchField = " + searchField + ", query = " + query + ", channel name = " + channel.getName());
                            return false;
                        }
                        continue;
                    case MEMBER_NICKNAME: {
                        Iterable allMembers = channel.getMemberList();
                        List nicknames = new ArrayList(CollectionUtils2.collectionSizeOrDefault(allMembers, 10));
                        for (Member member : (Iterable<Member>) allMembers) {
                            nicknames.add(member.getNickname());
                        }
                        if (!nicknames.isEmpty()) {
                            Iterator nicknameIterator = nicknames.iterator();
                            while (nicknameIterator.hasNext()) {
                                if (StringUtils.contains((String) nicknameIterator.next(), query, true)) {
                                    // One matching nickname is enough, so the loop moves straight
                                    // on to the next search field.
                                    continue searchLoop;
                                }
                            }
                        }
                        Logger5.debug("++ search filter doesn't match. searchField = " + searchField + ", query = " + query + " and member doesn't exist");
                        return false;
                    }
                    default:
                        continue;
                }
            }
        }
        // UNREAD_MESSAGE needs an unread count of at least 1; other values accept any count.
        if (this.unreadChannelFilter == UnreadChannelFilter.UNREAD_MESSAGE && channel.getUnreadMessageCount() <= 0) {
            Logger5.debug("++ unread channel filter doesn't match. filter = " + this.unreadChannelFilter + ", unreadMessageCount = " + channel.getUnreadMessageCount());
            return false;
        }
        // Only EXCLUDE has an effect, rejecting AI agent channels; any other value accepts them.
        switch (this.aiAgentChannelFilter) {
            case EXCLUDE:
                if (channel.isAiAgentChannel()) {
                    Logger5.debug("++ ai agent channel filter doesn't match. filter = " + this.aiAgentChannelFilter + ", current is ai agent channel");
                    return false;
                }
                break;
        }
        // Only EXCLUDE has an effect, rejecting desk channels.
        switch (this.deskChannelFilter) {
            case EXCLUDE:
                if (channel.isDeskChannelFlag()) {
                    Logger5.debug("++ desk channel filter doesn't match. filter = " + this.deskChannelFilter + ", current is desk channel");
                    return false;
                }
        }
        return true;
    }

    /**
     * Builds a new query with the same context and channel manager from params passed through
     * ChannelListQuery.copyWithDefaults; resetPaging starts at the first page, otherwise it
     * resumes from this query's token and hasNext. loading is not carried over.
     */
    public final GroupChannelListQuery copyWith(ChannelListQuery params, boolean resetPaging) {
        Intrinsics.checkNotNullParameter(params, "params");
        GroupChannelListQuery query = new GroupChannelListQuery(this.context, this.channelManager, ChannelListQuery.copyWithDefaults(params, null, false, false, false, null, null, null, null, null, null, null, null, null, null, 0, false, null, null, 262143, null));
        if (resetPaging) {
            query.token = "";
            query.hasNext = true;
        } else {
            query.token = this.token;
            query.hasNext = this.hasNext;
        }
        return query;
    }

    public final AiAgentChannelFilter getAiAgentChannelFilter() {
        return this.aiAgentChannelFilter;
    }

    public final String getChannelNameContainsFilter() {
        return this.channelNameContainsFilter;
    }

    /**
     * Null when no URL filter was set; otherwise the stored list is passed through
     * ListUtils3.toList.
     */
    public final List getChannelUrlsFilter() {
        List list = this.channelUrlsFilter;
        if (list != null) {
            return ListUtils3.toList(list);
        }
        return null;
    }

    public final Long getCreatedAfter() {
        return this.createdAfter;
    }

    /**
     * Divides by 1000 only when TimestampUtils.isMilliseconds accepts the value, e.g. an accepted
     * 1234567890123 becomes 1234567890 with the remainder dropped; null and rejected values are
     * returned unchanged.
     */
    public final Long getCreatedAfterSeconds() {
        Long l = this.createdAfter;
        return (l == null || !TimestampUtils.isMilliseconds(l)) ? this.createdAfter : Long.valueOf(this.createdAfter / 1000);
    }

    public final Long getCreatedBefore() {
        return this.createdBefore;
    }

    /**
     * Same conversion as getCreatedAfterSeconds, applied to the upper bound.
     */
    public final Long getCreatedBeforeSeconds() {
        Long l = this.createdBefore;
        return (l == null || !TimestampUtils.isMilliseconds(l)) ? this.createdBefore : Long.valueOf(this.createdBefore / 1000);
    }

    public final String getCustomTypeStartsWithFilter() {
        return this.customTypeStartsWithFilter;
    }

    public final List getCustomTypesFilter() {
        List list = this.customTypesFilter;
        if (list != null) {
            return ListUtils3.toList(list);
        }
        return null;
    }

    public final DeskChannelFilter getDeskChannelFilter() {
        return this.deskChannelFilter;
    }

    // True when any filter other than the default ones is set.
    public final boolean hasFilters() {
        // The default state is: includeFrozen true; super, member state, public and unread filters
        // at ALL; AI agent and desk at EXCLUDE; hidden at UNHIDDEN or ALL; no created bounds,
        // search query or fields, prefix, URLs, name, custom types, nickname or id filters; and no
        // alphabetical metadata ordering with a key. Failing any of these returns true, while
        // includeEmpty, includeMetadata, includeNotifications and limit play no part.
        if (this.includeFrozen && this.superChannelFilter == SuperChannelFilter.ALL && this.myMemberStateFilter == MemberListFilter.ALL && this.publicChannelFilter == PublicChannelFilter.ALL && this.unreadChannelFilter == UnreadChannelFilter.ALL && this.aiAgentChannelFilter == AiAgentChannelFilter.EXCLUDE && this.deskChannelFilter == DeskChannelFilter.EXCLUDE) {
            HiddenChannelFilter hiddenFilter = this.hiddenChannelFilter;
            if ((hiddenFilter == HiddenChannelFilter.UNHIDDEN || hiddenFilter == HiddenChannelFilter.ALL) && this.createdBefore == null && this.createdAfter == null && this.searchQuery == null) {
                List searchFieldList = getSearchFields();
                if ((searchFieldList == null || searchFieldList.isEmpty())
                        && (this.order != ChannelListOrder.METADATA_VALUE_ALPHABETICAL || this.metaDataOrderKey == null) && this.customTypeStartsWithFilter == null) {
                    List channelUrls = getChannelUrlsFilter();
                    if ((channelUrls == null || channelUrls.isEmpty()) && this.channelNameContainsFilter == null) {
                        List customTypes = getCustomTypesFilter();
                        if ((customTypes == null || customTypes.isEmpty()) && this.nicknameContainsFilter == null && this.nicknameStartsWithFilter == null && this.nicknameExactFilter == null) {
                            List includeIds = this.userIdsIncludeFilter;
                            if (includeIds == null || includeIds.isEmpty()) {
                                List exactIds = this.userIdsExactFilter;
                                if (exactIds == null || exactIds.isEmpty()) {
                                    // In the default state a metadata key counts as a filter only
                                    // together with a non-empty values list or a value prefix; a
                                    // key alone still returns false.
                                    if (this.metaDataKey != null) {
                                        List values = getMetaDataValues();
                                        if (values != null && !values.isEmpty() || this.metaDataValueStartsWith != null) {
                                            return true;
                                        }
                                    }
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    public final boolean getHasNext() {
        return this.hasNext;
    }

    public final HiddenChannelFilter getHiddenChannelFilter() {
        return this.hiddenChannelFilter;
    }

    public final boolean getIncludeNotifications() {
        return this.includeNotifications;
    }

    public final boolean getIncludeEmpty() {
        return this.includeEmpty;
    }

    public final boolean getIncludeFrozen() {
        return this.includeFrozen;
    }

    public final boolean getIncludeMetadata() {
        return this.includeMetadata;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final String getMetaDataKey() {
        return this.metaDataKey;
    }

    public final String getMetaDataOrderKey() {
        return this.metaDataOrderKey;
    }

    public final String getMetaDataValueStartsWith() {
        return this.metaDataValueStartsWith;
    }

    public final List getMetaDataValues() {
        List list = this.metaDataValues;
        if (list != null) {
            return ListUtils3.toList(list);
        }
        return null;
    }

    /**
     * The text leaves out includeNotifications, both created bounds, the nickname starts-with and
     * exact filters, the AI agent and desk filters and loading.
     */
    @Override
    public String toString() {
        return "GroupChannelListQuery(token='" + this.token + "', hasNext=" + this.hasNext + ", limit=" + this.limit + ", includeEmpty=" + this.includeEmpty + ", includeFrozen=" + this.includeFrozen + ", includeMetadata=" + this.includeMetadata + ", order=" + this.order + ", metaDataOrderKeyFilter=" + this.metaDataOrderKey + ", userIdsIncludeFilterQueryType=" + this.userIdsIncludeFilterQueryType + ", searchQuery=" + this.searchQuery + ", searchFields=" + getSearchFields() + ", customTypeStartsWithFilter=" + this.customTypeStartsWithFilter + ", channelUrlsFilter=" + getChannelUrlsFilter() + ", channelNameContainsFilter=" + this.channelNameContainsFilter + ", customTypesFilter=" + getCustomTypesFilter() + ", superChannelFilter=" + this.superChannelFilter + ", publicChannelFilter=" + this.publicChannelFilter + ", unreadChannelFilter=" + this.unreadChannelFilter + ", hiddenChannelFilter=" + this.hiddenChannelFilter + ", myMemberStateFilter=" + this.myMemberStateFilter + ", metaDataKey=" + this.metaDataKey + ", metaDataValues=" + getMetaDataValues() + ", metaDataValueStartsWith=" + this.metaDataValueStartsWith + ", nicknameContainsFilter=" + this.nicknameContainsFilter + ", userIdsIncludeFilter=" + this.userIdsIncludeFilter + ", userIdsExactFilter=" + this.userIdsExactFilter + ")";
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it, by casting it to an inferred
     * unchecked type; it never returns, and the RuntimeException return type only lets callers
     * write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * String forms of the member filter modes; fromValue returns the first constant whose value
     * StringReplacer.equals accepts with true as third argument, and ALL when none does, so an
     * unknown string falls back to ALL.
     */
    public enum MembersFilterType {
        ALL("all"),
        MEMBERS_ID_INCLUDE_IN("members_include_in"),
        MEMBERS_ID_EXACTLY_IN("members_exactly_in"),
        MEMBERS_NICKNAME_CONTAINS("members_nickname_contains"),
        MEMBERS_NICKNAME_STARTS_WITH("members_nickname_startswith"),
        MEMBERS_NICKNAME_EXACT_MATCH("members_nickname");


        public static final Companion Companion = new Companion(null);

        private final String value;

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final MembersFilterType fromValue(String value) {
                for (MembersFilterType filterType : MembersFilterType.values()) {
                    if (StringReplacer.equals(filterType.getValue(), value, true)) {
                        return filterType;
                    }
                }
                return MembersFilterType.ALL;
            }
        }

        MembersFilterType(String str) {
            this.value = str;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
