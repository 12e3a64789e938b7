/*
 * Reads and writes a visitor's note through the visitor content provider, using URIs keyed by the
 * visitor id. setNote first reads the stored favorite flag and then writes the encrypted note with
 * that flag. It next either deletes the visitor's data or stores the visitor as JSON, and finally
 * starts a background sync. getNote reads and decrypts the note and posts it on the default
 * EventBus instead of returning it. setContext must be called before either method, because both
 * use that context's content resolver.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.Date;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.events.UIThreadVisitorNoteEvent;
import net.norlanex.mwc.provideraccess.GetVisitorDetailService;
import net.norlanex.mwc.providers.VisitorProvider;
import net.norlanex.mwc.utils.LoginUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SecurityUtil;
import net.norlanex.mwc.utils.StringValidation;
import net.norlanex.mwc.utils.SyncUtils;

public class GetVisitorDetailServiceImpl implements GetVisitorDetailService {

    /**
     * Null until setContext is called; both other methods dereference it directly.
     */
    private Context context;

    public void setContext(Context context){
        this.context = context;
    }

    public void setNote(final Visitor visitor, String sessionNote){

        // Stays 0 if the cursor is null or the read throws, because the exception is only printed,
        // so a missing row counts as not a favorite.
        int favorite = 0;
        Long visitorId = visitor.getId();

        // get exisiting fav value
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + VisitorProvider.AUTHORITY + "/getFavNote/" + visitorId),
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                favorite = cursor.getInt(cursor.getColumnIndex("favorite"));
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        // check to see if the note needs to be flagged ad delete
        int needsToBeMarkedAsDelete = 0;
        // Only a non-null empty note on a non-favorite is marked deleted; a null note is not. For
        // example, note "" with favorite 1 gives 0, so the record and its favorite survive.
        if(sessionNote!=null && sessionNote.equals("") && favorite==0){
            needsToBeMarkedAsDelete = 1;
        }

        ContentValues values = new ContentValues();
        values.put("visitor", UserProfile.getInstance().getId());
        values.put("relatedId", visitorId);
        values.put("note", SecurityUtil.encryptDatabaseString(StringValidation.checkNull(sessionNote)));
        values.put("favorite", favorite );
        values.put("markAsDeleted", needsToBeMarkedAsDelete);
        values.put("updated", 1);
        values.put("bonaEventId", LoginUtils.getBonaEventId());
        values.put("modifiedDate", new Date().getTime());
        values.put("type", "visitor");

        // The note row, including markAsDeleted, is written before either branch below runs, so it
        // is stored even when the visitor data is deleted.
        context.getContentResolver().insert(Uri.parse("content://" + VisitorProvider.AUTHORITY + "/setNote"), values);

        if(needsToBeMarkedAsDelete>0){
            String[] args = new String[] { String.valueOf(visitor.getId()) };
            context.getContentResolver().delete(Uri.parse("content://" + VisitorProvider.AUTHORITY + "/deleteVisitorData"), "_id =?", args);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("json", new Gson().toJson(visitor));
            context.getContentResolver().insert(Uri.parse("content://" + VisitorProvider.AUTHORITY + "/visitorInsertData"), contentValues);
        }

        // The sync runs off the main thread; on failure it only sets a pending-upload flag in
        // secure preferences and does not retry here.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                boolean success = SyncUtils.forceSyncUserData(new String[]{"visitor"}, true, false, false);
                if(!success){
                    SecurePreferencesUtil.setBoolean("fav_notes_pending_upload_data", true);
                }
                return null;
            }
        }.execute();
    }

    public void getNote(long visitorId){
        // This empty string is posted if the cursor is null or reading or decrypting the note
        // throws.
        String note = "";
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + VisitorProvider.AUTHORITY + "/getFavNote/" + visitorId),
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                note = SecurityUtil.decryptDatabaseString(StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("note"))));
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        UIThreadVisitorNoteEvent uiThreadVisitorNoteEvent = new UIThreadVisitorNoteEvent(
                note);
        // Callers get the note only by subscribing to UIThreadVisitorNoteEvent on the default bus.
        EventBus.getDefault().post(uiThreadVisitorNoteEvent);
    }
}
