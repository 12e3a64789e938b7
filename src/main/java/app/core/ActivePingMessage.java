/*
 * A PING message carrying one active flag. f() serializes the flag as a JSON object whose active
 * property is 1 for true and 0 for false.
 */
package app.core;

import com.google.gson.JsonObject;

import app.core.Jy3;

public final class ActivePingMessage extends Jy3 {
    public final boolean active;

    public ActivePingMessage(boolean active) {
        super(MessageType.PING, null, 2, null);
        this.active = active;
    }

    @Override
    public JsonObject f() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("active", Integer.valueOf(this.active ? 1 : 0));
        return jsonObject;
    }
}
