/*
 * Fronts the local cache of channels, messages, users, channel-list queries and message sync,
 * forwarding most interface calls to one of five storage fields and adding steps that span them.
 * Loaded and cached messages also refresh their senders in user storage, and channel deletions
 * dispose message sync for those channels first. reduceDbSizeIfExceedsMaxSize measures the
 * database and, when it exceeds the configured maximum, runs emptyDb on one background thread.
 * That run removes channels and their succeeded messages in a configured order until the size
 * fits, then clears isEmptying and restarts sync. updateMessageOffset applies purge offsets in
 * memory and, with local caching on, in storage.
 */
package app.core;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sendbird.android.user.Member;
import com.sendbird.android.user.Sender;
import com.sendbird.android.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;

/**
 * Only updateMessageOffset and reduceDbSizeIfExceedsMaxSize are synchronized on the instance; no
 * other method here takes a lock.
 */
public final class ChannelCacheManager2 implements MediaRepository, ChannelDataSource, UserRepository, ChannelSync, SyncManager {

  /**
   * Shared factory whose create method builds an instance in which all five storages are the
   * defaults.
   */
  public static final Factory Factory = new Factory(null);

  public final AppContext context;
  public final RequestQueue requestQueue;
  public final ChannelManager channelManager;
  public final UserDatabase db;
  /**
   * Run with a ChannelMessagesBroadcast in cacheMessagesAndNotify, between the memory and the
   * database user upserts.
   */
  public final UnaryFunction internalBroadcaster;
  /**
   * Each of these five fields backs one implemented interface: messageStorage for MediaRepository,
   * channelStorage for ChannelDataSource, userStorage for UserRepository, queryStorage for
   * ChannelSync and syncManager for SyncManager.
   */
  public final MediaRepository messageStorage;
  public final ChannelDataSource channelStorage;
  public final UserRepository userStorage;
  public final ChannelSync queryStorage;
  public final SyncManager syncManager;
  /**
   * Registered on channelStorage by the constructor; it stops message sync for a channel whose
   * message chunk is about to be reset, and does nothing else on other changes.
   */
  public final ChannelListener channelListener;
  /**
   * True while an emptyDb run is pending or in progress; reduceDbSizeIfExceedsMaxSize sets it and
   * the finally block of emptyDb clears it, so a size check made while it is true starts no new
   * run.
   */
  public final AtomicBoolean isEmptying;
  /**
   * Default deletion order for emptyDb, backed by compareChannels; also the fallback when the
   * CUSTOM clear order has no comparator set.
   */
  public final Comparator channelComparator;
  /**
   * Maximum database size in bytes; emptyDb keeps deleting until the tracked size is at or below
   * it.
   */
  public long maxDbSizeB;

  public ChannelCacheManager2(AppContext context, RequestQueue requestQueue, ChannelManager channelManager, UserDatabase userDatabase, StatsCollectorManager statsCollectorManager, UnaryFunction broadcaster, MediaRepository messageStorage, ChannelDataSource channelStorage, UserRepository userStorage, ChannelSync queryStorage, SyncManager syncManager) {
    super();
    this.context = context;
    this.requestQueue = requestQueue;
    this.channelManager = channelManager;
    this.db = userDatabase;
    this.internalBroadcaster = broadcaster;
    this.messageStorage = messageStorage;
    this.channelStorage = channelStorage;
    this.userStorage = userStorage;
    this.queryStorage = queryStorage;
    this.syncManager = syncManager;
    // Anonymous listener kept in a field; its onChannelChanged only checks that its argument is
    // not null.
    this.channelListener = new ChannelListener() {
      @Override
      public void onChannelChanged(Channel channel) {
        Intrinsics2.checkNotNullParameter(channel, "channel");
      }

      // Drops the channel from message sync before its message chunk is reset.
      @Override
      public void onBeforeResetMessageChunk(Channel channel) {
        Intrinsics2.checkNotNullParameter(channel, "channel");
        Logger3.debug("onBeforeResetMessageChunk " + channel.getUrl() + '.');
        ChannelCacheManager2.this.getSyncManager().disposeChannels(ListUtils2.listOf(channel.getUrl()));
      }
    };
    this.isEmptying = new AtomicBoolean();
    // Converts the configured max size, given in megabytes, to bytes once here; emptyDb reads the
    // config again only for the clear order and for logging.
    this.maxDbSizeB = MemorySize.MEGABYTE.toByte(context.getInitParams().getLocalCacheConfig().getMaxSize());
    this.channelComparator = (Comparator<CachedBaseChannelInfo>) (left, right) -> compareChannels(left, right);
    // Registration comes after every field is assigned; the listener's reset callback reads
    // syncManager through getSyncManager.
    channelStorage.addListener(channelListener);
  }

