/*
 * Loads the child interests of a given parent from the interests content provider, sorts them and
 * delivers them through an event on the default EventBus. InterestsHelper.createInterest maps each
 * row. In the sorted list, free-text interests come after all others, and the rest are ordered by
 * label ignoring case. setContext must be called before getSecondLevelInterestsFilters, which uses
 * the context without a null check.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.events.UIThreadGetSecondLevelInterestsFiltersEvent;
import net.norlanex.mwc.provideraccess.FTSFactory;
import net.norlanex.mwc.provideraccess.SecondLevelInterestsService;
import net.norlanex.mwc.providers.InterestsProvider;
import net.norlanex.mwc.utils.InterestsHelper;

public class GetSecondLevelInterestsServiceImpl implements SecondLevelInterestsService {
    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void getSecondLevelInterestsFilters(Long parent) {
        ArrayList<Interest> interestsList = new ArrayList<>();


        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content")
                .authority(InterestsProvider.AUTHORITY)
                .appendPath("getSecondLevelInterest")
                 .appendQueryParameter("parent", String.valueOf(parent));
        Uri sensorsUri = builder.build();

        Cursor cursor = context.getContentResolver().query(sensorsUri, null, null, null, null);
        // With a null cursor, the empty list is still sorted and posted; a failing row stops
        // reading but keeps the interests gathered so far.
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                FTSFactory.getInstance().setContext(context);

                do {
                    Interest interest = InterestsHelper.createInterest(cursor);

                    interestsList.add(interest);
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        // Free text interests go last, the rest are sorted by label
        Collections.sort(interestsList, new Comparator<Interest>() {
            @Override
            public int compare(final Interest lhs, final Interest rhs) {
                // Free-text items compare equal to each other and greater than any other item, so
                // they sort to the end and, because Collections.sort is stable, keep their
                // original relative order.
                if (lhs.isFreeText()) {
                    return rhs.isFreeText() ? 0 : 1;
                }
                if (rhs.isFreeText()) {
                    return -1;
                }
                return lhs.getLabel().compareToIgnoreCase(rhs.getLabel());
            }
        });

        UIThreadGetSecondLevelInterestsFiltersEvent uiThreadGetSecondLevelInterestsFiltersEvent =
                new UIThreadGetSecondLevelInterestsFiltersEvent(interestsList);
        // Subscribers to this event receive the sorted list; the method itself returns nothing.
        EventBus.getDefault().post(uiThreadGetSecondLevelInterestsFiltersEvent);
    }
}
