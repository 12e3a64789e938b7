/*
 * Holds the settings for listing channels and converts them to and from a Gson JsonObject. The
 * constructor chain fills unsupplied arguments from a bit mask with default values, and the
 * 15-argument constructor stores everything and sets defaults for the fields it does not take.
 * toJsonElement writes each setting under a fixed snake_case key, and Factory.fromJson reads back
 * the same keys, so a query survives a round trip. memberIds is one list shared by several member
 * filters, and filterMode decides which getter exposes it. copy builds a new query from explicit
 * arguments, but it carries over the member, search, metadata, AI agent and desk settings from the
 * receiver.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Setters, getters and the static assign helpers only read and write fields, and they check
 * nothing across fields. The member and metadata rules are applied only when the query is
 * serialized or parsed.
 */
public final class ChannelListQuery {

    /**
     * Shared entry point for fromJson, created through the Factory constructor that takes a marker
     * argument, which it ignores.
     */
    public static final Factory Companion = new Factory(null);

    /**
     * Set to EXCLUDE by the 15-argument constructor and changed only through
     * setAiAgentChannelFilter, copy or fromJson; it is not a constructor argument.
     */
    public AiAgentChannelFilter aiAgentChannelFilter;

    /**
     * Serialized as channel_urls; null unless given to a constructor with 12 or more arguments,
     * because mask bit 2048 otherwise forces null.
     */
    public List<String> channelUrls;

    /**
     * Nullable bound written as created_after; no constructor sets it, so it stays null until
     * setCreatedAfter or copy supplies a value.
     */
    public Long createdAfter;

    public Long createdBefore;

    /**
     * A constructor with 11 or more arguments is needed to set it, or bit 1024 replaces it with
     * null.
     */
    public String customTypeStartsWith;

    public List<String> customTypes;

    public DeskChannelFilter deskChannelFilter;

    /**
     * Always starts as MembersFilterType.ALL and decides how memberIds is read. The nickname
     * getters and the id getters each return null unless this mode matches their own value.
     */
    public ChannelQuery.MembersFilterType filterMode;

    public HiddenChannelFilter hiddenChannelFilter;
    /**
     * Not a constructor argument, so it stays false until setIncludeChatNotification, copy or
     * fromJson sets it.
     */
    public boolean includeChatNotification;
    public boolean includeEmpty;
    public boolean includeFrozen;
    public boolean includeMetadata;
    /**
     * Defaults to 20 when mask bit 16384 is set, as in every constructor with 14 or fewer
     * arguments. fromJson also uses 20 when the key is absent.
     */
    public int limit;

    /**
     * Holds either member ids or a nickname term, depending on filterMode; it is serialized under
     * the key "filter" whatever the mode is.
     */
    public List<String> memberIds;

    public List<String> metadataValues;

    /**
     * Takes the constructor argument named myMemberStateFilter or memberListFilter, defaults to
     * MemberListFilter.ALL, and is always written as member_state.
     */
    public MemberListFilter memberStateFilter;

    /**
     * Effective only together with non-empty metadataValues or a non-empty
     * metadataValueStartsWith. toJsonElement writes no metadata_key without one of them.
     */
    public String metadataKey;

    public String metadataValueStartsWith;

    /**
     * Used for ordering, written as meta_data_order_key, and separate from metadataKey, which
     * filters. It defaults to null through bit 512.
     */
    public String metaDataOrderKey;

    public String nameContains;

    public ChannelListOrder order;

    public PublicChannelFilter publicChannelFilter;

    /**
     * Initialized to QueryType.AND and changed only through assignQueryType, copy or fromJson.
     */
    public QueryType queryType;

    /**
     * Holds only keys that ChannelKey.Companion.fromValue recognized when the query came from
     * JSON; unknown strings are dropped in fromJson.
     */
    public List<ChannelKey> searchFields;

    public String searchQuery;

    public SuperChannelFilter superChannelFilter;

    public UnreadChannelFilter unreadChannelFilter;

    /**
     * Mask 32767 sets all 15 default bits, so every argument, including the null order, is
     * replaced. The result is LATEST_LAST_MESSAGE order, frozen channels and metadata included,
     * empty channels left out, hidden filter UNHIDDEN and limit 20.
     */
    public ChannelListQuery() {
        this(null, false, false, false, null, null, null, null, null, null, null, null, null, null, 0, 32767, null);
    }

    /**
     * Mask 32766 is 32767 with bit 1 cleared, so only order is taken from the argument and the
     * other 14 values are defaults.
     */
    public ChannelListQuery(ChannelListOrder order) {
        this(order, false, false, false, null, null, null, null, null, null, null, null, null, null, 0, 32766, null);
        pp1.l(order, "order");
    }

