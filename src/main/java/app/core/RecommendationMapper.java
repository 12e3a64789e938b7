/*
 * Turns a RecommendationContainer into at most six RecommendedItem entries for display. Profiles,
 * exhibitors, speakers and sessions are each mapped into their own mutable list by the conversion
 * helpers below. The first item of each non-empty list is then taken in that order, and leftovers
 * from the lists, in the same order, fill the result up to six. Sessions also need a
 * DateFormatter, a date order and a time-zone choice to produce their day, month and time-range
 * labels. Most absent text fields become empty strings.
 */
package app.core;

import com.garvivan.mwcapp.beans.RecommendationContainer;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.domainentities.entities.Speaker;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.collections.immutable.ExtensionsKt;

public abstract class RecommendationMapper {
    /**
     * Of the four sources, only a null profile list is replaced with an empty list here.
     */
    public static final List<RecommendedItem> buildRecommendations(RecommendationContainer container,
                                                               DateFormatter dateFormatManager,
                                                               DateOrder dateStyle, boolean useEventTimeZone) {
        Intrinsics.checkNotNullParameter(container, "<this>");
        Intrinsics.checkNotNullParameter(dateFormatManager, "dateFormatManager");
        Intrinsics.checkNotNullParameter(dateStyle, "dateStyle");
        Iterable profileRecommendations = container.getProfileRecommendations();
        List profiles;
        // Leaving this block by break keeps the mapped profiles; reaching its end replaces them
        // with a new empty list.
        fallback:
        {
            if (profileRecommendations != null) {
                // collectionSizeOrDefault presizes the list to the source size when the source is
                // a Collection, and to 10 otherwise.
                Collection mappedProfiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(profileRecommendations, 10));
                for (RestProfile profile : (Iterable<RestProfile>) profileRecommendations) {
                    mappedProfiles.add(toProfileItem(profile));
                }
                profiles = CollectionsKt.toMutableList(mappedProfiles);
                if (profiles != null) {
                    break fallback;
                }
            }
            profiles = new ArrayList<>();
        }
        Iterable exhibitorRecommendations = container.getExhibitorRecommendations();
        Collection mappedExhibitors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(exhibitorRecommendations, 10));
        for (Exhibitor exhibitor : (Iterable<Exhibitor>) exhibitorRecommendations) {
            mappedExhibitors.add(toExhibitorItem(exhibitor));
        }
        List exhibitors = CollectionsKt.toMutableList(mappedExhibitors);
        Iterable speakerRecommendations = container.getSpeakerRecommendations();
        Collection mappedSpeakers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(speakerRecommendations, 10));
        for (Speaker speaker : (Iterable<Speaker>) speakerRecommendations) {
            mappedSpeakers.add(toSpeakerItem(speaker));
        }
        List speakers = CollectionsKt.toMutableList(mappedSpeakers);
        Iterable sessionRecommendations = container.getSessionRecommendations();
        Collection mappedSessions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sessionRecommendations, 10));
        for (Session session : (Iterable<Session>) sessionRecommendations) {
            mappedSessions.add(toSessionItem(session, dateFormatManager, dateStyle, useEventTimeZone));
        }
        List sessions = CollectionsKt.toMutableList(mappedSessions);

        // One item of each kind first, then the remaining items up to six in total
        List selection = new ArrayList<>();
        // The head is removed rather than read, which keeps it out of the fill-up step below and
        // so prevents duplicates.
        RecommendedItem firstProfile = (RecommendedItem) CollectionsKt.removeFirstOrNull(profiles);
        if (firstProfile != null) {
            selection.add(firstProfile);
        }
        RecommendedItem firstExhibitor = (RecommendedItem) CollectionsKt.removeFirstOrNull(exhibitors);
        if (firstExhibitor != null) {
            selection.add(firstExhibitor);
        }
        RecommendedItem firstSpeaker = (RecommendedItem) CollectionsKt.removeFirstOrNull(speakers);
        if (firstSpeaker != null) {
            selection.add(firstSpeaker);
        }
        RecommendedItem firstSession = (RecommendedItem) CollectionsKt.removeFirstOrNull(sessions);
        if (firstSession != null) {
            selection.add(firstSession);
        }
        // Example: 3 profiles, 0 exhibitors, 2 speakers and 5 sessions give 3 heads. take(3) then
        // draws from the concatenation of profiles 2 and 3, speaker 2 and sessions 2 to 5, adding
        // profile 2, profile 3 and speaker 2, for 6 in total. With at most four heads,
        // coerceAtLeast never has to clamp below zero, but it keeps take from receiving a negative
        // count.
        selection.addAll(CollectionsKt.take((CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(profiles, exhibitors), speakers), sessions)),
                RangesKt.coerceAtLeast(6 - selection.size(), 0)));
        // The result is immutable, so callers cannot add to or reorder the selection.
        return ExtensionsKt.toImmutableList(selection);
    }

    public static final RecommendedItem toExhibitorItem(Exhibitor exhibitor) {
        long itemId = exhibitor.getId();
        String logoUrl = exhibitor.getLogoUrl();
        String photoUrl = logoUrl == null ? "" : logoUrl;
        String name = exhibitor.getName();
        String label = name == null ? "" : name;
        // Only Boolean.TRUE counts, so a null membership value maps to false.
        boolean gsmaMember = Intrinsics.areEqual(exhibitor.getGsmaMember(), Boolean.TRUE);
        // The description is the venue text built from the exhibitor's points of interest, or
        // empty when UiHelpers.describeVenues yields null.
        String venues = UiHelpers.describeVenues(exhibitor.getPointsOfInterest());
        String description = venues == null ? "" : venues;
        // Arguments are positional: label comes before photoUrl, in the reverse of the order they
        // were read.
        return new RecommendedItem.ExhibitorItem(itemId, label, photoUrl, gsmaMember, description);
    }

    public static final RecommendedItem toSessionItem(Session session, DateFormatter dateFormatManager,
                                                      DateOrder dateStyle, boolean useEventTimeZone) {
        long itemId = session.getId();
        String label = session.getName();
        // The session name must be non-null; checkNotNullExpressionValue throws otherwise.
        Intrinsics.checkNotNullExpressionValue(label, "getName(...)");
        List<PointOfInterest> pointOfInterests = session.getPointOfInterests();
        PointOfInterest pointOfInterest;
        String plLabel;
        // The location is the name of the first point of interest. It is empty when the list is
        // null or empty or that name is null.
        if (pointOfInterests != null && (pointOfInterest = CollectionsKt.firstOrNull(pointOfInterests)) != null) {
            plLabel = pointOfInterest.getName();
        } else {
            plLabel = null;
        }

        String locationLabel = plLabel == null ? "" : plLabel;

        Number runningTimeFrom = session.getRunningTimeFrom();
        // The start time is read three times, and each read must be non-null or an exception is
        // thrown.
        Intrinsics.checkNotNullExpressionValue(runningTimeFrom, "getRunningTimeFrom(...)");
        String dayLabel = DateFormatter.formatDateDefault(dateFormatManager, DateFormatStyle.DAY_IN_MONTH, dateStyle,
                new Date(runningTimeFrom.longValue()), null, useEventTimeZone, 8, null);

        Number monthTimeFrom = session.getRunningTimeFrom();
        Intrinsics.checkNotNullExpressionValue(monthTimeFrom, "getRunningTimeFrom(...)");
        // Day and month labels both format the start time. Only the month is upper-cased, with
        // Locale.ROOT, so the casing does not depend on the device locale.
        String monthLabel = DateFormatter.formatDateDefault(dateFormatManager, DateFormatStyle.MONTH, dateStyle,
                new Date(monthTimeFrom.longValue()), null, useEventTimeZone, 8, null).toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(monthLabel, "toUpperCase(...)");

        Number intervalTimeFrom = session.getRunningTimeFrom();
        Intrinsics.checkNotNullExpressionValue(intervalTimeFrom, "getRunningTimeFrom(...)");
        Date startDate = new Date(intervalTimeFrom.longValue());
        Number runningTimeTo = session.getRunningTimeTo();
        Intrinsics.checkNotNullExpressionValue(runningTimeTo, "getRunningTimeTo(...)");
        // The time range runs from the start time to getRunningTimeTo, which must also be
        // non-null, and it honours the same date order and time-zone choice as the labels.
        String timeRange = dateFormatManager.formatDateWithOptions(DateFormatStyle.HOUR_INTERVAL, dateStyle, startDate,
                new Date(runningTimeTo.longValue()), useEventTimeZone);

        return new RecommendedItem.SessionItem(itemId, label, locationLabel, dayLabel, monthLabel, timeRange, dateStyle);
    }

    public static final RecommendedItem toSpeakerItem(Speaker speaker) {
        long itemId = speaker.getId();
        String mugShotUrl = speaker.getMugShotUrl();
        String photoUrl = mugShotUrl == null ? "" : mugShotUrl;
        // The display name joins first and last names through UiHelpers.joinTwoParts; a null
        // result becomes an empty string, as do a missing photo, job title or company.
        String fullName = UiHelpers.joinTwoParts(speaker.getFirstNames(), speaker.getLastNames());
        String label = fullName == null ? "" : fullName;
        String jobTitle = speaker.getJobTitle();
        String jobTitleLabel = jobTitle == null ? "" : jobTitle;
        String companyName = speaker.getCompanyName();
        String companyLabel = companyName == null ? "" : companyName;
        return new RecommendedItem.SpeakerItem(itemId, label, photoUrl, jobTitleLabel, companyLabel);
    }

    public static final RecommendedItem toProfileItem(RestProfile profile) {
        long itemId = profile.getId();
        String photoUrl = profile.getPhotoUrl();
        String photoLabel = photoUrl == null ? "" : photoUrl;
        String fullName = UiHelpers.joinTwoParts(profile.getFirstName(), profile.getLastName());
        String label = fullName == null ? "" : fullName;
        String userId = profile.getUserId();
        // Unlike the other text fields, the user id has no empty-string fallback and must be
        // non-null.
        Intrinsics.checkNotNullExpressionValue(userId, "getUserId(...)");
        String jobTitle = profile.getJobTitle();
        String jobTitleLabel = jobTitle == null ? "" : jobTitle;
        String companyName = profile.getCompanyName();
        String companyLabel = companyName == null ? "" : companyName;
        // The last AttendeeItem value also includes getLastName2 through joinThreeParts, while the
        // visible label uses only first and last name.
        String fullNameWithSecondLastName = UiHelpers.joinThreeParts(profile.getFirstName(),
                profile.getLastName(), profile.getLastName2());
        String sortName = fullNameWithSecondLastName == null ? "" : fullNameWithSecondLastName;
        return new RecommendedItem.AttendeeItem(itemId, label, userId, photoLabel, jobTitleLabel, companyLabel, sortName);
    }
}
