/*
 * Requests a registration token in the background, either for the signed-in user or for a guest.
 * The constructor used selects the call.
 */
package net.norlanex.mwc.asynctask;

import android.os.AsyncTask;

import net.norlanex.mwc.serveraccess.ServerAccess;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;

public class GetMyRegTokenAsyncTask extends AsyncTask<Void,Void,BonaResponse<String>>{

    /**
     * This flag is set by the constructor chosen and picks which server call runs.
     */
    boolean isLoggedUser;
    String email;
    String password;
    String idLinkedIn;
    String tokenLinkedIn;

    /**
     * With no arguments, the task asks for the signed-in user's token; the credential fields stay
     * null.
     */
    public GetMyRegTokenAsyncTask() {
        this.isLoggedUser = true;
    }

    /**
     * The guest form passes all four values to the server call as given.
     */
    public GetMyRegTokenAsyncTask(String email, String password, String idLinkedIn, String tokenLinkedIn) {
        isLoggedUser = false;
        this.email = email;
        this.password = password;
        this.idLinkedIn = idLinkedIn;
        this.tokenLinkedIn = tokenLinkedIn;
    }

    @Override
    protected BonaResponse<String> doInBackground(Void... params) {
        return isLoggedUser ?
                ServerAccess.getMyRegTokenForLoggedInUser() :
                ServerAccess.getMyRegTokenForGuestUser(email, password, idLinkedIn, tokenLinkedIn);
    }
}
