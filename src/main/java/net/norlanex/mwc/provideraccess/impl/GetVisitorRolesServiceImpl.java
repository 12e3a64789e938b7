/*
 * Answers a request for the visitor role filter by reading all rows the provider returns and
 * turning each row into a VisitorRole. setContext has to run before getRolesFilter, which
 * otherwise throws UnInitializedException. The result is not returned but posted on the default
 * EventBus, where subscribers to UIThreadGetVisitorRolesFilterEvent receive it.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.norlanex.mwc.entityobjects.VisitorRole;
import net.norlanex.mwc.events.UIThreadGetVisitorRolesFilterEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.VisitorRolesService;
import net.norlanex.mwc.providers.VisitorRolesProvider;
import net.norlanex.mwc.utils.VisitorRolesHelper;

/**
 * Implements VisitorRolesService (loaded by name by VisitorRolesFactory) by querying
 * VisitorRolesProvider and returning the roles through the EventBus.
 */
public class GetVisitorRolesServiceImpl implements VisitorRolesService {

    /**
     * The only state of the service; null until setContext is called.
     */
    private Context context;

    @Override
    public void setContext(Context applicationContext) {
        this.context = applicationContext;
    }

    /**
     * Reads every visitor role, by name, and posts them in a UIThreadGetVisitorRolesFilterEvent,
     * empty when there are none.
     */
    @Override
    public void getRolesFilter() throws UnInitializedException {
        if (context == null) {
            throw new UnInitializedException("Visitor roles service has an uninitialized context");
        }
        ArrayList<VisitorRole> roles = new ArrayList<>();
        Uri uri = Uri.parse("content://" + VisitorRolesProvider.AUTHORITY + "/" + VisitorRolesProvider.URI_GET_ROLES_FILTER);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        // ContentResolver.query may return null; then no rows are read and the empty list is still
        // posted.
        if (cursor != null) {
            try {
                // moveToFirst is false for an empty cursor, which skips the loop; the do-while
                // reads the current row before moving to the next.
                if (cursor.moveToFirst()) {
                    do {
                        roles.add(VisitorRolesHelper.createRole(cursor));
                    } while (cursor.moveToNext());
                }
            } finally {
                // In finally so the cursor is closed even if createRole throws.
                cursor.close();
            }
        }
        // The posted list may be empty but is never null.
        EventBus.getDefault().post(new UIThreadGetVisitorRolesFilterEvent(roles));
    }
}
