/*
 * Turns a style operation's Expected result into an exception. A null result means the plugin is
 * not added to the style yet, and a non-null error string is thrown as MapboxStyleException.
 */
package app.core;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.MapboxStyleException;

public abstract class StyleErrorKt {

  public static final void checkResult(Expected result) {
    if (result == null) {
      throw new MapboxStyleException("Plugin is not added to Style yet.");
    } else {
      String error = (String) result.getError();
      if (error != null) {
        throw new MapboxStyleException(error);
      }
    }
  }
}
