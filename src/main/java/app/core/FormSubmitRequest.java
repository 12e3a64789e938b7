/*
 * Describes an HTTP request that submits a message form's answers. The constructor fixes the URL
 * from the form id. getBody rebuilds the JSON body from the form items on every call. Every other
 * request property comes from the defaults in CacheableRequest.
 */
package app.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class FormSubmitRequest implements CacheableRequest {

    public final long messageId;

    public final MessageForm form;

    public final String url;

    /**
     * Starts false and is not set anywhere in this class; isSent reports it.
     */
    public boolean sent;

    public FormSubmitRequest(long messageId, MessageForm messageForm) {
        Intrinsics.checkNotNullParameter(messageForm, "messageForm");
        this.messageId = messageId;
        form = messageForm;
        // The endpoint's public URL is a format pattern filled with the form id, so a form id of
        // 42 is written into its placeholder as 42.
        String url = String.format(ApiEndpoint.FORMS_FORMID_SUBMIT.publicUrl(), Arrays.copyOf(new Object[]{Long.valueOf(messageForm.getId())}, 1));
        Intrinsics.checkNotNullExpressionValue(url, "format(this, *args)");
        this.url = url;
    }

    @Override
    public boolean isSent() {
        return sent;
    }

    /**
     * Produces {"message_id": m, "items": [{"form_item_id": i, "values": [...]}, ...]}, with one
     * item object per form item in form order.
     */
    @Override
    public RequestBody getBody() {

        JsonArray array = new JsonArray();
        for (MessageFormItem messageFormItem : (List<MessageFormItem>) form.getItems()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("form_item_id", Long.valueOf(messageFormItem.getId()));
            List<String> defaultOptions = messageFormItem.getDefaultOptions();
            JsonArray jsonArray = defaultOptions != null ? JsonConversions.toJsonArray(defaultOptions) : null;
            // An item with no default options still gets "values": [] rather than a missing or
            // null field.
            if (jsonArray == null) {
                jsonArray = JsonConversions.toJsonArray(EmptyLists.emptyList());
            }
            jsonObject.add("values", jsonArray);
            array.add(jsonObject);
        }

        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("message_id", Long.valueOf(messageId));
        jsonObject2.add("items", array);
        return JsonExtensionsKt.toRequestBody(jsonObject2);
    }

    /**
     * Each remaining property delegates to CacheableRequest.Defaults and passes this request.
     */
    @Override
    public String getMethod() {
        return CacheableRequest.Defaults.getMethod(this);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map<String, String> getHeaders() {
        return CacheableRequest.Defaults.getHeaders(this);
    }

    @Override
    public String getContentType() {
        return CacheableRequest.Defaults.getContentType(this);
    }

    @Override
    public boolean isRetryable() {
        return CacheableRequest.Defaults.isRetryable(this);
    }

    @Override
    public SyncMode getPolicy() {
        return CacheableRequest.Defaults.getPolicy(this);
    }

    @Override
    public boolean hasBody() {
        return CacheableRequest.Defaults.hasBody(this);
    }

    @Override
    public boolean isGzip() {
        return CacheableRequest.Defaults.isGzip(this);
    }

    @Override
    public boolean requiresAuth() {
        return CacheableRequest.Defaults.requiresAuth(this);
    }

    @Override
    public boolean isCacheable() {
        return CacheableRequest.Defaults.isCacheable(this);
    }

    @Override
    public Set<String> getExtraKeys() {
        return CacheableRequest.Defaults.getExtraKeys(this);
    }
}
