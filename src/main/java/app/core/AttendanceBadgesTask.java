package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

public class AttendanceBadgesTask extends AsyncTaskBase {
    public final UnaryCallback listener;
    public final String userId;

    /**
     * Runs from doInBackground with the user id given at construction.
     */
    public BonaResponse fetchBadges(Void... params) {
        Intrinsics.l(params, "params");
        BonaResponse response = BonaClient.getAttendanceBadges(this.userId);
        Intrinsics.k(response, "getAttendanceBadges(...)");
        return response;
    }

    /**
     * Calls super.onPostExecute directly. Calling this.onPostExecute would route back into
     * deliverResult and never return.
     */
    public void deliverResult(BonaResponse result) {
        super.onPostExecute(result);
        this.listener.invoke(result);
    }

    public AttendanceBadgesTask(String userId, UnaryCallback listener) {
        Intrinsics.l(userId, "userId");
        Intrinsics.l(listener, "listener");
        this.userId = userId;
        this.listener = listener;
    }

    /**
     * Bridges the untyped override to the typed fetchBadges.
     */
    @Override
    public Object doInBackground(Object[] params) {
        return this.fetchBadges((Void[])params);
    }

    @Override
    public void onPostExecute(Object result) {
        this.deliverResult((BonaResponse)result);
    }
}
