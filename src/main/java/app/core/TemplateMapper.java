/*
 * Assigns template statuses to messages and fetches any missing templates in the background.
 * mapTemplates keeps only messages with no status yet, marks non-template ones NOT_APPLICABLE,
 * marks cached ones CACHED or NOT_APPLICABLE, and leaves uncached ones LOADING. A task on the
 * worker executor then fetches the missing template keys and related keys through
 * TemplateDataProvider. It marks each message CACHED or FAILED_TO_FETCH and hands the list to the
 * completion callback. Because only messages with no status are processed, calling again on the
 * same messages does not redo work.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateMapper {
    public final TemplateDataProvider dataProvider;
    /**
     * Runs the background fetch; by default a new cached thread pool is made for each mapper.
     */
    public final ExecutorService worker;

    /**
     * Runs on the worker thread for messages whose template was not cached. It gathers the
     * messages' own template keys and their related keys, drops those already cached, and fetches
     * the rest in one call. It then re-checks each message to set its final status.
     */
    public static final void fetchNotCachedTemplates(final List notCachedMessages, final TemplateMapper mapper, Function1 onComplete) {
        Intrinsics.checkNotNullParameter(notCachedMessages, "$notCachedTemplateMessages");
        Intrinsics.checkNotNullParameter(mapper, "this$0");
        Intrinsics.checkNotNullParameter(onComplete, "$onFetchCompleteHandler");

        try {
            ArrayList templateKeys = new ArrayList();
            Iterator messageIterator = notCachedMessages.iterator();
            while (messageIterator.hasNext()) {
                BaseMessage3 message = (BaseMessage3) messageIterator.next();
                String messageKey = mapper.dataProvider.getTemplateKey(message);
                // Messages without a template key add nothing, but they stay in the list and are
                // still judged by hasCachedTemplate below.
                if (messageKey != null) {
                    templateKeys.add(messageKey);
                }
            }

            Collection notCachedKeys = new ArrayList();
            Iterator keyIterator = templateKeys.iterator();
            while (keyIterator.hasNext()) {
                Object key = keyIterator.next();
                if (!mapper.dataProvider.isTemplateCached((String) key)) {
                    notCachedKeys.add(key);
                }
            }

            // Presized to the message count, since each message adds one list of related keys.
            Collection relatedKeyLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(notCachedMessages, 10));
            Iterator relatedIterator = notCachedMessages.iterator();
            while (relatedIterator.hasNext()) {
                BaseMessage3 message = (BaseMessage3) relatedIterator.next();
                relatedKeyLists.add(mapper.dataProvider.getRelatedTemplateKeys(message));
            }

            Iterable relatedKeys = CollectionsKt.flatten((Iterable) relatedKeyLists);
            Collection notCachedRelatedKeys = new ArrayList();
            for (Object key : relatedKeys) {
                if (!mapper.dataProvider.isTemplateCached((String) key)) {
                    notCachedRelatedKeys.add(key);
                }
            }

            // Merges own and related keys and removes duplicates, keeping first-seen order. Own
            // keys [a, b] and related keys [b, c] give [a, b, c], so three keys are fetched.
            List keysToFetch = CollectionsKt.distinct(CollectionsKt.plus(notCachedKeys, (Iterable) notCachedRelatedKeys));
            String message2 = "notCachedTemplateKeys: " + keysToFetch.size();
            System.out.println(message2);
            Logger6.debug("notCachedTemplateKeys: " + keysToFetch.size());

            // With nothing to fetch the provider is not called, but statuses are still settled
            // below from the current cache state.
            if (!keysToFetch.isEmpty()) {
                mapper.dataProvider.fetchTemplates(keysToFetch);
            }

            ArrayList succeededList = new ArrayList();
            ArrayList notSucceededList = new ArrayList();
            for (Object item : notCachedMessages) {
                BaseMessage3 message = (BaseMessage3) item;
                // Success is judged by the cache after the fetch call returns, not by anything
                // fetchTemplates returns.
                if (mapper.dataProvider.hasCachedTemplate(message)) {
                    succeededList.add(item);
                    continue;
                }
                notSucceededList.add(item);
            }

            Pair fetchResult = new Pair(succeededList, notSucceededList);
            List succeeded = (List) fetchResult.component1();
            List notSucceeded = (List) fetchResult.component2();
            String message3 = "4. fetch not cached templates result >> fetched messages[" + succeeded.size()
                    + "], not fetched messages[" + notSucceeded.size() + "]";
            System.out.println(message3);
            Logger6.debug("4. fetch not cached templates result >> fetched messages[" + succeeded.size()
                    + "], not fetched messages[" + notSucceeded.size() + "]");

            Iterator succeededIterator = succeeded.iterator();
            while (succeededIterator.hasNext()) {
                MessageUtils2.setTemplateStatus((BaseMessage3) succeededIterator.next(), TemplateStatus.CACHED);
            }

            Iterator notSucceededIterator = notSucceeded.iterator();
            while (notSucceededIterator.hasNext()) {
                MessageUtils2.setTemplateStatus((BaseMessage3) notSucceededIterator.next(), TemplateStatus.FAILED_TO_FETCH);
            }
        } catch (Exception ex) {
            Logger6.debug("4. fetch not cached templates result >> failed to fetch templates >> " + ex.getMessage());
            Iterator failedIterator = notCachedMessages.iterator();
            while (failedIterator.hasNext()) {
                MessageUtils2.setTemplateStatus((BaseMessage3) failedIterator.next(), TemplateStatus.FAILED_TO_FETCH);
            }
        }

        // Called once with the whole input list, after success or failure, so the callback always
        // sees final statuses.
        onComplete.invoke(notCachedMessages);
    }

    public TemplateMapper(TemplateDataProvider dataProvider) {
        // Mask 2 tells the default-argument constructor to create its own executor.
        this(dataProvider, (ExecutorService) null, 2, (DefaultConstructorMarker) null);
    }

    public TemplateMapper(TemplateDataProvider provider, ExecutorService worker) {
        Intrinsics.checkNotNullParameter(provider, "dataProvider");
        Intrinsics.checkNotNullParameter(worker, "worker");
        this.dataProvider = provider;
        this.worker = worker;
    }

    /**
     * When bit 2 of defaultFlag is set, the worker argument is ignored and
     * Executors.newCachedThreadPool() is used.
     */
    public TemplateMapper(
            TemplateDataProvider provider,
            ExecutorService worker,
            int defaultFlag,
            DefaultConstructorMarker constructorMarker) {
        this(
                provider,
                (defaultFlag & 2) != 0 ? Executors.newCachedThreadPool() : worker);
    }

    /**
     * Returns right away with the messages that had no status, their statuses now set. Template
     * messages that are not cached are returned still LOADING and change later on the worker
     * thread. The callback runs only if such messages exist. For 10 messages with 2 already set, 3
     * non-templates, 4 cached and 1 uncached, 8 are returned.
     */
    public final List mapTemplates(List messages, Function1 completionCallback) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        Intrinsics.checkNotNullParameter(completionCallback, "onFetchCompleteHandler");

        long startTime = System.currentTimeMillis();
        try {
            List mutableMessages = new ArrayList();
            Iterator messageIterator = messages.iterator();
            while (messageIterator.hasNext()) {
                Object item = messageIterator.next();
                if (MessageUtils2.getTemplateStatus((BaseMessage3) item) == null) {
                    mutableMessages.add(item);
                }
            }

            Logger6.debug("1. filter mutable template message status result >> total[" + messages.size()
                    + "], mutable[" + mutableMessages.size() + "]");
            // Nothing to do; the empty list is returned and no callback is made.
            if (mutableMessages.isEmpty()) {
                return mutableMessages;
            }

            ArrayList templateList = new ArrayList();
            ArrayList nonTemplateList = new ArrayList();
            for (Object item : mutableMessages) {
                BaseMessage3 message = (BaseMessage3) item;
                if (dataProvider.isTemplateMessage(message)) {
                    templateList.add(item);
                    continue;
                }
                nonTemplateList.add(item);
            }

            Pair templatePartition = new Pair(templateList, nonTemplateList);
            List templateMessages = (List) templatePartition.component1();
            List nonTemplateMessages = (List) templatePartition.component2();

            Iterator templateIterator = templateMessages.iterator();
            while (templateIterator.hasNext()) {
                MessageUtils2.setTemplateStatus((BaseMessage3) templateIterator.next(), TemplateStatus.LOADING);
            }

            Iterator nonTemplateIterator = nonTemplateMessages.iterator();
            while (nonTemplateIterator.hasNext()) {
                MessageUtils2.setTemplateStatus((BaseMessage3) nonTemplateIterator.next(), TemplateStatus.NOT_APPLICABLE);
            }

            Logger6.debug("2. filter template message result >> mutable[" + mutableMessages.size() + "], template messages["
                    + templateMessages.size() + "], not template messages[" + nonTemplateMessages.size() + "]");
            // All mutable messages were non-templates and are now NOT_APPLICABLE; no fetch and no
            // callback.
            if (templateMessages.isEmpty()) {
                return mutableMessages;
            }

            ArrayList cachedList = new ArrayList();
            ArrayList notCachedList = new ArrayList();
            for (Object item : templateMessages) {
                BaseMessage3 message = (BaseMessage3) item;
                if (dataProvider.hasCachedTemplate(message)) {
                    cachedList.add(item);
                } else {
                    notCachedList.add(item);
                }
            }

            Pair cachePartition = new Pair(cachedList, notCachedList);
            List cachedMessages = (List) cachePartition.component1();
            List notCachedMessages = (List) cachePartition.component2();
            for (Object item : cachedMessages) {
                BaseMessage3 message = (BaseMessage3) item;
                TemplateStatus templateStatus;
                // A cached template the provider does not support is logged and marked
                // NOT_APPLICABLE, not CACHED.
                if (dataProvider.isSupported(message)) {
                    templateStatus = TemplateStatus.CACHED;
                } else {
                    Logger6.warning("This template message is not supported. key=" + dataProvider.getTemplateKey(message));
                    templateStatus = TemplateStatus.NOT_APPLICABLE;
                }
                MessageUtils2.setTemplateStatus(message, templateStatus);
            }

            Logger6.debug("3. filter not cached template keys result >> template messages[" + templateMessages.size()
                    + "], cached[" + cachedMessages.size() + "], not cached[" + notCachedMessages.size() + "]");
            // Every template was cached, so all statuses are final and the callback is never
            // invoked.
            if (notCachedMessages.isEmpty()) {
                return mutableMessages;
            }

            String message = ">> filter mutable template message status result >> total[" + messages.size()
                    + "], mutable[" + mutableMessages.size() + "]";
            System.out.println(message);
            TemplateMapper mapper = this;
            // The messages left LOADING are handed to the worker; this method does not wait for
            // the fetch.
            worker.submit(() -> {
                fetchNotCachedTemplates(notCachedMessages, mapper, completionCallback);
            });
            return mutableMessages;
        } finally {
            Logger6.debug("mapTemplate[size:" + messages.size() + "] took "
                    + (System.currentTimeMillis() - startTime) + "ms");
        }
    }
}