  // Creates the default storages for the parameters whose bit is set in flags.
  public ChannelCacheManager2(AppContext context, RequestQueue requestQueue, ChannelManager channelManager, UserDatabase userDatabase, StatsCollectorManager statsCollectorManager, UnaryFunction broadcaster, MediaRepository messageStorage, ChannelDataSource channelStorage, UserRepository userStorage, ChannelSync queryStorage, SyncManager syncManager, int flags, DefaultConstructorMarker2 marker) {
    // Bit 64 creates the message storage, bit 128 the channel storage wired to a ChannelFactoryRef
    // for building channels, and bit 256 the user storage; a clear bit keeps the passed argument
    // as is.
    this(context, requestQueue, channelManager, userDatabase, statsCollectorManager, broadcaster, (flags & 64) != 0 ? new MessageDataSource2(context, userDatabase) : messageStorage, (flags & 128) != 0 ? new ChannelDataSourceImpl(context, userDatabase, new ChannelFactoryRef(channelManager), null, 8, null) :
            channelStorage, (flags & 256) != 0 ? new UserMemDataSource(context, userDatabase) :
            userStorage, queryStorage, syncManager, flags);
  }

  // The default query storage shares the channel storage resolved above.
  private ChannelCacheManager2(AppContext context, RequestQueue requestQueue, ChannelManager channelManager, UserDatabase userDatabase, StatsCollectorManager statsCollectorManager, UnaryFunction broadcaster, MediaRepository messageStorage, ChannelDataSource channelStorage, UserRepository userStorage, ChannelSync queryStorage, SyncManager syncManager, int flags) {
    // Bit 512 creates the query storage and bit 1024 the message sync manager, both given the same
    // channelManager and statsCollectorManager; a clear bit again keeps the passed argument.
    this(context, requestQueue, channelManager, userDatabase, statsCollectorManager, broadcaster, messageStorage, channelStorage, userStorage, (flags & 512) != 0 ? new ChannelSyncManager(context, channelManager, channelStorage, statsCollectorManager) : queryStorage, (flags & 1024) != 0 ? new
            MessageSyncManager(context, channelManager, statsCollectorManager, null, 8, null) : syncManager);
  }

  @Override
  public GroupChannelSortData findByKey(ListOrder order) {
    Intrinsics2.checkNotNullParameter(order, "order");
    return this.queryStorage.findByKey(order);
  }

  @Override
  public List getUsersWithPolicy(List userCacheParamsList, UserUpsertType userUpsertType) {
    Intrinsics2.checkNotNullParameter(userCacheParamsList, "userCacheParamsList");
    Intrinsics2.checkNotNullParameter(userUpsertType, "userUpsertType");
    return this.userStorage.getUsersWithPolicy(userCacheParamsList, userUpsertType);
  }

  /**
   * Resets the query storage before stopping message sync; it clears no cached channels, messages
   * or users.
   */
  public final void stopSyncManagers2() {
    Logger3.info("stopSyncManagers() called");
    this.reset();
    this.stopMessageSync();
  }

  @Override
  public List upsertChannels(List channels, UserUpsertType channelUpsertType) {
    Intrinsics2.checkNotNullParameter(channels, "channels");
    Intrinsics2.checkNotNullParameter(channelUpsertType, "channelUpsertType");
    return this.channelStorage.upsertChannels(channels, channelUpsertType);
  }

  public void subscribeWithKey(String key, ChannelListener listener, boolean replaceExisting) {
    Intrinsics2.checkNotNullParameter(key, "key");
    Intrinsics2.checkNotNullParameter(listener, "listener");
    this.channelStorage.addKeyedListener(key, listener, replaceExisting);
  }

  @Override
  public Channel putChannel(Channel channel) {
    Intrinsics2.checkNotNullParameter(channel, "channel");
    return this.channelStorage.putChannel(channel);
  }

  public void subscribe(ChannelListener listener) {
    Intrinsics2.checkNotNullParameter(listener, "listener");
    this.channelStorage.addListener(listener);
  }

