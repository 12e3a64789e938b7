/*
 * Turns each Destination into the Intent that opens it. intentFor tests the destination against
 * its kinds one after another with instanceof, and the first matching branch builds the intent, so
 * branch order decides any case where a value fits two tests. Most branches name an app screen
 * through screen(), which puts a class name on an explicit intent, while external links go through
 * view() as ACTION_VIEW. The helpers landingAt, meeting, session and eventId write extras shared
 * by several branches in one place. No state is held, and every call builds a fresh intent.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.garvivan.mwcapp.features.upcomingEvents.BonaEventId;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;

/**
 * Builds the intent that opens the screen of each Destination, with the extras that screen reads.
 * Screens are named by class name, so a screen that is not in this build yet is only logged when
 * opened (ScreenNavigator). Targets whose screen is unknown give null.
 */
public class NavigationHelper {
    /**
     * Class names are joined from these prefixes, so a screen name must be the full class name
     * under the app's package.
     */
    public static final String APP = "com.garvivan.mwcapp.";
    public static final String ACTIVITIES = APP + "activities.";
    public static final String LANDING = APP + "features.landing.LandingActivity";

    /**
     * setClassName with a context takes the package from that context, so only classes of this app
     * can be named here.
     */
    public static Intent screen(Context context, String className) {
        return new Intent().setClassName(context, className);
    }

