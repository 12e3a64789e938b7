/*
 * Reads interests from the interests content provider and hands them back in two ways: the whole
 * first-level list is posted on the default EventBus, while a single interest is returned
 * directly. Both paths map each row with InterestsHelper.createInterest.
 * getFirstLevelInterestsFilters uses the context stored by setContext, so that setter must run
 * first; getInterestById does not need it.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.events.UIThreadGetFirstLevelInterestsFiltersEvent;
import net.norlanex.mwc.provideraccess.FTSFactory;
import net.norlanex.mwc.provideraccess.FirstLevelInterestsService;
import net.norlanex.mwc.providers.InterestsProvider;
import net.norlanex.mwc.utils.InterestsHelper;

public class GetFirstLevelInterestsServiceImpl implements FirstLevelInterestsService {

    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void getFirstLevelInterestsFilters() {

        ArrayList<Interest> interests = new ArrayList<Interest>();

        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("content").authority(InterestsProvider.AUTHORITY).appendPath("getFirstLevelInterest");
        final Uri uri = uriBuilder.build();

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                // The FTSFactory singleton gets the same context before any row is mapped.
                FTSFactory.getInstance().setContext(context);
                // The catch sits outside the loop, so an exception while mapping a row ends the
                // loop but keeps the rows already added; a failure on row 3 leaves rows 1 and 2 in
                // the list.
                do {
                    interests.add(InterestsHelper.createInterest(cursor));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        // Posted even when the query returned null or mapping failed part way, carrying an empty
        // or partial list.
        final UIThreadGetFirstLevelInterestsFiltersEvent uiThreadGetFirstLevelInterestsFiltersEvent = new UIThreadGetFirstLevelInterestsFiltersEvent(interests);
        EventBus.getDefault().post(uiThreadGetFirstLevelInterestsFiltersEvent);

    }

    /**
     * Uses the application instance rather than the stored context, so this works without
     * setContext. Returns null when the provider returns no cursor, no row, or an unreadable row.
     */
    @Override
    public Interest getInterestById(long id) {

        Interest result = null;

        Uri uri = Uri.parse("content://" + InterestsProvider.AUTHORITY + "/getInterestById/" + id);
        Cursor cursor = MwcApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    result = InterestsHelper.createInterest(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return result;
    }

}
