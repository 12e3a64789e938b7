/*
 * Fills the owning MessageDataSource2's in-memory pending and failed caches from the database when
 * run as a database job. run2 casts the job's argument to MessageLookup and hands it to
 * loadAllIntoCache. That method reads the pending messages first and then the failed ones, and
 * files each message under its channel URL in the matching owner map. It takes the owner's
 * cacheLock for each message.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class LoadAllLocalMessagesTask implements BaseDataSource.DbJob {
    public final boolean autoResendEnabled;
    public final MessageDataSource2 owner;

    public LoadAllLocalMessagesTask(boolean autoResendEnabled, MessageDataSource2 owner) {
        this.autoResendEnabled = autoResendEnabled;
        this.owner = owner;
    }

    @Override
    public Object run2(Object db) {
        // The job runner passes the database as a plain Object, so it is cast here; any other type
        // fails with ClassCastException.
        return this.loadAllIntoCache((MessageLookup) db);
    }

    public final Void loadAllIntoCache(MessageLookup dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");

        // Only pending messages depend on the auto-resend flag given at construction; failed
        // messages are loaded the same way whatever the flag is.
        Iterable pendingMessages = dao.loadAllPendingMessages(this.autoResendEnabled);
        MessageDataSource2 dataSource = this.owner;
        for (BaseMessage3 message : (Iterable<BaseMessage3>) pendingMessages) {
            ReentrantLock lock = MessageDataSource2.getCacheLock(dataSource);
            lock.lock();
            try {
                ((List) MessageDataSource2.getPendingByChannel(dataSource).computeIfAbsent(
                    message.getChannelUrl(),
                    channelUrl -> new ArrayList<>()
                )).add(message);
            } finally {
                lock.unlock();
            }
        }

        // Messages are appended to any list already cached for the channel. Nothing is cleared
        // first, so the cache keeps whatever it held before this run.
        Iterable failedMessages = dao.loadAllFailedMessages();
        MessageDataSource2 failedDataSource = this.owner;
        for (BaseMessage3 message : (Iterable<BaseMessage3>) failedMessages) {
            ReentrantLock lock = MessageDataSource2.getCacheLock(failedDataSource);
            lock.lock();
            try {
                ((List) MessageDataSource2.getFailedByChannel(failedDataSource).computeIfAbsent(
                    message.getChannelUrl(),
                    channelUrl -> new ArrayList<>()
                )).add(message);
            } finally {
                lock.unlock();
            }
        }

        Logger5.log("load all local messages finished()");
        return null;
    }
}
