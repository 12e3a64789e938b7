/*
 * Builds the Play services auth client. buildClient casts the options object to the expected
 * options type, so any other type throws ClassCastException, and then returns a new zzam made from
 * the context, looper, client settings and the connected and connection-failed listeners.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth.zzam;

import app.core.gS;

public final class AuthClientFactory extends com.google.android.gms.common.api.a.a_2 {
  @Override
  public final com.google.android.gms.common.api.a.f buildClient(Context context, Looper looper, gS clientSettings, Object obj,
      com.google.android.gms.common.api.c.a connectedListener, com.google.android.gms.common.api.c.b connectionFailedListener) {
    // The cast checks that the given options have the expected type.
    com.google.android.gms.common.api.a.d.a_2 options = (com.google.android.gms.common.api.a.d.a_2) obj;
    return new zzam(context, looper, clientSettings, connectedListener, connectionFailedListener);
  }
}
