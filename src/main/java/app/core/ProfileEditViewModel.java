package app.core;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.garvivan.mwcapp.beans.UserProfile;

/**
 * Job title and company name are edited through LiveData, and validity is derived from both
 * whenever either changes.
 */
public final class ProfileEditViewModel extends ViewModel {
    public static final ProfileCompanion companion = new ProfileCompanion(null);
    public static final int FIELD_COUNT = 8;
    public final MutableLiveData companyNameData;
    public final MediatorLiveData combinedData;
    public final Observer combinedObserver;
    public final MutableLiveData jobTitleData;
    public final ScreenNavigator navigator;
    public final MutableLiveData validityData;

    public static final class ProfileCompanion {
        public ProfileCompanion(ConstructorMarker marker) {
            this();
        }

        public ProfileCompanion() {
        }
    }

    public final LiveData getCompanyNameLiveData() {
        return this.companyNameData;
    }

    public final LiveData getJobTitleLiveData() {
        return this.jobTitleData;
    }

    public ProfileEditViewModel(ScreenNavigator screenNavigator) {
        super();
        Intrinsics.checkNotNullParameter(screenNavigator, "navigator");
        this.navigator = screenNavigator;
        this.jobTitleData = new MutableLiveData();
        this.companyNameData = new MutableLiveData();
        this.validityData = new MutableLiveData();
        this.combinedData = new MediatorLiveData();
        this.combinedObserver = (Observer<ObjectPair>) objectPair -> updateValidity(this, objectPair);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.combinedData.removeObserver(this.combinedObserver);
    }

    public final LiveData getValidityLiveData() {
        return this.validityData;
    }

    /**
     * Call once per instance. Every call adds the two sources and registers the forever observer
     * again.
     */
    public final void initialize() {
        // Seeding happens before the sources are attached, so these values are delivered once
        // combinedData becomes active.
        if (UserProfile.isLoggedIn()) {
            this.jobTitleData.setValue(UserProfile.getInstance().getJobTitle());
            this.companyNameData.setValue(UserProfile.getInstance().getCompanyName());
        }
        MediatorLiveData mediatorLiveData = this.combinedData;
        mediatorLiveData.addSource(this.jobTitleData, new FunctionObserver((UnaryCallback) value -> emitJobTitleChange(this, (String) value)));
        mediatorLiveData.addSource(this.companyNameData, new FunctionObserver((UnaryCallback) value -> emitCompanyNameChange(this, (String) value)));
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        this.combinedData.observeForever(this.combinedObserver);
    }

    public final void setJobTitle(String str) {
        this.jobTitleData.setValue(str);
    }

    public final void setCompanyName(String str) {
        this.companyNameData.setValue(str);
    }

    /**
     * Copies whatever the LiveData currently hold into the shared profile before saving and
     * navigating. A field that was never set copies as null.
     */
    public final void saveProfile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        UserProfile.getInstance().setJobTitle((String) getJobTitleLiveData().getValue());
        UserProfile.getInstance().setCompanyName((String) getCompanyNameLiveData().getValue());
        new ProfileUpdateTask().save(Boolean.valueOf(true), UserProfile.getInstance());
        this.navigator.navigate(context, new NavigationTarget.Payload(null, false, Boolean.valueOf(false), null, null, Integer.valueOf(268468224)));
    }

    /**
     * Each change is paired with the other field's current value, so one edit yields one combined
     * pair.
     */
    public static final Unit emitJobTitleChange(ProfileEditViewModel profileEditViewModel, String str) {
        profileEditViewModel.combinedData.setValue(new ObjectPair(str, profileEditViewModel.companyNameData.getValue()));
        return Unit.INSTANCE;
    }

    public static final Unit emitCompanyNameChange(ProfileEditViewModel profileEditViewModel, String str) {
        profileEditViewModel.combinedData.setValue(new ObjectPair(profileEditViewModel.jobTitleData.getValue(), str));
        return Unit.INSTANCE;
    }

    /**
     * Nothing is published while either field is null, so the last validity value stays. The title
     * needs at least two characters and the company at least one: ("Ab", "x") is valid, ("A",
     * "xyz") is not.
     */
    public static final void updateValidity(ProfileEditViewModel profileEditViewModel, ObjectPair objectPair) {
        Intrinsics.checkNotNullParameter(objectPair, "<destruct>");
        String str = (String) objectPair.getFirst();
        String str2 = (String) objectPair.getSecond();
        if (str2 != null && str != null) {
            profileEditViewModel.validityData.setValue(Boolean.valueOf(str.length() >= 2 && str2.length() > 0));
        }
    }
}
