/*
 * Reads visitor records from the visitor content provider, turns each row into a VisitorContact
 * and posts the lists on the default EventBus; it also flips a visitor's favourite flag. Each
 * public read queries one provider path, and every row then triggers further queries for skills,
 * attending days, interests, roles and a notes or contact check. Most text columns are decrypted
 * with SecurityUtil on the way out, and toggleContact encrypts the note on the way in. setContext
 * must run first, because every method reaches the provider through the stored context.
 * toggleContact writes locally, then syncs in the background and flags a pending upload on
 * failure.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.Skills;
import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.entityobjects.VisitorInterest;
import net.norlanex.mwc.entityobjects.VisitorSubEntityIntKey;
import net.norlanex.mwc.entityobjects.VisitorVisitorRole;
import net.norlanex.mwc.events.UIThreadGetAllVisitorContactsEvent;
import net.norlanex.mwc.events.UIThreadGetDiscoverVisitorContactsEvent;
import net.norlanex.mwc.events.UIThreadGetVisitorWithNotesEvent;
import net.norlanex.mwc.provideraccess.GetVisitorsHomeFactory;
import net.norlanex.mwc.provideraccess.GetVisitorsHomeService;
import net.norlanex.mwc.provideraccess.beans.VisitorContact;
import net.norlanex.mwc.providers.VisitorProvider;
import net.norlanex.mwc.utils.LoginUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SecurityUtil;
import net.norlanex.mwc.utils.StringValidation;
import net.norlanex.mwc.utils.SyncUtils;

/**
 * The list reads deliver their results as EventBus events rather than return values, so callers
 * subscribe to the event classes; the one write goes through the provider.
 */
public class GetVisitorsHomeServiceImpl implements GetVisitorsHomeService {

    /**
     * Set only by setContext. Every query and write calls getContentResolver on it, so calling any
     * other public method before setContext throws a NullPointerException.
     */
    private Context context;

    @Override
    public void setContext(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getVisitorById(long id) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content")
                .authority(VisitorProvider.AUTHORITY)
                .appendPath("getVisitorById")
                .appendQueryParameter("visitorId", String.valueOf(id));

        Uri uri = builder.build();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        // A null cursor skips all reading; an exception while building is printed and swallowed,
        // and the finally block closes the cursor in both cases.
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                createContact(cursor);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
    }

