/*
 * Hands analytics events to the session's scheduler as EventLogTask jobs. An event whose app id is
 * null or empty is dropped, with a warning when a host is available.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

public final class AppEventLogger
  implements EventListener2
{
  public final ServiceSession service;
  
  public AppEventLogger(ServiceSession paramServiceSession)
  {
    service = paramServiceSession;
  }
  
  public final void logEvent(String paramString1, String paramString2, Bundle paramBundle)
  {
    // A missing app id drops the event either way; only the warning depends on the host.
    if (TextUtils.isEmpty(paramString1))
    {
      if (ServiceSession.getHost(service) != null)
      {
        ServiceSession.getHost(service).getLog().warn().logWithValue("AppId not known when logging event", paramString2);
        return;
      }
      return;
    }
    service.getScheduler().post(new EventLogTask(this, paramString1, paramString2, paramBundle));
  }
}
