/*
 * Loads open channels page by page using a continuation token. loadNext sends at most one request
 * at a time, using the stored token and filters. handleResponse runs with the reply: it stores the
 * next token, sets hasMore from it, and hands the handler either the parsed channels or the error.
 * The volatile loading, hasMore and nextToken fields carry this state between the two methods.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelQueryLoader {
   public final SessionState2 appContext;
   public final ChannelCacheManager channelManager;
   public final int limit;
   public final String filterKey;
   public final String filterValue;
   public final String channelUrl;
   public final boolean includeEmpty;
   public final boolean includeFrozen;
   public volatile boolean hasMore;
   public volatile String nextToken;
   public volatile boolean loading;

   /**
    * The loader starts with an empty token and hasMore set to true, so the first loadNext always
    * sends a request. Going by the getters: includeEmpty holds the include-frozen flag,
    * includeFrozen holds the include-metadata flag, channelUrl holds the custom-type filter, and
    * filterKey and filterValue hold the name and URL keywords.
    */
   public ChannelQueryLoader(SessionState2 context, ChannelCacheManager channelManager, OpenChannelListQueryParams params) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(channelManager, "channelManager");
      Intrinsics.checkNotNullParameter(params, "params");
      this.appContext = context;
      this.channelManager = channelManager;
      this.nextToken = "";
      this.hasMore = true;
      this.limit = params.getLimit();
      this.filterKey = params.getNameKeyword();
      this.filterValue = params.getUrlKeyword();
      this.channelUrl = params.getCustomTypeFilter();
      this.includeEmpty = params.isIncludeFrozen();
      this.includeFrozen = params.isIncludeMetadata();
   }

   /**
    * The method is synchronized so that checking and setting loading happen as one step. A call
    * made while a request is out gets the in-progress callback. A call made after the last page
    * gets the empty-result callback. Neither case sends a request.
    */
   public final synchronized void loadNext(ListErrorHandler handler) {
      if (this.loading) {
         FileUtils2.apply(handler, QueryInProgressHandler2.INSTANCE);
      } else if (!this.hasMore) {
         FileUtils2.apply(handler, EmptyResultHandler2.INSTANCE);
      } else {
         this.loading = true;
         OpenChannelListRequest request = new OpenChannelListRequest(this.nextToken, this.limit, this.filterKey, this.filterValue, this.channelUrl, null, null, this.includeEmpty, this.includeFrozen);
         ChannelQueryLoader loader = this;
         RequestQueue.Companion.sendWithCallbackDefault(this.appContext.getChannelSettings(), request, null, response -> handleResponse(loader, handler, response), 2, null);
      }
   }

   public static final void handleResponse(ChannelQueryLoader loader, ListErrorHandler handler, Response2 channelListResponse) {
      Intrinsics.checkNotNullParameter(loader, "this$0");
      Intrinsics.checkNotNullParameter(channelListResponse, "response");
      if (channelListResponse instanceof Response2.FetchSuccess) {
         JsonObject channelsJson = (JsonObject)((Response2.FetchSuccess)channelListResponse).getData();
         // For example, a reply with next "abc" sets the token to "abc" and hasMore to true. A
         // reply whose next is empty or absent sets the token to "" and hasMore to false, so the
         // following loadNext ends in the empty-result branch.
         loader.hasMore = (loader.nextToken = JsonUtils2.getString(channelsJson, "next", "")).length() > 0;
         List channelObjects = JsonUtils2.getList(channelsJson, "channels", CollectionsKt.emptyList());
         ChannelCacheManager manager = loader.channelManager;
         ChannelType channelType = ChannelType.OPEN;
         Iterable channels = ChannelCacheManager.toIterable(manager, manager.getChannelRepository().filterChannels(channelType, channelObjects), null, 2, null);
         List sdkChannels = new ArrayList<>();

         for (Object channel : channels) {
            // Only OpenChannel results are kept; any other channel objects are dropped from the
            // list.
            if (channel instanceof OpenChannel) {
               sdkChannels.add(channel);
            }
         }

         // loading is cleared before the handler runs, so onComplete can call loadNext straight
         // away for the next page.
         loader.loading = false;
         final class CompleteCallback extends Lambda implements Function1 {
            public CompleteCallback() {
               super(1);
            }

            public final void accept(ListErrorHandler target) {
               Intrinsics.checkNotNullParameter(target, "it");
               target.onComplete(sdkChannels, null);
            }

            @Override
            public Object invoke(Object target) {
               this.accept((ListErrorHandler)target);
               return Unit.INSTANCE;
            }
         }

         FileUtils2.apply(handler, new CompleteCallback());
         return;
      }

      if (channelListResponse instanceof Response2.FetchError) {
         // On failure the token and hasMore stay as they were, so a retry requests the same page
         // again.
         loader.loading = false;
         final class ErrorCallback extends Lambda implements Function1 {
            public ErrorCallback() {
               super(1);
            }

            public final void accept(ListErrorHandler target) {
               Intrinsics.checkNotNullParameter(target, "it");
               target.onComplete(null, ((Response2.FetchError)channelListResponse).getException());
            }

            @Override
            public Object invoke(Object target) {
               this.accept((ListErrorHandler)target);
               return Unit.INSTANCE;
            }
         }

         FileUtils2.apply(handler, new ErrorCallback());
      }
   }

   public final boolean hasNext() {
      return this.hasMore;
   }
}
