/*
 * Describes a request that lists open channels. It holds fixed filters and paging options, has a
 * URL fixed at construction from ApiEndpoint.OPENCHANNELS, and turns these into query parameters.
 * Scalar filters go into getParams as strings, while the custom-type list is returned separately
 * by getCustomTypesParams as a list value. Every other request setting comes from the
 * ChannelListParams.DefaultImpls defaults.
 */
package app.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class OpenChannelListRequest implements ChannelListParams {
    /**
     * The only mutable field; it is never set in this class, so isDone reports whatever outside
     * code assigns.
     */
    public boolean done;
    public final String accessToken;
    public final int limit;
    public final String nameContains;
    public final String urlContains;
    public final String customType;
    public final String customTypeStartsWith;
    public final List<String> customTypes;
    public final boolean showFrozen;
    public final boolean showMetadata;

    public final String url = ApiEndpoint.OPENCHANNELS.publicUrl();

    public OpenChannelListRequest(String accessTokenValue, int limitValue, String nameContainsValue,
                                  String urlContainsValue, String customTypeValue, String customTypeStartsWithValue,
                                  List<String> customTypesValue, boolean showFrozenValue, boolean showMetadataValue) {
        this.accessToken = accessTokenValue;
        this.limit = limitValue;
        this.nameContains = nameContainsValue;
        this.urlContains = urlContainsValue;
        this.customType = customTypeValue;
        this.customTypeStartsWith = customTypeStartsWithValue;
        // The list is stored by reference, not copied, so later changes by the caller show up in
        // getCustomTypesParams.
        this.customTypes = customTypesValue;
        this.showFrozen = showFrozenValue;
        this.showMetadata = showMetadataValue;
    }

    /**
     * Each overridden setting below, except isDone and getUrl, delegates to the interface default
     * with this request.
     */
    @Override
    public String getRequestTag() {
        return ChannelListParams.DefaultImpls.getRequestTag(this);
    }

    @Override
    public boolean isCurrentUserRequired() {
        return ChannelListParams.DefaultImpls.isCurrentUserRequired(this);
    }

    @Override
    public boolean isRetryable() {
        return ChannelListParams.DefaultImpls.isRetryable(this);
    }

    @Override
    public boolean isLoggingEnabled() {
        return ChannelListParams.DefaultImpls.isLoggingEnabled(this);
    }

    @Override
    public boolean waitsForConnection() {
        return ChannelListParams.DefaultImpls.waitsForConnection(this);
    }

    @Override
    public boolean isAuthRequired() {
        return ChannelListParams.DefaultImpls.isAuthRequired(this);
    }

    @Override
    public RequestMode getRequestMode() {
        return ChannelListParams.DefaultImpls.getRequestMode(this);
    }

    @Override
    public Set getExcludedParamKeys() {
        return ChannelListParams.DefaultImpls.getExcludedParamKeys(this);
    }

    @Override
    public Map getCustomHeaders() {
        return ChannelListParams.DefaultImpls.getCustomHeaders(this);
    }

    @Override
    public boolean isDone() {
        return this.done;
    }

    @Override
    public String getOriginHeader() {
        return ChannelListParams.DefaultImpls.getOriginHeader(this);
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Map getParams() {
        // A LinkedHashMap keeps insertion order, so the mandatory keys come out first, in this
        // order.
        Map map = new LinkedHashMap();
        map.put("token", this.accessToken);
        // Numbers and booleans are stringified: a limit of 20 becomes "20", and showFrozen false
        // becomes "false".
        map.put("limit", String.valueOf(this.limit));
        map.put("show_frozen", String.valueOf(this.showFrozen));
        map.put("show_metadata", String.valueOf(this.showMetadata));
        // The four optional filters are handed to ParamUtils.putIfNotNull, not put directly.
        ParamUtils.putIfNotNull(map, "name_contains", this.nameContains);
        ParamUtils.putIfNotNull(map, "url_contains", this.urlContains);
        ParamUtils.putIfNotNull(map, "custom_type", this.customType);
        ParamUtils.putIfNotNull(map, "custom_type_startswith", this.customTypeStartsWith);
        return map;
    }

    @Override
    public Map getCustomTypesParams() {
        Map map = new LinkedHashMap();
        Collection customTypes = this.customTypes;
        // A null or empty list gives an empty map; otherwise the whole list is stored under one
        // key instead of being joined into a string.
        if (!(customTypes == null || customTypes.isEmpty())) {
            map.put("custom_types", this.customTypes);
        }
        return map;
    }
}
