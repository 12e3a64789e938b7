package app.core;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds search text, filtered interests and the selected flag; every profile change ends by
 * recomputing the flag.
 */
public final class InterestsViewModel2 extends ViewModel    {

    public static final int STABILITY = 8;
    public final InterestDao repository;
    public final AppConfig connectionParams;
    public final AppControllers appControllers;
    public final MutableLiveData interestsLiveData;
    public final MutableLiveData searchLiveData;
    public final MutableLiveData selectedFlag;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(Tm0 marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Returned as LiveData so callers get the non-settable type.
     */
    public final LiveData getSearchLiveData() {
        return (LiveData)this.searchLiveData;
    }

    public final LiveData getInterestsLiveData() {
        return (LiveData)this.interestsLiveData;
    }

    public final LiveData getSelectedFlagLiveData() {
        return (LiveData)this.selectedFlag;
    }

    public final void search(String search) {
        this.searchLiveData.setValue(search);
        this.startSearchTask();
        this.updateSelectedFlag();
    }

    /**
     * Bit 1 of mask means search was omitted, which gives "".
     */
    public static void search$default(InterestsViewModel2 interestsViewModel, String search, int mask, Object marker) {
        if((mask & 1) != 0) {
            search = "";
        }
        interestsViewModel.search(search);
    }

    public final AsyncTaskBase startSearchTask() {
        // Single-element array; the text is null until search or setSearchText sets it.
        String[] params = new String[]{((String)this.searchLiveData.getValue())};
        return new InterestSearchTask().execute(params);
    }

    public final void addInterest(Interest it) {
        pp1.l(it, "interest");

        // Links the current user to this interest with an empty free-text description.
        RestProfileInterest profileInterest = new RestProfileInterest();
        profileInterest.setOwnerId(UserProfile.getInstance().getId());
        profileInterest.setRelatedId(it.getId());
        profileInterest.setOtherInterestDescription("");

        UserProfile profile = UserProfile.getInstance();
        // The list from hT.X0 replaces the profile's interests.
        profile.setInterests(hT.X0(UserProfile.getInstance().getInterests(), profileInterest));

        this.updateSelectedFlag();
    }

    public final void removeInterest(Interest it) {
        pp1.l(it, "interest");

        List<RestProfileInterest> interests = UserProfile.getInstance().getInterests();
        pp1.k(interests, "getInterests(...)");
        // Every entry with this related id is removed from the copy, duplicates included, before
        // the copy replaces the profile's list.
        List remaining = hT.x1(interests);
        G41 matcher = item -> ((RestProfileInterest) item).getRelatedId() == it.getId();
        remaining.removeIf(item -> (Boolean) matcher.invoke(item));
        UserProfile.getInstance().setInterests(remaining);
        this.updateSelectedFlag();
    }

    /**
     * Sets the flag once at least three parent ids equal getInterestParentAoi(); e.g. ids [A, A,
     * B, A] with A as that value count 3, so true.
     */
    public final void updateSelectedFlag() {
        Iterable interests = UserProfile.getInstance().getInterests();
        pp1.k(interests, "getInterests(...)");
        ArrayList relatedIds = new ArrayList(YS.A(interests, 10));
        Iterator iterator = interests.iterator();
        while(iterator.hasNext()) {
            Object object = iterator.next();
            relatedIds.add(Long.valueOf(((RestProfileInterest)object).getRelatedId()));
        }
        List interestIds = this.repository.findParentIds(((List)relatedIds));

        int count;
        if(interestIds != null && interestIds.isEmpty()) {
            count = 0;
        }
        else {
            count = 0;
            Iterator idIterator = interestIds.iterator();
            while(idIterator.hasNext()) {
                if(((Number)idIterator.next()).longValue() == this.connectionParams.getInterestParentAoi()) {
                    ++count;
                    if(count < 0) {
                        XS.y();
                    }
                }
            }
        }

        this.selectedFlag.setValue(Boolean.valueOf(count >= 3));
    }

    /**
     * The observer registered in the constructor starts a search on this change.
     */
    public final void setSearchText(String searchText) {
        this.searchLiveData.setValue(searchText);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        LiveData liveData = this.getSearchLiveData();
        G41 onSearchChanged = search -> {
            this.startSearchTask();
            return Zk4.a;
        };
        liveData.removeObserver(new FunctionObserver(onSearchChanged));
    }

    public InterestsViewModel2(AppConfig connectionParams, AppControllers appControllers) {
        pp1.l(connectionParams, "connectionParams");
        pp1.l(appControllers, "appControllers");
        super();
        this.connectionParams = connectionParams;
        this.appControllers = appControllers;
        this.repository = MainDatabaseHolder.Companion.getDatabase().interestDao();
        this.interestsLiveData = new MutableLiveData();
        this.searchLiveData = new MutableLiveData();
        this.selectedFlag = new MutableLiveData();
        LiveData liveData = this.getSearchLiveData();
        G41 onSearchChanged = search -> {
            this.startSearchTask();
            return Zk4.a;
        };
        // observeForever needs no lifecycle owner, so the observer stays registered until removed.
        liveData.observeForever(new FunctionObserver(onSearchChanged));
    }

    public final class InterestSearchTask extends VarargsCommand {
        @Override
        public void onPostExecute(Object object) {
            this.postResult(((List)object));
        }

        public List searchInterests(String... params) {
            pp1.l(params, "params");

            ArrayList results = new ArrayList();
            // Fetched with the five interest parent ids from AppConfig and the current Clock2
            // time.
            Iterable entities = InterestsViewModel2.this.repository.findInterests(InterestsViewModel2.this.connectionParams.getInterestParentAoi(), InterestsViewModel2.this.connectionParams.getInterestParentAor(), InterestsViewModel2.this.connectionParams.getInterestParentJfu(), InterestsViewModel2.this.connectionParams.getInterestParentPasstype(), InterestsViewModel2.this.connectionParams.getInterestParentCma(), Clock2.now());
            Iterator iterator = entities.iterator();
            while(iterator.hasNext()) {
                Object entity = iterator.next();
                Interest interest = InterestMapper.toInterest(((InterestData2)entity));
                // Empty or null text keeps every interest.
                if(TextUtils.isEmpty(params[0])) {
                    results.add(interest);
                }
                else {
                    String s = params[0];
                    if(s == null) {
                        continue;
                    }

                    String s1 = interest.getLabel();
                    pp1.k(s1, "getLabel(...)");
                    // Both sides are lowered with Locale.ROOT, so matching ignores case whatever
                    // the device language.
                    Locale locale = Locale.ROOT;
                    s1 = s1.toLowerCase(locale);
                    pp1.k(s1, "toLowerCase(...)");
                    String query = s.toLowerCase(locale);
                    pp1.k(query, "toLowerCase(...)");
                    if(!mX3.e0(s1, query, false, 2, null)) {
                        continue;
                    }

                    results.add(interest);
                }
            }

            // Interests already selected come first.
            final U41 sort = (left, right) -> {
                // Returns 0 when both or neither are selected; only the two groups are ordered.
                Interest first = (Interest) left;
                Interest second = (Interest) right;
                if(InterestsManager.containsInterest(first.getId()) && !InterestsManager.containsInterest(second.getId())) {
                    return -1;
                }
                return !InterestsManager.containsInterest(first.getId()) && InterestsManager.containsInterest(second.getId()) ? 1 : 0;
            };
            // Adapts the U41 to Comparator by unboxing its Number result.
            Comparator c = (left, right) -> ((Number) sort.invoke(left, right)).intValue();
            List sortedList = hT.i1(results, c);
            return sortedList;
        }

        public void postResult(List result) {
            InterestsViewModel2.this.interestsLiveData.setValue(result);
        }

        @Override
        public Object doInBackground(Object[] params) {
            // params is the one-element String[] built in startSearchTask.
            return this.searchInterests(((String[])params));
        }

    }

}
