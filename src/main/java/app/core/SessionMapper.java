/*
 * Converts stored session records into Session domain objects. The full form copies the scalar
 * fields and can map each relation collection through per-entity mappers. It always ends with a
 * database lookup of the track at a given timestamp. The list-item form builds a light Session
 * from names only, creating placeholder Track, PointOfInterest and Interest objects without
 * touching the database. The list variants apply one of these to each element in order, and the
 * mask-taking variants fill in withRelations and the timestamp before delegating, which is how
 * parent and sub-sessions are mapped.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Downloadable;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.domainentities.entities.PassType;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.RelSessionExhibitor;
import com.garvivan.mwcapp.domainentities.entities.RelSessionInterest;
import com.garvivan.mwcapp.domainentities.entities.RelSessionSpeaker;
import com.garvivan.mwcapp.domainentities.entities.RelSessionSponsor;
import com.garvivan.mwcapp.domainentities.entities.Session;
import com.garvivan.mwcapp.domainentities.entities.Speaker;
import com.garvivan.mwcapp.domainentities.entities.Sponsor;
import com.garvivan.mwcapp.domainentities.entities.SponsorPremium;
import com.garvivan.mwcapp.domainentities.entities.Track;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SessionMapper {
   /**
    * Scalars are copied from the nested session record as they are, except featured, where null
    * becomes false. When withRelations is false, no relation property, parent, sub-session list or
    * favorite flag is set, yet the track lookup below still runs with the given timestamp. A null
    * source throws before anything is built.
    */
   public static final Session toSession(SessionSource2 source, boolean withRelations, long timestamp) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      Session session = new Session();
      session.setId(source.getSession().getId());
      session.setNameEN(source.getSession().getNameEN());
      session.setSessionType(source.getSession().getSessionType());
      session.setTrackId(source.getSession().getTrackId());
      session.setFullDescriptionEN(source.getSession().getFullDescriptionEN());
      session.setAddToAgendaMessage(source.getSession().getAddToAgendaMessage());
      session.setEventDayId(source.getSession().getEventDayId());
      session.setRunningTimeFrom(source.getSession().getRunningTimeFrom());
      session.setRunningTimeTo(source.getSession().getRunningTimeTo());
      session.setFeedbackUrl(source.getSession().getFeedbackUrl());
      session.setShareUrl(source.getSession().getShareUrl());
      session.setImage(source.getSession().getImage());
      session.setCbaExhibitorId(source.getSession().getCbaExhibitorId());
      session.setParentId(source.getSession().getParentId());
      session.setThemeId(source.getSession().getThemeId());
      session.setLive(source.getSession().getLive());
      Long level = source.getSession().getLevel();
      session.setLevel(level);
      session.setDoorsOpen(source.getSession().getDoorsOpen());
      session.setPresentedByEN(source.getSession().getPresentedByEN());
      session.setPasRegUrl(source.getSession().getPasRegUrl());
      session.setBonaEventId(source.getSession().getBonaEventId());
      Boolean featured = source.getSession().getFeatured();
      // Starts false and becomes true only inside the relations block, and only when the favorite
      // entity reports Boolean.TRUE.
      boolean favorite = false;
      session.setFeatured(featured != null ? featured.booleanValue() : false);
      // Several relation collections are read twice: once to build the relation objects and once
      // to collect the related entities themselves.
      if (withRelations) {
         Iterable exhibitorRelations = source.getExhibitorRelations();
         ArrayList<Exhibitor> exhibitors = new ArrayList<>();
         // Relations without an exhibitor entity are skipped, so this list can be shorter than the
         // relation list; the RelSessionExhibitor list built later from the same relations keeps
         // every entry.
         for (SessionExhibitorRelation relation : (Iterable<SessionExhibitorRelation>) exhibitorRelations) {
            ExhibitorEntity exhibitorEntity = relation.getExhibitor();
            Exhibitor exhibitor;
            if (exhibitorEntity != null) {
               exhibitor = ExhibitorRowMapper.toExhibitor(exhibitorEntity);
            } else {
               exhibitor = null;
            }
            if (exhibitor != null) {
               exhibitors.add(exhibitor);
            }
         }
         session.setExhibitor(exhibitors);
         ExhibitorWithRelations cbaExhibitor = source.getCbaExhibitor();
         // A missing CBA exhibitor sets null; otherwise mask 1 leaves the mapper's first optional
         // argument at its default.
         session.setCbaExhibitor(cbaExhibitor != null ? ExhibitorWithRelationsMapper.toExhibitor$default(cbaExhibitor, false, 1, null) : null);
         SessionSource2 parent = source.getParentSession();
         // Mask 3 maps the parent with relations and the current CurrentEvent time, not the caller's
         // timestamp. Its own parent and sub-sessions are mapped too, so depth follows whatever
         // the source holds.
         session.setParentSession(parent != null ? toSession$default(parent, false, 0L, 3, null) : null);
         ThemeEntity theme = source.getTheme();
         // A null theme or event day sets null on the session rather than being skipped.
         session.setTheme(theme != null ? InterestLabelMapper.themeToInterest(theme) : null);
         EventDayEntity eventDay = source.getEventDay();
         session.setEventDay(eventDay != null ? EventDayMappers.toEventDay(eventDay) : null);
         // The mapper receives the Session still under construction, so any field set after this
         // line is not yet filled when the mapper runs.
         session.setRelSessionDownloadables(RelSessionDownloadableMapper.toRelSessionDownloadables(source.getDownloadableRelations(), session));
         Iterable relExhibitorSources = source.getExhibitorRelations();
         // collectionSizeOrDefault sizes the list to the source size when it is a Collection, and
         // to 10 otherwise; every relation yields one entry, mapped with the caller's timestamp.
         ArrayList<RelSessionExhibitor> relExhibitors = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(relExhibitorSources, 10));
         for (SessionExhibitorRelation relation : (Iterable<SessionExhibitorRelation>) relExhibitorSources) {
            relExhibitors.add(RelSessionExhibitorMapper.toRelSessionExhibitor(relation, timestamp));
         }
         session.setRelSessionExhibitors(relExhibitors);
         // Point-of-interest relations are handed the partly built session too; the
         // PointOfInterest objects themselves are collected separately further down.
         session.setRelSessionPointOfInterests(PointOfInterestMapper.toRelSessionPointsOfInterest(source.getPointOfInterestRelations(), session));
         Iterable relSpeakerSources = source.getSpeakerRelations();
         ArrayList<RelSessionSpeaker> relSpeakers = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(relSpeakerSources, 10));
         for (SessionSpeakerRelation relation : (Iterable<SessionSpeakerRelation>) relSpeakerSources) {
            // Speaker and interest relations are mapped one to one with no null filtering, each
            // given the session being built.
            relSpeakers.add(RelSessionSpeakerMapper.toRelSessionSpeaker(relation, session));
         }
         session.setRelSessionSpeakers(relSpeakers);
         Iterable relSponsorSources = source.getSponsorRelations();
         ArrayList<RelSessionSponsor> relSponsors = new ArrayList<>();
         for (SessionSponsorRelation relation : (Iterable<SessionSponsorRelation>) relSponsorSources) {
            RelSessionSponsor relSponsor = RelSessionSponsorMapper.toRelSessionSponsor(relation, session);
            // relations whose sponsor could not be resolved are left out
            if (relSponsor.getSponsor() == null) {
               relSponsor = null;
            }
            if (relSponsor != null) {
               relSponsors.add(relSponsor);
            }
         }
         session.setRelSessionSponsors(relSponsors);
         Iterable relInterestSources = source.getInterestRelations();
         ArrayList<RelSessionInterest> relInterests = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(relInterestSources, 10));
         for (SessionInterestRelation relation : (Iterable<SessionInterestRelation>) relInterestSources) {
            relInterests.add(RelSessionInterestMapper.toRelSessionInterest(relation, session));
         }
         session.setRelSessionInterests(relInterests);
         Iterable pointOfInterestRelations = source.getPointOfInterestRelations();
         ArrayList<PointOfInterest> pointsOfInterest = new ArrayList<>();
         for (SessionPointOfInterestRelation relation : (Iterable<SessionPointOfInterestRelation>) pointOfInterestRelations) {
            PointOfInterestEntity pointOfInterestEntity = relation.getPointOfInterest();
            PointOfInterest pointOfInterest;
            if (pointOfInterestEntity != null) {
               // Mask 1 leaves the first optional argument of the point-of-interest mapper at its
               // default.
               pointOfInterest = PointOfInterestEntityMapper.toPointOfInterest$default(pointOfInterestEntity, false, 1, null);
            } else {
               pointOfInterest = null;
            }
            if (pointOfInterest != null) {
               pointsOfInterest.add(pointOfInterest);
            }
         }
         session.setPointOfInterests(pointsOfInterest);
         Iterable interestRelations = source.getInterestRelations();
         ArrayList<Interest> interests = new ArrayList<>();
         for (SessionInterestRelation relation : (Iterable<SessionInterestRelation>) interestRelations) {
            InterestEntity interestEntity = relation.getInterest();
            Interest interest;
            if (interestEntity != null) {
               interest = InterestLabelMapper.toInterest(interestEntity);
            } else {
               interest = null;
            }
            if (interest != null) {
               interests.add(interest);
            }
         }
         session.setInterests(interests);
         Iterable passTypeRelations = source.getPassTypeRelations();
         ArrayList<PassType> passTypes = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(passTypeRelations, 10));
         for (SessionPassTypeRelation relation : (Iterable<SessionPassTypeRelation>) passTypeRelations) {
            // Mapped one per relation with no null check; whatever getPassType returns goes
            // straight to the mapper.
            passTypes.add(PassTypeMapper.toPassType(relation.getPassType()));
         }
         session.setPassTypes(passTypes);
         Iterable subSessionSources = source.getSubSessions();
         ArrayList<Session> subSessions = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(subSessionSources, 10));
         for (SessionSource2 subSession : (Iterable<SessionSource2>) subSessionSources) {
            // Each sub-session gets full relations and a fresh CurrentEvent time per call, so
            // sub-sessions may be mapped with slightly different timestamps.
            subSessions.add(toSession$default(subSession, false, 0L, 3, null));
         }
         session.setSubSessions(subSessions);
         Iterable downloadableRelations = source.getDownloadableRelations();
         ArrayList<Downloadable> downloadables = new ArrayList<>();
         // Unlike the other entity lists, the mapper here also gets the relation record from
         // getRelation(); relations without an entity are dropped.
         for (SessionDownloadableRelation relation : (Iterable<SessionDownloadableRelation>) downloadableRelations) {
            DownloadableEntity downloadableEntity = relation.getDownloadable();
            Downloadable downloadable;
            if (downloadableEntity != null) {
               downloadable = DownloadableMapper.toDownloadable(downloadableEntity, relation.getRelation());
            } else {
               downloadable = null;
            }
            if (downloadable != null) {
               downloadables.add(downloadable);
            }
         }
         session.setDownloadables(downloadables);
         Iterable speakerRelations = source.getSpeakerRelations();
         ArrayList<Speaker> speakers = new ArrayList<>();
         for (SessionSpeakerRelation relation : (Iterable<SessionSpeakerRelation>) speakerRelations) {
            SpeakerEntity speakerEntity = relation.getSpeaker();
            Speaker speaker;
            if (speakerEntity != null) {
               // Mask 3 leaves both optional flags of the speaker mapper at their defaults.
               speaker = SpeakerMapper.toSpeaker$default(speakerEntity, false, false, 3, null);
            } else {
               speaker = null;
            }
            if (speaker != null) {
               speakers.add(speaker);
            }
         }
         session.setSpeakers(speakers);
         Iterable sponsorRelations = source.getSponsorRelations();
         ArrayList<Sponsor> sponsors = new ArrayList<>();
         for (SessionSponsorRelation relation : (Iterable<SessionSponsorRelation>) sponsorRelations) {
            SponsorEntity sponsorEntity = relation.getSponsor();
            Sponsor sponsor;
            if (sponsorEntity != null) {
               sponsor = SponsorMapper.toSponsor(sponsorEntity);
            } else {
               sponsor = null;
            }
            if (sponsor != null) {
               sponsors.add(sponsor);
            }
         }
         session.setSponsors(sponsors);
         Iterable sponsorPremiumRelations = source.getSponsorPremiumRelations();
         ArrayList<SponsorPremium> sponsorsPremium = new ArrayList<>();
         // Premium sponsors come from their own relation collection and get no matching relation
         // list; entries without an entity are dropped.
         for (SessionSponsorPremiumRelation relation : (Iterable<SessionSponsorPremiumRelation>) sponsorPremiumRelations) {
            SponsorPremiumEntity sponsorPremiumEntity = relation.getSponsorPremium();
            SponsorPremium sponsorPremium;
            if (sponsorPremiumEntity != null) {
               sponsorPremium = SponsorPremiumMapper.toSponsorPremium(sponsorPremiumEntity);
            } else {
               sponsorPremium = null;
            }
            if (sponsorPremium != null) {
               sponsorsPremium.add(sponsorPremium);
            }
         }
         session.setSponsorsPremium(sponsorsPremium);
         // The favorite wrapper or its entity may be null; either case leaves favorite false.
         SessionFavorite sessionFavorite = source.getFavorite();
         if (sessionFavorite != null) {
            FavoriteEntity favoriteEntity = sessionFavorite.getEntity();
            if (favoriteEntity != null) {
               favorite = Intrinsics.areEqual(favoriteEntity.getFavorite(), Boolean.TRUE);
            }
         }
         session.setFavorite(favorite);
      }

      // Runs on every call, with or without relations: tracks are fetched for this track id and
      // timestamp, and the first row wins. getTracks returns its rows directly, so the query
      // completes before mapping returns. An empty result sets the track to null.
      TrackDao trackDao = MainDatabaseHolder.INSTANCE.getDatabase().trackDao();
      Number trackId = session.getTrackId();
      // A null track id throws here, so every source passed in must carry one.
      Intrinsics.checkNotNullExpressionValue(trackId, "getTrackId(...)");
      TrackEntity trackEntity = (TrackEntity) CollectionsKt___CollectionsKt.firstOrNull(trackDao.getTracks(trackId.longValue(), timestamp));
      session.setTrack(trackEntity != null ? TrackConverter.toTrack(trackEntity) : null);
      return session;
   }

   /**
    * Only the listed scalars and the favorite flag are copied, with null featured becoming false.
    * Track, location and theme become new objects that hold just a name. Each is set only when its
    * name is non-null, and every other field of those objects keeps its default. No database
    * access happens here.
    */
   public static final Session toSession(SessionListItem item) {
      Intrinsics.checkNotNullParameter(item, "<this>");
      Session session = new Session();
      session.setId(item.getSession().getId());
      session.setNameEN(item.getSession().getNameEN());
      session.setRunningTimeFrom(item.getSession().getRunningTimeFrom());
      session.setRunningTimeTo(item.getSession().getRunningTimeTo());
      session.setBonaEventId(item.getSession().getBonaEventId());
      session.setSessionType(item.getSession().getSessionType());
      session.setTrackId(item.getSession().getTrackId());
      Boolean featured = item.getSession().getFeatured();
      session.setFeatured(featured != null ? featured.booleanValue() : false);
      session.setLevel(item.getSession().getLevel());
      session.setCbaExhibitorId(item.getSession().getCbaExhibitorId());
      session.setFavorite(item.isFavorite());
      if (item.getTrackName() != null) {
         Track track = new Track();
         track.setNameEN(item.getTrackName());
         session.setTrack(track);
      }

      if (item.getLocationName() != null) {
         PointOfInterest location = new PointOfInterest();
         location.setNameEN(item.getLocationName());
         // The single location name is wrapped in a one-element list, because the session holds
         // points of interest as a list.
         session.setPointOfInterests(CollectionsKt__CollectionsJVMKt.listOf(location));
      }

      if (item.getThemeName() != null) {
         Interest theme = new Interest();
         theme.setLabel(item.getThemeName());
         session.setTheme(theme);
      }

      return session;
   }

   /**
    * Maps items one by one in order, so the result has the input's size; an element that is not a
    * SessionListItem throws ClassCastException at the cast.
    */
   public static final List toSessions(List items) {
      Intrinsics.checkNotNullParameter(items, "<this>");
      ArrayList sessions = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(items, 10));
      Iterator iterator = items.iterator();

      while (iterator.hasNext()) {
         sessions.add(toSession((SessionListItem) iterator.next()));
      }

      return sessions;
   }

   /**
    * Every source is mapped with the same flag and timestamp, so all sessions in the result share
    * one timestamp for relation mapping and track lookups.
    */
   public static final List toSessions(List sources, boolean withRelations, long timestamp) {
      Intrinsics.checkNotNullParameter(sources, "<this>");
      ArrayList sessions = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(sources, 10));
      Iterator iterator = sources.iterator();

      while (iterator.hasNext()) {
         sessions.add(toSession((SessionSource2) iterator.next(), withRelations, timestamp));
      }

      return sessions;
   }

   /**
    * Bit 1 forces withRelations to true, and bit 2 replaces timestamp with CurrentEvent.now(). For
    * example, mask 2 keeps the caller's flag but uses the current time.
    */
   public static Session toSession$default(SessionSource2 source, boolean withRelations, long timestamp, int mask, Object marker) {
      if ((mask & 1) != 0) {
         withRelations = true;
      }

      if ((mask & 2) != 0) {
         timestamp = CurrentEvent.now();
      }

      return toSession(source, withRelations, timestamp);
   }

   /**
    * Uses the same mask rules as toSession$default, but CurrentEvent.now() is read once here, so
    * the whole list shares one timestamp, unlike sub-sessions, which are mapped one call at a
    * time.
    */
   public static List toSessions$default(List sources, boolean withRelations, long timestamp, int mask, Object marker) {
      if ((mask & 1) != 0) {
         withRelations = true;
      }

      if ((mask & 2) != 0) {
         timestamp = CurrentEvent.now();
      }

      return toSessions(sources, withRelations, timestamp);
   }
}
