/*
 * Holds every option for listing a user's group channels and turns them into an HTTP query. The
 * main constructor checks the required arguments and stores them. It then builds the URL once by
 * formatting the user-id endpoint template with the URL-encoded user id. getParams produces the
 * query map, getFilterParams separately collects the list-valued filters, and several other
 * ChannelListParams members forward to ChannelListParams.Defaults. explicitRequest is the only
 * mutable state: it starts true and decides whether getParams adds is_explicit_request.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class ChannelListRequest implements ChannelListParams {
	public final int limit;
	public final Boolean includeLeftChannel;
	public final SuperChannelFilter superChannelFilter;
	public final DeskChannelFilter deskChannelFilter;
	public final List searchFields;
	public final AiAgentChannelFilter aiAgentChannelFilter;
	/**
	 * Fixed at construction from userId; getUrl returns it unchanged.
	 */
	public final String url;
	public final boolean showEmpty;
	public final String metadataValueStartsWith;
	public final boolean includeChatNotification;
	public final boolean showFrozen;
	public final QueryType queryType;
	public final PublicChannelFilter publicChannelFilter;
	public final HiddenChannelFilter hiddenChannelFilter;
	public final boolean showMetadata;
	public final List channelUrls;
	public final List customTypes;
	public final String metadataKey;
	public final List metadataValues;
	public final String searchQuery;
	/**
	 * Any value other than ALL, together with non-empty modeValues, adds a filter entry keyed by
	 * the value's own string. MEMBERS_ID_INCLUDE_IN also makes getParams send query_type.
	 */
	public final ChannelFilterQuery.MembersFilterType mode;
	public final List modeValues;
	public final String order;
	public final String userId;
	public final String nameContains;
	public final String token;
	public final String customTypeStartsWith;
	public final UnreadChannelFilter unreadChannelFilter;
	public final String metadataOrderKey;
	public final SyncMode syncType;
	public final MemberListFilter memberStateFilter;
	public final Long createdBefore;
	public final Long createdAfter;
	/**
	 * Set to true in the constructor. getParams reads it through a lambda each time it builds a
	 * map, so setExplicitRequest(false) only affects maps built afterwards.
	 */
	public boolean explicitRequest;

	/**
	 * Only the arguments passed to checkNotNullParameter are rejected when null. The unchecked
	 * Strings, lists, Longs, Boolean and userId may be null, and each use below either guards
	 * against null or goes through putIfNotNull.
	 */
	public ChannelListRequest(String token, int limit, boolean showEmpty, boolean showFrozen, String order, String metadataOrderKey, ChannelFilterQuery.MembersFilterType mode, List modeValues, QueryType queryType, String searchQuery, List searchFields, String customTypeStartsWith, app.core.MemberListFilter memberListMembership, List channelUrls, String nameContains, List customTypes, boolean showMetadata, SuperChannelFilter superChannelFilter, app.core.PublicChannelFilter publicMode, app.core.UnreadChannelFilter unreadMode, app.core.HiddenChannelFilter hiddenMode, String metadataKey, List metadataValues, String metadataValueStartsWith, boolean includeChatNotification, Long createdBefore, Long createdAfter, Boolean includeLeftChannel, String userId, SyncMode syncType, app.core.AiAgentChannelFilter aiAgentChannelFilter, app.core.DeskChannelFilter deskChannelFilter) {
		Intrinsics.checkNotNullParameter(token, "token");
		Intrinsics.checkNotNullParameter(order, "order");
		Intrinsics.checkNotNullParameter(mode, "mode");
		Intrinsics.checkNotNullParameter(queryType, "queryType");
		Intrinsics.checkNotNullParameter(memberListMembership, "myMemberStateFilter");
		Intrinsics.checkNotNullParameter(superChannelFilter, "superChannelFilter");
		Intrinsics.checkNotNullParameter(publicMode, "publicChannelFilter");
		Intrinsics.checkNotNullParameter(unreadMode, "unreadChannelFilter");
		Intrinsics.checkNotNullParameter(hiddenMode, "hiddenChannelFilter");
		Intrinsics.checkNotNullParameter(syncType, "okHttpType");
		Intrinsics.checkNotNullParameter(aiAgentChannelFilter, "aiAgentChannelFilter");
		Intrinsics.checkNotNullParameter(deskChannelFilter, "deskChannelFilter");
		this.token = token;
		this.limit = limit;
		this.showEmpty = showEmpty;
		this.showFrozen = showFrozen;
		this.order = order;
		this.metadataOrderKey = metadataOrderKey;
		this.mode = mode;
		this.modeValues = modeValues;
		this.queryType = queryType;
		this.searchQuery = searchQuery;
		this.searchFields = searchFields;
		this.customTypeStartsWith = customTypeStartsWith;
		this.memberStateFilter = memberListMembership;
		this.channelUrls = channelUrls;
		this.nameContains = nameContains;
		this.customTypes = customTypes;
		this.showMetadata = showMetadata;
		this.superChannelFilter = superChannelFilter;
		this.publicChannelFilter = publicMode;
		this.unreadChannelFilter = unreadMode;
		this.hiddenChannelFilter = hiddenMode;
		this.metadataKey = metadataKey;
		this.metadataValues = metadataValues;
		this.metadataValueStartsWith = metadataValueStartsWith;
		this.includeChatNotification = includeChatNotification;
		this.createdBefore = createdBefore;
		this.createdAfter = createdAfter;
		this.includeLeftChannel = includeLeftChannel;
		this.userId = userId;
		this.syncType = syncType;
		this.aiAgentChannelFilter = aiAgentChannelFilter;
		this.deskChannelFilter = deskChannelFilter;
		this.explicitRequest = true;
		String publicUrl = ApiEndpoint.USERS_USERID_MYGROUPCHANNELS.publicUrl();
		Object[] objArr = new Object[1];
		// getUserId reads the field assigned above, so userId must be stored before this point. A
		// null userId is passed through as a null format argument rather than rejected.
		String userId2 = getUserId();
		objArr[0] = userId2 != null ? UrlEncoder.encode(userId2) : null;
		String format = String.format(publicUrl, Arrays.copyOf(objArr, objArr.length));
		Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
		this.url = format;
	}

	/**
	 * Default-argument bridge. Bit 536870912 (1 << 29) of defaultsMask matches the 30th parameter,
	 * syncType, and replaces it with SyncMode.DEFAULT. For example, mask 536870912 yields DEFAULT,
	 * while mask 0 keeps the passed syncType, and the main constructor rejects it if it is null.
	 * Every other argument passes through unchanged, and the marker is not used.
	 */
	public ChannelListRequest(String token, int limit, boolean showEmpty, boolean showFrozen, String order, String metadataOrderKey, ChannelFilterQuery.MembersFilterType mode, List modeValues, QueryType queryType, String searchQuery, List searchFields, String customTypeStartsWith, app.core.MemberListFilter memberStateFilter, List channelUrls, String nameContains, List customTypes, boolean showMetadata, SuperChannelFilter superChannelFilter, app.core.PublicChannelFilter publicChannelFilter, app.core.UnreadChannelFilter unreadChannelFilter, app.core.HiddenChannelFilter hiddenChannelFilter, String metadataKey, List metadataValues, String metadataValueStartsWith, boolean includeChatNotification, Long createdBefore, Long createdAfter, Boolean includeLeftChannel, String userId, SyncMode syncType, app.core.AiAgentChannelFilter aiAgentChannelFilter, app.core.DeskChannelFilter deskChannelFilter, int defaultsMask, DefaultConstructorMarker marker) {
		this(token, limit, showEmpty, showFrozen, order, metadataOrderKey, mode, modeValues, queryType, searchQuery, searchFields, customTypeStartsWith, memberStateFilter, channelUrls, nameContains, customTypes, showMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter, hiddenChannelFilter, metadataKey, metadataValues, metadataValueStartsWith, includeChatNotification, createdBefore, createdAfter, includeLeftChannel, userId, (defaultsMask & 536870912) != 0 ? SyncMode.DEFAULT : syncType, aiAgentChannelFilter, deskChannelFilter);
	}

	/**
	 * Collects only list-valued filters, each added only when non-empty, in this order: the member
	 * filter under mode's key, then channel_urls, custom_types and metadata_values. For example,
	 * mode ALL with values [a] adds no member entry. Metadata values without a metadataKey are
	 * also dropped, in step with getParams sending metadata_key only when it is present.
	 */
	@Override
	public Map getFilterParams() {
		Map params = new LinkedHashMap();
		if (mode != ChannelFilterQuery.MembersFilterType.ALL && this.modeValues != null && !this.modeValues.isEmpty()) {
			params.put(this.mode.getValue(), this.modeValues);
		}
		if (this.channelUrls != null && !this.channelUrls.isEmpty()) {
			params.put("channel_urls", this.channelUrls);
		}
		if (this.customTypes != null && !this.customTypes.isEmpty()) {
			params.put("custom_types", this.customTypes);
		}
		if (this.metadataKey != null && this.metadataValues != null && !this.metadataValues.isEmpty()) {
			params.put("metadata_values", this.metadataValues);
		}
		return params;
	}


	@Override
	public boolean isNotBackSync() {
		// True for every sync mode except BACK_SYNC, including DEFAULT.
		return getSyncType() != SyncMode.BACK_SYNC;
	}

	@Override
	public boolean isUnfiltered() {
		return ChannelListParams.Defaults.isUnfiltered(this);
	}

	@Override
	public Map getMetadataFilter() {
		return ChannelListParams.Defaults.getMetadataFilter(this);
	}

	@Override
	public String getCacheKey() {
		return ChannelListParams.Defaults.getCacheKey(this);
	}

	@Override
	public Map getParams() {
		// A fresh insertion-ordered map is built on each call. Read receipts, delivery receipts,
		// members, conversations and distinct_mode=all are requested whatever the fields hold.
		Map params = new LinkedHashMap();
		params.put("token", this.token);
		params.put("limit", String.valueOf(this.limit));
		params.put("show_read_receipt", "true");
		params.put("show_delivery_receipt", "true");
		params.put("show_member", "true");
		params.put("show_empty", String.valueOf(this.showEmpty));
		params.put("show_frozen", String.valueOf(this.showFrozen));
		params.put("show_metadata", String.valueOf(this.showMetadata));
		params.put("include_chat_notification", String.valueOf(this.includeChatNotification));
		params.put("distinct_mode", "all");
		params.put("order", this.order);
		// metadata_order_key goes out only with this order value; with any other order it is left
		// out even when set.
		if (Intrinsics.areEqual(this.order, "metadata_value_alphabetical")) {
			ParamUtils.putIfNotNull(params, "metadata_order_key", this.metadataOrderKey);
		}
		ParamUtils.putIfNotNull(params, "custom_type_startswith", this.customTypeStartsWith);
		params.put("member_state_filter", this.memberStateFilter.getValue());
		ParamUtils.putIfNotNull(params, "name_contains", this.nameContains);
		// query_type is sent only in this mode. Here any queryType other than AND or OR throws
		// NoWhenBranchMatchedException.
		if (this.mode == ChannelFilterQuery.MembersFilterType.MEMBERS_ID_INCLUDE_IN) {
            String queryTypeValue = switch (this.queryType) {
				case AND -> "AND";
				case OR -> "OR";
				default -> throw new NoWhenBranchMatchedException();
            };
			params.put("query_type", queryTypeValue);
		}
		ParamUtils.putIfNotNull(params, "search_query", this.searchQuery);
		// Only CHANNEL_NAME and MEMBER_NICKNAME are mapped, and the checks fix the output order.
		// So [MEMBER_NICKNAME, CHANNEL_NAME] becomes "channel_name,member_nickname".
		// SearchFieldsNotEmpty is the condition, and it is false when neither field is present.
		if (this.searchFields != null) {
			List searchFieldsList = new ArrayList();
                            if (this.searchFields.contains(ChannelKey.CHANNEL_NAME)) {
				searchFieldsList.add("channel_name");
			}
                            if (this.searchFields.contains(ChannelKey.MEMBER_NICKNAME)) {
				searchFieldsList.add("member_nickname");
			}
			ParamUtils.putIf(params, "search_fields", ListUtils3.joinToString(searchFieldsList, ",", null, null, 0, null, null, 62, null), new SearchFieldsNotEmpty(searchFieldsList));
		}
		// These four filters go through putIfNotNull, unlike the AI-agent and desk filters below,
		// which are put unconditionally.
		ParamUtils.putIfNotNull(params, "super_mode", this.superChannelFilter.getValue());
		ParamUtils.putIfNotNull(params, "public_mode", this.publicChannelFilter.getValue());
		ParamUtils.putIfNotNull(params, "unread_filter", this.unreadChannelFilter.getValue());
		ParamUtils.putIfNotNull(params, "hidden_mode", this.hiddenChannelFilter.getValue());
		params.put("ai_agent_channel_filter", this.aiAgentChannelFilter.getValue());
		params.put("desk_channel_filter", this.deskChannelFilter.getValue());
		params.put("show_conversation", "true");
		ParamUtils.putIfNotNull(params, "metadata_key", this.metadataKey);
		// Requires both a metadataKey and a non-empty prefix; an empty string is dropped.
		if (this.metadataKey != null && this.metadataValueStartsWith != null && this.metadataValueStartsWith.length() != 0) {
			params.put("metadata_value_startswith", this.metadataValueStartsWith);
		}
		// Only sends the flag while the request is still marked explicit.
		final class IsExplicitRequest extends LambdaBase implements Function0 {
			IsExplicitRequest() {
				super(0);
			}

			@Override
			public final Boolean invoke() {
				return ChannelListRequest.this.getExplicitRequest();
			}
		}
		ParamUtils.putIf(params, "is_explicit_request", "true", new IsExplicitRequest());
		// The timestamps and the include-left flag are sent as decimal strings or "true"/"false",
		// and are omitted when null.
		Long l = this.createdBefore;
		ParamUtils.putIfNotNull(params, "created_before", l != null ? l.toString() : null);
		Long l2 = this.createdAfter;
		ParamUtils.putIfNotNull(params, "created_after", l2 != null ? l2.toString() : null);
		Boolean bool = this.includeLeftChannel;
		ParamUtils.putIfNotNull(params, "include_left_channel", bool != null ? bool.toString() : null);
		return params;
	}

	@Override
	public String getUrl() {
		return this.url;
	}

	@Override
	public boolean isSecureSync() {
		return ChannelListParams.Defaults.isSecureSync(this);
	}

	@Override
	public SyncMode getSyncType() {
		return this.syncType;
	}

	@Override
	public String getUserId() {
		return this.userId;
	}

	@Override
	public boolean isTrimmed() {
		return ChannelListParams.Defaults.isTrimmed(this);
	}

	@Override
	public boolean isLoading() {
		return ChannelListParams.Defaults.isLoading(this);
	}

	@Override
	public boolean isNetworkRequired() {
		return ChannelListParams.Defaults.isNetworkRequired(this);
	}

	@Override
	public Set getFieldNames() {
		return ChannelListParams.Defaults.getFieldNames(this);
	}

	public final boolean getExplicitRequest() {
		return this.explicitRequest;
	}

	public final void setExplicitRequest(boolean z) {
		this.explicitRequest = z;
	}
}
