/*
 * Base class for commands received as JSON text. The main constructor parses the payload once and,
 * from that JsonObject, reads req_id and builds an unread-count command when unread_cnt is
 * present. requiresAck sorts each MessageType into acknowledged and not acknowledged.
 * ensureRequestId copies the payload's request_id into req_id, then re-serializes the JSON so
 * payload, json and requestId agree. The getters read these fields or the parsed JSON and do not
 * parse again.
 */
package app.core;

import com.google.gson.JsonObject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ReceiveCommand implements Command {
    public final MessageType commandType;
    public final boolean fromFallbackApi;
    public final JsonObject json;
    public String payload;
    public String requestId;
    public TemplateUpdateCommand unreadCountCommand;

    public ReceiveCommand(MessageType commandType, String payload, boolean fromFallbackApi, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of the mask replaces fromFallbackApi with false before delegating.
        this(commandType, payload, (mask & 4) != 0 ? false : fromFallbackApi);
    }

    public final MessageType getCommandType() {
        return this.commandType;
    }

    public final boolean isFromFallbackApi() {
        return this.fromFallbackApi;
    }

    public final JsonObject getJson() {
        return this.json;
    }

    public final String getPayload() {
        return this.payload;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getRequestIdInPayload() {
        // Gives "" instead of null when request_id is absent, which ensureRequestId relies on for
        // its length check.
        return JsonUtils2.getStringOrDefault(this.json, "request_id", "");
    }

    public final String getUniqueId() {
        return JsonUtils2.getStringOrNull(this.json, "unique_id");
    }

    public final TemplateUpdateCommand getUnreadCountCommand() {
        return this.unreadCountCommand;
    }

    public boolean requiresAck() {
        // Any MessageType constant not listed in either group throws NoWhenBranchMatchedException
        // instead of picking a default.
        switch (this.commandType) {
            case MESG:
            case FILE:
            case ADMM:
            case BRDM:
            case MEDI:
            case AEDI:
            case FEDI:
            case MRCT:
            case READ:
            case DLVR:
            case SYEV:
            case DELM:
            case MTHD:
            case PEDI:
            case VOTE:
                return true;
            case LOGI:
            case MCNT:
            case USEV:
            case EROR:
            case ENTR:
            case EXIT:
            case MACK:
            case TPST:
            case TPEN:
            case PING:
            case PONG:
            case EXPR:
            case UNRD:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    // Copies request_id into req_id when an ack is required and no req_id has been set.
    public final void ensureRequestId() {
        String requestIdPayload = getRequestIdInPayload();
        // The debug line is written on every call, before either early return.
        Logger4.debug("command: [" + this.commandType + "], ackRequired: " + this.commandType.isAckRequired() + ", req_id: " + this.requestId + ", request_id: " + requestIdPayload);
        CharSequence charSequence = this.requestId;
        // An existing non-empty req_id is kept and the JSON is left untouched.
        if (charSequence != null && charSequence.length() != 0) {
            return;
        }
        // This check uses commandType.isAckRequired, not requiresAck.
        if (!this.commandType.isAckRequired() || getRequestIdInPayload().length() <= 0) {
            return;
        }
        // The JSON is changed first and payload is re-serialized from it, so payload ends up
        // containing req_id: for {"request_id":"abc"}, json, payload and requestId all end up
        // holding "abc" as req_id.
        this.json.addProperty("req_id", getRequestIdInPayload());
        String str = GsonHolder.Companion.getGson().toJson(this.json);
        this.payload = str;
        this.requestId = getRequestIdInPayload();
    }

    @Override
    public String toString() {
        return "ReceiveSBCommand(commandType=" + this.commandType + ", payload='" + this.payload + "', fromFallbackApi=" + this.fromFallbackApi + ", requestId=" + this.requestId + ", requestIdInPayload='" + getRequestIdInPayload() + "', unreadCountCommand=" + this.unreadCountCommand + ')';
    }

    public ReceiveCommand(MessageType commandType, String payload, boolean fromFallbackApi) {
        this.commandType = commandType;
        this.payload = payload;
        this.fromFallbackApi = fromFallbackApi;
        JsonObject json;
        try {
            json = JsonParserHolder.getJsonParser().parse(this.payload).getAsJsonObject();
        } catch (Exception e) {
            json = new JsonObject();
        }
        this.json = json;
        this.requestId = JsonUtils2.getStringOrNull(this.json, "req_id");
        // Only the presence of unread_cnt is checked here; the whole JSON object is passed on.
        this.unreadCountCommand = this.json.has("unread_cnt") ? new TemplateUpdateCommand(this.json) : null;
    }
}
