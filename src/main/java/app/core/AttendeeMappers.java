/*
 * Converts attendee data between three forms: the REST profile, the Attendee domain object and the
 * database AttendeeEntity or AttendeeAggregate. toAttendee copies only what a profile carries and
 * passes fixed defaults for the rest. toAttendeeEntity and fromAttendeeEntity pass string fields
 * through EntityValues in opposite directions. toAttendeeAggregate adds the country, county,
 * interests and skills, all read synchronously from the database behind
 * MainDatabaseHolder.instance. fromAttendeeAggregate rebuilds the Attendee and attaches the
 * country, interests and skills.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Attendee;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class AttendeeMappers {

    /**
     * Maps a [RestProfile] to an [Attendee]
     */
    public static final Attendee toAttendee(RestProfile profile) {
        // A null profile fails here, before any getter runs.
        Intrinsics.checkNotNullParameter(profile, "<this>");
        // Arguments are positional and must follow the Attendee constructor's order, the same
        // order fromAttendeeEntity uses. By that order, the null, false and 0L slots cover
        // password, phone, the LinkedIn and Sendbird tokens, the confirmation code, and the
        // registration, check-in, badge and counter fields. The county id is turned into a String
        // here, and a null county id stays null.
        return new Attendee(
                profile.getId(),
                profile.getAccountId(),
                profile.getUserId(),
                profile.getTitle(),
                profile.getFirstName(),
                profile.getLastName(),
                profile.getLastName2(),
                profile.getGender(),
                profile.getPhotoUrl(),
                profile.getBiography(),
                profile.getCountryId(),
                profile.getCountyId() == null ? null : profile.getCountyId().toString(),
                profile.getTown(),
                profile.getLogin(),
                null,
                null,
                profile.getTwitter(),
                profile.getIdLinkedIn(),
                null,
                profile.getIdMobileConnect(),
                null,
                profile.getJobTitle(),
                null, //job_function
                profile.getCompanyName(),
                profile.getCompanyWebsite(),
                null, //profile_url
                null, //email
                profile.isNetworkingEnabled(),
                null,
                null,
                false,
                null,
                0L,
                null,
                null,
                null,
                null,
                null,
                false,
                false,
                0L,
                false,
                false,
                null,
                null,
                null,
                hasPremiumVisuals(profile)
        );
    }

    /**
     * Maps [Attendee] to its database entity
     */
    public static final AttendeeEntity toAttendeeEntity(
            Attendee attendee) {
        // No null check is made, so a null attendee fails at the first getter. The fixed false,
        // -1L and null after the networking flag and confirmation code fill entity slots that are
        // not taken from the Attendee.
        return new AttendeeEntity(
                attendee.getId(),
                attendee.getAccountId(),
                attendee.getUserId(),
                EntityValues.toEntityValue(attendee.getTitle()),
                EntityValues.toEntityValue(attendee.getFirstName()),
                EntityValues.toEntityValue(attendee.getLastName()),
                EntityValues.toEntityValue(attendee.getLastName2()),
                EntityValues.toEntityValue(attendee.getGender()),
                EntityValues.toEntityValue(attendee.getPhotoUrl()),
                EntityValues.toEntityValue(attendee.getBiography()),
                attendee.getCountryId(),
                EntityValues.toEntityValue(attendee.getCountyId()),
                EntityValues.toEntityValue(attendee.getTown()),
                EntityValues.toEntityValue(attendee.getLogin()),
                EntityValues.toEntityValue(attendee.getPassword()),
                EntityValues.toEntityValue(attendee.getPhone()),
                EntityValues.toEntityValue(attendee.getTwitter()),
                EntityValues.toEntityValue(attendee.getIdLinkedIn()),
                EntityValues.toEntityValue(attendee.getTokenLinkedIn()),
                EntityValues.toEntityValue(attendee.getIdMobileConnect()),
                EntityValues.toEntityValue(attendee.getTokenSendbird()),
                EntityValues.toEntityValue(attendee.getJobTitle()),
                EntityValues.toEntityValue(attendee.getJobFunction()),
                EntityValues.toEntityValue(attendee.getCompanyName()),
                EntityValues.toEntityValue(attendee.getCompanyWebsite()),
                EntityValues.toEntityValue(attendee.getProfileUrl()),
                EntityValues.toEntityValue(attendee.getEmailAddress()),
                attendee.getNetworkingEnabled(),
                false,
                EntityValues.toEntityValue(attendee.getConfirmationCode()),
                -1L,
                null,
                attendee.getMerchantId(),
                attendee.getPhotoValidated(),
                attendee.getRegistrationStatus(),
                attendee.getRegistrationDate(),
                attendee.getCheckInArea(),
                attendee.getCheckInDate(),
                EntityValues.toEntityValue(attendee.getVisualProperties()),
                EntityValues.toEntityValue(attendee.getSeminars()),
                attendee.getIdProcess(),
                attendee.getIdValid(),
                attendee.getDigitalBadgeComplete(),
                attendee.getCreatedDate(),
                attendee.getMarkAsDeleted(),
                attendee.getFastTrack(),
                attendee.getFollowers(),
                attendee.getFollowersNotRead(),
                attendee.getMeetingsNotRead(),
                attendee.hasPremiumVisuals()
        );
    }

    public static final CountryEntity getCountry(Long countryId) {
        // A null id returns null without touching the database. Otherwise this does a blocking DAO
        // lookup on the caller's thread.
        return countryId == null ? null : MainDatabaseHolder.instance.getDatabase().countryDao().findById(countryId);
    }

    public static final CountyRow getCounty(String countyId) {
        // Same rule as getCountry: a null county id skips the query, and any other id is looked up
        // synchronously.
        return countyId == null ? null : MainDatabaseHolder.instance.getDatabase().countyDao().findById(countyId);
    }

    public static final boolean hasPremiumVisuals(RestProfile restProfile) {
        // Gives false when the profile or its authorities block is null, so a profile without
        // authorities never throws here.
        boolean hasVisuals = (restProfile != null && restProfile.getAuthorities() != null) ?
                restProfile.getAuthorities().getHasPremiumVisuals() : false;

        return hasVisuals;
    }

    public static final List<ProfileInterestPair> getProfileInterests(
            Attendee attendee) {
        // Makes one query for the profile's interest rows, then one interestDao lookup per row. A
        // profile with 5 interests therefore costs 6 queries. The output keeps the row order.
        Iterable interests = MainDatabaseHolder.instance.getDatabase().profileInterestDao().findByProfileId(attendee.getId());
        // collectionSizeOrDefault pre-sizes the list to the source size when it is a Collection,
        // and to 10 otherwise.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(interests, 10));
        Iterator iterator = interests.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            InterestModel it = (InterestModel) item;
            InterestWithRelations data = MainDatabaseHolder.instance.getDatabase().interestDao().findById(it.getInterestId());
            destination.add(new ProfileInterestPair(it, data));
        }

        return (List) destination;
    }

    public static final List getAttendeeSkills(
            Attendee attendee) {
        // Returns the DAO's list as is.
        return MainDatabaseHolder.instance.getDatabase().profileSkillDao().findByProfileId(attendee.getId());
    }

    public static final AttendeeAggregate toAttendeeAggregate(Attendee attendee) {
        Intrinsics.checkNotNullParameter(attendee, "<this>");
        // The entity is built first, then the related rows are queried; each step reads the
        // database on the caller's thread.
        AttendeeEntity attendeeEntity = toAttendeeEntity(attendee);
        CountryEntity countryEntity = attendee.getCountryId() != null ? getCountry(attendee.getCountryId()) : null;

        CountyRow county2 = attendee.getCountyId() != null ? getCounty(attendee.getCountyId()) : null;

        List interestPairs = getProfileInterests(attendee);
        List skills = getAttendeeSkills(attendee);

        return new AttendeeAggregate(attendeeEntity, countryEntity, county2, interestPairs, skills);
    }

    public static final Attendee fromAttendeeAggregate(AttendeeAggregate aggregate) {
        Intrinsics.checkNotNullParameter(aggregate, "<this>");
        // The Attendee must exist before the interest and skill mappers run, because both receive
        // it as the owner of the mapped relations.
        Attendee attendee = fromAttendeeEntity(aggregate.getAttendee());

        CountryEntity country = aggregate.getCountry();
        // A missing country row leaves the country as null instead of calling the mapper.
        attendee.setCountry(country != null ? CountryMapper.toCountry(country) : null);

        attendee.setRelProfileInterests(ProfileInterestMapper.toRelProfileInterests(aggregate.getProfileInterests(), attendee));

        attendee.setRelProfileSkills(ProfileSkillMapper.toRelProfileSkills(aggregate.getProfileSkills(), attendee));

        return attendee;
    }

    /**
     * Maps an [Attendee] entity back to an [Attendee]; missing flags default to false
     */
    public static final Attendee fromAttendeeEntity(
            AttendeeEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "<this>");
        // Boolean.TRUE.equals applies only to photoValidated, markAsDeleted and hasPremiumVisuals;
        // for example, a stored null photoValidated becomes false. Every other flag is passed
        // through as stored.
        return new Attendee(
                entity.getId(),
                entity.getAccountId(),
                entity.getUserId(),
                EntityValues.fromEntityValue(entity.getTitle()),
                EntityValues.fromEntityValue(entity.getFirstName()),
                EntityValues.fromEntityValue(entity.getLastName()),
                EntityValues.fromEntityValue(entity.getLastName2()),
                EntityValues.fromEntityValue(entity.getGender()),
                EntityValues.fromEntityValue(entity.getPhotoUrl()),
                EntityValues.fromEntityValue(entity.getBiography()),
                entity.getCountryId(),
                EntityValues.fromEntityValue(entity.getCountyId()),
                EntityValues.fromEntityValue(entity.getTown()),
                EntityValues.fromEntityValue(entity.getLogin()),
                EntityValues.fromEntityValue(entity.getPassword()),
                EntityValues.fromEntityValue(entity.getPhone()),
                EntityValues.fromEntityValue(entity.getTwitter()),
                EntityValues.fromEntityValue(entity.getIdLinkedIn()),
                EntityValues.fromEntityValue(entity.getTokenLinkedIn()),
                EntityValues.fromEntityValue(entity.getIdMobileConnect()),
                EntityValues.fromEntityValue(entity.getTokenSendbird()),
                EntityValues.fromEntityValue(entity.getJobTitle()),
                EntityValues.fromEntityValue(entity.getJobFunction()),
                EntityValues.fromEntityValue(entity.getCompanyName()),
                EntityValues.fromEntityValue(entity.getCompanyWebsite()),
                EntityValues.fromEntityValue(entity.getProfileUrl()),
                EntityValues.fromEntityValue(entity.getEmailAddress()),
                entity.getNetworkingEnabled(),
                EntityValues.fromEntityValue(entity.getConfirmationCode()),
                entity.getMerchantId(),
                Boolean.TRUE.equals(entity.getPhotoValidated()),
                entity.getRegistrationStatus(),
                entity.getRegistrationDate(),
                entity.getCheckInArea(),
                entity.getCheckInDate(),
                EntityValues.fromEntityValue(entity.getVisualProperties()),
                EntityValues.fromEntityValue(entity.getSeminars()),
                entity.getIdProcess(),
                entity.getIdValid(),
                entity.getDigitalBadgeComplete(),
                entity.getCreatedDate(),
                Boolean.TRUE.equals(entity.getMarkAsDeleted()),
                entity.getFastTrack(),
                entity.getFollowers(),
                entity.getFollowersNotRead(),
                entity.getMeetingsNotRead(),
                Boolean.TRUE.equals(entity.getHasPremiumVisuals())
        );
    }
}
