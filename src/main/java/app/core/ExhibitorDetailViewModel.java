package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.Country;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorPointOfInterest;
import com.garvivan.mwcapp.features.eventstream.model.Recommendable;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.BonaClient;
import kotlin.Lazy;

/**
 * The exhibitor detail screen's state, shared by its tabs (about, offering, team, interests,
 * co-exhibitors, highlights). ExhibitorDetailActivity loads the exhibitor from the database; the
 * tabs read it and ask for the extra lists they show.
 */
public class ExhibitorDetailViewModel extends ViewModel {
    public final MutableLiveData<Exhibitor> exhibitorLiveData = new MutableLiveData<>();
    /** The same exhibitor, under the name the team tab reads. */
    public final MutableLiveData<Exhibitor> lvExhibitor = exhibitorLiveData;
    public final MutableLiveData<Country> countryLiveData = new MutableLiveData<>();
    /** Set by the highlights tab while its partner sections load. */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /** Other exhibitors at this exhibitor's locations, grouped by location. */
    public final MutableLiveData<List<Exhibitor>> teamMembersLiveData = new MutableLiveData<>();
    /** Exhibitors that share an interest with this one. */
    public final MutableLiveData<List<Exhibitor>> personItemsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);
    public final MutableLiveData<List<Recommendable>> lvProfileData = new MutableLiveData<>();
    public final MutableLiveData<List<Recommendable>> lvPending = new MutableLiveData<>();
    public final MutableLiveData<List<RestProfile>> profileDataLiveData = new MutableLiveData<>();

    public final Lazy<AppControllers> app = ServiceLocator.lazy(AppControllers.class);
    public final Lazy<ScreenNavigator> navigator = ServiceLocator.lazy(ScreenNavigator.class);
    public ParamsHolder eventHandler;

    /**
     * Reads the exhibitor with its relations. Returns false when the database has no such
     * exhibitor.
     */
    public boolean load(long exhibitorId) {
        Exhibitor exhibitor = ExhibitorConverter.toExhibitor(MainDatabaseHolder.instance.getDatabase().exhibitorDao().getById(exhibitorId), true);
        if (exhibitor == null) {
            return false;
        }
        long bonaEventId = exhibitor.getBonaEventId() != null ? exhibitor.getBonaEventId() : -1;
        eventHandler = new ParamsHolder(bonaEventId, androidx.lifecycle.ViewModelKt.getViewModelScope(this), app.getValue());
        exhibitorLiveData.setValue(exhibitor);
        loadCoExhibitors(exhibitor);
        return true;
    }

    public void loadCountry(long countryId) {
        CountryEntity entity = MainDatabaseHolder.instance.getDatabase().countryDao().getById(countryId);
        countryLiveData.setValue(entity != null ? new Country(entity.getId(), entity.getName(), entity.getIsoAlpha2(), entity.getIsoAlpha3()) : null);
    }

    /**
     * Every other exhibitor that stands at one of this exhibitor's locations, ordered by location,
     * each once.
     */
    public void loadCoExhibitors(Exhibitor exhibitor) {
        ExhibitorDao dao = MainDatabaseHolder.instance.getDatabase().exhibitorDao();
        Map<Long, Exhibitor> shared = new LinkedHashMap<>();
        if (exhibitor.getRelExhibitorPointOfInterests() != null) {
            for (RelExhibitorPointOfInterest location : exhibitor.getRelExhibitorPointOfInterests()) {
                for (ExhibitorPointOfInterest other : dao.getLocationsByRelatedId(location.getRelatedId())) {
                    long ownerId = other.getRelation().getOwnerId();
                    if (ownerId != exhibitor.getId() && !shared.containsKey(ownerId)) {
                        Exhibitor coExhibitor = ExhibitorConverter.toExhibitor(dao.getById(ownerId), true);
                        if (coExhibitor != null) {
                            shared.put(ownerId, coExhibitor);
                        }
                    }
                }
            }
        }
        teamMembersLiveData.setValue(new ArrayList<>(shared.values()));
    }

    /**
     * Exhibitors of the same event that share at least one interest with this one.
     */
    public void loadPersonItems() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        List<Exhibitor> similar = new ArrayList<>();
        if (exhibitor != null && hasInterests()) {
            List<Long> interestIds = new ArrayList<>();
            for (com.garvivan.mwcapp.domainentities.entities.Interest interest : exhibitor.getInterests()) {
                interestIds.add(interest.getId());
            }
            ExhibitorDao dao = MainDatabaseHolder.instance.getDatabase().exhibitorDao();
            for (Long id : dao.getIdsByInterests(interestIds, exhibitor.getId())) {
                Exhibitor other = ExhibitorConverter.toExhibitor(dao.getById(id), true);
                if (other != null) {
                    similar.add(other);
                }
            }
        }
        personItemsLiveData.setValue(similar);
    }

    /**
     * The exhibitor's team from the back end (BonaClient.fetchExhibitorData): the profiles of the people who answer
     * for it, which the team tab lists. A failed call gives none: the tab then shows its error row when the exhibitor
     * says it has a team.
     */
    public void loadTeamProfiles() {
        long exhibitorId = exhibitorLiveData.getValue().getId();
        loadingLiveData.setValue(true);
        new Thread(() -> {
            BonaResponse response = BonaClient.fetchExhibitorData(exhibitorId);
            List<Recommendable> team = new ArrayList<>();
            if (response.isSuccess() && response.getResponseData() != null) {
                team.addAll((List<RestProfile>) response.getResponseData());
            }
            loadingLiveData.postValue(false);
            lvPending.postValue(team);
            lvProfileData.postValue(team);
        }).start();
    }

    public void navigateToProfile(Context context, String userId) {
        navigator.getValue().navigate(context, new Destination.ContactRef(null, userId, null));
    }

    public String getUserId() {
        return UserProfile.getInstance().getUserId();
    }

    public ParamsHolder getEventHandler() {
        return eventHandler;
    }

    /** The signed-in user may open profiles and ask for meetings (the tabs treat false as "sign in first"). */
    public boolean isUserRestricted() {
        return UserProfile.isLoggedIn();
    }

    /** The signed-in user has networking switched on. */
    public boolean getCanAccessNetworking() {
        return UserProfile.getInstance().isNetworkingEnabled();
    }

    public boolean isCurrentUserAllowed() {
        return UserProfile.getInstance().isNetworkingEnabled();
    }

    /** Chat and meeting need an exhibitor contact that is not the signed-in user. */
    public boolean canContactUser() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return exhibitor != null && !TextUtils.isEmpty(exhibitor.getContactUserId()) && !exhibitor.getContactUserId().equals(getUserId());
    }

    /** True when the exhibitor has a phone, e-mail or web address: the about tab then shows its contact row. */
    public boolean hasNoContactInfo() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return exhibitor != null && (!isBlank(exhibitor.getContactTelephone()) || !isBlank(exhibitor.getContactEmail()) || !isBlank(exhibitor.getContactWww()));
    }

    /** True when the exhibitor has a social link: the about tab then shows its social row. */
    public boolean hasNoSocialLinks() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return exhibitor != null && (!isBlank(exhibitor.getContactFacebook()) || !isBlank(exhibitor.getContactTwitter())
                || !isBlank(exhibitor.getContactLinkedIn()) || !isBlank(exhibitor.getContactBlogUrl()) || !isBlank(exhibitor.getContactInstagram()));
    }

    public boolean isStartUp() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return exhibitor != null && Boolean.TRUE.equals(exhibitor.getStartUp());
    }

    public boolean hasPointsOfInterest() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return exhibitor != null && exhibitor.getRelExhibitorPointOfInterests() != null && !exhibitor.getRelExhibitorPointOfInterests().isEmpty();
    }

    public boolean hasTeamMembers() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return exhibitor != null && Boolean.TRUE.equals(exhibitor.getHasTeamMembers());
    }

    public boolean hasInterests() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return exhibitor != null && exhibitor.getInterests() != null && !exhibitor.getInterests().isEmpty();
    }

    public boolean hasPersonItems() {
        List<Exhibitor> items = personItemsLiveData.getValue();
        return items != null && !items.isEmpty();
    }

    public boolean hasFeaturedProducts() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return exhibitor != null && ((exhibitor.getRelExhibitorProducts() != null && !exhibitor.getRelExhibitorProducts().isEmpty())
                || (exhibitor.getRelExhibitorProductCbas() != null && !exhibitor.getRelExhibitorProductCbas().isEmpty()));
    }

    public boolean hasDownloadables() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return exhibitor != null && ((exhibitor.getRelExhibitorDownloadables() != null && !exhibitor.getRelExhibitorDownloadables().isEmpty())
                || (exhibitor.getRelExhibitorDownloadableCbas() != null && !exhibitor.getRelExhibitorDownloadableCbas().isEmpty()));
    }

    public boolean isPartnerApp() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return exhibitor != null && Boolean.TRUE.equals(exhibitor.getPartnerApp());
    }

    /** Partner (promoted) exhibitors show their digital bag, events and products sections. */
    public boolean hasPartnerDownloads() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return isPartnerApp() && exhibitor.getRelExhibitorDownloadableCbas() != null && !exhibitor.getRelExhibitorDownloadableCbas().isEmpty();
    }

    public boolean hasPartnerPersons() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return isPartnerApp() && exhibitor.getRelExhibitorCbaSessions() != null && !exhibitor.getRelExhibitorCbaSessions().isEmpty();
    }

    public boolean hasPartnerProducts() {
        Exhibitor exhibitor = exhibitorLiveData.getValue();
        return isPartnerApp() && exhibitor.getRelExhibitorProductCbas() != null && !exhibitor.getRelExhibitorProductCbas().isEmpty();
    }

    public boolean hasPartnerProductsTitle() {
        return !isBlank(exhibitorLiveData.getValue().getPartnerProductsTitle());
    }

    public boolean hasPartnerDigitalBagTitle() {
        return !isBlank(exhibitorLiveData.getValue().getPartnerDigitalBagTitle());
    }

    public boolean hasPartnerEventsTitle() {
        return !isBlank(exhibitorLiveData.getValue().getPartnerEventsTitle());
    }

    /** The partner background is white, so its sections take dark tints. */
    public boolean isMatchingType(int backgroundColor) {
        return backgroundColor == android.graphics.Color.WHITE;
    }

    public boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public boolean startsWithAt(String value) {
        return value.startsWith("@");
    }
}
