/*
 * Changes the user's password in two server calls, run in the background. The current login and
 * password are fetched with the first parameter, then sent along with the second parameter as the
 * new password. The result carries the login on success; on failure it carries the error,
 * timestamp and elements of whichever call failed.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.GetCredentialsResponse;

public class ChangePasswordAsyncTask extends AsyncTask<String, Void, BonaResponse<String>> {

    @Override
    protected BonaResponse<String> doInBackground(String... params) {

        BonaResponse<GetCredentialsResponse> response = ServerAccess.getCredentials(params[0]);
        BonaResponse<String> bonaResponse;

        if (response.isSuccess()) {
            // The change call uses the login and password returned by the credentials call, not
            // values from the caller.
            BonaResponse<Boolean> resp = ServerAccess.changePassword(response.getResponseData().getLogin(), response.getResponseData().getPassword(), params[1]);
            if (resp.isSuccess()) {
                bonaResponse = new BonaResponse<>();
                bonaResponse.setSuccess(true);
                bonaResponse.setTimestamp(resp.getTimestamp());
                bonaResponse.setElements(resp.getElements());
                // On success the payload is the login string, not the boolean from the change
                // call.
                bonaResponse.setResponseData(response.getResponseData().getLogin());
            } else {
                bonaResponse = new BonaResponse<>();
                bonaResponse.setSuccess(false);
                bonaResponse.setTimestamp(resp.getTimestamp());
                bonaResponse.setElements(resp.getElements());
                bonaResponse.setErrorData(resp.getErrorData());
            }
        } else {
            // If the credentials step fails, no password change is attempted.
            bonaResponse = new BonaResponse<>();
            bonaResponse.setSuccess(false);
            bonaResponse.setTimestamp(response.getTimestamp());
            bonaResponse.setElements(response.getElements());
            bonaResponse.setErrorData(response.getErrorData());
        }

        return bonaResponse;
    }
}
