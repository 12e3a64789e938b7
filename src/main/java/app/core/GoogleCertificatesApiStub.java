package app.core;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

/**
 * Base stub implementation of IGoogleCertificatesApi.
 */
public abstract class GoogleCertificatesApiStub extends zzb implements GoogleCertificatesApi {

  /**
   * Creates a base stub object.
   */
  protected GoogleCertificatesApiStub() {
    super(null);
  }

  /**
   * Casts an IBinder to an IGoogleCertificatesApi interface.
   */
  public static GoogleCertificatesApi asInterface(IBinder binder) {
    // A null binder gives null, not a proxy.
    if (binder == null) {
      return null;
    }

    // A binder in this process returns its own implementation here, so calls skip the proxy; any
    // other binder is wrapped in a proxy.
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
    if (localInterface instanceof GoogleCertificatesApi) {
      return (GoogleCertificatesApi) localInterface;
    }
    return new GoogleCertificatesProxy(binder);
  }
}