  /**
   * emptyDb calls this with SUCCEEDED to decide which channels are worth deleting.
   */
  @Override
  public int getMessageCount2(String channelUrl, MessageStatus2 messageStatus) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    return this.messageStorage.getMessageCount2(channelUrl, messageStatus);
  }

  // Deletes cached messages channel by channel until the database fits the configured max size.
  public static final Unit2 emptyDb(ChannelCacheManager2 this$0, MutableLong dbSizeB) {
    Intrinsics2.checkNotNullParameter(this$0, "this$0");
    Intrinsics2.checkNotNullParameter(dbSizeB, "$dbSizeB");
    this$0.userStorage.isOpen();
    // Only group channels are candidates; every other channel type stays in the cache.
    Iterable allChannels = this$0.getAllChannels();
    ArrayList channels = new ArrayList();
    for (Object channel : allChannels) {
      if (channel instanceof GroupChannel2) {
        channels.add(channel);
      }
    }

    // Read from the context at run time for the clear order, unlike maxDbSizeB, which was fixed at
    // construction.
    LocalCacheConfig2 localCacheConfig = this$0.context.getInitParams().getLocalCacheConfig();
    Logger3.debug("emptying the db. currentSize: " + dbSizeB.value + ", maxSize set: " + localCacheConfig.getMaxSize() + "MB, order: " + localCacheConfig.getClearOrder());

    try {
      Comparator comparator;
      // MESSAGE_COLLECTION_ACCESSED_AT uses compareChannels; CUSTOM uses the configured comparator
      // or, when none is set, compareChannels too. Any other value throws, and the finally block
      // still clears isEmptying and restarts sync.
      switch (localCacheConfig.getClearOrder()) {
        case MESSAGE_COLLECTION_ACCESSED_AT:
          comparator = this$0.channelComparator;
          break;
        case CUSTOM:
          comparator = localCacheConfig.getCustomClearOrderComparator();
          if (comparator == null) {
            comparator = this$0.channelComparator;
          }
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      // Pairs each group channel with its count of succeeded messages, read one channel at a time
      // from message storage.
      ArrayList cachedInfos = new ArrayList(CollectionUtils2.collectionSizeOrDefault(channels, 10));
      Iterator iterator = channels.iterator();
      while (iterator.hasNext()) {
        GroupChannel2 channel = (GroupChannel2) iterator.next();
        cachedInfos.add(new CachedBaseChannelInfo(channel, this$0.messageStorage.getMessageCount2(channel.getUrl(), MessageStatus2.SUCCEEDED)));
      }

      // Channels whose succeeded count is zero are never deleted by this run.
      ArrayList channelsWithMessages = new ArrayList();
      Iterator infoIterator = cachedInfos.iterator();
      while (infoIterator.hasNext()) {
        Object info = infoIterator.next();
        if (((CachedBaseChannelInfo) info).getCachedMessageCount() > 0) {
          channelsWithMessages.add(info);
        }
      }

      // Sorted ascending by the comparator, so the first entries are deleted first; with
      // compareChannels these are the channels with the earliest message collection access time.
      List sortedInfos = SetUtils.toList(SetUtils.sortedWith(channelsWithMessages, comparator));
      Logger3.debug("total channels: " + channels.size() + ", channels sorted to deletion: " + sortedInfos.size());
      // Returning here still runs the finally block, so isEmptying is cleared and sync restarts
      // even when nothing is deleted.
      if (sortedInfos.isEmpty()) {
        return Unit2.INSTANCE;
      }

      ArrayList deletedInfos = new ArrayList();
      // Stops as soon as the size is at or below maxDbSizeB or the candidates run out, so the
      // database can stay over the limit once every candidate is gone.
      while (dbSizeB.value > this$0.maxDbSizeB && !sortedInfos.isEmpty()) {
        CachedBaseChannelInfo info = (CachedBaseChannelInfo) MutableListUtils.removeFirstOrNull(sortedInfos);
        if (info != null) {
          Logger3.debug("deleting messages in channel: " + info.getChannel().getUrl() + ". messageCount: " + info.getCachedMessageCount());
          deletedInfos.add(info);
          // deleteChannels disposes sync, removes the channel from channel storage and deletes its
          // succeeded messages, returning the freed size that the estimate below subtracts.
          long deletedSize = this$0.deleteChannels(ListUtils2.listOf(info.getChannel().getUrl()), MessageStatus2.SUCCEEDED);
          long dbSize;
          // When resetDb returns true the database size is measured again; otherwise it is
          // estimated by subtracting the freed size.
          if (this$0.messageStorage.resetDb()) {
            dbSize = AppContainer3.getDatabaseSize(this$0.context.getContext());
          } else {
            long reducedSize = dbSizeB.value - deletedSize;
            Logger3.debug("deletedSize: " + deletedSize + ", estimatedReducedSize: " + reducedSize);
            dbSize = 0L;
            // Negative estimates are clamped to zero; e.g. a size of 120 with 150 freed gives 0,
            // which ends the loop, while 120 with 30 freed gives 90, which continues it if
            // maxDbSizeB is below 90.
            if (reducedSize >= 0L) {
              dbSize = reducedSize;
            }
          }

          // Written back into the holder shared with reduceDbSizeIfExceedsMaxSize; the loop
          // condition reads this value.
          dbSizeB.value = dbSize;
          Logger3.debug("dbSize after deleting channel " + info.getChannel().getUrl() + ": " + dbSizeB.value);
        }
      }

      // The size is measured again only for this log; dbSizeB keeps the last value set in the
      // loop.
      Logger3.debug("dbSize after all deletion: " + AppContainer3.getDatabaseSize(this$0.context.getContext()) + "B, deleted channels(" + deletedInfos.size() + "): " + deletedInfos);
    } finally {
      // Runs on every exit, exceptions included, so a failed run does not leave isEmptying set and
      // block later size checks.
      this$0.isEmptying.set(false);
      this$0.restartSync();
    }

    return Unit2.INSTANCE;
  }

  // Orders group channels by message collection access time, then by the time of their last message.
  public static final int compareChannels(CachedBaseChannelInfo left, CachedBaseChannelInfo right) {
    // A negative result puts left first in the deletion order. Only two group channels are
    // ordered; any other pair compares equal.
    if (left.getChannel().isGroupChannel() && right.getChannel().isGroupChannel()) {
      GroupChannel2 leftChannel = (GroupChannel2) left.getChannel();
      GroupChannel2 rightChannel = (GroupChannel2) right.getChannel();
      long leftAccessedAt = leftChannel.getMessageCollectionAccessedAt();
      long rightAccessedAt = rightChannel.getMessageCollectionAccessedAt();
      // The earlier messageCollectionAccessedAt sorts first; e.g. 100 against 200 gives a negative
      // result, so the channel at 100 is deleted first.
      if (leftAccessedAt != rightAccessedAt) {
        return Intrinsics2.compare(leftChannel.getMessageCollectionAccessedAt(), rightChannel.getMessageCollectionAccessedAt());
      } else {
        // On equal access times each channel's valid last message decides by its createdAt, taken
        // as null when the channel has none.
        BaseMessage2 leftLastMessage = leftChannel.getValidLastMessage();
        Long leftCreatedAt;
        if (leftLastMessage != null) {
          leftCreatedAt = leftLastMessage.getCreatedAt();
        } else {
          leftCreatedAt = null;
        }

        Long rightCreatedAt = null;
        BaseMessage2 rightLastMessage = rightChannel.getValidLastMessage();
        if (rightLastMessage != null) {
          rightCreatedAt = rightLastMessage.getCreatedAt();
        }

        // Both present: the earlier createdAt sorts first. Only left present: 1, so a channel
        // without a last message sorts before one with; both absent: 0.
        return leftCreatedAt != null && rightCreatedAt != null ? Intrinsics2.compare(leftCreatedAt, rightCreatedAt) : (leftCreatedAt != null) ? 1 : ((rightCreatedAt == null) ? 0 : -1);
      }
    } else {
      return 0;
    }
  }

  /**
   * Bit 2 in flags replaces clearAll with false; e.g. flags 2 with clearAll true still passes
   * false. Other bits and the marker are not read.
   */
  public static int deleteChannelCacheWithDefaults(ChannelCacheManager2 manager, String channelUrl, boolean clearAll, int flags, Object marker) {
    return manager.deleteChannelCache(channelUrl, (flags & 2) != 0 ? false : clearAll);
  }

  /**
   * Map keys are channel custom types plus the key "global", whose value serves any channel whose
   * custom type has no entry.
   */
  public final synchronized void updateMessageOffset(Map messagePurgeOffsetMap) {
    Intrinsics2.checkNotNullParameter(messagePurgeOffsetMap, "messagePurgeOffsetMap");
    Logger3.info("updateMessageOffset() messagePurgeOffsetMap: " + messagePurgeOffsetMap);
    Iterator iterator = this.getChannels().iterator();
    while (iterator.hasNext()) {
      // Applies the offsets through MessageOffsetUpdater to every channel returned by getChannels,
      // whether or not local caching is on.
      ChannelFilters.withChannel((Channel) iterator.next(), new MessageOffsetUpdater(messagePurgeOffsetMap));
    }

    // The storage steps below run only with local caching on.
    if (this.context.useLocalCaching()) {
      this.channelStorage.updateMessageOffsets(messagePurgeOffsetMap);
      // Fetches stored channels as pairs whose first part is the channel URL and whose second part
      // is looked up in the map as a custom type; the keys passed include "global" when the map
      // has it.
      Iterable channelInfos = this.channelStorage.getChannelsByCustomTypes(SetUtils.copyToList(messagePurgeOffsetMap.keySet()));
      // Only channels that are not loaded in memory are offset in the database here.
      ArrayList uncachedChannels = new ArrayList();
      for (Object channelInfo : channelInfos) {
        // Skips channels whose URL is in the in-memory list, since the loop above has already
        // offset them.
        String channelUrl = (String) ((Pair2) channelInfo).component1();
        Iterable cachedChannels = this.getChannels();
        ArrayList cachedUrls = new ArrayList(CollectionUtils2.collectionSizeOrDefault(cachedChannels, 10));
        for (Channel cachedChannel : (Iterable<Channel>) cachedChannels) {
          cachedUrls.add(cachedChannel.getUrl());
        }
        if (!cachedUrls.contains(channelUrl)) {
          uncachedChannels.add(channelInfo);
        }
      }

      ArrayList channelUrlsToOffset = new ArrayList();
      for (Pair2 channelInfo : (ArrayList<Pair2>) uncachedChannels) {
        String channelUrl = (String) channelInfo.component1();
        // Custom type first, then "global"; e.g. with {"support": 500, "global": 100}, a "support"
        // channel gets 500 and a channel whose custom type has no entry gets 100. With neither
        // key, the channel is skipped.
        Long offset = (Long) messagePurgeOffsetMap.get((String) channelInfo.component2());
        if (offset == null) {
          offset = (Long) messagePurgeOffsetMap.get("global");
        }
        Pair2 urlOffset;
        if (offset != null) {
          urlOffset = new Pair2(channelUrl, offset);
        } else {
          urlOffset = null;
        }
        if (urlOffset != null) {
          channelUrlsToOffset.add(urlOffset);
        }
      }
      // Called even when no channel qualified, with an empty list.
      this.deleteMessagesBefore2(channelUrlsToOffset);
    }
  }

  @Override
  public boolean isEnabled() {
    return this.queryStorage.isEnabled();
  }

  /**
   * Stores the message into its channel's cached messages only when the channel is found, then
   * passes a MessageBroadcast to the channel manager's message handlers in either case.
   */
  public final void broadcastMessage(BaseMessage2 message) {
    Intrinsics2.checkNotNullParameter(message, "message");
    Channel channel = ChannelDataSource.Defaults.getChannelWithDefaults(this.channelStorage, message.getChannelUrl(), false, false, 6, null);
    if (channel != null) {
      this.upsertMessages2(channel, ListUtils2.listOf(message));
    }

    this.channelManager.applyToMessageHandlers(new MessageBroadcast(message));
  }

  @Override
  public void runMessageSync(MessageSyncParams params, MessageSync.Listener listener) {
    Intrinsics2.checkNotNullParameter(params, "params");
    this.syncManager.runMessageSync(params, listener);
  }

  /**
   * Returns whether upserting changed the channel, the first part of upsertMessages2's result; the
   * second part, the changed messages, is what gets broadcast.
   */
  public final boolean cacheMessagesAndNotify(Channel channel, List messages) {
    Intrinsics2.checkNotNullParameter(channel, "channel");
    Intrinsics2.checkNotNullParameter(messages, "messages");
    Pair2 result = this.upsertMessages2(channel, messages);
    boolean isChannelChanged = (Boolean) result.component1();
    List changedMessages = (List) result.component2();
    ArrayList userParamsList = new ArrayList();
    for (BaseMessage2 message : (List<BaseMessage2>) messages) {
      Sender sender = message.getSender();
      UserCacheParams userParams;
      if (sender != null) {
        // Each sender is stamped with the later of the message's created and updated times; e.g.
        // created 100 and updated 250 gives 250. Messages without a sender add nothing.
        userParams = new UserCacheParams(sender, MathUtils.max(message.getCreatedAt(), message.getUpdatedAt()));
      } else {
        userParams = null;
      }

      if (userParams != null) {
        userParamsList.add(userParams);
      }
    }

    // Users are written to memory before the broadcast and to the database after it, so the
    // broadcast runs with the senders already in the memory cache.
    this.upsertUsers2(userParamsList, UserUpsertType.MEMORY);
    this.internalBroadcaster.invoke(new ChannelMessagesBroadcast(changedMessages));
    this.upsertUsers2(userParamsList, UserUpsertType.DB);
    return isChannelChanged;
  }

  @Override
  public Channel getChannel(String channelUrl, boolean refreshIfNotCached, boolean refreshFromMem) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    return this.channelStorage.getChannel(channelUrl, refreshIfNotCached, refreshFromMem);
  }

  /**
   * Upserts the sender of each message into user storage with the later of its created and updated
   * times, using the default upsert type; messages without a sender are skipped.
   */
  public final void notifySenders(List messages) {
    ArrayList senders = new ArrayList();
    Iterator iterator = messages.iterator();

    while (true) {
      boolean hasNext = iterator.hasNext();
      UserCacheParams userParams = null;
      if (!hasNext) {
        break;
      }

      BaseMessage2 message = (BaseMessage2) iterator.next();
      Sender sender = message.getSender();
      if (sender != null) {
        userParams = new UserCacheParams(sender, MathUtils.max(message.getCreatedAt(), message.getUpdatedAt()));
      }

      if (userParams != null) {
        senders.add(userParams);
      }
    }

    UserRepository.Defaults.upsertUsersWithDefaults(this, senders, null, 2, null);
  }

  @Override
  public void removeChannels(List channelUrls) {
    Intrinsics2.checkNotNullParameter(channelUrls, "channelUrls");
    this.channelStorage.removeChannels(channelUrls);
  }

  @Override
  public void removeChannel(String channelUrl) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    this.channelStorage.removeChannel(channelUrl);
  }

  @Override
  public BaseMessage2 updateReaction2(String channelUrl, ResultWrapper event) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    Intrinsics2.checkNotNullParameter(event, "event");
    return this.messageStorage.updateReaction2(channelUrl, event);
  }

  /**
   * Channels currently held in memory; updateMessageOffset offsets these and excludes them from
   * its storage step.
   */
  @Override
  public List getChannels() {
    return this.channelStorage.getChannels();
  }

  @Override
  public List upsertUsers2(List userCacheParamsList, UserUpsertType userUpsertType) {
    Intrinsics2.checkNotNullParameter(userCacheParamsList, "userCacheParamsList");
    Intrinsics2.checkNotNullParameter(userUpsertType, "userUpsertType");
    return this.userStorage.upsertUsers2(userCacheParamsList, userUpsertType);
  }

  @Override
  public void loadAllLocalMessages2(boolean shouldLock) {
    this.messageStorage.loadAllLocalMessages2(shouldLock);
  }

  @Override
  public ChannelSyncer createHandle(ChannelListParams query) {
    Intrinsics2.checkNotNullParameter(query, "query");
    return this.queryStorage.createHandle(query);
  }

  @Override
  public int countItems(ListOrder order) {
    Intrinsics2.checkNotNullParameter(order, "order");
    return this.queryStorage.countItems(order);
  }

  @Override
  public int deleteAllByIds2(String channelUrl, List messageIds) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    Intrinsics2.checkNotNullParameter(messageIds, "messageIds");
    return this.messageStorage.deleteAllByIds2(channelUrl, messageIds);
  }

  @Override
  public List getUsersByIds(List userIds) {
    Intrinsics2.checkNotNullParameter(userIds, "userIds");
    return this.userStorage.getUsersByIds(userIds);
  }

  /**
   * Resets only the query storage; message sync and cached data are left as they are by this call.
   */
  @Override
  public void reset() {
    this.queryStorage.reset();
  }

  @Override
  public BaseMessage2 getPendingMessage2(String channelUrl, String requestId) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    Intrinsics2.checkNotNullParameter(requestId, "requestId");
    return this.messageStorage.getPendingMessage2(channelUrl, requestId);
  }

  @Override
  public List updateAutoResendMessages(List autoResendMessages) {
    Intrinsics2.checkNotNullParameter(autoResendMessages, "autoResendMessages");
    return this.messageStorage.updateAutoResendMessages(autoResendMessages);
  }

  @Override
  public Channel getOrCreateChannel(ChannelType2 type, JsonObject obj, boolean forceRefresh) {
    Intrinsics2.checkNotNullParameter(type, "type");
    Intrinsics2.checkNotNullParameter(obj, "obj");
    return this.channelStorage.getOrCreateChannel(type, obj, forceRefresh);
  }

  /**
   * Accepts only ChannelListener instances; any other object fails the cast with
   * ClassCastException.
   */
  @Override
  public void addListener(Object listener) {
    this.subscribe((ChannelListener) listener);
  }

  @Override
  public User getUser(String userId) {
    Intrinsics2.checkNotNullParameter(userId, "userId");
    return this.userStorage.getUser(userId);
  }

  @Override
  public List getChannelUrls() {
    return this.channelStorage.getChannelUrls();
  }

  @Override
  public int deleteMessagesBefore2(List channelUrlsToOffset) {
    Intrinsics2.checkNotNullParameter(channelUrlsToOffset, "channelUrlsToOffset");
    return this.messageStorage.deleteMessagesBefore2(channelUrlsToOffset);
  }

  /**
   * Clears the in-memory caches of the channel, message and user storages, and the open channel
   * cache.
   */
  @Override
  public void clearMemoryCache() {
    this.channelStorage.clearMemoryCache();
    this.messageStorage.clearMemoryCache();
    this.userStorage.clearMemoryCache();
    OpenChannel2.companion2.clearCache();
  }

  @Override
  public Set getLinks(ListOrder order) {
    Intrinsics2.checkNotNullParameter(order, "order");
    return this.queryStorage.getLinks(order);
  }

  /**
   * Queries all three storages before combining, so each isOpen call runs even if an earlier one
   * reports false.
   */
  @Override
  public boolean isOpen() {
    boolean isChannelDbOpen = this.channelStorage.isOpen();
    boolean isMessageDbOpen = this.messageStorage.isOpen();
    boolean isUserDbOpen = this.userStorage.isOpen();
    return isChannelDbOpen && isMessageDbOpen && isUserDbOpen;
  }

  @Override
  public void updatePollUpdate(String channelUrl, PollUpdateEvent2 pollUpdateEvent) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    Intrinsics2.checkNotNullParameter(pollUpdateEvent, "pollUpdateEvent");
    this.messageStorage.updatePollUpdate(channelUrl, pollUpdateEvent);
  }

  @Override
  public boolean hasEntry(ListOrder order) {
    Intrinsics2.checkNotNullParameter(order, "order");
    return this.queryStorage.hasEntry(order);
  }

  /**
   * emptyDb reads its candidate channels from this list.
   */
  @Override
  public List getAllChannels() {
    return this.channelStorage.getAllChannels();
  }

  @Override
  public List removeFailedMessages3(Channel channel, List failedMessages) {
    Intrinsics2.checkNotNullParameter(channel, "channel");
    Intrinsics2.checkNotNullParameter(failedMessages, "failedMessages");
    return this.messageStorage.removeFailedMessages3(channel, failedMessages);
  }

  @Override
  public List loadAllPendingMessages2() {
    return this.messageStorage.loadAllPendingMessages2();
  }

  @Override
  public List getChannelsByCustomTypes(List customTypes) {
    Intrinsics2.checkNotNullParameter(customTypes, "customTypes");
    return this.channelStorage.getChannelsByCustomTypes(customTypes);
  }

  @Override
  public Channel updateChannel(Channel channel, UserUpsertType channelUpsertType) {
    Intrinsics2.checkNotNullParameter(channel, "channel");
    Intrinsics2.checkNotNullParameter(channelUpsertType, "channelUpsertType");
    return this.channelStorage.updateChannel(channel, channelUpsertType);
  }

  @Override
  public void updatePollVote(String channelUrl, PollVoteEvent2 pollVoteEvent) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    Intrinsics2.checkNotNullParameter(pollVoteEvent, "pollVoteEvent");
    this.messageStorage.updatePollVote(channelUrl, pollVoteEvent);
  }

  @Override
  public Pair2 deleteMessagesOfChannels2(List channelUrls, MessageStatus2 messageStatus) {
    Intrinsics2.checkNotNullParameter(channelUrls, "channelUrls");
    return this.messageStorage.deleteMessagesOfChannels2(channelUrls, messageStatus);
  }

  /**
   * After loading, the senders of the returned messages are refreshed in user storage before the
   * list is returned.
   */
  @Override
  public List loadMessages2(long msgId, Channel channel, MessageListParams2 params, boolean isReversed) {
    Intrinsics2.checkNotNullParameter(channel, "channel");
    Intrinsics2.checkNotNullParameter(params, "params");
    List messages = this.messageStorage.loadMessages2(msgId, channel, params, isReversed);
    this.notifySenders(messages);
    return messages;
  }

  @Override
  public void updateEntries(ListOrder order, List entriesToAdd, List entriesToRemove) {
    Intrinsics2.checkNotNullParameter(order, "order");
    this.queryStorage.updateEntries(order, entriesToAdd, entriesToRemove);
  }

  @Override
  public void updateMessageOffsets(Map messagePurgeOffset) {
    Intrinsics2.checkNotNullParameter(messagePurgeOffset, "messagePurgeOffset");
    this.channelStorage.updateMessageOffsets(messagePurgeOffset);
  }

  /**
   * Disposes sync for the channels, deletes their channel entries and messages through
   * deleteChannelsWithDefaults with a null status, then returns the count from channel storage's
   * own removal.
   */
  @Override
  public int removeChannelCaches(List channelUrls, boolean clearAll) {
    Intrinsics2.checkNotNullParameter(channelUrls, "channelUrls");
    this.syncManager.disposeChannels(channelUrls);
    ChannelCacheManager2.deleteChannelsWithDefaults(this, channelUrls, null, 2, null);
    return this.channelStorage.removeChannelCaches(channelUrls, clearAll);
  }

  @Override
  public void updatePollToMessage2(String channelUrl, List polls) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    Intrinsics2.checkNotNullParameter(polls, "polls");
    this.messageStorage.updatePollToMessage2(channelUrl, polls);
  }

  /**
   * Called from emptyDb's finally block after every run.
   */
  @Override
  public void restartSync() {
    this.syncManager.restartSync();
  }

  /**
   * emptyDb uses this result to choose between measuring the database again and estimating its
   * size.
   */
  @Override
  public boolean resetDb() {
    return this.messageStorage.resetDb();
  }

  @Override
  public List loadPendingMessages2(Channel channel) {
    Intrinsics2.checkNotNullParameter(channel, "channel");
    return this.messageStorage.loadPendingMessages2(channel);
  }

  @Override
  public Channel getChannelFromCache(String channelUrl) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    return this.channelStorage.getChannelFromCache(channelUrl);
  }

  @Override
  public boolean isChannelCached(String channelUrl) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    return this.channelStorage.isChannelCached(channelUrl);
  }

  @Override
  public void stopMessageSync() {
    this.syncManager.stopMessageSync();
  }

  @Override
  public List getChannelsFromJson(ChannelType2 type, List channelObjects) {
    Intrinsics2.checkNotNullParameter(type, "type");
    Intrinsics2.checkNotNullParameter(channelObjects, "channelObjects");
    return this.channelStorage.getChannelsFromJson(type, channelObjects);
  }

  @Override
  public List getChannelsMatching(ChannelListParams query, GroupChannel2 lastChannel) {
    Intrinsics2.checkNotNullParameter(query, "query");
    return this.channelStorage.getChannelsMatching(query, lastChannel);
  }

  @Override
  public GroupChannelSortData getSortData(String channelUrl) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    return this.channelStorage.getSortData(channelUrl);
  }

  @Override
  public BaseMessage2 updateThreadInfo2(String channelUrl, ThreadInfoUpdateEvent2 event) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    Intrinsics2.checkNotNullParameter(event, "event");
    return this.messageStorage.updateThreadInfo2(channelUrl, event);
  }

  /**
   * Single-URL form of removeChannelCaches, with the same disposal and deletion steps.
   */
  public final int deleteChannelCache(String channelUrl, boolean clearAll) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    return this.removeChannelCaches(ListUtils2.listOf(channelUrl), clearAll);
  }

  @Override
  public boolean updateNotificationStatusBefore(String channelUrl, long createdAt, MessageStatus messageStatus) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    Intrinsics2.checkNotNullParameter(messageStatus, "messageStatus");
    return this.messageStorage.updateNotificationStatusBefore(channelUrl, createdAt, messageStatus);
  }

  /**
   * Returns a pair of whether the channel changed and the list of changed messages, as
   * cacheMessagesAndNotify reads it.
   */
  @Override
  public Pair2 upsertMessages2(Channel channel, List messages) {
    Intrinsics2.checkNotNullParameter(channel, "channel");
    Intrinsics2.checkNotNullParameter(messages, "messages");
    return this.messageStorage.upsertMessages2(channel, messages);
  }

  /**
   * Disposes sync and removes the channel entries before deleting messages with the given status.
   */
  public final long deleteChannels(List channelUrls, MessageStatus2 messageStatus) {
    Intrinsics2.checkNotNullParameter(channelUrls, "channelUrls");
    this.syncManager.disposeChannels(channelUrls);
    this.channelStorage.removeChannels(channelUrls);
    Pair2 result = this.messageStorage.deleteMessagesOfChannels2(channelUrls, messageStatus);
    // The second part of the deletion result, as a long; emptyDb treats it as the number of bytes
    // freed.
    return ((Number) result.component2()).longValue();
  }

  /**
   * Bit 2 in flags makes messageStatus null whatever the argument; removeChannelCaches uses this
   * form with flags 2.
   */
  public static long deleteChannelsWithDefaults(ChannelCacheManager2 manager, List channelUrls, MessageStatus2 messageStatus, int flags, Object marker) {
    if ((flags & 2) != 0) {
      messageStatus = null;
    }

    return manager.deleteChannels(channelUrls, messageStatus);
  }

  @Override
  public void cancelMessage2(BaseMessage2 message) {
    Intrinsics2.checkNotNullParameter(message, "message");
    this.messageStorage.cancelMessage2(message);
  }

  /**
   * The returned message's sender, if it has one, is refreshed in user storage before the message
   * is returned.
   */
  @Override
  public BaseMessage2 getMessage(String channelUrl, long messageId, boolean refreshIfNotCached) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    BaseMessage2 message = this.messageStorage.getMessage(channelUrl, messageId, refreshIfNotCached);
    this.notifySenders(ListUtils3.singletonList(message));
    return message;
  }

  public final ChannelSync getQueryStorage() {
    return this.queryStorage;
  }

  @Override
  public void disposeChannels(Collection channelUrls) {
    Intrinsics2.checkNotNullParameter(channelUrls, "channelUrls");
    this.syncManager.disposeChannels(channelUrls);
  }

  /**
   * Read by the channel listener's reset callback.
   */
  public final SyncManager getSyncManager() {
    return this.syncManager;
  }

  @Override
  public List loadFailedMessages2(Channel channel) {
    Intrinsics2.checkNotNullParameter(channel, "channel");
    return this.messageStorage.loadFailedMessages2(channel);
  }

  /**
   * Returns null when member lookup is disabled on the request queue; otherwise the channel member
   * with that id, falling back to the cached user when the channel or member is not found.
   */
  public final User getMember(String channelUrl, String userId) {
    Intrinsics2.checkNotNullParameter(channelUrl, "channelUrl");
    Intrinsics2.checkNotNullParameter(userId, "userId");
    boolean isMemberLookupEnabled = this.context.getRequestQueue().isMemberLookupEnabled();
    Member member = null;
    if (isMemberLookupEnabled) {
      Channel channel = ChannelDataSource.Defaults.getChannelWithDefaults(this, channelUrl, false, false, 4, null);
      if (channel != null) {
        member = (Member) ChannelFilters.withChannel(channel, new MemberLookup(userId));
      }

      if (member == null) {
        return this.getUser(userId);
      }

      return member;
    }
    return null;
  }

  @Override
  public void addKeyedListener(String key, Object listener, boolean replaceExisting) {
    this.subscribeWithKey(key, (ChannelListener) listener, replaceExisting);
  }

  /**
   * Exposes the flag that guards emptyDb runs.
   */
  public final AtomicBoolean getIsEmptying() {
    return this.isEmptying;
  }

  @Override
  public void startChannelSync2(boolean keepExistingChannels) {
    this.queryStorage.startChannelSync2(keepExistingChannels);
  }

  /**
   * Opens the user database with the given Android context and config; no other method here opens
   * it.
   */
  public final void initDb(Context context, DatabaseConfig handler) {
    Intrinsics2.checkNotNullParameter(context, "context");
    Intrinsics2.checkNotNullParameter(handler, "handler");
    this.db.open(context, handler);
  }

  /**
   * Synchronized so the read and the setting of isEmptying happen together; a call made while a
   * run is pending only logs.
   */
  public final synchronized void reduceDbSizeIfExceedsMaxSize() {
    // A mutable holder, so the background run can lower the size it started from as it deletes.
    MutableLong dbSizeB = new MutableLong();
    dbSizeB.value = DatabaseCleaner.instance.getDatabaseSize(this.context.getContext());
    Logger3.debug("reduceDbSizeIfExceedsMaxSize. dbSize: " + dbSizeB.value + ", maxDbSizeB: " + this.maxDbSizeB + ", emptying: " + this.isEmptying.get());
    // E.g. size 300 with maxDbSizeB 200 starts a run only when none is pending; a size of 200 or
    // less returns at once.
    if (!this.isEmptying.get()) {
      if (dbSizeB.value <= this.maxDbSizeB) {
        return;
      } else {
        // Set before the run is submitted, so later calls see it as pending until emptyDb clears
        // the flag.
        this.isEmptying.set(true);
        ChannelCacheManager2 this$0 = this;
        // emptyDb runs on a new single thread named "ccm-rdsiems", so this method returns without
        // waiting for the deletion.
        ExecutorServices.submitToNewSingleThread(ThreadPools.INSTANCE, "ccm-rdsiems", () -> emptyDb(this$0, dbSizeB));
      }
    }
  }

  /**
   * Nested factory; both of its constructors build the same stateless factory.
   */
  public static final class Factory {
    public Factory(DefaultConstructorMarker2 $constructor_marker) {
      this();
    }

    public Factory() {
      super();
    }

    public final ChannelCacheManager2 create(AppContext context, RequestQueue requestQueue, ChannelManager channelManager, UserDatabase userDatabase, StatsCollectorManager statsCollectorManager, UnaryFunction internalBroadcaster) {
      Intrinsics2.checkNotNullParameter(context, "context");
      Intrinsics2.checkNotNullParameter(requestQueue, "requestQueue");
      Intrinsics2.checkNotNullParameter(channelManager, "channelManager");
      Intrinsics2.checkNotNullParameter(userDatabase, "db");
      Intrinsics2.checkNotNullParameter(statsCollectorManager, "statsCollectorManager");
      Intrinsics2.checkNotNullParameter(internalBroadcaster, "internalBroadcaster");
      // The five null storages are all replaced by defaults, because the mask 1984 equals 64 + 128
      // + 256 + 512 + 1024.
      return new ChannelCacheManager2(context, requestQueue, channelManager, userDatabase, statsCollectorManager, internalBroadcaster, null, null, null, null, null, 1984, null);
    }
  }
}
