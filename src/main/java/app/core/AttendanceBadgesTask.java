/*
 * Fetches attendance badges for one user and hands the response to a Kotlin callback.
 * doInBackground delegates to fetchBadges, which calls BonaClient.getAttendanceBadges with the
 * stored user id. onPostExecute delegates to deliverResult, which runs the base post-execute step
 * and then invokes the listener with the same result.
 */
package app.core;

import com.garvivan.mwcapp.beans.AttendanceBadgeEntity;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.util.List;

import core.BonaClient;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class AttendanceBadgesTask extends VarargsCommand<Void, BonaResponse<List<AttendanceBadgeEntity>>> {
    public final Function1<BonaResponse<List<AttendanceBadgeEntity>>, ?> listener;
    public final String userId;

    @SuppressWarnings("unchecked")
    public BonaResponse<List<AttendanceBadgeEntity>> fetchBadges(Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // The client returns a raw BonaResponse; the not-null check throws if it is null, and the
        // unchecked cast below gives it the badge-list type.
        BonaResponse response = BonaClient.getAttendanceBadges(this.userId);
        Intrinsics.checkNotNullExpressionValue(response, "getAttendanceBadges(...)");
        return (BonaResponse<List<AttendanceBadgeEntity>>) response;
    }

    public void deliverResult(BonaResponse<List<AttendanceBadgeEntity>> result) {
        // The base post-execute step runs first, and only after it is the listener called.
        super.onPostExecute(result);
        this.listener.invoke(result);
    }

    public AttendanceBadgesTask(String userId, Function1<BonaResponse<List<AttendanceBadgeEntity>>, ?> listener) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.userId = userId;
        this.listener = listener;
    }

    @Override
    public BonaResponse<List<AttendanceBadgeEntity>> doInBackground(Void... params) {
        return this.fetchBadges(params);
    }

    @Override
    public void onPostExecute(BonaResponse<List<AttendanceBadgeEntity>> result) {
        this.deliverResult(result);
    }
}
