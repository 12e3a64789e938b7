/*
 * wK4 implementation backed by one sS4 chosen at construction; it keeps no state of its own and
 * catches nothing, so results and exceptions come straight from that session.
 */
package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import app.core.RT2;
import app.core.sS4;
import app.core.wK4;

/**
 * Passes every call on to the wrapped session.
 */
public final class SessionAnalyticsAdapter extends wK4 {

  public final sS4 session;

  public SessionAnalyticsAdapter(sS4 session) {
    // wK4 receives null here, and RT2.l is applied to session before the final field is set; that
    // one session then serves every call for the adapter's lifetime.
    super(null);
    RT2.l(session);
    this.session = session;
  }

  @Override
  public final void a(String string, String string1, Bundle bundle) {
    this.session.a(string, string1, bundle);
  }

  @Override
  public final void b(String string) {
    this.session.b(string);
  }

  @Override
  public final List c(String string, String string1) {
    return this.session.c(string, string1);
  }

  @Override
  public final Map d(String string, String string1, boolean bl) {
    // The boolean is forwarded as given, and the Map comes back exactly as the session returns it,
    // with no wrapping here.
    return this.session.d(string, string1, bl);
  }

  @Override
  public final void e(Bundle bundle) {
    this.session.e(bundle);
  }

  @Override
  public final void f(String string, String string1, Bundle bundle) {
    this.session.f(string, string1, bundle);
  }

  @Override
  public final int zza(String string) {
    return this.session.zza(string);
  }

  @Override
  public final long zzb() {
    return this.session.zzb();
  }

  @Override
  public final String zzh() {
    return this.session.zzh();
  }

  @Override
  public final String zzi() {
    return this.session.zzi();
  }

  @Override
  public final String zzj() {
    return this.session.zzj();
  }

  @Override
  public final String zzk() {
    return this.session.zzk();
  }

  @Override
  public final void zzp(String string) {
    this.session.zzp(string);
  }
}
