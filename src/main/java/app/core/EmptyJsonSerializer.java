/*
 * Returns the text of a new, empty org.json object, {}.
 */
package app.core;

import org.json.JSONObject;

public class EmptyJsonSerializer {
   public String toJsonString() {
      return new JSONObject().toString();
   }
}
