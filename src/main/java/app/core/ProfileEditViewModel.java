/*
 * Backs a profile-editing screen. Job title and company name live in two MutableLiveData fields, a
 * MediatorLiveData recombines them into a pair on every change, and a permanent observer derives a
 * validity flag from that pair. initialize seeds both fields when a UserProfile is logged in and
 * wires the mediator; onCleared detaches the observer. saveProfile copies the current values into
 * UserProfile, starts a ProfileUpdateTask and navigates.
 */
package app.core;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.garvivan.mwcapp.beans.UserProfile;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileEditViewModel extends ViewModel {
    public static final ProfileCompanion companion = new ProfileCompanion(null);
    public static final int FIELD_COUNT = 8;
    public final MutableLiveData<String> companyNameData;
    public final MediatorLiveData<Pair<String, String>> combinedData;
    public final Observer<Pair<String, String>> combinedObserver;
    public final MutableLiveData<String> jobTitleData;
    public final ScreenNavigator navigator;
    public final MutableLiveData<Boolean> validityData;

    public static final class ProfileCompanion {
        public ProfileCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public ProfileCompanion() {
        }
    }

    public final LiveData<String> getCompanyNameLiveData() {
        return this.companyNameData;
    }

    public final LiveData<String> getJobTitleLiveData() {
        return this.jobTitleData;
    }

    public ProfileEditViewModel(ScreenNavigator screenNavigator) {
        super();
        Intrinsics.checkNotNullParameter(screenNavigator, "navigator");
        this.navigator = screenNavigator;
        this.jobTitleData = new MutableLiveData<>();
        this.companyNameData = new MutableLiveData<>();
        this.validityData = new MutableLiveData<>();
        this.combinedData = new MediatorLiveData<>();
        // The observer is kept in a field so onCleared can remove the exact instance that
        // initialize registered with observeForever; a fresh lambda would not match it.
        this.combinedObserver = pair -> updateValidity(this, pair);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // observeForever has no lifecycle owner, so without this removal the mediator would keep
        // delivering to this ViewModel after it is cleared.
        this.combinedData.removeObserver(this.combinedObserver);
    }

    public final LiveData<Boolean> getValidityLiveData() {
        return this.validityData;
    }

    /**
     * Call this once. A second call re-adds the same sources with new lambdas, and
     * MediatorLiveData rejects that with IllegalArgumentException. Like every setValue here, it
     * must run on the main thread.
     */
    public final void initialize() {
        if (UserProfile.isLoggedIn()) {
            this.jobTitleData.setValue(UserProfile.getInstance().getJobTitle());
            this.companyNameData.setValue(UserProfile.getInstance().getCompanyName());
        }
        MediatorLiveData<Pair<String, String>> mediatorLiveData = this.combinedData;
        mediatorLiveData.addSource(this.jobTitleData, value -> emitJobTitleChange(this, value));
        mediatorLiveData.addSource(this.companyNameData, value -> emitCompanyNameChange(this, value));
        // Subscribing forever makes the mediator active, so it receives each source's current
        // value at once and the seeded values are validated immediately.
        this.combinedData.observeForever(this.combinedObserver);
    }

    public final void setJobTitle(String jobTitle) {
        this.jobTitleData.setValue(jobTitle);
    }

    public final void setCompanyName(String companyName) {
        this.companyNameData.setValue(companyName);
    }

    public final void saveProfile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // These read whatever the fields hold now, which may be null if the user was not logged in
        // and nothing was entered.
        UserProfile.getInstance().setJobTitle(getJobTitleLiveData().getValue());
        UserProfile.getInstance().setCompanyName(getCompanyNameLiveData().getValue());
        new ProfileUpdateTask().execute(Boolean.valueOf(true), UserProfile.getInstance());
        this.navigator.navigate(context, new Destination.Payload(null, false, Boolean.valueOf(false), null, null, Integer.valueOf(268468224)));
    }

    public static final Unit emitJobTitleChange(ProfileEditViewModel profileEditViewModel, String str) {
        // Pairs the new title with the company name's current value, so the mediator always holds
        // the latest value of both fields.
        profileEditViewModel.combinedData.setValue(new Pair<>(str, profileEditViewModel.companyNameData.getValue()));
        return Unit.INSTANCE;
    }

    public static final Unit emitCompanyNameChange(ProfileEditViewModel profileEditViewModel, String str) {
        // The mirror image of emitJobTitleChange: the new company name is paired with the current
        // job title.
        profileEditViewModel.combinedData.setValue(new Pair<>(profileEditViewModel.jobTitleData.getValue(), str));
        return Unit.INSTANCE;
    }

    public static final void updateValidity(ProfileEditViewModel profileEditViewModel, Pair<String, String> objectPair) {
        Intrinsics.checkNotNullParameter(objectPair, "<destruct>");
        String jobTitle = objectPair.getFirst();
        String companyName = objectPair.getSecond();
        // If either field is still null, validity is left at its previous value. Example: ("QA",
        // "X") gives true, since 2 >= 2 and 1 > 0; ("Q", "X") gives false.
        if (companyName != null && jobTitle != null) {
            profileEditViewModel.validityData.setValue(Boolean.valueOf(jobTitle.length() >= 2 && companyName.length() > 0));
        }
    }
}
