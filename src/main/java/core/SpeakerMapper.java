/*
 * Builds domain Speaker and Session objects from stored rows. toSpeaker copies a speaker row's
 * fields and, when asked, attaches its interest links and its sessions; sessions are read through
 * the shared database and each one goes through toSession, which runs further queries for its
 * track, places, exhibitors and downloadables. All methods are static and read the database from
 * MainDatabaseHolder, and the DAO calls return their lists directly, so the queries run on the
 * calling thread.
 */
package core;

import com.garvivan.mwcapp.data.MWCDatabase;
import com.garvivan.mwcapp.domainentities.entities.Downloadable;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.domainentities.entities.PassType;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.RelSessionDownloadable;
import com.garvivan.mwcapp.domainentities.entities.RelSessionExhibitor;
import com.garvivan.mwcapp.domainentities.entities.RelSpeakerInterest;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.domainentities.entities.Speaker;

import java.util.ArrayList;
import java.util.List;

import app.core.ExhibitorConverter;
import app.core.ExhibitorRowMapper;
import app.core.MainDatabaseHolder;
import app.core.PassTypeEntity;
import app.core.PassTypeMapper;
import app.core.PointOfInterestEntity;
import app.core.PointOfInterestMapper;
import app.core.SessionDownloadableData;
import app.core.SessionEntity;
import app.core.SessionExhibitorData;
import app.core.SpeakerData;
import app.core.SpeakerEntity;
import app.core.SpeakerInterestData;
import app.core.SpeakerInterestMapper;
import app.core.TrackConverter;
import app.core.TrackEntity;

/**
 * The stored speaker (its row with its interest links) as the domain Speaker. withInterests adds
 * the speaker's interests and interest links (already read with the row); withSessions reads the
 * sessions of the speaker's event where the speaker speaks.
 */
public final class SpeakerMapper {
    /**
     * Static helpers only; no instances.
     */
    private SpeakerMapper() {
    }

    public static Speaker toSpeaker(SpeakerData data, boolean withInterests, boolean withSessions) {
        SpeakerEntity row = data.getSpeaker();
        // The flat fields come first; the flags only add relations on top of them.
        Speaker speaker = toSpeaker(row);
        if (withInterests) {
            List<RelSpeakerInterest> links = new ArrayList<>();
            List<Interest> interests = new ArrayList<>();
            // Interest links keep the order getSortedSpeakerInterest gives, and each link is built
            // against this speaker object. A link whose interest is missing stays in the link list
            // but adds nothing to the interest list, so three links with one missing interest give
            // three links and two interests.
            for (Object item : data.getSortedSpeakerInterest()) {
                RelSpeakerInterest link = SpeakerInterestMapper.toRelSpeakerInterest((SpeakerInterestData) item, speaker);
                links.add(link);
                if (link.getInterest() != null) interests.add(link.getInterest());
            }
            // Both lists are set even when the speaker has no interests, giving empty lists.
            speaker.setRelSpeakerInterests(links);
            speaker.setInterests(interests);
        }
        if (withSessions) {
            // A speaker row without an event id queries its sessions with event -1.
            Long eventId = row.getBonaEventId();
            speaker.setSessions(sessionsOf(row.getId(), eventId != null ? eventId : -1L));
        }
        return speaker;
    }

    /** The speaker's own fields. */
    public static Speaker toSpeaker(SpeakerEntity row) {
        // The visitor id is turned into text and a null one stays null; every other field is
        // passed as stored.
        return new Speaker(row.getId(), row.getLastNames(), row.getFirstNames(), row.getTitle(), row.getCompanyNameEN(),
                row.getDepartment(), row.getJobTitleEN(), row.getMugShotUrl(), row.getMugShot(), row.getAddressAddress1(),
                row.getAddressAddress2(), row.getAddressAddress3(), row.getAddressTown(), row.getAddressCounty(),
                row.getAddressPostCodeValue(), row.getAddressCountryId(), row.getContactTelephone(), row.getContactTelephone2(),
                row.getContactFax(), row.getContactEmail(), row.getContactWww(), row.getContactBlogUrl(), row.getContactYoutubeUrl(),
                row.getContactLinkedIn(), row.getContactFacebook(), row.getContactTwitter(), row.getDescriptionEN(),
                row.getVisitorId() != null ? String.valueOf(row.getVisitorId()) : null, row.getShareUrl(), row.getNickname(),
                row.getActiveGamePlayer(), row.getTotalPlayerPoints(), row.getBonaEventId());
    }

    /** Keeps the input order; every element is a SpeakerData. */
    public static List<Speaker> toSpeakers(List speakers, boolean withRelations) {
        List<Speaker> result = new ArrayList<>(speakers.size());
        for (Object data : speakers) {
            // One flag drives both relations, so toSpeakers gives either bare speakers or speakers
            // with interests and sessions; with it on, each speaker costs one sessions query plus
            // the queries of each of its sessions.
            result.add(toSpeaker((SpeakerData) data, withRelations, withRelations));
        }
        return result;
    }

