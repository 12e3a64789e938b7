/*
 * Implementing types build a JSONObject from a JsonSource, with or without postcomments.
 */
package app.core;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface JsonConvertible {
  @NotNull
  JSONObject toJson(@NotNull JsonSource source, boolean includePostcomments);

}
