/*
 * Keeps the signed-in user's interest list in UserProfile and on the server in step. Each update
 * method first edits the local list on the calling thread. It then starts a new thread that calls
 * BonaClient. On failure that thread sets the user_profile_pending_upload preference; on success
 * it replaces the local list with the server's data. Every outcome ends with a Message whose
 * Bundle carries a success flag, sent to the caller's Handler. containsInterest is the shared test
 * for whether an interest id is already held.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import core.BonaClient;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class InterestsManager {

    /**
     * Every method is static, so INSTANCE carries no state.
     */
    public static final InterestsManager INSTANCE = new InterestsManager();

    /**
     * Only interests whose id containsInterest does not find are queued. Example: with relatedIds
     * 3 and 5 held, inputs 5 and 8 add one entry for 8 and send only [8].
     */
    public static final void addInterests(final List<? extends Interest> interestList, final Handler handler, CacheService commonState) {
        Intrinsics.checkNotNullParameter(interestList, "interests");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(commonState, "commonState");
        final List interestsFromServer = UserProfile.getInstance().getInterests();
        final List ids = new ArrayList<>();
        for (Interest interest : interestList) {
            // When no user is logged in, containsInterest returns false, so every input is treated
            // as new.
            if (!containsInterest(interest.getId())) {
                // New entries carry the current user as owner and the interest id as relatedId,
                // which is the field containsInterest compares.
                RestProfileInterest restProfileInterest = new RestProfileInterest();
                restProfileInterest.setOwnerId(UserProfile.getInstance().getId());
                restProfileInterest.setRelatedId(interest.getId());
                interestsFromServer.add(restProfileInterest);
                ids.add(Long.valueOf(interest.getId()));
            }
        }
        // The profile is written before the server call, so the local list shows the additions
        // even if that call later fails.
        UserProfile.getInstance().setInterests(interestsFromServer);
        new Thread() {
            @Override
            public void run() {
                // addIds returns its response directly, so it runs on this worker thread and not
                // on the caller's. ids is sent even when it is empty.
                BonaResponse addIds = BonaClient.addIds(ids);
                if (!addIds.isSuccess()) {
                    Preferences.putBoolean("user_profile_pending_upload", true);
                } else {
                    // On success the server's response data replaces the local list, overriding
                    // the local edit made above.
                    UserProfile.getInstance().updateInterestsFromServer((List) addIds.getResponseData());
                }
                // obtainMessage ties the Message to this handler, and sendMessage delivers it on
                // the handler's own looper thread, where the success flag can be read.
                Message obtainMessage = handler.obtainMessage();
                Intrinsics.checkNotNullExpressionValue(obtainMessage, "obtainMessage(...)");
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", addIds.isSuccess());
                obtainMessage.setData(bundle);
                handler.sendMessage(obtainMessage);
            }
        }.start();
    }

    /**
     * Follows the same flow as addInterests, keyed by each item's relatedId. Ids not already held
     * are appended locally and sent through BonaClient.addIds.
     */
    public static final void removeInterests(List<? extends RestProfileInterest> interestList, final Handler handler) {
        Intrinsics.checkNotNullParameter(interestList, "interestList");
        Intrinsics.checkNotNullParameter(handler, "handler");
        final List interestsFromServer = UserProfile.getInstance().getInterests();
        final List ids = new ArrayList();
        for (RestProfileInterest restProfileInterest : interestList) {
            if (!containsInterest(restProfileInterest.getRelatedId())) {
                RestProfileInterest newInterest = new RestProfileInterest();
                newInterest.setOwnerId(UserProfile.getInstance().getId());
                newInterest.setRelatedId(restProfileInterest.getRelatedId());
                interestsFromServer.add(newInterest);
                ids.add(Long.valueOf(restProfileInterest.getRelatedId()));
            }
        }
        UserProfile.getInstance().setInterests(interestsFromServer);
        new Thread() {
            @Override
            public void run() {
                BonaResponse response = BonaClient.addIds(ids);
                if (!response.isSuccess()) {
                    Preferences.putBoolean("user_profile_pending_upload", true);
                } else {
                    UserProfile.getInstance().updateInterestsFromServer((List) response.getResponseData());
                }
                Message obtainMessage = handler.obtainMessage();
                Intrinsics.checkNotNullExpressionValue(obtainMessage, "obtainMessage(...)");
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", response.isSuccess());
                obtainMessage.setData(bundle);
                handler.sendMessage(obtainMessage);
            }
        }.start();
    }

    /**
     * Linear scan that returns true at the first interest whose relatedId equals interestId. It
     * returns false whenever no user is logged in, whatever the id.
     */
    public static final boolean containsInterest(long interestId) {
        if (UserProfile.isLoggedIn()) {
            for (RestProfileInterest relatedId : UserProfile.getInstance().getInterests()) {
                if (relatedId.getRelatedId() == interestId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes from the profile every held interest whose relatedId appears in list. Example: with
     * 3, 5 and 8 held and list holding 5, the profile keeps 3 and 8 and [5] is sent to
     * BonaClient.removeIds. Ids in list that are not held are ignored.
     */
    public static final void syncInterests(List<? extends RestProfileInterest> list, final Handler handler, CacheService commonState) {
        Intrinsics.checkNotNullParameter(list, "interests");
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(commonState, "commonState");
        final ArrayList<RestProfileInterest> keptInterests = new ArrayList<>();
        final ArrayList<Long> removedIds = new ArrayList<>();
        final List<RestProfileInterest> interestsAPI = UserProfile.getInstance().getInterests();
        for (RestProfileInterest interest : interestsAPI) {
            Iterator<? extends RestProfileInterest> it = list.iterator();
            boolean found = false;
            // The scan does not stop at the first match, so a relatedId that appears twice in list
            // is added to removedIds twice.
            while (it.hasNext()) {
                RestProfileInterest other = it.next();
                if (interest.getRelatedId() == other.getRelatedId()) {
                    removedIds.add(Long.valueOf(other.getRelatedId()));
                    found = true;
                }
            }
            if (!found) {
                // Intrinsics.checkNotNull runs on each interest before it is kept.
                Intrinsics.checkNotNull(interest);
                keptInterests.add(interest);
            }
        }
        // As in addInterests, the reduced list is stored before the server call.
        UserProfile.getInstance().setInterests(keptInterests);
        final List<? extends RestProfileInterest> list2 = list;
        new Thread() {
            @Override
            public void run() {
                boolean lastInterest;
                BonaResponse response = BonaClient.removeIds(removedIds);
                if (!response.isSuccess()) {
                    Preferences.putBoolean("user_profile_pending_upload", true);
                } else {
                    UserProfile.getInstance().updateInterestsFromServer((List) response.getResponseData());
                }
                Message obtainMessage = handler.obtainMessage();
                Intrinsics.checkNotNullExpressionValue(obtainMessage, "obtainMessage(...)");
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", response.isSuccess());
                // Only a failure adds last_interest to the Bundle: true when the error code is
                // 313, otherwise false. On success the key is absent.
                if (!response.isSuccess()) {
                    keptInterests.add(list2.get(0));
                    UserProfile.getInstance().setInterests(keptInterests);
                    if (response.getErrorData().getCode() == 313) {
                        lastInterest = true;
                    } else {
                        lastInterest = false;
                    }
                    bundle.putBoolean("last_interest", lastInterest);
                }
                obtainMessage.setData(bundle);
                handler.sendMessage(obtainMessage);
            }
        }.start();
    }
}