    /** The sessions of the event where the speaker speaks, in time order (their own fields). */
    public static List<Session> sessionsOf(long speakerId, long eventId) {
        List<Session> sessions = new ArrayList<>();
        // The session rows come from the speaker DAO's findSessions, filtered by both speaker and
        // event, and each is mapped in full by toSession.
        for (Object item : MainDatabaseHolder.INSTANCE.getDatabase().speakerDao().findSessions(speakerId, eventId)) {
            sessions.add(toSession((SessionEntity) item));
        }
        return sessions;
    }

    /** Stored session rows (SessionEntity) as domain Sessions, in the same order. */
    public static List<Session> toSessions(List rows) {
        // Each element must be a SessionEntity, or the cast throws ClassCastException.
        List<Session> sessions = new ArrayList<>(rows.size());
        for (Object row : rows) {
            sessions.add(toSession((SessionEntity) row));
        }
        return sessions;
    }

    /**
     * A stored session row as the domain Session: its own fields, and its track, places, exhibitors and downloadables
     * (with the pass types they are open to) from the rows the sync stores with it (track, session_location,
     * session_exhibitor, session_downloadable). The links to its exhibitors and downloadables hold no session: the
     * recommendations keep sessions as JSON, which a session inside its own links would never end.
     */
    public static Session toSession(SessionEntity row) {
        Session session = new Session();
        session.setId(row.getId());
        session.setNameEN(row.getNameEN());
        session.setSessionType(row.getSessionType());
        session.setTrackId(row.getTrackId());
        session.setFullDescriptionEN(row.getFullDescriptionEN());
        session.setAddToAgendaMessage(row.getAddToAgendaMessage());
        session.setEventDayId(row.getEventDayId());
        session.setRunningTimeFrom(row.getRunningTimeFrom());
        session.setRunningTimeTo(row.getRunningTimeTo());
        session.setFeedbackUrl(row.getFeedbackUrl());
        session.setShareUrl(row.getShareUrl());
        session.setImage(row.getImage());
        session.setCbaExhibitorId(row.getCbaSession());
        session.setParentId(row.getParentId());
        session.setThemeId(row.getThemeId());
        session.setLive(row.getLive());
        session.setLevel(row.getLevel());
        session.setDoorsOpen(row.getDoorsOpen());
        session.setPresentedByEN(row.getPresentedByEN());
        session.setPasRegUrl(row.getPasRegUrl());
        session.setBonaEventId(row.getBonaEventId());
        // A null featured flag counts as not featured.
        session.setFeatured(Boolean.TRUE.equals(row.getFeatured()));
        // One database handle serves up to four queries below (track, places, exhibitors and
        // downloadables), so mapping n sessions that all have tracks costs 4n queries.
        MWCDatabase database = MainDatabaseHolder.INSTANCE.getDatabase();
        if (row.getTrackId() != null) {
            // The track is looked up by id within the session's event (-1 without one) and the
            // first matching row is used; no match sets a null track, while a null track id skips
            // the query and leaves the track unset.
            List tracks = database.trackRepository().getTrack(row.getTrackId(), row.getBonaEventId() != null ? row.getBonaEventId() : -1L);
            session.setTrack(tracks.isEmpty() ? null : TrackConverter.toTrack((TrackEntity) tracks.get(0)));
        }
        List<PointOfInterest> pointsOfInterest = new ArrayList<>();
        for (PointOfInterestEntity place : database.sessionDao().locationsOf(row.getId())) {
            pointsOfInterest.add(PointOfInterestMapper.toPointOfInterest(place));
        }
        session.setPointOfInterests(pointsOfInterest);
        List<RelSessionExhibitor> links = new ArrayList<>();
        List<Exhibitor> exhibitors = new ArrayList<>();
        for (SessionExhibitorData item : database.sessionDao().exhibitorsOf(row.getId())) {
            // Each link copies the relation's sequence number, owner id and related id, and its
            // exhibitor is the same object added to the exhibitor list, so both lists share one
            // instance per exhibitor.
            RelSessionExhibitor link = new RelSessionExhibitor(item.relation.getSeqNo(), item.relation.getOwnerId(), item.relation.getRelatedId());
            Exhibitor exhibitor = ExhibitorRowMapper.toExhibitor(item.exhibitor);
            link.setExhibitor(exhibitor);
            links.add(link);
            exhibitors.add(exhibitor);
        }
        session.setRelSessionExhibitors(links);
        session.setExhibitor(exhibitors);
        List<RelSessionDownloadable> downloadables = new ArrayList<>();
        for (SessionDownloadableData item : database.sessionDao().downloadablesOf(row.getId())) {
            RelSessionDownloadable link = new RelSessionDownloadable(item.sessionDownloadable.getSeqNo(), item.sessionDownloadable.getOwnerId(),
                    item.sessionDownloadable.getRelatedId());
            // Each downloadable carries the pass types stored with it, mapped in order; only the
            // links are set on the session, with no separate downloadable list.
            Downloadable downloadable = ExhibitorConverter.toDownloadable(item.cbaDownloadable);
            List<PassType> passTypes = new ArrayList<>();
            for (Object passType : item.passTypes) {
                passTypes.add(PassTypeMapper.map((PassTypeEntity) passType));
            }
            downloadable.setPassTypes(passTypes);
            link.setDownloadable(downloadable);
            downloadables.add(link);
        }
        session.setRelSessionDownloadables(downloadables);
        return session;
    }
}
