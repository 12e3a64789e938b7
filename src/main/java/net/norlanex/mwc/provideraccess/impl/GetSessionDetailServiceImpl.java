/*
 * Builds SessionDetail beans for the detail screen by querying SessionProvider, SpeakerProvider
 * and DownloadableProvider through the ContentResolver, and reads and writes the session's stored
 * note. Both getSessionDetail variants run the same query and hand the current row to
 * createSessionDetail. That method fans out into helper queries for flags, locations,
 * downloadables and speakers, and each speaker in turn triggers two flag queries of its own. Every
 * method depends on the context given to setContext beforehand. setNote writes the note locally
 * first and then starts a background user-data sync.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.UIThreadSessionDetailEvent;
import net.norlanex.mwc.events.UIThreadSessionNoteEvent;
import net.norlanex.mwc.provideraccess.GetDownloadableFactory;
import net.norlanex.mwc.provideraccess.GetSessionDetailService;
import net.norlanex.mwc.provideraccess.beans.SessionDetail;
import net.norlanex.mwc.provideraccess.beans.SessionDownloadable;
import net.norlanex.mwc.provideraccess.beans.SessionLocation;
import net.norlanex.mwc.provideraccess.beans.SessionSpeaker;
import net.norlanex.mwc.providers.DownloadableProvider;
import net.norlanex.mwc.providers.SessionProvider;
import net.norlanex.mwc.providers.SpeakerProvider;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.LoginUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SecurityUtil;
import net.norlanex.mwc.utils.StringValidation;
import net.norlanex.mwc.utils.SyncUtils;

public class GetSessionDetailServiceImpl implements GetSessionDetailService {

	/**
	 * Shared by every query method; setContext must be called before any other method, because
	 * each one calls context.getContentResolver() and would throw NullPointerException on a null
	 * field.
	 */
	private Context context;

	@Override
	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void getSessionDetail(long id) {
		// The session id is the last path segment, and only the first row of the result is used.
		Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY
				+ "/sessionDetailInfo/" + id);

		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(uri, null, null, null, null);
		SessionDetail sessionDetail = null;
		if (cursor != null) {
			// On an empty result moveToFirst returns false, the column reads inside
			// createSessionDetail throw, and the catch leaves sessionDetail null.
			cursor.moveToFirst();
			try {
				sessionDetail = createSessionDetail(cursor);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				cursor.close();
			}
		}

		// The event is posted in every case, even when the cursor was null or building failed, so
		// subscribers receive a null detail in those cases.
		UIThreadSessionDetailEvent uiThreadSessionDetailEvent = new UIThreadSessionDetailEvent(
				sessionDetail);
		EventBus.getDefault().post(uiThreadSessionDetailEvent);

	}
	
	@Override
	public SessionDetail getSessionDetailSync(long id) {
		Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY
				+ "/sessionDetailInfo/" + id);

		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(uri, null, null, null, null);
		SessionDetail sessionDetail = null;
		if (cursor != null) {
			cursor.moveToFirst();
			try {
				sessionDetail = createSessionDetail(cursor);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		return sessionDetail;
	}

	/**
	 * Reads the current row of the detail cursor, then issues five more queries keyed by the row's
	 * _id for the favourite flag, notes flag, locations, downloadables and speakers. Exceptions
	 * from column reads are not caught here and reach the caller's catch.
	 */
	private SessionDetail createSessionDetail(Cursor cursor) {
		Long id = cursor.getLong(cursor.getColumnIndex("_id"));
		String name = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("name")));
		String track = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("trackName")));
		String fullDescription = StringValidation.checkNull(cursor
				.getString(cursor.getColumnIndex("fullDescription")));
		String addToAgendaMessage = StringValidation.checkNull(cursor
				.getString(cursor.getColumnIndex("addToAgendaMessage")));
		String eventDayBBDD = StringValidation.checkNull(cursor.getString(cursor
		        .getColumnIndex("evName")));
		DateConversion dc = new DateConversion(context);
		// Each running-time column is kept both as the raw long and as a string formatted by
		// DateConversion, and both forms go into the SessionDetail.
		long runningTimeFromLong = cursor.getLong(cursor
				.getColumnIndex("runningTimeFrom"));
		String runningTimeFrom = dc.formatAsHourAndMinuteAgenda(cursor
				.getLong(cursor.getColumnIndex("runningTimeFrom")));
		long runningTimeToLong = cursor.getLong(cursor
				.getColumnIndex("runningTimeTo"));
		String runnningTimeTo = dc.formatAsHourAndMinuteAgenda(cursor
				.getLong(cursor.getColumnIndex("runningTimeTo")));
		String feedbackUrl = StringValidation.checkNull(cursor
				.getString(cursor.getColumnIndex("feedbackUrl")));
		String shareUrl = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("shareUrl")));
		// cbaSession stays null when the column is null. A non-numeric string makes Long.parseLong
		// throw NumberFormatException, which escapes to the caller and discards the whole detail.
		String cbaSessionString = cursor.getString(cursor
				.getColumnIndex("cbaSession"));
		Long cbaSession = null;
		if (cbaSessionString != null) 
			cbaSession = Long.parseLong(cbaSessionString);
		String colour = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("colour")));
		String image = cursor.getString(cursor.getColumnIndex("image"));

		boolean isFavourite = getSessionIsFavourite(id);
		boolean hasNotes = getSessionHasNotes(id);
		ArrayList<SessionLocation> locations = getSessionLocations(id);
		ArrayList<SessionDownloadable> downloadables = getSessionDownloadables(id);
		ArrayList<SessionSpeaker> speakers = getSessionSpeakers(id);

		SessionDetail sessionDetail = new SessionDetail(id, name, track,
				fullDescription, addToAgendaMessage,eventDayBBDD, runningTimeFromLong,
				runningTimeToLong, runningTimeFrom, runnningTimeTo,
				feedbackUrl, shareUrl, isFavourite, hasNotes, colour, image,
				cbaSession, locations, downloadables, speakers);
		return sessionDetail;
	}

	/**
	 * Collects one SessionLocation per row of the sessionLocations query; a null cursor yields an
	 * empty list.
	 */
	private ArrayList<SessionLocation> getSessionLocations(long id) {
		ArrayList<SessionLocation> sessionLocation = new ArrayList<SessionLocation>();

		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(
				Uri.parse("content://" + SessionProvider.AUTHORITY
						+ "/sessionLocations/" + id), null, null, null, null);

		if (cursor != null) {
			cursor.moveToFirst();
			try {
				// The do-while reads the first row before any check. On an empty cursor that read
				// throws and the catch leaves the list empty. An exception partway through keeps
				// the rows already added and drops the rest.
				do {
					sessionLocation.add(createSessionLocation(cursor));
				} while (cursor.moveToNext());
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// The close sits after the catch rather than in a finally; it is still reached because
			// the catch takes every Exception thrown in the loop.
			cursor.close();
		}

		return sessionLocation;
	}

	private SessionLocation createSessionLocation(Cursor cursor) {
		Long poiId = cursor.getLong(cursor.getColumnIndex("_id"));
		String poiName = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("name")));
		String hallName = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("hallName")));
		String originId = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("originId")));
		String buildingCode = cursor.getString(cursor.getColumnIndex("code"));
		String buildingIconCode = cursor.getString(cursor.getColumnIndex("icon"));

		// Both coordinate arguments are passed as 0.0; no position columns are read from this row.
		return new SessionLocation(0.0, 0.0,  poiName,  hallName,
				originId,  poiId,  buildingCode, buildingIconCode);
	}

	/**
	 * Returns true only when the cursor has a first row whose first column is positive: 1 gives
	 * true, 0 gives false. A null cursor, an empty result or an exception all give false.
	 * getSessionHasNotes, getSpeakerHasNotes and getSpeakerIsFavourite follow the same pattern on
	 * their own paths.
	 */
	private Boolean getSessionIsFavourite(long id) {
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(
				Uri.parse("content://" + SessionProvider.AUTHORITY
						+ "/sessionIsFavourite/" + id), null, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					return cursor.getInt(0) > 0;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Same rule as getSessionIsFavourite, against the sessionHasNotes path.
	 */
	private Boolean getSessionHasNotes(long id) {
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(
				Uri.parse("content://" + SessionProvider.AUTHORITY
						+ "/sessionHasNotes/" + id), null, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					return cursor.getInt(0) > 0;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		return false;
	}

	private ArrayList<SessionDownloadable> getSessionDownloadables(long id) {
		ArrayList<SessionDownloadable> sessionDownloadables = new ArrayList<SessionDownloadable>();

		// Downloadables are looked up only for a logged-in user, since the query path includes
		// that user's visitor group id. Otherwise the list stays empty.
		if (UserProfile.isLoggedIn()) {

			Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY
					+ "/sessionDownloadables/" + id + "/"
					+ UserProfile.getInstance().getVisitorGroupId());

			ContentResolver contentResolver = context.getContentResolver();
			Cursor cursor = contentResolver.query(uri, null, null, null, null);

			if (cursor != null) {
				cursor.moveToFirst();
				try {
					do {
						// A row of this first query supplies only relatedId; the full downloadable
						// is fetched by a separate DownloadableProvider query, one per row.
						Long visitorDownloableId = cursor.getLong(cursor
								.getColumnIndex("relatedId"));
						GetDownloadableFactory.getInstance().setContext(context);

						Cursor cursorDownloadable = contentResolver.query(
								Uri.parse("content://"
										+ DownloadableProvider.AUTHORITY
										+ "/downloadable/"
										+ visitorDownloableId), null, null,
								null, null);
						if (cursorDownloadable != null) {
							// The inner try lets one unreadable downloadable be skipped without
							// ending the outer loop over related ids.
							try {
								cursorDownloadable.moveToFirst();
								sessionDownloadables
										.add(createSessionDownloadable(cursorDownloadable));
							} catch (Exception ex) {
								ex.printStackTrace();
							} finally {
								cursorDownloadable.close();
							}
						}

					} while (cursor.moveToNext());
				} catch (Exception ex) {
					// An exception from the outer cursor, including reading an empty one, ends the
					// loop; the downloadables already collected are still returned.
					ex.printStackTrace();
				} finally {
					cursor.close();
				}
			}

		}

		return sessionDownloadables;
	}

	private SessionDownloadable createSessionDownloadable(Cursor cursor) {
		Long id = cursor.getLong(cursor.getColumnIndex("_id"));
		String name = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("name")));
		String downloadUrl = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("downloadUrl")));
		String md5Hash = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("md5Hash")));
		String fullDescription = StringValidation.checkNull(cursor
				.getString(cursor.getColumnIndex("fullDescription")));
		String thumbnailUrl = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("thumbnailUrl")));
		String mimeType = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("mimeType")));
		String fileType = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("fileType")));
		String assosiatedDataFile = StringValidation.checkNull(cursor
				.getString(cursor.getColumnIndex("assosiatedDataFile")));
		int size = cursor.getInt(cursor.getColumnIndex("size"));
		String thumbnail = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("thumbnail")));
		String filename = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("fileName")));

		return new SessionDownloadable(id, name, downloadUrl, md5Hash,
				fullDescription, thumbnailUrl, mimeType, fileType,
				assosiatedDataFile, size, thumbnail, filename);
	}

	/**
	 * Collects speakers with the same do-while and catch pattern as getSessionLocations, so an
	 * empty or failing cursor gives an empty or partial list.
	 */
	private ArrayList<SessionSpeaker> getSessionSpeakers(long id) {
		ArrayList<SessionSpeaker> sessionSpeaker = new ArrayList<SessionSpeaker>();

		Uri uri = Uri.parse("content://" + SessionProvider.AUTHORITY
				+ "/sessionSpeakers/" + id);

		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(uri, null, null, null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			try {
				do {
					sessionSpeaker.add(createSessionSpeaker(cursor));
				} while (cursor.moveToNext());
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			cursor.close();
		}

		return sessionSpeaker;
	}

	private SessionSpeaker createSessionSpeaker(Cursor cursor) {
		Long id = cursor.getLong(cursor.getColumnIndex("_id"));
		String lastNames = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("lastNames")));
		String firstNames = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("firstNames")));
		String companyName = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("companyName")));
		String jobTitle = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("jobTitle")));
		String mugShotUrl = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("mugShotUrl")));
		String role = StringValidation.checkNull(cursor.getString(cursor
				.getColumnIndex("role")));

		// Two more queries per speaker against SpeakerProvider, keyed by the speaker's _id rather
		// than the session id.
		boolean isFavourite = getSpeakerIsFavourite(id);
		boolean hasNotes = getSpeakerHasNotes(id);
		
		// The constructor takes hasNotes before isFavourite, the reverse of the order in which
		// they are read above.
		return new SessionSpeaker(id, lastNames, firstNames, companyName,
				jobTitle, mugShotUrl, role, hasNotes, isFavourite);
	}

	private Boolean getSpeakerHasNotes(long id) {
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(
				Uri.parse("content://" + SpeakerProvider.AUTHORITY
						+ "/speakerHasNotes/" + id), null, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					return cursor.getInt(0) > 0;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		return false;
	}

	private Boolean getSpeakerIsFavourite(long id) {
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = contentResolver.query(
				Uri.parse("content://" + SpeakerProvider.AUTHORITY
						+ "/speakerIsFavourite/" + id), null, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					return cursor.getInt(0) > 0;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				cursor.close();
			}
		}
		return false;
	}

	@Override
	public void setNote(long id, String note) {
		// The getFavNote row supplies the current favourite value so that it can be written back
		// with the new note.
		Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://" + SessionProvider.AUTHORITY
                        + "/getFavNote/" + id), null, null, null, null);
        
        // Defaults for when no row or column can be read: not a favourite and not deleted. updated
        // is 1 on every write.
        int favorite = 0;
        int markAsDeleted = 0;
        int updated = 1;
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                // The stored favourite value is carried into the new values unchanged, so saving a
                // note never resets it to 0 when it could be read.
                favorite = cursor.getInt(cursor.getColumnIndex("favorite"));
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        
        // An empty note on a non-favourite session is flagged as deleted. For example, note ""
        // with favorite 0 gives markAsDeleted 1, while note "" with favorite 1 leaves it 0. Any
        // non-empty note or a null note also leaves it 0.
        if (note != null && note.equals("") && favorite == 0) {
            markAsDeleted = 1;
        }

        ContentValues values = new ContentValues();
        values.put("visitor", UserProfile.getInstance().getId());
        values.put("relatedId", id);
        // The note goes through StringValidation.checkNull and SecurityUtil.encryptDatabaseString
        // before storage; both getNote methods reverse this with decryptDatabaseString.
        values.put("note", SecurityUtil.encryptDatabaseString(StringValidation.checkNull(note)));
        values.put("favorite", favorite);
        values.put("markAsDeleted", markAsDeleted);
        values.put("updated", updated);
        // The record carries the visitor id, the event id from LoginUtils, the current time in
        // milliseconds and the type "session" alongside the note fields.
        values.put("bonaEventId", LoginUtils.getBonaEventId());
        values.put("modifiedDate", new Date().getTime());
        values.put("type", "session");
        
        // The local insert finishes before the sync is started, so the note is stored whether or
        // not the upload succeeds.
        context.getContentResolver().insert(
                Uri.parse("content://" + SessionProvider.AUTHORITY + "/setNote"),
                values);
        
        // The sync runs in an AsyncTask so that its work stays off the calling thread; setNote
        // returns without waiting for it.
        AsyncTask<Void, Void, Void> changeNotesDataSync = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // first try to do sync, and worst case had to be done on the next internet available
                boolean done = SyncUtils.forceSyncUserData(new String[] {"session"}, false, false, false);
                if (!done) {
                    // The pending flag records in secure preferences that this upload still has to
                    // happen.
                    SecurePreferencesUtil.setBoolean("fav_notes_pending_upload_data", true);
                }
                return null;
            }
        };
        changeNotesDataSync.execute();

	}

	@Override
	public void getNote(long id) {
		// Decrypts the stored note and posts it in a UIThreadSessionNoteEvent. An empty string is
		// posted when the cursor is null or has no row, or when reading or decryption throws.
		Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://" + SessionProvider.AUTHORITY
                        + "/getFavNote/" + id), null, null, null, null);
        String sessionNote = "";
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                sessionNote = SecurityUtil.decryptDatabaseString(
                        StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("note"))));
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        UIThreadSessionNoteEvent uiThreadSessionNoteEvent = new UIThreadSessionNoteEvent(
                sessionNote);
        EventBus.getDefault().post(uiThreadSessionNoteEvent);
	}
	
	@Override
    public void getNote(SessionDetail sessionDetail, String exhibitorName, boolean lastItem) {
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://" + SessionProvider.AUTHORITY
                        + "/getFavNote/" + sessionDetail.getId()), null, null, null, null);
        String sessionNote = "";
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                sessionNote = SecurityUtil.decryptDatabaseString(
                        StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("note"))));
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        UIThreadSessionNoteEvent uiThreadSessionNoteEvent = new UIThreadSessionNoteEvent(
                sessionNote, sessionDetail, exhibitorName, lastItem);
        EventBus.getDefault().post(uiThreadSessionNoteEvent);
    }

}
