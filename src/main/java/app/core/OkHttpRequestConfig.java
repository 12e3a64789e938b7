/*
 * OkHttpRequestConfig is a ChannelListParams for one sync mode. It carries its own ack and user
 * flags and an empty URL, and takes every other request setting from the interface's DefaultImpls
 * helpers.
 */
package app.core;

import java.util.Map;
import java.util.Set;

public final class OkHttpRequestConfig implements ChannelListParams {
    /**
     * Public and mutable, and false unless set after construction.
     */
    public boolean ackRequired;
    public final String url;
    public boolean userRequired;
    public final SyncMode okHttpType;

    public OkHttpRequestConfig(SyncMode okHttpType) {
        Intrinsics.checkNotNullParameter(okHttpType, "okHttpType");
        this.okHttpType = okHttpType;
        // The URL is always empty for this config; the constructor accepts no URL.
        this.url = "";
    }

    @Override
    public boolean isAckRequired() {
        return this.ackRequired;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isUserRequired() {
        return this.userRequired;
    }

    @Override
    public SyncMode getOkHttpType() {
        return this.okHttpType;
    }

    @Override
    public Map getHeaders() {
        // This and the getters below pass this config to the interface's DefaultImpls helpers, so
        // their values are whatever those defaults compute; to change one, override it here
        // instead of delegating.
        return ChannelListParams.DefaultImpls.getHeaders(this);
    }

    @Override
    public boolean isCacheable() {
        return ChannelListParams.DefaultImpls.isCacheable(this);
    }

    @Override
    public boolean isLoggingEnabled() {
        return ChannelListParams.DefaultImpls.isLoggingEnabled(this);
    }

    @Override
    public Map getExtraHeaders() {
        return ChannelListParams.DefaultImpls.getExtraHeaders(this);
    }

    @Override
    public String getTag() {
        return ChannelListParams.DefaultImpls.getTag(this);
    }

    @Override
    public Map getParams() {
        return ChannelListParams.DefaultImpls.getParams(this);
    }

    @Override
    public boolean isRetryable() {
        return ChannelListParams.DefaultImpls.isRetryable(this);
    }

    @Override
    public String getContentType() {
        return ChannelListParams.DefaultImpls.getContentType(this);
    }

    @Override
    public boolean isSigned() {
        return ChannelListParams.DefaultImpls.isSigned(this);
    }

    @Override
    public Set getParamKeys() {
        return ChannelListParams.DefaultImpls.getParamKeys(this);
    }
}
