/*
 * Keeps the searchable interest list and a selection flag for a screen. Interests come from the
 * database DAO, and the user's chosen interests come from the UserProfile singleton. Each change
 * of the search text starts an InterestSearchTask, which filters the interests off the main thread
 * and publishes the sorted list to interestsLiveData. addInterest and removeInterest rewrite the
 * profile's interest list and then recompute selectedFlag, which turns true once at least three
 * chosen interests have the AOI parent id from AppConfig. The constructor registers the search
 * observer with observeForever, so onCleared must remove it to release the view model.
 */
package app.core;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import android.os.AsyncTask;
import androidx.lifecycle.ViewModel;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AllInterestsViewModel extends ViewModel    {

    public static final int STABILITY = 8;
    /**
     * Taken from the shared database holder in the constructor; both the background search and
     * updateSelectedFlag query it.
     */
    public final InterestDao repository;
    /**
     * Supplies the interest parent ids used by the search query and by the AOI count in
     * updateSelectedFlag.
     */
    public final AppConfig connectionParams;
    public final AppControllers appControllers;
    public final MutableLiveData<List<Interest>> interestsLiveData;
    public final MutableLiveData<String> searchLiveData;
    public final MutableLiveData<Boolean> selectedFlag;
    /** Starts a search on every change of the search text; registered in the constructor, removed in onCleared. */
    public final Observer<String> onSearchChanged = search -> startSearchTask();
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public final LiveData<String> getSearchLiveData() {
        return this.searchLiveData;
    }

    public final LiveData<List<Interest>> getInterestsLiveData() {
        return this.interestsLiveData;
    }

    public final LiveData<Boolean> getSelectedFlagLiveData() {
        return this.selectedFlag;
    }

    /**
     * setValue already notifies onSearchChanged, which starts one task; the explicit call below
     * starts a further one, and then the flag is recomputed.
     */
    public final void search(String search) {
        this.searchLiveData.setValue(search);
        this.startSearchTask();
        this.updateSelectedFlag();
    }

    /**
     * Default-argument entry point: when bit 1 of mask is set, the caller left out search, so it
     * becomes the empty string and the task returns every interest.
     */
    public static void search$default(AllInterestsViewModel interestsViewModel, String search, int mask, Object marker) {
        if((mask & 1) != 0) {
            search = "";
        }
        interestsViewModel.search(search);
    }

    public final AsyncTask startSearchTask() {
        // Before any text is set the value is null; TextUtils.isEmpty treats null as empty, so the
        // task then keeps every interest.
        String[] params = new String[]{this.searchLiveData.getValue()};
        return new InterestSearchTask().execute(params);
    }

    /**
     * The new entry links the current user's id to the interest's id, with an empty free-text
     * description, and is appended without checking for an existing entry.
     */
    public final void addInterest(Interest it) {
        Intrinsics.checkNotNullParameter(it, "interest");

        RestProfileInterest profileInterest = new RestProfileInterest();
        profileInterest.setOwnerId(UserProfile.getInstance().getId());
        profileInterest.setRelatedId(it.getId());
        profileInterest.setOtherInterestDescription("");

        UserProfile profile = UserProfile.getInstance();
        // A new list with the interest appended replaces the profile's interests.
        profile.setInterests(CollectionsKt.plus(UserProfile.getInstance().getInterests(), profileInterest));

        this.updateSelectedFlag();
    }

    public final void removeInterest(Interest it) {
        Intrinsics.checkNotNullParameter(it, "interest");

        // Works on a copy, so the profile only sees the change through setInterests; every entry
        // whose related id matches is dropped.
        List<RestProfileInterest> interests = UserProfile.getInstance().getInterests();
        Intrinsics.checkNotNullExpressionValue(interests, "getInterests(...)");
        List<RestProfileInterest> remaining = new ArrayList<>(interests);
        remaining.removeIf(item -> item.getRelatedId() == it.getId());
        UserProfile.getInstance().setInterests(remaining);
        this.updateSelectedFlag();
    }

    /**
     * Maps the chosen interests to their related ids, asks the DAO for their parent ids and counts
     * those equal to the AOI parent. For example, parents [AOI, AOI, other, AOI] give 3 and the
     * flag becomes true, while two matches leave it false.
     */
    public final void updateSelectedFlag() {
        List<RestProfileInterest> interests = UserProfile.getInstance().getInterests();
        Intrinsics.checkNotNullExpressionValue(interests, "getInterests(...)");
        ArrayList<Long> relatedIds = new ArrayList<>(interests.size());
        for (RestProfileInterest interest : interests) {
            relatedIds.add(interest.getRelatedId());
        }
        List<Long> interestIds = this.repository.findParentIds(relatedIds);

        int count;
        if(interestIds != null && interestIds.isEmpty()) {
            count = 0;
        }
        else {
            count = 0;
            for (Long parentId : interestIds) {
                if(parentId == this.connectionParams.getInterestParentAoi()) {
                    ++count;
                }
            }
        }

        // LiveData.setValue must run on the main thread, so every caller of this method must run
        // there too.
        this.selectedFlag.setValue(Boolean.valueOf(count >= 3));
    }

    /**
     * Unlike search, this only sets the text: the observer still starts a search task, but
     * selectedFlag is not recomputed.
     */
    public final void setSearchText(String searchText) {
        this.searchLiveData.setValue(searchText);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.getSearchLiveData().removeObserver(this.onSearchChanged);
    }

    public AllInterestsViewModel(AppConfig connectionParams, AppControllers appControllers) {
        Intrinsics.checkNotNullParameter(connectionParams, "connectionParams");
        Intrinsics.checkNotNullParameter(appControllers, "appControllers");
        this.connectionParams = connectionParams;
        this.appControllers = appControllers;
        this.repository = MainDatabaseHolder.instance.getDatabase().interestDao();
        this.interestsLiveData = new MutableLiveData<>();
        this.searchLiveData = new MutableLiveData<>();
        this.selectedFlag = new MutableLiveData<>();
        // observeForever has no lifecycle owner, so this observer stays registered until onCleared
        // removes it.
        this.getSearchLiveData().observeForever(this.onSearchChanged);
    }

    /**
     * doInBackground runs searchInterests, and onPostExecute hands the list to postResult.
     * AsyncTask calls onPostExecute on the main thread, which the setValue in postResult needs.
     */
    public final class InterestSearchTask extends VarargsCommand<String, List<Interest>> {
        @Override
        public void onPostExecute(List<Interest> result) {
            this.postResult(result);
        }

        /**
         * params[0] is the search text captured when the task started, so later typing does not
         * change a task that is already running.
         */
        public List<Interest> searchInterests(String... params) {
            Intrinsics.checkNotNullParameter(params, "params");

            ArrayList<Interest> results = new ArrayList<>();
            // Fetched with the five interest parent ids from AppConfig and the current CurrentEvent
            // time.
            List<InterestWithRelations> entities = AllInterestsViewModel.this.repository.findInterests(AllInterestsViewModel.this.connectionParams.getInterestParentAoi(), AllInterestsViewModel.this.connectionParams.getInterestParentAor(), AllInterestsViewModel.this.connectionParams.getInterestParentJfu(), AllInterestsViewModel.this.connectionParams.getInterestParentPasstype(), AllInterestsViewModel.this.connectionParams.getInterestParentCma(), CurrentEvent.now());
            for (InterestWithRelations entity : entities) {
                Interest interest = InterestMapper.toInterest(entity);
                // Empty or null text keeps every interest. Otherwise a label is kept when its
                // lowercase form contains the lowercase query, both lowered with Locale.ROOT so
                // the device language has no effect; for example, query "Ai" matches label "Retail
                // AI".
                if(TextUtils.isEmpty(params[0])) {
                    results.add(interest);
                }
                else {
                    String s = params[0];
                    if(s == null) {
                        continue;
                    }

                    String s1 = interest.getLabel();
                    Intrinsics.checkNotNullExpressionValue(s1, "getLabel(...)");
                    Locale locale = Locale.ROOT;
                    s1 = s1.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(s1, "toLowerCase(...)");
                    String query = s.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");
                    if(!s1.contains(query)) {
                        continue;
                    }

                    results.add(interest);
                }
            }

            // Interests already selected come first.
            // Returns 0 when both or neither are selected; only the two groups are ordered.
            Comparator<Interest> c = (first, second) -> {
                if(InterestsManager.containsInterest(first.getId()) && !InterestsManager.containsInterest(second.getId())) {
                    return -1;
                }
                return !InterestsManager.containsInterest(first.getId()) && InterestsManager.containsInterest(second.getId()) ? 1 : 0;
            };
            // sortedWith is stable, so within each group the order returned by findInterests is
            // kept.
            return CollectionsKt.sortedWith(results, c);
        }

        public void postResult(List<Interest> result) {
            AllInterestsViewModel.this.interestsLiveData.setValue(result);
        }

        @Override
        public List<Interest> doInBackground(String... params) {
            return this.searchInterests(params);
        }

    }

}
