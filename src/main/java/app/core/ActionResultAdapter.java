/*
 * Adapts an rh3 response to hN2.a by casting it to q91 and returning that object's a() result.
 */
package app.core;

import app.core.WE4;
import app.core.hN2;
import app.core.q91;
import app.core.rh3;

public final class ActionResultAdapter implements hN2.a {
  public ActionResultAdapter(WE4 errorHandler) {}

  @Override
  public final Object a(rh3 response) {
    return ((q91) response).a();
  }
}