    /**
     * Mask 32764 clears bits 1 and 2, so order and includeEmpty come from the arguments.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty) {
        this(order, includeEmpty, false, false, null, null, null, null, null, null, null, null, null, null, 0, 32764, null);
        pp1.l(order, "order");
    }

    /**
     * Mask 32760 clears bits 1, 2 and 4. For example, includeFrozen=false is kept instead of the
     * default true.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen) {
        this(order, includeEmpty, includeFrozen, false, null, null, null, null, null, null, null, null, null, null, 0, 32760, null);
        pp1.l(order, "order");
    }

    /**
     * Mask 32752 is 32767 minus 15, so bits 1 to 8 are clear and the first four arguments are used
     * as given.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata) {
        this(order, includeEmpty, includeFrozen, includeMetadata, null, null, null, null, null, null, null, null, null, null, 0, 32752, null);
        pp1.l(order, "order");
    }

    /**
     * Mask 32736 also clears bit 16, so superChannelFilter is taken from the argument instead of
     * SuperChannelFilter.ALL.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter) {
        this(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, null, null, null, null, null, null, null, null, null, 0, 32736, null);
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
    }

    /**
     * Mask 32704 clears bits 1 to 32, so the first six arguments are kept and publicChannelFilter
     * no longer defaults to ALL.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter) {
        this(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, publicChannelFilter, null, null, null, null, null, null, null, null, 0, 32704, null);
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
        pp1.l(publicChannelFilter, "publicChannelFilter");
    }

    /**
     * Mask 32640 adds bit 64 to the kept set, so unreadChannelFilter comes from the argument.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter) {
        this(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter, null, null, null, null, null, null, null, 0, 32640, null);
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
        pp1.l(publicChannelFilter, "publicChannelFilter");
        pp1.l(unreadChannelFilter, "unreadChannelFilter");
    }

    /**
     * Mask 32512 keeps the first eight arguments; hiddenChannelFilter replaces the UNHIDDEN
     * default.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter, HiddenChannelFilter hiddenChannelFilter) {
        this(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter, hiddenChannelFilter, null, null, null, null, null, null, 0, 32512, null);
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
        pp1.l(publicChannelFilter, "publicChannelFilter");
        pp1.l(unreadChannelFilter, "unreadChannelFilter");
        pp1.l(hiddenChannelFilter, "hiddenChannelFilter");
    }

    /**
     * Mask 32256 keeps nine arguments, so myMemberStateFilter replaces MemberListFilter.ALL as
     * memberStateFilter.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter, HiddenChannelFilter hiddenChannelFilter, MemberListFilter myMemberStateFilter) {
        this(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter, hiddenChannelFilter, myMemberStateFilter, null, null, null, null, null, 0, 32256, null);
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
        pp1.l(publicChannelFilter, "publicChannelFilter");
        pp1.l(unreadChannelFilter, "unreadChannelFilter");
        pp1.l(hiddenChannelFilter, "hiddenChannelFilter");
        pp1.l(myMemberStateFilter, "myMemberStateFilter");
    }

    /**
     * Mask 31744 keeps metaDataOrderKey as well; a null argument simply stays null, which matches
     * its default anyway.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter, HiddenChannelFilter hiddenChannelFilter, MemberListFilter myMemberStateFilter, String metaDataOrderKey) {
        this(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter, hiddenChannelFilter, myMemberStateFilter, metaDataOrderKey, null, null, null, null, 0, 31744, null);
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
        pp1.l(publicChannelFilter, "publicChannelFilter");
        pp1.l(unreadChannelFilter, "unreadChannelFilter");
        pp1.l(hiddenChannelFilter, "hiddenChannelFilter");
        pp1.l(myMemberStateFilter, "myMemberStateFilter");
    }

    /**
     * Mask 30720 keeps the first 11 arguments, including customTypeStartsWith.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter, HiddenChannelFilter hiddenChannelFilter, MemberListFilter myMemberStateFilter, String metaDataOrderKey, String customTypeStartsWith) {
        this(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter, hiddenChannelFilter, myMemberStateFilter, metaDataOrderKey, customTypeStartsWith, null, null, null, 0, 30720, null);
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
        pp1.l(publicChannelFilter, "publicChannelFilter");
        pp1.l(unreadChannelFilter, "unreadChannelFilter");
        pp1.l(hiddenChannelFilter, "hiddenChannelFilter");
        pp1.l(myMemberStateFilter, "myMemberStateFilter");
    }

    /**
     * Mask 28672 is bits 4096, 8192 and 16384, so only nameContains, customTypes and limit still
     * take defaults.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter, HiddenChannelFilter hiddenChannelFilter, MemberListFilter myMemberStateFilter, String metaDataOrderKey, String customTypeStartsWith, List<String> channelUrls) {
        this(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter, hiddenChannelFilter, myMemberStateFilter, metaDataOrderKey, customTypeStartsWith, channelUrls, null, null, 0, 28672, null);
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
        pp1.l(publicChannelFilter, "publicChannelFilter");
        pp1.l(unreadChannelFilter, "unreadChannelFilter");
        pp1.l(hiddenChannelFilter, "hiddenChannelFilter");
        pp1.l(myMemberStateFilter, "myMemberStateFilter");
    }

    /**
     * Mask 24576 leaves only customTypes (null) and limit (20) defaulted.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter, HiddenChannelFilter hiddenChannelFilter, MemberListFilter myMemberStateFilter, String metaDataOrderKey, String customTypeStartsWith, List<String> channelUrls, String nameContains) {
        this(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter, hiddenChannelFilter, myMemberStateFilter, metaDataOrderKey, customTypeStartsWith, channelUrls, nameContains, null, 0, 24576, null);
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
        pp1.l(publicChannelFilter, "publicChannelFilter");
        pp1.l(unreadChannelFilter, "unreadChannelFilter");
        pp1.l(hiddenChannelFilter, "hiddenChannelFilter");
        pp1.l(myMemberStateFilter, "myMemberStateFilter");
    }

    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter, HiddenChannelFilter hiddenChannelFilter, MemberListFilter myMemberStateFilter, String metaDataOrderKey, String customTypeStartsWith, List<String> channelUrls, String nameContains, List<String> customTypes) {
        // Mask 16384 leaves only bit 16384 set, so every argument is used except limit, which
        // becomes 20.
        this(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter, hiddenChannelFilter, myMemberStateFilter, metaDataOrderKey, customTypeStartsWith, channelUrls, nameContains, customTypes, 0, 16384, null);
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
        pp1.l(publicChannelFilter, "publicChannelFilter");
        pp1.l(unreadChannelFilter, "unreadChannelFilter");
        pp1.l(hiddenChannelFilter, "hiddenChannelFilter");
        pp1.l(myMemberStateFilter, "myMemberStateFilter");
    }

    /**
     * Every other constructor ends here after the mask constructor resolves defaults, and copy and
     * fromJson call it directly. Fields that are not parameters get fixed starting values here, or
     * stay at Java defaults: null lists and strings, and includeChatNotification false.
     */
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter, HiddenChannelFilter hiddenChannelFilter, MemberListFilter myMemberStateFilter, String metaDataOrderKey, String customTypeStartsWith, List<String> channelUrls, String nameContains, List<String> customTypes, int limit) {
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
        pp1.l(publicChannelFilter, "publicChannelFilter");
        pp1.l(unreadChannelFilter, "unreadChannelFilter");
        pp1.l(hiddenChannelFilter, "hiddenChannelFilter");
        pp1.l(myMemberStateFilter, "myMemberStateFilter");
        this.order = order;
        this.includeEmpty = includeEmpty;
        this.includeFrozen = includeFrozen;
        this.includeMetadata = includeMetadata;
        this.superChannelFilter = superChannelFilter;
        this.publicChannelFilter = publicChannelFilter;
        this.unreadChannelFilter = unreadChannelFilter;
        this.hiddenChannelFilter = hiddenChannelFilter;
        this.memberStateFilter = myMemberStateFilter;
        this.metaDataOrderKey = metaDataOrderKey;
        this.customTypeStartsWith = customTypeStartsWith;
        this.channelUrls = channelUrls;
        this.nameContains = nameContains;
        this.customTypes = customTypes;
        this.limit = limit;
        // These four defaults are applied on every construction. copy and fromJson overwrite
        // filterMode, queryType and the AI agent and desk filters afterwards, so that caller
        // values or parsed values win.
        this.filterMode = ChannelQuery.MembersFilterType.ALL;
        this.queryType = QueryType.AND;
        this.aiAgentChannelFilter = AiAgentChannelFilter.EXCLUDE;
        this.deskChannelFilter = DeskChannelFilter.EXCLUDE;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ChannelListQuery(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter, HiddenChannelFilter hiddenChannelFilter, MemberListFilter memberListFilter, String metaDataOrderKey, String customTypeStartsWith, List channelUrls, String nameContains, List customTypes, int limit, int mask, Tm0 marker) {
        // Bits run 1, 2, 4 and so on up to 16384 in argument order. With mask 32752, for example,
        // the test (32752 & 16) is non-zero, so superChannelFilter becomes ALL, while (32752 & 8)
        // is zero, so includeMetadata is kept. The marker argument is never read.
        this((mask & 1) != 0 ? ChannelListOrder.LATEST_LAST_MESSAGE : order, (mask & 2) != 0 ? false : includeEmpty, (mask & 4) != 0 ? true : includeFrozen, (mask & 8) != 0 ? true : includeMetadata, (mask & 16) != 0 ? SuperChannelFilter.ALL : superChannelFilter, (mask & 32) != 0 ? PublicChannelFilter.ALL : publicChannelFilter, (mask & 64) != 0 ? UnreadChannelFilter.ALL : unreadChannelFilter, (mask & 128) != 0 ? HiddenChannelFilter.UNHIDDEN : hiddenChannelFilter, (mask & 256) != 0 ? MemberListFilter.ALL : memberListFilter, (mask & 512) != 0 ? null : metaDataOrderKey, (mask & 1024) != 0 ? null : customTypeStartsWith, (mask & 2048) != 0 ? null : channelUrls, (mask & 4096) != 0 ? null : nameContains, (mask & 8192) != 0 ? null : customTypes, (mask & 16384) != 0 ? 20 : limit);
    }

    /**
     * The filter is replaced as a whole; no other field depends on it.
     */
    public final void setAiAgentChannelFilter(AiAgentChannelFilter value) {
        pp1.l(value, "<set-?>");
        this.aiAgentChannelFilter = value;
    }

    /**
     * Accepts null, which clears the lower bound.
     */
    public final void setCreatedAfter(Long createdAfter) {
        this.createdAfter = createdAfter;
    }

    public final void setCreatedBefore(Long createdBefore) {
        this.createdBefore = createdBefore;
    }

    public final void setDeskChannelFilter(DeskChannelFilter value) {
        pp1.l(value, "<set-?>");
        this.deskChannelFilter = value;
    }

    /**
     * Changing the mode changes how memberIds is interpreted without changing memberIds itself.
     * Set both together so that the getters and the "filter" key stay consistent.
     */
    public final void setFilterMode(ChannelQuery.MembersFilterType membersFilterType) {
        pp1.l(membersFilterType, "<set-?>");
        this.filterMode = membersFilterType;
    }

    public final void setIncludeChatNotification(boolean includeChatNotification) {
        this.includeChatNotification = includeChatNotification;
    }

    public final void setIncludeEmpty(boolean includeEmpty) {
        this.includeEmpty = includeEmpty;
    }

    /**
     * Stores any int as given; zero or negative values are not checked.
     */
    public final void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * The list is stored as given. Which getter later returns it depends on filterMode at the time
     * of reading.
     */
    public final void setMembers(List<String> memberIds) {
        this.memberIds = memberIds;
    }

    /**
     * Despite the name, this sets metaDataOrderKey, the ordering key, not metadataKey.
     */
    public final void setMetaData(String metaDataOrderKey) {
        this.metaDataOrderKey = metaDataOrderKey;
    }

    /**
     * A null argument clears the values; otherwise the field holds the result of hT.u1 on the
     * list.
     */
    public final void setMetadataValues(List<String> list) {
        this.metadataValues = list != null ? hT.u1(list) : null;
    }

    public final void setSearchFields(List<? extends ChannelKey> list) {
        this.searchFields = list != null ? hT.u1(list) : null;
    }

    public final String getMetadataValueStartsWith() {
        return this.metadataValueStartsWith;
    }

    /**
     * Returns hT.u1 of the stored list, or null when no values are set.
     */
    public final List<String> getMetadataValues() {
        List<String> list = this.metadataValues;
        if (list != null) {
            return hT.u1(list);
        }
        return null;
    }

    public final MemberListFilter getMemberStateFilter() {
        return this.memberStateFilter;
    }

    /**
     * Returns null when filterMode is any other mode or memberIds is null; otherwise it returns
     * the String taken from memberIds by hT.z0.
     */
    public final String getMembersNicknameContains() {
        if (this.filterMode != ChannelQuery.MembersFilterType.MEMBERS_NICKNAME_CONTAINS) {
            return null;
        }
        List<String> list = this.memberIds;
        return list != null ? (String) hT.z0(list) : null;
    }

    /**
     * Follows the same pattern as getMembersNicknameContains, but it is gated on
     * MEMBERS_NICKNAME_EXACT_MATCH.
     */
    public final String getMembersNicknameExactMatch() {
        if (this.filterMode != ChannelQuery.MembersFilterType.MEMBERS_NICKNAME_EXACT_MATCH) {
            return null;
        }
        List<String> list = this.memberIds;
        return list != null ? (String) hT.z0(list) : null;
    }

    /**
     * Follows the same pattern, gated on MEMBERS_NICKNAME_STARTS_WITH.
     */
    public final String getMembersNicknameStartsWith() {
        if (this.filterMode != ChannelQuery.MembersFilterType.MEMBERS_NICKNAME_STARTS_WITH) {
            return null;
        }
        List<String> list = this.memberIds;
        return list != null ? (String) hT.z0(list) : null;
    }

    public final ChannelListOrder getOrder() {
        return this.order;
    }

    public final PublicChannelFilter getPublicChannelFilter() {
        return this.publicChannelFilter;
    }

    /**
     * Reads go through hT.u1, unlike getChannelUrls and getCustomTypes, which return their fields
     * directly.
     */
    public final List<ChannelKey> getSearchFields() {
        List<ChannelKey> list = this.searchFields;
        if (list != null) {
            return hT.u1(list);
        }
        return null;
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    public final SuperChannelFilter getSuperChannelFilter() {
        return this.superChannelFilter;
    }

    public final UnreadChannelFilter getUnreadChannelFilter() {
        return this.unreadChannelFilter;
    }

    /**
     * Returns null unless the mode is MEMBERS_ID_EXACTLY_IN, so the same memberIds list is visible
     * here only under that mode.
     */
    public final List<String> getMemberIdsExactlyIn() {
        if (this.filterMode != ChannelQuery.MembersFilterType.MEMBERS_ID_EXACTLY_IN) {
            return null;
        }
        List<String> list = this.memberIds;
        if (list != null) {
            return hT.u1(list);
        }
        return null;
    }

    /**
     * Gated on MEMBERS_ID_INCLUDE_IN; both id getters return null for the nickname modes.
     */
    public final List<String> getMemberIdsIncludeIn() {
        if (this.filterMode != ChannelQuery.MembersFilterType.MEMBERS_ID_INCLUDE_IN) {
            return null;
        }
        List<String> list = this.memberIds;
        if (list != null) {
            return hT.u1(list);
        }
        return null;
    }

    public final QueryType getQueryType() {
        return this.queryType;
    }

    /**
     * Static helpers like this one set fields that have no public instance setter, and fromJson
     * uses them to fill a freshly built query.
     */
    public static final void assignMetadataKey(ChannelListQuery query, String metadataKey) {
        query.metadataKey = metadataKey;
    }

    public static final void assignMetadataValueStartsWith(ChannelListQuery query, String metadataValueStartsWith) {
        query.metadataValueStartsWith = metadataValueStartsWith;
    }

    /**
     * Delegates so that metadataValues goes through the same hT.u1 step as setMetadataValues.
     */
    public static final void assignMetadataValues(ChannelListQuery query, List list) {
        query.setMetadataValues(list);
    }

    public static final void assignSearchFields(ChannelListQuery query, List list) {
        query.setSearchFields(list);
    }

    public static final void assignSearchQuery(ChannelListQuery query, String searchQuery) {
        query.searchQuery = searchQuery;
    }

    /**
     * Assigns the value as given, with no check, unlike the instance setters that pass values to
     * pp1.l first.
     */
    public static final void assignQueryType(ChannelListQuery query, QueryType queryType) {
        query.queryType = queryType;
    }

    // Each bit set in mask takes the matching value from the given query instead of the argument.
    public static ChannelListQuery copy$default(ChannelListQuery query, ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter, HiddenChannelFilter hiddenChannelFilter, MemberListFilter memberStateFilter, String metaDataOrderKey, String customTypeStartsWith, List channelUrls, String nameContains, List customTypes, int limit, boolean includeChatNotification, Long createdBefore, Long createdAfter, int mask, Object marker) {
        // Mask bits follow the 18 copy arguments in order, from 1 for order up to 131072 for
        // createdAfter. For example, mask 16384 alone keeps the query's limit and uses all 17
        // other arguments as passed. The marker argument is ignored.
        return query.copy((mask & 1) != 0 ? query.order : order, (mask & 2) != 0 ? query.includeEmpty : includeEmpty, (mask & 4) != 0 ? query.includeFrozen : includeFrozen, (mask & 8) != 0 ? query.includeMetadata : includeMetadata, (mask & 16) != 0 ? query.superChannelFilter : superChannelFilter, (mask & 32) != 0 ? query.publicChannelFilter : publicChannelFilter, (mask & 64) != 0 ? query.unreadChannelFilter : unreadChannelFilter, (mask & 128) != 0 ? query.hiddenChannelFilter : hiddenChannelFilter, (mask & 256) != 0 ? query.memberStateFilter : memberStateFilter, (mask & 512) != 0 ? query.metaDataOrderKey : metaDataOrderKey, (mask & 1024) != 0 ? query.customTypeStartsWith : customTypeStartsWith, (mask & 2048) != 0 ? query.channelUrls : channelUrls, (mask & 4096) != 0 ? query.nameContains : nameContains, (mask & 8192) != 0 ? query.customTypes : customTypes, (mask & 16384) != 0 ? query.limit : limit, (mask & 32768) != 0 ? query.includeChatNotification : includeChatNotification, (mask & 65536) != 0 ? query.createdBefore : createdBefore, (mask & 131072) != 0 ? query.createdAfter : createdAfter);
    }

    /**
     * Builds one flat JsonObject. The key names match the ones Factory.fromJson reads, so the
     * output of this method can be parsed back into an equivalent query.
     */
    public final JsonElement toJsonElement() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("limit", Integer.valueOf(this.limit));
        jsonObject.addProperty("include_empty", Boolean.valueOf(this.includeEmpty));
        jsonObject.addProperty("include_frozen", Boolean.valueOf(this.includeFrozen));
        jsonObject.addProperty("include_metadata", Boolean.valueOf(this.includeMetadata));
        jsonObject.addProperty("include_chat_notification", Boolean.valueOf(this.includeChatNotification));
        // Enum-valued settings are written through their getValue strings, not their Java names.
        jsonObject.addProperty("order", this.order.getValue());
        JsonUtils2.addIfNotNull(jsonObject, "meta_data_order_key", this.metaDataOrderKey);
        jsonObject.addProperty("filter_mode", this.filterMode.getValue());
        jsonObject.addProperty("query_type", this.queryType.getValue());
        // memberIds is written under "filter" in every filter mode. The receiver relies on
        // filter_mode, written above, to interpret it.
        JsonUtils2.addIfNotNull(jsonObject, "filter", this.memberIds);
        JsonUtils2.addIfNotNull(jsonObject, "search_query", this.searchQuery);
        // Each ChannelKey is converted to its getValue string, so search_fields is a list of
        // strings, the same shape fromJson expects.
        List<ChannelKey> searchFields = getSearchFields();
        ArrayList searchFieldValues = null;
        if (searchFields != null) {
            ArrayList values = new ArrayList(YS.A(searchFields, 10));
            Iterator<ChannelKey> iterator = searchFields.iterator();
            while (iterator.hasNext()) {
                values.add(iterator.next().getValue());
            }
            searchFieldValues = values;
        }
        JsonUtils2.addIfNotNull(jsonObject, "search_fields", searchFieldValues);
        JsonUtils2.addIfNotNull(jsonObject, "custom_type_starts_with", this.customTypeStartsWith);
        // memberStateFilter, and the filter enums below it, are written unconditionally, so none
        // of them may be null when serializing.
        jsonObject.addProperty("member_state", this.memberStateFilter.getValue());
        JsonUtils2.addIfNotNull(jsonObject, "channel_urls", this.channelUrls);
        JsonUtils2.addIfNotNull(jsonObject, "name_contains", this.nameContains);
        JsonUtils2.addIfNotNull(jsonObject, "custom_types", this.customTypes);
        jsonObject.addProperty("super_channel_filter", this.superChannelFilter.getValue());
        jsonObject.addProperty("public_channel_filter", this.publicChannelFilter.getValue());
        jsonObject.addProperty("unread_channel_filter", this.unreadChannelFilter.getValue());
        jsonObject.addProperty("hidden_channel_filter", this.hiddenChannelFilter.getValue());
        jsonObject.addProperty("ai_agent_channel_filter", this.aiAgentChannelFilter.getValue());
        jsonObject.addProperty("desk_channel_filter", this.deskChannelFilter.getValue());
        // The metadata keys depend on each other: values take precedence over the prefix. For
        // example, key "k" with values ["a"] and prefix "x" writes metadata_key and
        // metadata_values only.
        if (this.metadataKey != null) {
            List<String> metadataValues = getMetadataValues();
            if (metadataValues != null && !metadataValues.isEmpty()) {
                jsonObject.addProperty("metadata_key", this.metadataKey);
                JsonUtils2.addIfNotNull(jsonObject, "metadata_values", getMetadataValues());
            } else {
                // Reached when the values are null or empty. Key "k" with prefix "x" writes
                // metadata_value_startswith and metadata_key, and an empty prefix writes no
                // metadata keys at all.
                String startsWith = this.metadataValueStartsWith;
                if (startsWith != null && startsWith.length() > 0) {
                    jsonObject.addProperty("metadata_value_startswith", this.metadataValueStartsWith);
                    jsonObject.addProperty("metadata_key", this.metadataKey);
                }
            }
        }
        // The timestamps are passed on as Long values under created_before and created_after.
        JsonUtils2.addIfNotNull(jsonObject, "created_before", this.createdBefore);
        JsonUtils2.addIfNotNull(jsonObject, "created_after", this.createdAfter);
        return jsonObject;
    }

    /**
     * The returned query takes all 18 of its arguments from the caller. Fields outside those
     * arguments, such as filterMode, memberIds, queryType, search and metadata settings, and the
     * AI agent and desk filters, come from this query instead.
     */
    public final ChannelListQuery copy(ChannelListOrder order, boolean includeEmpty, boolean includeFrozen, boolean includeMetadata, SuperChannelFilter superChannelFilter, PublicChannelFilter publicChannelFilter, UnreadChannelFilter unreadChannelFilter, HiddenChannelFilter hiddenChannelFilter, MemberListFilter memberStateFilter, String metaDataOrderKey, String customTypeStartsWith, List<String> channelUrls, String nameContains, List<String> customTypes, int limit, boolean includeChatNotification, Long createdBefore, Long createdAfter) {
        pp1.l(order, "order");
        pp1.l(superChannelFilter, "superChannelFilter");
        pp1.l(publicChannelFilter, "publicChannelFilter");
        pp1.l(unreadChannelFilter, "unreadChannelFilter");
        pp1.l(hiddenChannelFilter, "hiddenChannelFilter");
        pp1.l(memberStateFilter, "memberStateFilter");
        // channelUrls and customTypes go through hT.u1 before construction, and a null stays null.
        ChannelListQuery channelListQuery = new ChannelListQuery(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter, hiddenChannelFilter, memberStateFilter, metaDataOrderKey, customTypeStartsWith, channelUrls != null ? hT.u1(channelUrls) : null, nameContains, customTypes != null ? hT.u1(customTypes) : null, limit);
        // These assignments run after construction because the constructor would otherwise leave
        // the defaults of ALL, AND and EXCLUDE.
        channelListQuery.filterMode = this.filterMode;
        List<String> memberIds = this.memberIds;
        channelListQuery.memberIds = memberIds != null ? hT.u1(memberIds) : null;
        channelListQuery.queryType = this.queryType;
        channelListQuery.searchQuery = this.searchQuery;
        List<ChannelKey> searchFields = getSearchFields();
        // The search fields pass through getSearchFields, hT.u1 and setSearchFields, so the same
        // handling as a direct setter call applies.
        channelListQuery.setSearchFields(searchFields != null ? hT.u1(searchFields) : null);
        channelListQuery.metadataKey = this.metadataKey;
        channelListQuery.metadataValueStartsWith = this.metadataValueStartsWith;
        List<String> metadataValues = getMetadataValues();
        channelListQuery.setMetadataValues(metadataValues != null ? hT.u1(metadataValues) : null);
        // includeChatNotification and the two timestamps come from the arguments, not from this
        // query, which is why copy$default exposes mask bits for them.
        channelListQuery.includeChatNotification = includeChatNotification;
        channelListQuery.createdBefore = createdBefore;
        channelListQuery.createdAfter = createdAfter;
        channelListQuery.aiAgentChannelFilter = this.aiAgentChannelFilter;
        channelListQuery.deskChannelFilter = this.deskChannelFilter;
        return channelListQuery;
    }

    public final AiAgentChannelFilter getAiAgentChannelFilter() {
        return this.aiAgentChannelFilter;
    }

    public final String getNameContains() {
        return this.nameContains;
    }

    public final List<String> getChannelUrls() {
        return this.channelUrls;
    }

    public final Long getCreatedAfter() {
        return this.createdAfter;
    }

    public final Long getCreatedBefore() {
        return this.createdBefore;
    }

    public final String getCustomTypeStartsWith() {
        return this.customTypeStartsWith;
    }

    public final List<String> getCustomTypes() {
        return this.customTypes;
    }

    public final DeskChannelFilter getDeskChannelFilter() {
        return this.deskChannelFilter;
    }

    /**
     * Returns the field in every filterMode, unlike the mode-gated getters above.
     */
    public final List<String> getMemberIds() {
        return this.memberIds;
    }

    public final ChannelQuery.MembersFilterType getFilterMode() {
        return this.filterMode;
    }

    public final HiddenChannelFilter getHiddenChannelFilter() {
        return this.hiddenChannelFilter;
    }

    public final boolean isIncludeChatNotification() {
        return this.includeChatNotification;
    }

    public final boolean isIncludeEmpty() {
        return this.includeEmpty;
    }

    public final boolean isIncludeFrozen() {
        return this.includeFrozen;
    }

    public final boolean isIncludeMetadata() {
        return this.includeMetadata;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final String getMetadataKey() {
        return this.metadataKey;
    }

    public final String getMetaDataOrderKey() {
        return this.metaDataOrderKey;
    }

    /**
     * Holds only fromJson; the constructor with a marker delegates to the no-argument one.
     */
    public static final class Factory {
        public Factory() {
        }

        public Factory(Tm0 marker) {
            this();
        }

        /**
         * Reads every key that toJsonElement writes. The 15-argument constructor is built first,
         * and the remaining fields are then applied, so parsed values replace the constructor's
         * fixed defaults.
         */
        public final ChannelListQuery fromJson(JsonObject obj) {
            pp1.l(obj, "obj");
            // These fallbacks equal the constructor mask defaults: limit 20, includeEmpty false,
            // and includeFrozen and includeMetadata true. An absent key therefore gives the same
            // result as a default-built query.
            int limit = JsonUtils2.getIntOrDefault(obj, "limit", 20);
            boolean includeEmpty = JsonUtils2.getBooleanOrDefault(obj, "include_empty", false);
            boolean includeFrozen = JsonUtils2.getBooleanOrDefault(obj, "include_frozen", true);
            boolean includeMetadata = JsonUtils2.getBooleanOrDefault(obj, "include_metadata", true);
            boolean includeChatNotification = JsonUtils2.getBooleanOrDefault(obj, "include_chat_notification", false);
            // Each enum is built by its Companion.fromValue from a string that may be null, for
            // example when the key is absent.
            ChannelListOrder order = ChannelListOrder.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "order"));
            String metaDataOrderKey = JsonUtils2.getStringOrNull(obj, "meta_data_order_key");
            ChannelQuery.MembersFilterType filterMode = ChannelQuery.MembersFilterType.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "filter_mode"));
            QueryType queryType = QueryType.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "query_type"));
            // The "filter" list becomes memberIds and is paired with filter_mode below, mirroring
            // how toJsonElement writes them.
            List<String> memberIds = JsonUtils2.getStringListOrNull(obj, "filter");
            String customTypeStartsWith = JsonUtils2.getStringOrNull(obj, "custom_type_starts_with");
            MemberListFilter memberStateFilter = MemberListFilter.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "member_state"));
            List<String> channelUrls = JsonUtils2.getStringListOrNull(obj, "channel_urls");
            String nameContains = JsonUtils2.getStringOrNull(obj, "name_contains");
            String searchQuery = JsonUtils2.getStringOrNull(obj, "search_query");
            // XS.p() supplies the fallback list when search_fields is absent, so the loop below
            // runs on a list even then.
            List<String> searchFieldValues = JsonUtils2.getStringListOrDefault(obj, "search_fields", XS.p());
            ArrayList searchFields = new ArrayList();
            // Values that ChannelKey.Companion.fromValue does not recognize are skipped. For
            // example, ["name", "bogus"] keeps only the recognized key, if "name" is one.
            for (String value : searchFieldValues) {
                ChannelKey channelKey = ChannelKey.Companion.fromValue(value);
                if (channelKey != null) {
                    searchFields.add(channelKey);
                }
            }
            List<String> customTypes = JsonUtils2.getStringListOrNull(obj, "custom_types");
            SuperChannelFilter superChannelFilter = SuperChannelFilter.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "super_channel_filter"));
            PublicChannelFilter publicChannelFilter = PublicChannelFilter.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "public_channel_filter"));
            UnreadChannelFilter unreadChannelFilter = UnreadChannelFilter.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "unread_channel_filter"));
            HiddenChannelFilter hiddenChannelFilter = HiddenChannelFilter.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "hidden_channel_filter"));
            AiAgentChannelFilter aiAgentChannelFilter = AiAgentChannelFilter.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "ai_agent_channel_filter"));
            DeskChannelFilter deskChannelFilter = DeskChannelFilter.Companion.fromValue(JsonUtils2.getStringOrNull(obj, "desk_channel_filter"));
            String metadataKey = JsonUtils2.getStringOrNull(obj, "metadata_key");
            String metadataValueStartsWith = null;
            List<String> metadataValues = null;
            // Without a metadata_key, both metadata_values and metadata_value_startswith are
            // ignored and stay null.
            if (metadataKey != null) {
                List<String> rawMetadataValues = JsonUtils2.getStringListOrNull(obj, "metadata_values");
                if (rawMetadataValues != null) {
                    metadataValues = hT.u1(rawMetadataValues);
                }
                // The prefix is read but used only when no non-empty values were found, matching
                // the precedence in toJsonElement.
                String startsWith = JsonUtils2.getStringOrNull(obj, "metadata_value_startswith");
                // A key is kept only together with non-empty values or a non-empty prefix.
                if (metadataValues == null || metadataValues.isEmpty()) {
                    metadataValues = null;
                    if (startsWith != null && startsWith.length() > 0) {
                        metadataValueStartsWith = startsWith;
                    } else {
                        // For example, {"metadata_key":"k","metadata_values":[]} with no prefix
                        // clears the key, so the parsed query carries no metadata filter.
                        metadataKey = null;
                    }
                }
            }
            // Both bounds stay null when their keys are absent.
            Long createdBefore = JsonUtils2.getLongOrNull(obj, "created_before");
            Long createdAfter = JsonUtils2.getLongOrNull(obj, "created_after");
            // The constructor sets filterMode to ALL and queryType to AND, and both AI agent and
            // desk filters to EXCLUDE, so the calls below must run after it for the parsed values
            // to take effect.
            ChannelListQuery channelListQuery = new ChannelListQuery(order, includeEmpty, includeFrozen, includeMetadata, superChannelFilter, publicChannelFilter, unreadChannelFilter, hiddenChannelFilter, memberStateFilter, metaDataOrderKey, customTypeStartsWith, channelUrls, nameContains, customTypes, limit);
            // filterMode and memberIds are set as a pair so that the mode-gated getters interpret
            // the parsed "filter" list as intended.
            channelListQuery.setFilterMode(filterMode);
            channelListQuery.setMembers(memberIds);
            ChannelListQuery.assignQueryType(channelListQuery, queryType);
            ChannelListQuery.assignSearchQuery(channelListQuery, searchQuery);
            ChannelListQuery.assignSearchFields(channelListQuery, searchFields);
            ChannelListQuery.assignMetadataKey(channelListQuery, metadataKey);
            ChannelListQuery.assignMetadataValueStartsWith(channelListQuery, metadataValueStartsWith);
            ChannelListQuery.assignMetadataValues(channelListQuery, metadataValues);
            channelListQuery.setIncludeChatNotification(includeChatNotification);
            channelListQuery.setCreatedBefore(createdBefore);
            channelListQuery.setCreatedAfter(createdAfter);
            // These two setters pass their argument to pp1.l, like the other instance setters,
            // before storing it.
            channelListQuery.setAiAgentChannelFilter(aiAgentChannelFilter);
            channelListQuery.setDeskChannelFilter(deskChannelFilter);
            return channelListQuery;
        }
    }
}