    /**
     * The landing screen on the tab at the given page index, by the tab names LandingActivity reads
     * from "tabToOpen".
     */
    public Intent landingAt(Context context, int page) {
        // A page that matches none of the counts opens the event stream tab.
        String tab = "eventStream";
        // The counts are compared in this order, so if two are equal the earlier tab wins. For
        // example, if getMyEventCount() and getMapCount() both return 2, page 2 opens "discover".
        if (page == FeatureConfig.getMyEventCount()) {
            tab = "discover";
        } else if (page == FeatureConfig.getExhibitorCount()) {
            tab = "exhibitor";
        } else if (page == FeatureConfig.getMapCount()) {
            tab = "maps";
        } else if (page == FeatureConfig.getNetworkingCount()) {
            tab = "networking";
        } else if (page == FeatureConfig.getSessionCount()) {
            tab = "sessions";
        }
        // If the landing screen is already in the task, CLEAR_TOP finishes the screens above it
        // and SINGLE_TOP hands this intent to that same instance instead of creating a new one.
        return screen(context, LANDING).putExtra("tabToOpen", tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    public Intent intentFor(Context context, Destination d) {
        // A Payload opens the landing screen carrying the caller's extras, data and flags.
        if (d instanceof Destination.Payload) {
            Destination.Payload p = (Destination.Payload) d;
            Intent intent = screen(context, LANDING);
            if (p.extras != null) {
                intent.putExtras(p.extras);
            }
            if (p.uri != null) {
                intent.setData(p.uri);
            }
            if (p.optional != null) {
                // The Boolean is unboxed only after the null check, so an absent value leaves the
                // extra unset and the landing screen keeps its default.
                intent.putExtra("show_new_event_message", p.optional.booleanValue());
            }
            // The value of getRequestCode is OR-ed into the intent's flags.
            if (p.getRequestCode() != null) {
                intent.addFlags(p.getRequestCode());
            }
            return intent;
        } else if (d instanceof Destination.Choice) {
            // Restarts the app at the landing screen with the flags the caller passes.
            Destination.Choice c = (Destination.Choice) d;
            Intent intent = screen(context, LANDING);
            if (c.flags != null) {
                intent.addFlags(c.flags);
            }
            return intent;
        } else if (d instanceof Destination.UserSessionExpired) {
            // NEW_TASK with CLEAR_TASK empties the task, so the landing screen becomes its only
            // screen and back cannot return to a screen of the expired session.
            return screen(context, LANDING).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (d instanceof Destination.Discover) {
            // landingAt checks the My Event count first, so this branch always lands on the
            // "discover" tab.
            return landingAt(context, FeatureConfig.getMyEventCount());
        } else if (d instanceof Destination.CloseText) {
            return screen(context, APP + "features.closetext.CloseTextActivity");
        } else if (d instanceof Destination.OpenUrl) {
            // OpenUrl and Ticket both go through view, which turns a null link into an empty uri.
            return view(((Destination.OpenUrl) d).url);
        } else if (d instanceof Destination.Ticket) {
            return view(((Destination.Ticket) d).link);
        } else if (d instanceof Destination.UriTarget) {
            // The uri is passed as it is, without parsing.
            return new Intent(Intent.ACTION_VIEW, ((Destination.UriTarget) d).uri);
        } else if (d instanceof Destination.WebUrl) {
            // WebUrl and DefaultWebView open the same web screen with the same "url" extra.
            return screen(context, ACTIVITIES + "DefaultWebViewActivity").putExtra("url", ((Destination.WebUrl) d).url);
        } else if (d instanceof Destination.DefaultWebView) {
            return screen(context, ACTIVITIES + "DefaultWebViewActivity").putExtra("url", ((Destination.DefaultWebView) d).url);
        } else if (d instanceof Destination.Preferences) {
            Destination.Preferences p = (Destination.Preferences) d;
            // enabled is written as bottomAnimation. The two optional extras are added only when
            // present, so the login screen can tell an absent value from false.
            Intent intent = screen(context, ACTIVITIES + "LoginActivity").putExtra("bottomAnimation", p.enabled);
            if (p.optional != null) {
                intent.putExtra("returnToLanding", p.optional.booleanValue());
            }
            if (p.demographics != null) {
                intent.putExtra("postLoginAction", p.demographics);
            }
            return intent;
        } else if (d instanceof Destination.LoginLinkedinWebView) {
            return screen(context, ACTIVITIES + "LoginLinkedInWebViewActivity");
        } else if (d instanceof Destination.LinkedinLogin) {
            Destination.LinkedinLogin l = (Destination.LinkedinLogin) d;
            // The LinkedIn id and token travel as two string extras of the mail validation screen.
            return screen(context, ACTIVITIES + "LoginLinkedInMailValidationActivity")
                    .putExtra("linkedInId", l.id).putExtra("linkedInAuthToken", l.token);
        } else if (d instanceof Destination.GsmaInboxScreen || d instanceof Destination.InboxScreen) {
            // Both inbox kinds open the same inbox screen.
            return screen(context, ACTIVITIES + "GSMAInboxActivity");
        } else if (d instanceof Destination.ScanResult) {
            // The chat list (the networking tab's messages, no channel); with a channel (a chat push) it goes on to that chat.
            return screen(context, ACTIVITIES + "ChatListActivity").putExtra("channel_url", ((Destination.ScanResult) d).data);
        } else if (d instanceof Destination.Counter) {
            Destination.Counter c = (Destination.Counter) d;
            // meetingId is added only for a non-null id, so without one the list opens without
            // picking a meeting.
            Intent intent = screen(context, APP + "features.meetings.list.MeetingListActivity");
            if (c.id != null) {
                intent.putExtra("meetingId", c.id.longValue());
            }
            return intent;
        } else if (d instanceof Destination.Delay) {
            // The Delay's millis value is handed on as the meeting id of the legacy detail.
            return meeting(context, ((Destination.Delay) d).millis);
        } else if (d instanceof Destination.MeetingDetails) {
            // My Calendar's meeting opens the meeting detail, which reads its MeetingDetailNavParams.
            return screen(context, APP + "features.meetings.detail.MeetingDetailActivity")
                    .putExtra("meetingDetailNavParams", new MeetingDetailNavParams(((Destination.MeetingDetails) d).meetingId));
        } else if (d instanceof Destination.Options) {
            Destination.Options o = (Destination.Options) d;
            // Options and ChannelCommand write the same two keys, so the creation screen reads
            // both of them the same way.
            return screen(context, APP + "features.meetings.create.MeetingCreationActivity")
                    .putExtra("guestNavItem", o.contact).putExtra("isWithSpaceReservation", o.visible);
        } else if (d instanceof ResultDestination.ChannelCommand) {
            // A meeting asked for from a chat: the chat's contact, with or without a space reservation.
            ResultDestination.ChannelCommand c = (ResultDestination.ChannelCommand) d;
            return screen(context, APP + "features.meetings.create.MeetingCreationActivity")
                    .putExtra("guestNavItem", c.getChannel()).putExtra("isWithSpaceReservation", c.isLocked());
        } else if (d instanceof Destination.MyFollowersScreen) {
            return screen(context, ACTIVITIES + "MyFollowersActivity");
        } else if (d instanceof Destination.MyContacts) {
            return screen(context, ACTIVITIES + "MyContactsActivity");
        } else if (d instanceof Destination.MyFavourites) {
            return screen(context, ACTIVITIES + "MyFavouritesActivity");
        } else if (d instanceof Destination.MyJourneyScreen) {
            return screen(context, APP + "features.myjourney.MyJourneyActivity");
        } else if (d instanceof Destination.Overview) {
            return screen(context, APP + "features.mycalendar.MyCalendarActivity");
        } else if (d instanceof Destination.MandatoryDemographics) {
            return screen(context, APP + "features.demographics.MandatoryDemographicsActivity");
        } else if (d instanceof Destination.BadgeScreen || d instanceof Destination.Profile) {
            // BadgeScreen and Profile both open the same profile screen.
            return screen(context, ACTIVITIES + "MeActivity");
        } else if (d instanceof Destination.DigitalBadge) {
            return screen(context, APP + "features.digitalAccess.DigitalPassActivity");
        } else if (d instanceof Destination.QrCode) {
            // FullScreenQRActivity reads the code, its kind (TYPE_URL or TYPE_BASE64), the holder's id and email.
            Destination.QrCode q = (Destination.QrCode) d;
            // The code, its kind, the id and the email go under four fixed keys.
            return screen(context, APP + "features.digitalAccess.ui.qr.FullScreenQRActivity")
                    .putExtra("QR", q.code).putExtra("TYPE_URL", q.type).putExtra("ID", q.id).putExtra("EMAIL", q.email);
        } else if (d instanceof Destination.Flag) {
            return screen(context, ACTIVITIES + "EditMyProfileActivity");
        } else if (d instanceof Destination.UploadPhoto) {
            // Flag opens the same edit screen as UploadPhoto but without EDIT_PHOTO.
            return screen(context, ACTIVITIES + "EditMyProfileActivity").putExtra("EDIT_PHOTO", ((Destination.UploadPhoto) d).enabled);
        } else if (d instanceof Destination.EditMyProfileContactDetail) {
            return screen(context, ACTIVITIES + "EditMyProfileContactDetailActivity");
        } else if (d instanceof Destination.AllInterests) {
            return screen(context, ACTIVITIES + "AllInterestsActivity");
        } else if (d instanceof Destination.Ids) {
            // The entity type and the interest ids travel together to the interests screen.
            return screen(context, ACTIVITIES + "MoreInterestsActivity").putExtra("entityType", ((Destination.Ids) d).entityType)
                    .putExtra("interestIds", ((Destination.Ids) d).ids);
        } else if (d instanceof Destination.ScreenTrack) {
            return screen(context, ACTIVITIES + "RecommendedInterestsActivity").putExtra("SCREEN_TO_TRACK", ((Destination.ScreenTrack) d).screenName);
        } else if (d instanceof Destination.Settings || d instanceof Destination.SettingsScreen || d instanceof Destination.Selection2) {
            // Three settings kinds share one screen.
            return screen(context, ACTIVITIES + "SettingsActivity");
        } else if (d instanceof Destination.Unspecified) {
            return screen(context, APP + "features.settings.AdvancedSettingsActivity");
        } else if (d instanceof Destination.Dsact) {
            return screen(context, APP + "features.dsact.DsactActivity");
        } else if (d instanceof Destination.DevelopOptions) {
            return screen(context, APP + "features.developoptions.DevelopOptionsActivity");
        } else if (d instanceof Destination.DevelopOptionsParams) {
            return screen(context, APP + "features.developoptions.DevelopOptionsParamsActivity");
        } else if (d instanceof Destination.BeaconDisclaimer || d instanceof Destination.PermissionsDisclaimer) {
            return screen(context, ACTIVITIES + "ProximityDisclaimerActivity");
        } else if (d instanceof Destination.Bnetwork) {
            return screen(context, APP + "features.bnetwork.BnetworkActivity");
        } else if (d instanceof Destination.UpcomingEvents) {
            return screen(context, APP + "features.upcomingEvents.UpcomingEventsActivity")
                    .putExtra("selectedEventIdParamsKey", ((Destination.UpcomingEvents) d).selectedEvent);
        } else if (d instanceof Destination.FoodScreen) {
            return screen(context, ACTIVITIES + "FoodActivity");
        } else if (d instanceof Destination.PoiDetail) {
            // The poi goes under "restaurant", the key the detail screen reads.
            return screen(context, ACTIVITIES + "RestaurantDetailActivity").putExtra("restaurant", ((Destination.PoiDetail) d).poi);
        } else if (d instanceof Destination.TransportScreen) {
            return screen(context, APP + "features.transport.TransportActivity");
        } else if (d instanceof Destination.TransportHelp) {
            return screen(context, ACTIVITIES + "TransportHelpActivity");
        } else if (d instanceof Destination.PointOfInterestScreen) {
            return screen(context, ACTIVITIES + "TransportDetailActivity").putExtra("transport", ((Destination.PointOfInterestScreen) d).poi);
        } else if (d instanceof Destination.Filters) {
            Destination.Filters f = (Destination.Filters) d;
            // POI_ID is added only for a non-null id, so without one the map opens without a
            // chosen POI.
            Intent intent = screen(context, APP + "features.maps.MapsActivity");
            if (f.id != null) {
                intent.putExtra("POI_ID", f.id.longValue());
            }
            return intent;
        } else if (d instanceof Destination.QRReader) {
            return screen(context, APP + "features.qrreader.QrReaderActivity");
        } else if (d instanceof Destination.Omnisearch) {
            return screen(context, ACTIVITIES + "MainOmniSearchActivity");
        } else if (d instanceof Destination.Toggles) {
            // The search opens typing (enabled); My Event's attendee notes count lists the attendees with notes (visible).
            Destination.Toggles t = (Destination.Toggles) d;
            return screen(context, ACTIVITIES + "ProfileListActivity").putExtra("DIRECT_SEARCH", t.enabled).putExtra("filterByNotes", t.visible);
        } else if (d instanceof Destination.Identified) {
            Destination.Identified profile = (Destination.Identified) d;
            // userId is always written, while the header extras below come only with a consent
            // object.
            Intent intent = screen(context, ACTIVITIES + "ProfileDetailActivity").putExtra("userId", profile.id);
            if (profile.consent != null) {
                // What the opener already holds fills the header while the profile loads.
                intent.putExtra("hasData", true).putExtra("profileBlocked", profile.enabled)
                        .putExtra("profilePhotoUrl", profile.consent.photoUrl).putExtra("profileFirstName", profile.consent.firstName)
                        .putExtra("profileLastName", profile.consent.lastName).putExtra("profileLastName2", profile.consent.lastName2)
                        .putExtra("profileJobTitle", profile.consent.jobTitle).putExtra("profileCompanyName", profile.consent.companyName);
            }
            return intent;
        } else if (d instanceof Destination.ContactRef) {
            return screen(context, ACTIVITIES + "ProfileDetailActivity").putExtra("userId", ((Destination.ContactRef) d).userId);
        } else if (d instanceof Destination.NetworkingToggle) {
            return screen(context, ACTIVITIES + "NetworkingActivity");
        } else if (d instanceof Destination.EntityRef) {
            Destination.EntityRef e = (Destination.EntityRef) d;
            // The notes screen gets the entity's type, id, name and event under four keys.
            return screen(context, ACTIVITIES + "NotesActivity").putExtra("entity", e.entityType)
                    .putExtra("entityId", e.entityId).putExtra("entityName", e.entityName).putExtra("bonaEventId", e.event);
        } else if (d instanceof Destination.EventFilter) {
            Destination.EventFilter f = (Destination.EventFilter) d;
            // A null event becomes -1 through eventId. The track id and name are added only
            // together, and only when the id is present.
            Intent intent = screen(context, ACTIVITIES + "SessionsListActivity").putExtra("bonaEventId", eventId(f.event))
                    .putExtra("filterByFavorites", f.favorite).putExtra("filterByNotes", f.pinned);
            if (f.id != null) {
                intent.putExtra("trackIdVirtualContent", f.id.longValue()).putExtra("trackNameVirtualContent", f.name);
            }
            return intent;
        } else if (d instanceof Destination.EventOverview) {
            // allowFiltering: My Event's notes count, the sessions with notes.
            return screen(context, ACTIVITIES + "SessionsListActivity").putExtra("filterByNotes", ((Destination.EventOverview) d).allowFiltering);
        } else if (d instanceof Destination.Scheduled) {
            // The Scheduled timestamp is handed on as the session id.
            return session(context, ((Destination.Scheduled) d).timestamp);
        } else if (d instanceof Destination.SessionDetail) {
            return session(context, ((Destination.SessionDetail) d).sessionId);
        } else if (d instanceof Destination.UpcomingFilter) {
            Destination.UpcomingFilter f = (Destination.UpcomingFilter) d;
            // showPast is written as filterByFavorites and showFuture as filterByNotes.
            return screen(context, ACTIVITIES + "SpeakersListActivity").putExtra("bonaEventId", eventId(f.event))
                    .putExtra("filterByFavorites", f.showPast).putExtra("filterByNotes", f.showFuture);
        } else if (d instanceof Destination.Speakers) {
            return screen(context, ACTIVITIES + "SpeakersListActivity").putExtra("filterByNotes", ((Destination.Speakers) d).allowFiltering);
        } else if (d instanceof Destination.Exhibitors) {
            return screen(context, ACTIVITIES + "ExhibitorsListActivity").putExtra("filterByNotes", ((Destination.Exhibitors) d).allowFiltering);
        } else if (d instanceof Destination.Duration2) {
            // Duration2's millis is written as the speaker id, and below, TimedItem's timestamp as
            // the exhibitor id.
            return screen(context, ACTIVITIES + "SpeakerDetailActivity").putExtra("idSpeaker", ((Destination.Duration2) d).millis);
        } else if (d instanceof Destination.TimedItem) {
            return screen(context, ACTIVITIES + "ExhibitorDetailActivity").putExtra("exhibitorId", ((Destination.TimedItem) d).timestamp);
        } else if (d instanceof Destination.Exhibitors) {
            return screen(context, ACTIVITIES + "ExhibitorsListActivity");
        } else if (d instanceof Destination.EventSelection) {
            // The event id goes through eventId, so a null event becomes -1.
            return screen(context, ACTIVITIES + "ExhibitorsListActivity").putExtra("bonaEventId", eventId(((Destination.EventSelection) d).event));
        } else if (d instanceof Destination.PromotedExhibitorsScreen) {
            BonaEventId event = ((Destination.PromotedExhibitorsScreen) d).event;
            // The screen reads the id as a long (-1: the current event).
            return screen(context, ACTIVITIES + "PromotedExhibitorsActivity").putExtra("bonaEventId", event == null ? -1L : event.getId());
        } else if (d instanceof Destination.Entry) {
            // Entry, Record and Item each pass their id as exhibitorId to one of three
            // promoted-exhibitor screens.
            return screen(context, ACTIVITIES + "PromotedExhibitorDigitalBagActivity").putExtra("exhibitorId", ((Destination.Entry) d).id);
        } else if (d instanceof Destination.Record) {
            return screen(context, ACTIVITIES + "PromotedExhibitorSessionsActivity").putExtra("exhibitorId", ((Destination.Record) d).id);
        } else if (d instanceof Destination.Item) {
            return screen(context, ACTIVITIES + "PromotedExhibitorProductsActivity").putExtra("exhibitorId", ((Destination.Item) d).id);
        } else if (d instanceof Destination.ProductDetails) {
            Destination.ProductDetails p = (Destination.ProductDetails) d;
            // The product id and its exhibitor id go under the two keys the product detail reads.
            return screen(context, ACTIVITIES + "ProductDetailActivity").putExtra("idCBAProduct", p.productId).putExtra("idCBA", p.exhibitorId);
        } else if (d instanceof Destination.Product2) {
            Destination.Product2 p = (Destination.Product2) d;
            // putStringArrayListExtra takes an ArrayList, so the images are copied into one; null
            // images stay null.
            return screen(context, ACTIVITIES + "ProductDetailImagesActivity").putExtra("idCBAProduct", p.id)
                    .putStringArrayListExtra("images", p.images == null ? null : new ArrayList<>(p.images));
        } else if (d instanceof ResultDestination.ParamsCommand) {
            // The filter parameters go under one key to the common filters screen.
            return screen(context, APP + "features.filter.CommonFiltersActivity")
                    .putExtra("NAV_EXTRA_FILTERS", ((ResultDestination.ParamsCommand) d).getParams());
        } else if (d instanceof ResultDestination.DataCommand) {
            StatsData s = ((ResultDestination.DataCommand) d).getData();
            // The parent extra is written only for a non-null parentId, so the selection screen
            // can tell "no parent" apart from a parent id.
            Intent intent = screen(context, ACTIVITIES + "MultipleInterestSelectionActivity").putExtra("title", s.title)
                    .putExtra("max", s.max).putExtra("kpiScreen", s.kpiScreen);
            if (s.parentId != null) {
                intent.putExtra("parent", s.parentId.longValue());
            }
            return intent;
        } else if (d instanceof ResultDestination.BlobCommand) {
            BlobData b = ((ResultDestination.BlobCommand) d).getBlob();
            // Boolean.TRUE.equals turns a null flag into false, so a missing value is sent as
            // false instead of failing on unboxing.
            return screen(context, ACTIVITIES + "NetworkingEditSectionActivity").putExtra("entityName", b.entityName)
                    .putExtra("longMax", b.longMax).putExtra("currentData", b.currentData).putExtra("currentData2", b.currentData2)
                    .putExtra("haveTwoEditText", Boolean.TRUE.equals(b.haveTwoEditText))
                    .putExtra("is_latin1", Boolean.TRUE.equals(b.isLatin1)).putExtra("is_mandatory", Boolean.TRUE.equals(b.isMandatory));
        } else if (d instanceof ResultDestination.MultiCommand && ((ResultDestination.MultiCommand) d).getType() == 0) {
            // The contact details' country field (its request code 0) picks a country.
            return screen(context, ACTIVITIES + "SelectCountryActivity");
        } else if (d instanceof ResultDestination.TimeoutCommand && ((ResultDestination.TimeoutCommand) d).getType() == 101) {
            // The legacy meeting list opens a meeting's detail with its id.
            return meeting(context, ((ResultDestination.TimeoutCommand) d).getTimeout());
        } else if (d instanceof ResultDestination.ListCommand) {
            // The guest picker of a meeting request starts from the guests already chosen.
            java.util.List<SelectedGuestNavItem> items = ((ResultDestination.ListCommand) d).getItems();
            // Null items become an empty list, and the items are copied because
            // putParcelableArrayListExtra takes an ArrayList.
            return screen(context, APP + "features.meetings.create.guests.MeetingGuestsActivity")
                    .putParcelableArrayListExtra("currentSelection", items == null ? new ArrayList<>() : new ArrayList<>(items));
        } else if (d instanceof Destination.ContentHolder && ((Destination.ContentHolder) d).content instanceof VideoContent) {
            // A session's video plays in the video player: its stream, else its first on-demand link.
            VideoContent v = (VideoContent) ((Destination.ContentHolder) d).content;
            // The first media uri is read only when the video url is null.
            return screen(context, ACTIVITIES + "VideoActivity").putExtra("url", v.getVideoUrl() != null ? v.getVideoUrl() : v.getMediaUris().get(0));
        }
        // EventUpdatesScreen, FoodHelp, Timeout, Range2, NewMessage, VirtualContentScreen,
        // StaticScreen, Search, Enabled, LabeledEntry and Request name no screen in this tree.
        Log.w("NavigationHelper", "No screen for " + d);
        // Null tells the caller there is no screen for this destination.
        return null;
    }

    private static Intent view(String url) {
        // A null url is parsed as an empty string, so the intent always carries a uri.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url == null ? "" : url));
    }

    private static Intent meeting(Context context, long meetingId) {
        // Every legacy meeting detail opens through here, with its id under "meetingId".
        return screen(context, ACTIVITIES + "MeetingDetailActivityLegacy").putExtra("meetingId", meetingId);
    }

    /** The event as the content lists read it under "bonaEventId": its id, -1 (the current event) for none. */
    private static long eventId(BonaEventId event) {
        // For example, an event with id 7 is written as 7, and a null event as -1.
        return event == null ? -1L : event.getId();
    }

    /**
     * Both Scheduled and SessionDetail reach the session detail through here.
     */
    private static Intent session(Context context, long sessionId) {
        // SessionDetailActivity reads a SessionNavParams under "sessionDetailNavParamsKey".
        return screen(context, APP + "features.sessiondetail.SessionDetailActivity")
                .putExtra("sessionDetailNavParamsKey", new SessionNavParams(sessionId));
    }
}
