/*
 * Describes a request for a page of message templates at the MESSAGETEMPLATES endpoint's public
 * URL. Query parameters combine the limit and reverse values from the list params with fixed
 * template, color, order flags, plus the paging token only when it is non-empty. The body carries
 * the keys only when the list is non-null and non-empty, so it may be an empty map. Method,
 * headers, caching, retry, auth and the other request traits come from the ChannelListParams
 * defaults.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageTemplatesRequest implements ChannelListParams {
    /**
     * Not assigned in this class, so it starts false and isFinished reports false unless other
     * code sets it.
     */
    public boolean finished;
    public final String token;
    public final MessageTemplateListParams listParams;

    public MessageTemplatesRequest(String token, MessageTemplateListParams messageTemplateListParams) {
        // Only the list params are required, and the token may be null.
        Intrinsics.checkNotNullParameter(messageTemplateListParams, "messageTemplateListParams");
        this.token = token;
        this.listParams = messageTemplateListParams;
    }

    @Override
    public Map buildBody() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        List keys = this.listParams.getKeys();
        // A null keys list is skipped before the emptiness check is ever built.
        if (keys != null) {
            // "keys" is only added when the list is not empty
            MapExtensions.putIf(linkedHashMap, "keys", keys, new NonEmptyListCheck(keys));
        }
        return linkedHashMap;
    }

    @Override
    public boolean isCacheable() {
        return ChannelListParams.DefaultImpls.isCacheable(this);
    }

    @Override
    public boolean isAuthRequired() {
        return ChannelListParams.DefaultImpls.isAuthRequired(this);
    }

    @Override
    public Map getHeaders() {
        return ChannelListParams.DefaultImpls.getHeaders(this);
    }

    @Override
    public String getMethod() {
        return ChannelListParams.DefaultImpls.getMethod(this);
    }

    @Override
    public Map getParams() {
        // LinkedHashMap keeps the parameters in insertion order.
        Map mutableMapOf = new LinkedHashMap();
        // Numbers and booleans are sent as strings; for example, a limit of 20 with reverse off
        // becomes "20" and "false".
        mutableMapOf.put("limit", String.valueOf(this.listParams.getLimit()));
        mutableMapOf.put("reverse", String.valueOf(this.listParams.isReverse()));
        mutableMapOf.put("show_ui_template", "true");
        mutableMapOf.put("show_color_variables", "true");
        mutableMapOf.put("order", "updated_at");
        String str = this.token;
        // A null or empty token is left out, so a request without a token sends no token parameter
        // at all.
        if (str != null && str.length() > 0) {
            mutableMapOf.put("token", str);
        }
        return mutableMapOf;
    }

    @Override
    public String getUrl() {
        return ApiEndpoint.MESSAGETEMPLATES.publicUrl();
    }

    @Override
    public boolean isSecure() {
        return ChannelListParams.DefaultImpls.isSecure(this);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return ChannelListParams.DefaultImpls.getRetryPolicy(this);
    }

    @Override
    public String getTag() {
        return ChannelListParams.DefaultImpls.getTag(this);
    }

    @Override
    public boolean isRetryable() {
        return ChannelListParams.DefaultImpls.isRetryable(this);
    }

    @Override
    public boolean isEmptyAllowed() {
        return ChannelListParams.DefaultImpls.isEmptyAllowed(this);
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public Set getOptions() {
        return ChannelListParams.DefaultImpls.getOptions(this);
    }
}
