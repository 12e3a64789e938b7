/*
 * Models an open channel: it adds participant count, operators and custom type to the Channel base
 * and keeps a process-wide cache of channels keyed by URL, filled when an enter succeeds. It also
 * wraps the server calls for creating, fetching, entering, leaving, moderating and counting
 * participants. Most request methods build a request object, send it through the context's channel
 * settings or the manager's request queue, and route the ApiResult2 to a static on...Response
 * method that turns success or FetchError into a callback dispatched through FileUtils2.dispatch.
 * ErrorListener callbacks receive onError(null) for success. The operators list is guarded by the
 * instance monitor, and writes to the cache lock the map itself.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.exception.SendbirdInvalidArgumentsException;
import com.sendbird.android.user.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class OpenChannel extends Channel {
    public static final Companion Companion = new Companion(null);
    /**
     * Set from participant_count in incoming JSON or by fetchParticipantCount, and left unchanged
     * when a response lacks that field.
     */
    public int participantCount;
    /**
     * Operator users; every access in this class goes through a synchronized method or
     * getOperatorsCopy, so it holds this instance's monitor.
     */
    public List operators;
    /**
     * Overwritten only when custom_type is present in incoming JSON, so a partial update keeps the
     * old value.
     */
    public String customType;
    /**
     * Shared by all instances and keyed by channel URL; clear, remove, put and the list built in
     * getCachedChannels lock on this map, while isCached reads it without the monitor.
     */
    public static final Map channelCache =
            new ConcurrentHashMap();

    public OpenChannel(SessionState2 ctx, ChannelCacheManager cm, MessageManager mm, JsonObject obj) {
        super(ctx, mm, cm, obj);
        // Must exist before updateFromJson runs, because applyJsonFields clears and refills this
        // list.
        this.operators = new ArrayList();
        updateFromJson(obj, true);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}

        /**
         * The error is stored before countDown so that the thread released from await in
         * refreshBlocking reads it; a null error means the enter succeeded.
         */
        public static final void setErrorAndRelease(ObjectHolder exception, CountDownLatch lock, SendbirdException error) {
            exception.value = error;
            lock.countDown();
        }

        /**
         * Re-enters each cached channel one at a time, and only while the session is open; with a
         * closed session nothing is refreshed or removed. It iterates the list from
         * getCachedChannels rather than the live map, and each enter blocks until its callback
         * fires. A channel whose enter throws is remembered and removed from the cache after the
         * loop, so failed channels leave the cache while the others stay.
         */
        public final void refreshCachedChannels() {
            List channels = getCachedChannels();
            Logger5.debug("Enter open channels: " + channels.size());
            if (SendbirdChat.INSTANCE.getChatMain().getSessionState().isSessionOpen()) {
                List failedChannels = new ArrayList();
                Iterator channelIterator = channels.iterator();

                while (true) {
                    if (!channelIterator.hasNext()) {
                        break;
                    }

                    Object element = channelIterator.next();
                    OpenChannel channel = (OpenChannel) element;
                    try {
                        Companion.refreshBlocking(channel);
                    } catch (Exception e) {
                        failedChannels.add(element);
                    }
                }

                Iterator failedIterator = failedChannels.iterator();

                while (failedIterator.hasNext()) {
                    Channel failedChannel = (OpenChannel) failedIterator.next();
                    Companion.removeFromCache(failedChannel.getUrl());
                }
            }
        }

        /**
         * Turns the callback-based enterChannel into a blocking call: the callback releases a
         * latch of one, await has no timeout, and a non-null error is thrown. The catch rethrows
         * any Throwable through sneakyThrow, so callers see the original SendbirdException or
         * InterruptedException rather than a wrapper.
         */
        public final void refreshBlocking(OpenChannel channel) {
            try {
                CountDownLatch latch = new CountDownLatch(1);
                ObjectHolder holder = new ObjectHolder();
                // needsRefresh is false here, whereas the public enter() passes true.
                channel.enterChannel(false, error -> setErrorAndRelease(holder, latch, error));
                latch.await();
                SendbirdException error = (SendbirdException) holder.value;
                if (error != null) {
                    throw error;
                }
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Builds either a multipart or a plain create request from the params and sends it on the
         * cache manager's request queue; ChannelCreateCallback upserts the returned channel and
         * reports it, or the error, to handler.
         */
        public final void createChannelAsync(OpenChannelCreateParams createParams, OpenChannelResultListener handler) {
            ChannelCacheManager channelManager = SendbirdChat.INSTANCE.getChatMain().getChannelCacheManager();
            OpenChannelCreateParams params = OpenChannelCreateParams.copy$default(
                    createParams, null, null, null, null,
                    null, null, null, null,
                    null, 511, null);
            // Right holds a cover File; otherwise the Left value is used as a cover URL string,
            // and a null Either sends no cover at all.
            Either coverUrlOrImage = params.getCoverUrlOrImage();
            // A cover file needs a multipart request, a cover URL a plain one.
            BaseRequest2 request = coverUrlOrImage instanceof Either.Right
                    ? new CreateOpenChannelMultipartRequest(params.getName(), params.getChannelUrl(),
                    (File) ((Either.Right) coverUrlOrImage).getValue(), params.getData(), params.getCustomType(),
                    EitherUtils.fold(params.getOperators(), null, MultipartOperatorMapper.INSTANCE),
                    params.isEphemeral())
                    : new CreateOpenChannelRequest(params.getName(), params.getChannelUrl(),
                    coverUrlOrImage != null ? (String) coverUrlOrImage.getLeftValue() : null, params.getData(),
                    params.getCustomType(), EitherUtils.fold(params.getOperators(), null, OperatorMapper.INSTANCE),
                    params.isEphemeral());
            MessageChannel.defaults.sendWithCallbackDefault(
                    ChannelCacheManager.getRequestQueue(channelManager), request, null, new ChannelCreateCallback(channelManager, handler), 2, null);
        }

        /**
         * Validates the URL, then fetches the channel on the cache manager's executor with
         * allowCache true. Every outcome, including the empty-URL error and a rejected task,
         * reaches handler through a ChannelErrorHandler with either the channel or the error set.
         */
        public final void getChannel3(String channelUrl, OpenChannelResultListener handler) {
            ChannelCacheManager channelManager = SendbirdChat.INSTANCE.getChatMain().getChannelCacheManager();
            ChannelType channelType = ChannelType.OPEN;
            Logger5.debug("getChannel(channelType: " + channelType + ", isInternal: false, channelUrl: " + channelUrl
                    + ", allowCache: true)");
            // An empty URL fails at once with a SendbirdInvalidArgumentsException and a null
            // channel; no task is submitted.
            if (channelUrl.length() == 0) {
                SendbirdInvalidArgumentsException exception = new SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.",
                        null, 2, null);
                Logger5.warn(exception.getMessage());
                FileUtils2.dispatch(handler, new ChannelErrorHandler(null, exception));
                return;
            }
            // A null result means the worker did not accept the task.
            if (ExecutorUtils.trySubmit(ChannelCacheManager.getExecutor(channelManager),
                    new GetChannelTask(channelManager, channelType, false, channelUrl, true, handler)) == null) {
                SendbirdException exception = new SendbirdException("Couldn't handle getChannel() in worker.", 800220);
                FileUtils2.dispatch(handler, new ChannelErrorHandler(null, exception));
            }
        }

        /**
         * Empties the shared cache under the map's monitor, so it cannot interleave with
         * cacheChannel, removeFromCache or getCachedChannels.
         */
        public final void clearCache() {
            synchronized (getChannelCache()) {
                OpenChannel.getChannelCache().clear();
            }
        }

        public final void removeFromCache(String channelUrl) {
            synchronized (getChannelCache()) {
                OpenChannel.getChannelCache().remove(channelUrl);
            }
        }

        /**
         * Reads without taking the map's monitor; the ConcurrentHashMap keeps the single lookup
         * consistent, but the answer can be stale once a concurrent put or remove finishes.
         */
        public final boolean isCached(String channelUrl) {
            return OpenChannel.getChannelCache().containsKey(channelUrl);
        }

        /**
         * Wires the query to the current session state and channel cache manager taken from
         * SendbirdChat.INSTANCE.
         */
        public final OpenChannelQuery createQuery(OpenChannelListQueryParams params) {
            SendbirdChat sendbirdChat;
            return new OpenChannelQuery((sendbirdChat = SendbirdChat.INSTANCE).getChatMain().getSessionState(),
                    sendbirdChat.getChatMain().getChannelCacheManager(),
                    OpenChannelListQueryParams.copyWithDefaults$default(
                            params, null, null, null, false, false, 0, 63, null));
        }

        /**
         * Clones by serializing the channel through Channel.toJsonWithDefaults$default and
         * building a new OpenChannel from that JSON with the same context and managers, so the
         * clone holds what that JSON carries, read back through updateFromJson.
         */
        public final OpenChannel copyChannel(OpenChannel channel) {
            return new OpenChannel(channel.getContext(),
                    channel.getChannelManager(),
                    channel.getMessageManager(),
                    Channel.toJsonWithDefaults$default(channel, null, 1, null));
        }

        /**
         * Does nothing when SendbirdChat has no current user, so channels entered while no user is
         * set never reach the cache.
         */
        public final void cacheChannel(OpenChannel channel) {
            if (SendbirdChat.getCurrentUser() == null) {
                return;
            }

            synchronized (getChannelCache()) {
                OpenChannel.getChannelCache().put(channel.getUrl(), channel);
            }
        }

        /**
         * Builds the list with ListUtils3.copyOf under the map's monitor; refreshCachedChannels
         * iterates this list, not the map, while it removes failed entries.
         */
        public final List getCachedChannels() {
            synchronized (getChannelCache()) {
                return ListUtils3.copyOf((Iterable) OpenChannel.getChannelCache().values());
            }
        }

        // Rethrows a checked exception without wrapping it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Re-fetches this channel by URL on the cache manager's executor with allowCache false, where
     * getChannel passes true, and reports only success or failure to handler. The empty-URL error
     * and a rejected task are dispatched the same way, through ErrorCallback2.
     */
    public final void ensureChannel(ErrorListener handler) {
        ChannelCacheManager channelManager = this.getChannelManager();
        ChannelType channelType = ChannelType.OPEN;
        String channelUrl = this.getUrl();
        Logger5.debug("getChannel(channelType: " + channelType + ", isInternal: false, channelUrl: " + channelUrl
                + ", allowCache: false)");
        if (channelUrl.length() == 0) {
            SendbirdInvalidArgumentsException exception = new SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.",
                    null, 2, null);
            Logger5.warn(exception.getMessage());
            FileUtils2.dispatch(handler, new ErrorCallback2(exception));
            return;
        }
        // A null result means the worker did not accept the task.
        if (ExecutorUtils.trySubmit(ChannelCacheManager.getExecutor(channelManager),
                new GetChannelCallableTask(channelManager, channelType, false, channelUrl, false, handler)) == null) {
            SendbirdException exception = new SendbirdException("Couldn't handle getChannel() in worker.", 800220);
            FileUtils2.dispatch(handler, new ErrorCallback2(exception));
        }
    }

    /**
     * Public entry point that passes needsRefresh true, whereas refreshBlocking re-enters with
     * false.
     */
    public final void enter(ErrorListener handler) {
        this.enterChannel(true, handler);
    }

    /**
     * Sends an enter request through the context's channel settings. On success onEnterResponse
     * caches this channel, re-fetches it through ensureChannel, and notifies handler only after
     * that.
     */
    public final void enterChannel(boolean needsRefresh, ErrorListener handler) {
        EnterChannelRequest request = new EnterChannelRequest(this.getUrl());
        this.getContext().getChannelSettings().dispatch(needsRefresh, request, response -> onEnterResponse(this, handler, response));
    }

    /**
     * The channel manager performs the update, and notifyChannelResult forwards its channel and
     * error unchanged to handler through FileUtils2.dispatch.
     */
    public final void updateChannel(UpdateChannelParams params, OpenChannelResultListener handler) {
        this.getChannelManager().updateChannel(this.getUrl(),
                UpdateChannelParams.copy$default(params, null, null, null, null, null, null, null, 127, null),
                (channel, sendbirdException) -> notifyChannelResult(handler, channel, sendbirdException));
    }

    public final void leaveChannel(ErrorListener handler) {
        // The URL is read once and used both in the request and in the cleanup that
        // onLeaveResponse does on success.
        String channelUrl = this.getUrl();
        ChannelUrlRequest request = new ChannelUrlRequest(true, channelUrl);
        MessageChannel.defaults.sendWithCallbackDefault(this.getContext().getChannelSettings(),
                request,
                null,
                response -> onLeaveResponse(channelUrl, this, handler, response), 2, null);
    }

    /**
     * Builds the list with ListUtils3.copyOf under this instance's monitor, the same one held by
     * applyJsonFields and updateOperatorsIfNewer, so a reader never iterates the list while it is
     * being cleared and refilled.
     */
    public final List getOperatorsCopy() {
        synchronized (this) {
            return ListUtils3.copyOf(this.operators);
        }
    }

    public final int getParticipantCount() {
        return this.participantCount;
    }

    /**
     * Only two roles come out: OPERATOR when the context's current user id is in the operators
     * list, and NONE otherwise, including when there is no current user or its id is null.
     */
    @Override  // app.core.Channel
    public MemberRole getMyRole() {
        String userId;
        User currentUser = this.getContext().getCurrentUser();
        if (currentUser != null) {
            userId = currentUser.getUserId();
            if (userId == null) {
                return MemberRole.NONE;

            }
        } else {
            return MemberRole.NONE;
        }

        if (this.isOperatorId(userId)) {
            return MemberRole.OPERATOR;
        }

        return MemberRole.NONE;
    }

    public final boolean isOperator(User user) {
        // A null user is never an operator.
        if (user == null) {
            return false;
        }

        String userId = user.getUserId();
        return this.isOperatorId(userId);
    }

    /**
     * Linear scan over a copy of the operators, comparing each user id with userId; an empty list
     * returns false at once. For example, operators with ids a and b and a userId of b return true
     * at the second element.
     */
    public final boolean isOperatorId(String userId) {
        List operatorList = this.getOperatorsCopy();
        if (operatorList != null && operatorList.isEmpty()) {
            return false;
        }

        Iterator iterator = operatorList.iterator();
        while (iterator.hasNext()) {
            if (Intrinsics.areEqual(((User) iterator.next()).getUserId(), userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mutes with no description and no duration by passing nulls to the private overload.
     */
    public final void muteUser(String userId, ErrorListener handler) {
        this.muteUser(userId, null, null, handler);
    }

    /**
     * A successful response reaches handler as onError(null) through MuteCallback, and a
     * FetchError as onError with that error.
     */
    private final void muteUser(String userId, String description, Integer seconds, ErrorListener handler) {
        MuteUserRequest request = new MuteUserRequest(true, this.getUrl(), userId, description, seconds);
        MessageChannel.defaults.sendWithCallbackDefault(this.getContext().getChannelSettings(), request, null,
                response -> onMuteResponse(handler, response), 2, null);
    }

    /**
     * Bans for the given number of seconds with no description; onBanResponse maps success to
     * BanCallback and a FetchError to onError with that error.
     */
    public final void banUser(String userId, int seconds, ErrorListener handler) {
        ChannelBanRequest request = new ChannelBanRequest(true, this.getUrl(), userId, null, seconds);
        MessageChannel.defaults.sendWithCallbackDefault(this.getContext().getChannelSettings(), request, null,
                response -> onBanResponse(handler, response), 2, null);
    }

    /**
     * The outcome is reported through onUnmuteResponse, whose success callback is UnmuteCallback.
     */
    public final void unmuteUser(String userId, ErrorListener handler) {
        UnmuteUserRequest request = new UnmuteUserRequest(true, this.getUrl(), userId);
        MessageChannel.defaults.sendWithCallbackDefault(this.getContext().getChannelSettings(), request, null,
                response -> onUnmuteResponse(handler, response), 2, null);
    }

    /**
     * The outcome is reported through onModerationResponse, whose success callback is
     * ModerationCallback.
     */
    public final void unbanUser(String userId, ErrorListener handler) {
        UnbanUserRequest request = new UnbanUserRequest(true, this.getUrl(), userId);
        MessageChannel.defaults.sendWithCallbackDefault(this.getContext().getChannelSettings(), request, null,
                response -> onModerationResponse(handler, response), 2, null);
    }

    /**
     * Sends with needsRefresh true; onParticipantCountResponse stores the returned
     * participant_count on this channel before it notifies handler.
     */
    public final void fetchParticipantCount(ErrorListener handler) {
        ParticipantCountRequest request = new ParticipantCountRequest(this.getUrl());
        this.getContext().getChannelSettings().dispatch(true, request, response -> onParticipantCountResponse(this, handler, response));
    }

    public final void setParticipantCount(int count) {
        this.participantCount = count;
    }

    /**
     * Appends this class's fields to the base debug text; operators are printed from a list built
     * under the instance monitor.
     */
    @Override  // app.core.Channel
    public String toDebugString() {
        return super.toDebugString() + "\nOpenChannel{" + "participantCount=" + this.participantCount + ", operators=" + this.getOperatorsCopy() + ", customType=\'" + this.customType + '\'' + '}';
    }

    @Override
    public String toString() {
        return super.toString() + "\nOpenChannel{" + "participantCount=" + this.participantCount + ", operators=" + this.getOperatorsCopy() + ", customType=\'" + this.customType + '\'' + '}';
    }

    /**
     * Extends the base JSON with channel_type, participant_count, custom_type through
     * addOptionalProperty, and an operators array. These are the same keys that applyJsonFields
     * reads back, which copyChannel relies on.
     */
    @Override  // app.core.Channel
    public JsonObject toJson(JsonObject obj) {
        JsonObject json = super.toJson(obj);
        json.addProperty("channel_type", ChannelType.OPEN.getValue());
        json.addProperty("participant_count", this.participantCount);
        JsonUtils2.addOptionalProperty(json, "custom_type", this.customType);
        Iterable operatorList = this.getOperatorsCopy();
        Collection operatorsJson = new ArrayList(CollectionUtils2.sizeOrDefault(operatorList, 10));
        Iterator iterator = operatorList.iterator();

        while (iterator.hasNext()) {
            operatorsJson.add((((User) iterator.next())).v());
        }

        json.add("operators", JsonArrayFactory.fromCollection(operatorsJson));
        return json;
    }

    /**
     * Base fields are applied first, then this class's fields; the constructor relies on this
     * override to fill participant count, operators and custom type.
     */
    @Override  // app.core.Channel
    public void updateFromJson(JsonObject obj, boolean strict) {
        super.updateFromJson(obj, strict);
        this.applyJsonFields(obj);
    }

    /**
     * Partial update: participant_count, operators and custom_type each change only when present
     * in obj. For example, JSON holding only participant_count of 5 sets the count to 5 and keeps
     * the old operators and custom type.
     */
    public final synchronized void applyJsonFields(JsonObject obj) {
        Number count = JsonUtils2.getNumberOrNull(obj, "participant_count");
        if (count != null) {
            this.participantCount = count.intValue();
        }
        Iterable operatorsJson = JsonUtils2.getJsonArrayOrNull(obj, "operators");
        if (operatorsJson != null) {
            ArrayList operatorObjects = new ArrayList();
            Iterator elementIterator = operatorsJson.iterator();
            while (elementIterator.hasNext()) {
                JsonElement element = (JsonElement) elementIterator.next();
                // Array elements that are not JSON objects are skipped rather than failing the
                // update.
                JsonObject operatorObject = JsonExtensionsKt.toJsonObjectOrNull(element);
                if (operatorObject != null) {
                    operatorObjects.add(operatorObject);
                }
            }

            Collection users = new ArrayList(CollectionUtils2.sizeOrDefault(operatorObjects, 10));
            Iterator objectIterator = operatorObjects.iterator();
            while (objectIterator.hasNext()) {
                JsonObject operatorObject = (JsonObject) objectIterator.next();
                users.add(new User(this.getContext(), operatorObject));
            }

            // The list is replaced only after every user has been built, so an empty operators
            // array clears it, while a missing key leaves it untouched.
            this.operators.clear();
            this.operators.addAll(users);
        }
        String type = JsonUtils2.getStringOrNull(obj, "custom_type");
        if (type != null) {
            this.customType = type;
        }
    }

    /**
     * The base method's result gates the change: the local list is replaced only when it returns
     * true, and the caller learns whether anything changed.
     */
    @Override  // app.core.Channel
    public synchronized boolean updateOperatorsIfNewer(List operators, long updatedAt) {
        if (!super.updateOperatorsIfNewer(operators, updatedAt)) {
            return false;
        }

        this.operators.clear();
        this.operators.addAll(operators);
        return true;
    }

    /**
     * The static entry points here delegate to the Companion singleton.
     */
    public static final void createChannel(OpenChannelCreateParams params, OpenChannelResultListener handler) {
        Companion.createChannelAsync(params, handler);
    }

    public static final void getChannel(String channelUrl, OpenChannelResultListener handler) {
        Companion.getChannel3(channelUrl, handler);
    }

    /**
     * Returns the live shared map; the Companion methods that write it lock on this same object.
     */
    public static final Map getChannelCache() {
        return OpenChannel.channelCache;
    }

    public static final OpenChannelQuery createQuery(OpenChannelListQueryParams params) {
        return Companion.createQuery(params);
    }

    public static final OpenChannel cloneChannel(OpenChannel channel) {
        return Companion.copyChannel(channel);
    }

    /**
     * FetchSuccess dispatches ModerationCallback, which calls onError(null), FetchError dispatches
     * the carried error, and any other ApiResult2 dispatches nothing.
     */
    public static final void onModerationResponse(ErrorListener handler, ApiResult2 response) {
        if (response instanceof ApiResult2.FetchSuccess) {
            FileUtils2.dispatch(handler, ModerationCallback.INSTANCE);
            return;

        }

        if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(handler, (it) -> {
                it.onError(((ApiResult2.FetchError) response).getError());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * cacheChannel runs before the re-fetch, and handler is notified from the re-fetch callback
     * through notifyEnterComplete rather than here; a failed enter is neither cached nor
     * re-fetched.
     */
    public static final void onEnterResponse(OpenChannel channel, ErrorListener handler, ApiResult2 response) {
        if (response instanceof ApiResult2.FetchSuccess) {
            Companion.cacheChannel(channel);
            channel.ensureChannel(sendbirdException -> notifyEnterComplete(handler, sendbirdException));
        } else if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(handler, (it) -> {
                it.onError((((ApiResult2.FetchError) response).getError()));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Reads participant_count from the response command's JSON; a missing field keeps the old
     * count but is still reported to handler as success.
     */
    public static final void onParticipantCountResponse(OpenChannel channel, ErrorListener handler, ApiResult2 response) {
        if (response instanceof ApiResult2.FetchSuccess) {
            Number count = JsonUtils2.getNumberOrNull(((ReceiveCommand)((ApiResult2.FetchSuccess)response).getValue()).getJson(), "participant_count");
            if (count != null) {
                channel.participantCount = count.intValue();
            }

            FileUtils2.dispatch(handler, RefreshCallback.INSTANCE);
            return;
        }

        if ((response instanceof ApiResult2.FetchError)) {
            FileUtils2.dispatch(handler, (it) -> {
                it.onError(((ApiResult2.FetchError)response).getError());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * On success the URL is removed from the in-memory cache and deleteChannel is called on the
     * channel repository before the success callback is dispatched; on failure nothing is removed.
     */
    public static final void onLeaveResponse(String channelUrl, OpenChannel channel, ErrorListener errorListener, ApiResult2 response) {
        if (response instanceof ApiResult2.FetchSuccess) {
            Companion.removeFromCache(channelUrl);
            ChannelCacheManager2.deleteChannel(channel.getChannelManager().getChannelRepository(), channelUrl, false, 2, null);
            FileUtils2.dispatch(errorListener, RemoveChannelCallback.INSTANCE);
            return;
        }

        if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(errorListener, (error) -> {
                error.onError(((ApiResult2.FetchError) response).getError());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * FetchSuccess maps to MuteCallback, FetchError to onError with its error, and any other
     * result to no callback.
     */
    public static final void onMuteResponse(ErrorListener callback, ApiResult2 response) {
        if (response instanceof ApiResult2.FetchSuccess) {
            FileUtils2.dispatch(callback, MuteCallback.INSTANCE);
            return;
        }
        if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(callback, (it) -> {
                it.onError(((ApiResult2.FetchError)response).getError());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * FetchSuccess maps to BanCallback, FetchError to onError with its error, and any other result
     * to no callback.
     */
    public static final void onBanResponse(ErrorListener callback, ApiResult2 response) {
        if (response instanceof ApiResult2.FetchSuccess) {
            FileUtils2.dispatch(callback, BanCallback.INSTANCE);
            return;
        }
        if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(callback, (it) -> {
                it.onError(((ApiResult2.FetchError)response).getError());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * FetchSuccess maps to UnmuteCallback, FetchError to onError with its error, and any other
     * result to no callback.
     */
    public static final void onUnmuteResponse(ErrorListener callback, ApiResult2 response) {
        if (response instanceof ApiResult2.FetchSuccess) {
            FileUtils2.dispatch(callback, UnmuteCallback.INSTANCE);
            return;
        }
        if (response instanceof ApiResult2.FetchError) {
            FileUtils2.dispatch(callback, (it) -> {
                it.onError(((ApiResult2.FetchError)response).getError());
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Calls the callback directly rather than through FileUtils2.dispatch, and skips a null
     * callback.
     */
    public static final void notifyEnterComplete(ErrorListener callback, SendbirdException sendbirdException) {

        if (callback != null) {
            callback.onError(null);
        }

    }

    public static final void notifyChannelResult(OpenChannelResultListener callback, OpenChannel channel, SendbirdException sendbirdException) {

        FileUtils2.dispatch(callback, (it) -> {
            it.onResult(channel, sendbirdException);
            return Unit.INSTANCE;
        });
    }
}
