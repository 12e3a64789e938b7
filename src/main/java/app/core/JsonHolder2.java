/*
 * Decoder contract adding accessors for a JsonElement2 and a SerialBase2.
 */
package app.core;

import app.core.U20;

public interface JsonHolder2 extends Decoder2, U20 {


    public JsonElement2 getJson();

    public SerialBase2 getJsonElement();

}
