/*
 * Builds the request that sets a rating and an optional comment as feedback on one message in a
 * group channel. The URL is fixed at construction from the encoded channel URL and the message and
 * feedback IDs. The JSON body is rebuilt on each getBody call. Apart from the URL and isSent,
 * every request property uses the BodyProvider defaults.
 */
package app.core;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class MessageFeedbackRequest implements BodyProvider {

    public final String url;
    public final FeedbackRating rating;
    /**
     * Nullable; the constructor does not check it, unlike channelUrl and the rating.
     */
    public final String comment;

    public MessageFeedbackRequest(String channelUrl, long messageId, long feedbackId, FeedbackRating feedbackRating, String comment) {
        RuntimeChecks.checkNotNullParameter(channelUrl, "channelUrl");
        RuntimeChecks.checkNotNullParameter(feedbackRating, "feedbackRating");
        this.rating = feedbackRating;
        this.comment = comment;
        // The template receives three arguments in order: the encoded channel URL, messageId and
        // feedbackId. The two IDs are boxed as Long. Only the channel URL is encoded, since the
        // numeric IDs format as plain digits.
        String format = String.format(ApiEndpoint.GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_FEEDBACKS_FEEDBACKID.publicUrl(), Arrays.copyOf(new Object[]{UrlEncoder.encode(channelUrl), Long.valueOf(messageId), Long.valueOf(feedbackId)}, 3));
        RuntimeChecks.checkNotNullExpressionValue(format, "format(this, *args)");
        this.url = format;
    }

    @Override
    public RequestBody getBody() {
        JsonObject jsonObject = new JsonObject();
        // The rating is sent as its getValue form, not as the enum name.
        jsonObject.addProperty("rating", this.rating.getValue());
        // The comment goes through the JsonUtils2 helper rather than addProperty directly, so how
        // a null comment is written is decided there.
        JsonUtils2.addProperty(jsonObject, "comment", this.comment);
        return JsonExtensionsKt.toRequestBody(jsonObject);
    }

    @Override
    public boolean requiresAuthentication() {
        // This and the other DefaultImpls forwards keep the interface's default behavior for this
        // request.
        return BodyProvider.DefaultImpls.requiresAuthentication(this);
    }

    @Override
    public boolean isRetryable() {
        return BodyProvider.DefaultImpls.isRetryable(this);
    }

    @Override
    public Map getHeaders() {
        return BodyProvider.DefaultImpls.getHeaders(this);
    }

    @Override
    public String getRequestId() {
        return BodyProvider.DefaultImpls.getRequestId(this);
    }

    @Override // BodyProvider
    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean isBackgroundAllowed() {
        return BodyProvider.DefaultImpls.isBackgroundAllowed(this);
    }

    @Override
    public RequestKind getRequestKind() {
        return BodyProvider.DefaultImpls.getRequestKind(this);
    }

    @Override
    public String getTag() {
        return BodyProvider.DefaultImpls.getTag(this);
    }

    @Override
    public boolean isLoggingEnabled() {
        return BodyProvider.DefaultImpls.isLoggingEnabled(this);
    }

    @Override
    public boolean isSessionRequired() {
        return BodyProvider.DefaultImpls.isSessionRequired(this);
    }

    @Override
    public boolean isSent() {
        // Always reports false; this class keeps no sent state.
        return false;
    }

    @Override
    public Set getFlags() {
        return BodyProvider.DefaultImpls.getFlags(this);
    }
}