    @Override
    public void getVisitorContacts(boolean isContact) {
        // Created before the query so an event is posted even when the cursor is null, in which
        // case the list is empty.
        ArrayList<VisitorContact> contacts = new ArrayList<>();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content")
                .authority(VisitorProvider.AUTHORITY)
                .appendPath("getVisitorContacts")
                .appendQueryParameter("allContacts", String.valueOf(isContact));

        Uri uri = builder.build();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                // Hands this context to the factory's singleton before any rows are built; the
                // same call is repeated in each sub-list loader.
                GetVisitorsHomeFactory.getInstance().setContext(context);
                // The do-while reads the row moveToFirst positioned on, then advances; an
                // exception on any row ends the loop, keeps the rows already added and still lets
                // the event below be posted.
                do {
                    VisitorContact contact = createContact(cursor);
                    contacts.add(contact);
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        // true posts UIThreadGetAllVisitorContactsEvent and false posts
        // UIThreadGetDiscoverVisitorContactsEvent, both built from the same list, so subscribers
        // tell the two results apart only by event class.
        if (isContact) {
            UIThreadGetAllVisitorContactsEvent allVisitorsContactsEvent = new UIThreadGetAllVisitorContactsEvent(contacts);
            EventBus.getDefault().post(allVisitorsContactsEvent);
        } else {
            UIThreadGetDiscoverVisitorContactsEvent discoverVisitorsContactsEvent = new UIThreadGetDiscoverVisitorContactsEvent(contacts);
            EventBus.getDefault().post(discoverVisitorsContactsEvent);
        }
    }

    /**
     * Maps the current cursor row to a Visitor and wraps it in a VisitorContact. The cursor is
     * only read here, never moved or closed; the caller owns its position and closing.
     */
    private VisitorContact createContact(Cursor c) {

        Long bonaEventId = c.getLong(c.getColumnIndex("bonaEventId"));
        Long modifiedDate = c.getLong(c.getColumnIndex("modifiedDate"));
        Long id = c.getLong(c.getColumnIndex("_id"));
        // Text columns such as this pass through decryptDatabaseString; photoValidationStatus,
        // regStatus and visaProcess below are read as stored, without decryption.
        String login = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("login")));
        String lastNames = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("lastNames")));
        String firstNames = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("firstNames")));
        String companyName = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("companyName")));
        String photoUrl = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("photoUrl")));
        String biography = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("biography")));
        String reasonForAttending = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("reasonForAttending")));
        String jobTitle = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("jobTitle")));
        // Flags are stored as integers and become true only when greater than zero: 1 gives true,
        // while 0 or a negative value gives false.
        Boolean networkingEnabled = c.getInt(c.getColumnIndex("networkingEnabled")) > 0;
        String town = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("town")));
        String county = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("county")));
        Long countryId = c.getLong(c.getColumnIndex("countryId"));
        String website = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("website")));
        String phone = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("phone")));
        String twitter = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("twitter")));
        String photoValidationStatus = c.getString(c.getColumnIndex("photoValidationStatus"));
        String regStatus = c.getString(c.getColumnIndex("regStatus"));
        Long checkInDate = c.getLong(c.getColumnIndex("checkInDate"));
        String tokenLinkedIn = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("tokenLinkedIn")));
        Long merchantId = c.getLong(c.getColumnIndex("merchantId"));
        Long createdDate = c.getLong(c.getColumnIndex("createdDate"));
        String idLinkedIn = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("idLinkedIn")));
        String localizador = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("localizador")));
        Long visitorGroupId = c.getLong(c.getColumnIndex("visitorGroupId"));
        String free2 = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("free2")));
        String technicalSeminars = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("technicalSeminars")));
        Boolean fastTrack = c.getInt(c.getColumnIndex("fastTrack")) > 0;
        String visaProcess = c.getString(c.getColumnIndex("visaProcess"));
        Boolean visaValid = c.getInt(c.getColumnIndex("visaValid")) > 0;
        String jobFunction = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("jobFunction")));

        // Each of these opens its own provider query keyed by this row's _id, so building n
        // contacts costs 4n extra queries here plus one notes query per contact.
        List<Skills> skills = getSkills(id);
        List<VisitorSubEntityIntKey> days = getAttendingDays(id);
        List<VisitorInterest> itentreses = getInterests(id);
        List<VisitorVisitorRole> roles = getRoles(id);

        // Arguments are positional and not in column order: the four lists follow fastTrack and
        // the _id comes after roles, so a new column must be placed at the matching constructor
        // position.
        Visitor visitor = new Visitor(
                bonaEventId,
                modifiedDate,
                login,
                lastNames,
                firstNames,
                companyName,
                photoUrl,
                biography,
                reasonForAttending,
                jobTitle,
                networkingEnabled,
                town,
                county,
                countryId,
                website,
                phone,
                twitter,
                photoValidationStatus,
                regStatus,
                checkInDate,
                tokenLinkedIn,
                merchantId,
                createdDate,
                idLinkedIn,
                localizador,
                visitorGroupId,
                free2,
                technicalSeminars,
                fastTrack,
                skills,
                days,
                itentreses,
                roles,
                id,
                visaProcess,
                visaValid,
                jobFunction
        );
        // The second argument is fixed to true, the third comes from a separate visitorHasNotes
        // query, and the fourth is true whenever the decrypted LinkedIn token is non-null.
        return new VisitorContact(visitor, true, getContactHasNotes(id), tokenLinkedIn != null);
    }

    private List<Skills> getSkills(long id) {
        List<Skills> skills = new ArrayList<>();

        String req = "content://" + VisitorProvider.AUTHORITY + "/getSkills/" + String.valueOf(id);
        Uri rUri = Uri.parse(req);
        ContentResolver rCr = context.getContentResolver();
        Cursor c = rCr.query(rUri, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
            try {
                GetVisitorsHomeFactory.getInstance().setContext(context);
                do {
                    Skills skill = createSkill(c);
                    skills.add(skill);
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return skills;
    }

    /**
     * Reads only visitorId, the decrypted name and _id; the two leading constructor arguments are
     * passed as null.
     */
    private Skills createSkill(Cursor c) {
        Long visitorId = c.getLong(c.getColumnIndex("visitorId"));
        String name = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("name")));
        Long id = c.getLong(c.getColumnIndex("_id"));

        return new Skills(null, null, visitorId, name, id);
    }

    /**
     * Same query-and-loop pattern as getSkills, against the getAttendingDays path; each row
     * becomes a VisitorSubEntityIntKey.
     */
    private List<VisitorSubEntityIntKey> getAttendingDays(long id) {
        List<VisitorSubEntityIntKey> attendings = new ArrayList<>();

        String req = "content://" + VisitorProvider.AUTHORITY + "/getAttendingDays/" + String.valueOf(id);
        Uri rUri = Uri.parse(req);
        ContentResolver rCr = context.getContentResolver();
        Cursor c = rCr.query(rUri, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
            try {
                GetVisitorsHomeFactory.getInstance().setContext(context);
                do {
                    VisitorSubEntityIntKey attending = createAttendingDay(c);
                    attendings.add(attending);
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return attendings;
    }

    /**
     * Copies seqNo, ownerId and relatedId from the row; the first constructor argument is null.
     */
    private VisitorSubEntityIntKey createAttendingDay(Cursor c) {
        Long seqNo = c.getLong(c.getColumnIndex("seqNo"));
        Long ownerId = c.getLong(c.getColumnIndex("ownerId"));
        Long relatedId = c.getLong(c.getColumnIndex("relatedId"));

        return new VisitorSubEntityIntKey(null, seqNo, ownerId, relatedId);
    }

    /**
     * Same query-and-loop pattern as getSkills, against the getInterests path.
     */
    private List<VisitorInterest> getInterests(long id) {
        List<VisitorInterest> interests = new ArrayList<>();

        String req = "content://" + VisitorProvider.AUTHORITY + "/getInterests/" + String.valueOf(id);
        Uri rUri = Uri.parse(req);
        ContentResolver rCr = context.getContentResolver();
        Cursor c = rCr.query(rUri, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
            try {
                GetVisitorsHomeFactory.getInstance().setContext(context);
                do {
                    VisitorInterest interest = createInterest(c);
                    interests.add(interest);
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return interests;
    }

    private VisitorInterest createInterest(Cursor c) {
        Long seqNo = c.getLong(c.getColumnIndex("seqNo"));
        Long ownerId = c.getLong(c.getColumnIndex("ownerId"));
        Long relatedId = c.getLong(c.getColumnIndex("relatedId"));
        // Read as stored, with no decryption, unlike most text columns in this class.
        String otherInterestDescription = c.getString(c.getColumnIndex("otherInterestDescription"));

        return new VisitorInterest(null, seqNo, ownerId, relatedId, otherInterestDescription);
    }

    /**
     * Same pattern as getSkills against the getRoles path; rows map through createRole, which
     * reads the same three columns as createAttendingDay.
     */
    private List<VisitorVisitorRole> getRoles(long id) {
        List<VisitorVisitorRole> roles = new ArrayList<>();

        String req = "content://" + VisitorProvider.AUTHORITY + "/getRoles/" + String.valueOf(id);
        Uri rUri = Uri.parse(req);
        ContentResolver rCr = context.getContentResolver();
        Cursor c = rCr.query(rUri, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
            try {
                GetVisitorsHomeFactory.getInstance().setContext(context);
                do {
                    VisitorVisitorRole role = createRole(c);
                    roles.add(role);
                } while (c.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return roles;
    }

    private VisitorVisitorRole createRole(Cursor c) {
        Long seqNo = c.getLong(c.getColumnIndex("seqNo"));
        Long ownerId = c.getLong(c.getColumnIndex("ownerId"));
        Long relatedId = c.getLong(c.getColumnIndex("relatedId"));

        return new VisitorVisitorRole(null, seqNo, ownerId, relatedId);
    }

    private Boolean getVisitorIsContact(long id) {
        boolean isContact = false;
        String req = "content://" + VisitorProvider.AUTHORITY + "/visitorIsContact/" + String.valueOf(id);
        Uri rUri = Uri.parse(req);
        ContentResolver rCr = context.getContentResolver();
        Cursor c = rCr.query(rUri, null, null, null, null);
        if (c != null) {
            try {
                // The row count is checked before moveToFirst, so an empty result leaves the flag
                // false rather than reading from a row that does not exist.
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    Integer contact = c.getInt(0);
                    if (contact > 0) {
                        isContact = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return isContact;
    }

    /**
     * Same shape as getVisitorIsContact, against the visitorHasNotes path; column 0 is treated as
     * a count, so a value of 3 gives true and 0 gives false.
     */
    private Boolean getContactHasNotes(long id) {
        boolean hasNotes = false;
        String req = "content://" + VisitorProvider.AUTHORITY + "/visitorHasNotes/" + String.valueOf(id);
        Uri rUri = Uri.parse(req);
        ContentResolver rCr = context.getContentResolver();
        Cursor c = rCr.query(rUri, null, null, null, null);
        if (c != null) {
            try {
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    Integer count = c.getInt(0);
                    if (count > 0) {
                        hasNotes = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return hasNotes;
    }

    @Override
    public void getVisitorsWithNotes() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content")
                .authority(VisitorProvider.AUTHORITY)
                .appendPath("getVisitorsWithNotes");

        Uri uri = builder.build();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        ArrayList<VisitorContact> contacts = new ArrayList<>();

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                GetVisitorsHomeFactory.getInstance().setContext(context);
                do {
                    VisitorContact contact = createVisitorWithNotes(cursor);
                    contacts.add(contact);
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // Posted after the cursor is closed, whatever the outcome of reading.
        UIThreadGetVisitorWithNotesEvent event = new UIThreadGetVisitorWithNotesEvent(contacts);
        EventBus.getDefault().post(event);
    }

    /**
     * Reads the same columns as createContact and runs the same four sub-list queries; only the
     * flags passed to VisitorContact differ, so a column change must be made in both builders.
     */
    private VisitorContact createVisitorWithNotes(Cursor c) {
        Long bonaEventId = c.getLong(c.getColumnIndex("bonaEventId"));
        Long modifiedDate = c.getLong(c.getColumnIndex("modifiedDate"));
        Long id = c.getLong(c.getColumnIndex("_id"));
        String login = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("login")));
        String lastNames = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("lastNames")));
        String firstNames = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("firstNames")));
        String companyName = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("companyName")));
        String photoUrl = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("photoUrl")));
        String biography = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("biography")));
        String reasonForAttending = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("reasonForAttending")));
        String jobTitle = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("jobTitle")));
        Boolean networkingEnabled = c.getInt(c.getColumnIndex("networkingEnabled")) > 0;
        String town = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("town")));
        String county = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("county")));
        Long countryId = c.getLong(c.getColumnIndex("countryId"));
        String website = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("website")));
        String phone = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("phone")));
        String twitter = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("twitter")));
        String photoValidationStatus = c.getString(c.getColumnIndex("photoValidationStatus"));
        String regStatus = c.getString(c.getColumnIndex("regStatus"));
        Long checkInDate = c.getLong(c.getColumnIndex("checkInDate"));
        String tokenLinkedIn = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("tokenLinkedIn")));
        Long merchantId = c.getLong(c.getColumnIndex("merchantId"));
        Long createdDate = c.getLong(c.getColumnIndex("createdDate"));
        String idLinkedIn = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("idLinkedIn")));
        String localizador = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("localizador")));
        Long visitorGroupId = c.getLong(c.getColumnIndex("visitorGroupId"));
        String free2 = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("free2")));
        String technicalSeminars = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("technicalSeminars")));
        Boolean fastTrack = c.getInt(c.getColumnIndex("fastTrack")) > 0;
        String visaProcess = c.getString(c.getColumnIndex("visaProcess"));
        Boolean visaValid = c.getInt(c.getColumnIndex("visaValid")) > 0;
        String jobFunction = SecurityUtil.decryptDatabaseString(c.getString(c.getColumnIndex("jobFunction")));

        List<Skills> skills = getSkills(id);
        List<VisitorSubEntityIntKey> days = getAttendingDays(id);
        List<VisitorInterest> itentreses = getInterests(id);
        List<VisitorVisitorRole> roles = getRoles(id);

        Visitor visitor = new Visitor(
                bonaEventId,
                modifiedDate,
                login,
                lastNames,
                firstNames,
                companyName,
                photoUrl,
                biography,
                reasonForAttending,
                jobTitle,
                networkingEnabled,
                town,
                county,
                countryId,
                website,
                phone,
                twitter,
                photoValidationStatus,
                regStatus,
                checkInDate,
                tokenLinkedIn,
                merchantId,
                createdDate,
                idLinkedIn,
                localizador,
                visitorGroupId,
                free2,
                technicalSeminars,
                fastTrack,
                skills,
                days,
                itentreses,
                roles,
                id,
                visaProcess,
                visaValid,
                jobFunction
        );
        // Unlike createContact, the second argument comes from the visitorIsContact query and the
        // third is fixed to true; the fourth is again whether the decrypted LinkedIn token is
        // non-null.
        return new VisitorContact(visitor, getVisitorIsContact(id), true, tokenLinkedIn != null);
    }

    /**
     * Shorthand for toggleContact(visitor, false), which stores sendInvitation as false.
     */
    @Override
    public void toggleContact(Visitor visitor) {
        toggleContact(visitor, false);
    }

    /**
     * Flips the current user's favourite mark on the given visitor. It reads the stored note and
     * favourite, writes the flipped row, then either deletes or stores the visitor's data, and
     * finally starts a sync. The provider calls run on the calling thread before the method
     * returns; only the sync runs later.
     */
    @Override
    public void toggleContact(Visitor visitor, boolean inviteOnLinkedin) {
        Long visitorId = visitor.getId();
        String note = null;
        // Defaults used when the read below yields nothing: note stays null and favourite 0, so
        // the toggle then sets the favourite to 1. updated is always written as 1.
        Integer fav = 0;
        int markAsDeleted = 0;
        int updated = 1;

        // get note and favourite
        Uri rUri = Uri.parse("content://" + VisitorProvider.AUTHORITY + "/getFavNote/" + String.valueOf(visitorId));
        ContentResolver rCr = context.getContentResolver();
        Cursor rCursor = rCr.query(rUri, null, null, null, null);
        if (rCursor != null) {
            rCursor.moveToFirst();
            try {
                // The raw column value passes through StringValidation.checkNull before
                // decryption; a failure here leaves the defaults above in place.
                note = SecurityUtil.decryptDatabaseString(StringValidation.checkNull(rCursor.getString(rCursor.getColumnIndex("note"))));
                fav = rCursor.getInt(rCursor.getColumnIndex("favorite"));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                rCursor.close();
            }
        }

        // toggle favourite
        int toggle = fav > 0 ? 0 : 1;

        // check markAsDeleted
        if (note != null && note.equals("") && toggle == 0) {
            // Set only when the stored note is non-null and empty and the favourite is being
            // cleared. Example: favourite 1 with an empty note gives toggle 0 and markAsDeleted 1;
            // favourite 0 gives toggle 1, so markAsDeleted stays 0 whatever the note.
            markAsDeleted = 1;
        }

        ContentValues values = new ContentValues();
        // The row links the logged-in user's profile id, under visitor, to the target visitor,
        // under relatedId; the note is encrypted again on the way back, and modifiedDate is the
        // current time in epoch milliseconds.
        values.put("visitor", UserProfile.getInstance().getId());
        values.put("relatedId", visitorId);
        values.put("note", SecurityUtil.encryptDatabaseString(StringValidation.checkNull(note)));
        values.put("favorite", toggle);
        values.put("markAsDeleted", markAsDeleted);
        values.put("updated", updated);
        values.put("bonaEventId", LoginUtils.getBonaEventId());
        values.put("modifiedDate", new Date().getTime());
        values.put("type", "visitor");
        values.put("sendInvitation", inviteOnLinkedin);

        // storing fav and note
        Uri uri = Uri.parse("content://" + VisitorProvider.AUTHORITY + "/visitorToggleFavourite");
        // The favourite row is inserted before the visitor data is touched, so it is already
        // stored when the delete or insert below runs.
        context.getContentResolver().insert(uri, values);

        // delete or insert data
        if (markAsDeleted > 0) {
            // The delete matches _id against the visitor id, for example _id = 42, on the
            // deleteVisitorData path.
            String where = "_id =?";
            String[] parameters = new String[1];
            parameters[0] = String.valueOf(visitorId);
            Uri uriDelete = Uri.parse("content://" + VisitorProvider.AUTHORITY + "/deleteVisitorData");
            context.getContentResolver().delete(uriDelete, where, parameters);
        } else {
            ContentValues valuesData = new ContentValues();
            // Serializes the Visitor object passed in, not a copy re-read from the provider, using
            // a fresh Gson instance; the provider receives it as a single json column.
            String json = new Gson().toJson(visitor);
            valuesData.put("json", json);
            Uri uriInsert = Uri.parse("content://" + VisitorProvider.AUTHORITY + "/visitorInsertData");
            context.getContentResolver().insert(uriInsert, valuesData);
        }

        // The sync runs off the calling thread, so toggleContact returns before it finishes, and
        // its outcome is only visible through the preference flag.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Requests a sync of the visitor user-data type only; the three false arguments
                // are passed straight through to SyncUtils.
                boolean success = SyncUtils.forceSyncUserData(new String[]{"visitor"}, false, false, false);
                if (!success) {
                    // Set only on failure and never cleared in this class, so the flag stays true
                    // until other code resets it.
                    SecurePreferencesUtil.setBoolean("fav_notes_pending_upload_data", true);
                }
                return null;
            }
        }.execute();

    }
}
