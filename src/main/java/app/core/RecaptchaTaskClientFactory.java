/*
 * Supplies a reCAPTCHA client by passing the application and API key straight to
 * Recaptcha.fetchTaskClient and returning the resulting Task.
 */
package app.core;

import android.app.Application;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaException;

public final class RecaptchaTaskClientFactory implements RecaptchaClientProvider {
   @Override
   public final Task getClient(Application application, String apiKey) throws ApiException, RecaptchaException {
      return Recaptcha.fetchTaskClient(application, apiKey);
   }
}
