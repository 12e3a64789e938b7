/*
 * Holds a message's review state parsed from JSON and writes it back in the same shape. The status
 * defaults to IN_REVIEW, so the status field is never null, while the original-message details
 * stay null when absent.
 */
package app.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class MessageReviewInfo {
    public final OriginalMessageInfo originalMessageInfo;
    public final ReviewStatus status;

    public MessageReviewInfo(JsonObject jsonObject) {
        OriginalMessageInfo originalMessageInfo;
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        String statusValue = JsonUtils.getString(jsonObject, "status");
        // A missing "status" key, or a value for which fromValue gives null, both end in the
        // IN_REVIEW default.
        ReviewStatus reviewStatus = statusValue != null ? ReviewStatus.Companion.fromValue(statusValue) : null;
        this.status = reviewStatus == null ? ReviewStatus.IN_REVIEW : reviewStatus;
        JsonElement infoElement = JsonUtils.getElement(jsonObject, "original_message_info");
        if (infoElement != null) {
            // Gson's getAsJsonObject throws if "original_message_info" holds a non-object, so
            // malformed input fails the constructor.
            JsonObject infoObject = infoElement.getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(infoObject, "it.asJsonObject");
            originalMessageInfo = new OriginalMessageInfo(infoObject);
        } else {
            originalMessageInfo = null;
        }
        this.originalMessageInfo = originalMessageInfo;
    }

    public final JsonObject toJsonObject() {
        JsonObject jsonObject = new JsonObject();
        JsonUtils.put(jsonObject, "status", this.status.getValue());
        OriginalMessageInfo originalMessageInfo = this.originalMessageInfo;
        // The key is omitted when there is no original info, matching how the constructor reads it
        // back as null.
        if (originalMessageInfo != null) {
            JsonUtils.put(jsonObject, "original_message_info", originalMessageInfo.toJson());
        }
        return jsonObject;
    }

    public String toString() {
        return "MessageReviewInfo(status=" + this.status + ", originalMessageInfo=" + this.originalMessageInfo + ")";
    }
}
