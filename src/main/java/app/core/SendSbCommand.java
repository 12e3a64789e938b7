/*
 * Abstract outgoing command: subclasses supply the JSON body through buildBody, and this class
 * adds the request id and frames the result for the wire. The constructor fixes the command type,
 * whether a session key is required, and the request id, which is generated or left empty when the
 * caller passes null. toPayloadJson, toWireFormat and toString all call buildBody again on every
 * use.
 */
package app.core;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SendSbCommand implements Command {
    public final MessageType commandType;
    public final boolean sessionKeyRequired;
    public final String requestId;
    public CommandHandler handler = null;
    public boolean cancelOnSocketDisconnection = false;

    public abstract JsonObject buildBody();

    public boolean getCancelOnSocketDisconnection() {
        return this.cancelOnSocketDisconnection;
    }

    public SendSbCommand(MessageType commandType, String requestId) {
        Intrinsics.checkNotNullParameter(commandType, "commandType");
        this.commandType = commandType;
        boolean z = true;
        // Only LOGI clears sessionKeyRequired; every other command type requires a session key.
        switch (commandType) {
            case LOGI:
                z = false;
                break;
            default:
                break;
        }
        this.sessionKeyRequired = z;
        if (requestId == null) {
            // With no id given, types that need an acknowledgement and EROR get a generated id;
            // all others get an empty string, which hasRequestId reports as false.
            if (commandType.isAckRequired() || commandType == MessageType.EROR) {
                requestId = Charsets3.generateRequestId();
            } else {
                requestId = "";
            }
        }
        this.requestId = requestId;
    }

    public SendSbCommand(MessageType messageType, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask value 2 marks the request id as omitted, so it becomes null and the main
        // constructor decides it.
        this(messageType, (i & 2) != 0 ? null : str);
    }

    public final MessageType getCommandType() {
        return this.commandType;
    }

    public CommandHandler getHandler() {
        return this.handler;
    }

    public final String toWireFormat() {
        // Yields the type name followed directly by the JSON and a newline, such as
        // LOGI{..."req_id":""}, with req_id added even when it is empty.
        return this.commandType.name() + toPayloadJson() + "\n";
    }

    public final String toPayloadJson() {
        JsonObject jSONObjectBuildBody = buildBody();
        jSONObjectBuildBody.addProperty("req_id", this.requestId);
        return JsonExtensionsKt.toJsonString(jSONObjectBuildBody);
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final boolean hasRequestId() {
        return this.requestId.length() > 0;
    }

    public final boolean isSessionKeyRequired() {
        return this.sessionKeyRequired;
    }

    @Override
    public String toString() {
        return "SendSBCommand(commandType=" + this.commandType + ", body=" + buildBody() + ", cancelOnSocketDisconnection=" + getCancelOnSocketDisconnection() + ", isSessionKeyRequired=" + this.sessionKeyRequired + ", requestId='" + this.requestId + "', payload='" + toPayloadJson() + "')";
    }
}
