/*
 * Holds the state of an interest picker for one parent id: the selected profile interests, the
 * parent id, the interests listed under it and whether saving is allowed. initialize must run
 * first to seed the LiveData. removeInterest and saveOtherInterest then edit the selected list in
 * place and republish it. Each republish runs onSelectedInterestsChanged through a permanent
 * observer that sets canSave from database parent ids, and those two methods then overwrite
 * canSave with isValid. saveInterests hands the selected list to the UserProfile singleton.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.garvivan.mwcapp.beans.DisplayableInterest;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.AppControllers;
import app.core.CurrentEvent;
import app.core.InterestConverter;
import app.core.InterestMapper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.core.MainDatabaseHolder;

public final class InterestsViewModel extends ViewModel {
    public final AppControllers appControllers;
    public final MutableLiveData<Boolean> canSave;
    public final MutableLiveData<List<Interest>> displayableInterests;
    public final MutableLiveData<Integer> interestCount;
    /**
     * Stored so onCleared can detach the same instance; observeForever keeps it attached whatever
     * the lifecycle.
     */
    public final Observer<List<RestProfileInterest>> interestsObserver;
    public final MutableLiveData<Unit> loadingState;
    public final MutableLiveData<Long> selectedId;
    public final MutableLiveData<List<RestProfileInterest>> selectedInterests;

    public InterestsViewModel(AppControllers appControllers) {
        Intrinsics.checkNotNullParameter(appControllers, "appControllers");
        this.appControllers = appControllers;
        this.displayableInterests = new MutableLiveData<>();
        this.selectedInterests = new MutableLiveData<>();
        this.interestCount = new MutableLiveData<>();
        this.selectedId = new MutableLiveData<>();
        this.loadingState = new MutableLiveData<>();
        this.canSave = new MutableLiveData<>();
        // Registered in the constructor, before initialize, so the very first setValue of
        // selectedInterests already updates canSave.
        Observer<List<RestProfileInterest>> observer = list -> onSelectedInterestsChanged(this, list);
        this.interestsObserver = observer;
        getSelectedInterests().observeForever(observer);
    }

    /**
     * Looks up the parent ids of every selected interest and sets canSave to false if any of them
     * equals selectedId, true otherwise. Example: selectedId 5 with parents [3, 5] gives false,
     * while parents [3] or none give true. It runs synchronously inside each setValue of
     * selectedInterests.
     */
    public static final void onSelectedInterestsChanged(InterestsViewModel interestsViewModel, List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ArrayList<Long> relatedIds = new ArrayList<>(it.size());
        Iterator iterator = it.iterator();
        while (iterator.hasNext()) {
            relatedIds.add(((RestProfileInterest) iterator.next()).getRelatedId());
        }
        List taxonomyIds = MainDatabaseHolder.instance.getDatabase().interestDao().findParentIds(relatedIds);
        MutableLiveData mutableLiveData = interestsViewModel.canSave;
        boolean containsSelected = false;
        if (taxonomyIds == null || !taxonomyIds.isEmpty()) {
            Iterator taxonomyIdIterator = taxonomyIds.iterator();
            while (taxonomyIdIterator.hasNext()) {
                long taxonomyId = ((Number) taxonomyIdIterator.next()).longValue();
                Long selected = (Long) interestsViewModel.selectedId.getValue();
                if (selected != null && taxonomyId == selected.longValue()) {
                    containsSelected = true;
                    break;
                }
            }
        }
        mutableLiveData.setValue(Boolean.valueOf(!containsSelected));
    }

    public final LiveData<Boolean> getCanSave() {
        return this.canSave;
    }

    public final LiveData<List<Interest>> getDisplayableInterests() {
        return this.displayableInterests;
    }

    public final LiveData<Integer> getInterestCount() {
        return this.interestCount;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Without this removal the observer, which captures this view model, would stay registered
        // on the LiveData after clearing.
        getSelectedInterests().removeObserver(this.interestsObserver);
    }

    public final LiveData<Long> getSelectedId() {
        return this.selectedId;
    }

    public final LiveData<Unit> getLoadingState() {
        return this.loadingState;
    }

    public final LiveData<List<RestProfileInterest>> getSelectedInterests() {
        return this.selectedInterests;
    }

    public final void initialize(int inputInterestCount, long selectedId, List<? extends RestProfileInterest> profileInterests) {
        this.interestCount.setValue(Integer.valueOf(inputInterestCount));
        // selectedId has to be set before selectedInterests, because the observer fired by that
        // setValue compares parent ids against it.
        this.selectedId.setValue(Long.valueOf(selectedId));
        List<RestProfileInterest> interests;
        // The profile's interests are used when no list is passed.
        if (profileInterests != null) {
            // Copying into a fresh ArrayList lets later in-place edits change this list without
            // touching the caller's or the profile's list.
            interests = new ArrayList<>(profileInterests);
        } else {
            List<RestProfileInterest> userInterests = UserProfile.getInstance().getInterests();
            Intrinsics.checkNotNullExpressionValue(userInterests, "getInterests(...)");
            interests = new ArrayList<>(userInterests);
        }
        this.selectedInterests.setValue(interests);
        this.displayableInterests.setValue(loadDisplayableInterests(selectedId));
    }

    public final List<Interest> loadDisplayableInterests(long selectedId) {
        // Children of selectedId are fetched for the time given by CurrentEvent.now() and mapped
        // to Interest entities.
        return InterestMapper.toInterests(MainDatabaseHolder.instance.getDatabase().interestDao().findByParent(selectedId, CurrentEvent.now()));
    }

    public final void removeInterest(long interestTaxonomyId) {
        // A missing list is replaced by an empty one, and then the removal below has nothing to
        // remove.
        List interests = (List) this.selectedInterests.getValue();
        if (interests == null) {
            interests = new ArrayList();
        }
        RestProfileInterest restProfileInterest = null;
        // If several entries share the id, the last one is kept and only it is removed; with no
        // match the variable stays null.
        for (RestProfileInterest candidate : (List<RestProfileInterest>) interests) {
            if (candidate.getRelatedId() == interestTaxonomyId) {
                restProfileInterest = candidate;
            }
        }
        interests.remove(restProfileInterest);
        this.selectedInterests.setValue(interests);
        // The setValue above has already run the observer's canSave calculation; this replaces
        // that result with isValid.
        this.canSave.setValue(Boolean.valueOf(isValid()));
    }

    /**
     * Records free text on the selection whose related id is selectedId, optionally first dropping
     * each selection that matches a displayed interest. Example: displayed ids [7, 8], selections
     * [7, 9] and removeDisplayed true leave [9]. With selectedId 9 that entry's description is
     * replaced; with selectedId 4 a new entry owned by the current profile is appended.
     */
    public final void saveOtherInterest(long selectedId, String editTextString, boolean removeDisplayed) {
        Intrinsics.checkNotNullParameter(editTextString, "editTextString");
        List interests = (List) this.displayableInterests.getValue();
        if (interests == null) {
            interests = new ArrayList();
        }
        List selected = (List) this.selectedInterests.getValue();
        if (selected == null) {
            selected = new ArrayList();
        }
        // Drop the selections that belong to the currently displayed interests
        if (removeDisplayed) {
            for (Interest interest : (List<Interest>) interests) {
                Iterator selectedIterator = selected.iterator();
                while (selectedIterator.hasNext()) {
                    RestProfileInterest selectedInterest = (RestProfileInterest) selectedIterator.next();
                    if (interest.getId() == selectedInterest.getRelatedId()) {
                        selectedIterator.remove();
                    }
                }
            }
        }
        RestProfileInterest restProfileInterest = null;
        // The search runs after the removal above, so a selection dropped there is created anew
        // rather than updated.
        for (RestProfileInterest candidate : (List<RestProfileInterest>) selected) {
            if (candidate.getRelatedId() == selectedId) {
                restProfileInterest = candidate;
            }
        }
        if (restProfileInterest != null) {
            restProfileInterest.setOtherInterestDescription(editTextString);
        } else {
            RestProfileInterest created = new RestProfileInterest();
            created.setOwnerId(UserProfile.getInstance().getId());
            created.setRelatedId(selectedId);
            created.setOtherInterestDescription(editTextString);
            selected.add(created);
        }
        this.selectedInterests.setValue(selected);
        this.canSave.setValue(Boolean.valueOf(isValid()));
    }

    /**
     * Returns true for a missing or empty selection. Otherwise it converts the selection using the
     * current selectedId and returns false as soon as a converted entry holds a non-null interest.
     */
    public final boolean isValid() {
        List value = (List) this.selectedInterests.getValue();
        if (value == null) {
            return true;
        }
        if (value.isEmpty()) {
            return true;
        }
        for (DisplayableInterest displayableInterest : (List<DisplayableInterest>) InterestConverter.toDisplayableInterests(value, (Long) this.selectedId.getValue())) {
            if (displayableInterest.getInterest() != null) {
                return false;
            }
        }
        return true;
    }

    public final void saveInterests() {
        // Passes the list held by selectedInterests, which is null if initialize never ran.
        UserProfile.getInstance().setInterests((List) getSelectedInterests().getValue());
    }
}
