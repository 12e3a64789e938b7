/*
 * Reads exhibitor data from the exhibitor content provider and delivers each result by posting an
 * event on the default EventBus, so every public method returns void and callers get results by
 * subscribing to the matching event type. Each lookup builds a content URI, queries the context's
 * ContentResolver, turns each cursor row into a bean through one of the private row builders, and
 * posts the list. The shared context must be set through setContext before any other call, because
 * every query goes through it. Queries run on the calling thread; only toggleFavourite starts
 * background work, to upload the changed favourite.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.UIThreadDiscoverExhibitorsEvent;
import net.norlanex.mwc.events.UIThreadExhibitorAllEvent;
import net.norlanex.mwc.events.UIThreadExhibitorCountriesEvent;
import net.norlanex.mwc.events.UIThreadExhibitorFilteredEvent;
import net.norlanex.mwc.events.UIThreadExhibitorHallsEvent;
import net.norlanex.mwc.events.UIThreadExhibitorProductsEvent;
import net.norlanex.mwc.events.UIThreadFavouriteExhibitorsEvent;
import net.norlanex.mwc.events.UIThreadLandingExhibitorsEvent;
import net.norlanex.mwc.events.UIThreadMapExhibitorDataEvent;
import net.norlanex.mwc.events.UIThreadPartnerAppUrlEvent;
import net.norlanex.mwc.events.UIThreadPromotedExhibitorAllEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.GetCountriesFactory;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeFactory;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeService;
import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;
import net.norlanex.mwc.provideraccess.beans.ExhibitorLocation;
import net.norlanex.mwc.provideraccess.beans.MapExhibitorData;
import net.norlanex.mwc.providers.ExhibitorProvider;
import net.norlanex.mwc.providers.VisitorExhibitorRecommendationProvider;
import net.norlanex.mwc.utils.LoginUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SecurityUtil;
import net.norlanex.mwc.utils.StringValidation;
import net.norlanex.mwc.utils.SyncUtils;

/**
 * Holds no state besides the context, so one instance can serve repeated calls once setContext has
 * run.
 */
public class GetExhibitorsHomeServiceImpl implements GetExhibitorsHomeService {

    /**
     * Used for every ContentResolver query and insert below; any lookup made while it is unset
     * fails when the resolver is fetched.
     */
    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void getDiscoverLandingExhibitors() {
        //Grab user's exhibitor id if has
        boolean isUserLogged = UserProfile.isLoggedIn();
        // Both ids are only checked for presence here; which one wins is decided in the branches
        // below.
        boolean hasPartnerAppInvited = UserProfile.getInstance().getMerchantId() != null;
        boolean hasPartnerAppTemp = UserProfile.getInstance().getPartnerAppTempId() != null;
        // -1 means "no own exhibitor profile"; the first query is skipped and no row of the second
        // query is excluded.
        Long userExhibitorId = -1L;
        // A logged-in user prefers the temporary partner-app id over the merchant id; a logged-out
        // user can only use the temporary id. Example: logged in, merchant id 42, no temporary id,
        // so userExhibitorId becomes 42.
        if(isUserLogged) {
            if(hasPartnerAppTemp) {
                userExhibitorId = UserProfile.getInstance().getPartnerAppTempId();
            } else if(hasPartnerAppInvited) {
                Long tmpId = null;
                try {
                    tmpId = UserProfile.getInstance().getMerchantId();
                } catch (NumberFormatException e) {

                }
                userExhibitorId = tmpId;
            }
        } else if(hasPartnerAppTemp) {
            userExhibitorId = UserProfile.getInstance().getPartnerAppTempId();
        }

        //Put the user's own exhibitor profile first, then fill up to 3 entries with upcoming profiles
        //Skip the query when the user has no exhibitor id
        ArrayList<ExhibitorHome> exhibitorDiscoverList = new ArrayList<>();
        Cursor cursor;
        if(userExhibitorId != -1) {
            Uri.Builder builder = new Uri.Builder();
            // The provider gets the user's id as the exhibitorId query parameter and returns that
            // exhibitor's landing rows.
            builder.scheme("content").authority(ExhibitorProvider.AUTHORITY).appendPath("discoverLandingExhibitors").appendQueryParameter("exhibitorId", Long.toString(userExhibitorId));

            cursor = context.getContentResolver().
                    query(builder.build(), null, null, null, null);

            if (cursor != null) {
                // If the cursor is empty, the first column read in createExhibitorHome throws, the
                // catch logs it, and the list stays as it was; the same holds for every do/while
                // loop in this class.
                cursor.moveToFirst();
                try {
                    GetExhibitorsHomeFactory.getInstance().setContext(context);
                    do {
                        // Each row costs three more provider queries inside createExhibitorHome:
                        // locations, notes and favourite.
                        exhibitorDiscoverList.add(createExhibitorHome(cursor, false, false, false));
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        //Now add upcoming profiles other than the user's own until there are 3
        Uri.Builder builder = new Uri.Builder();
        // The -1 parameter asks the provider for the general landing list, not one exhibitor's own
        // rows.
        builder.scheme("content").authority(ExhibitorProvider.AUTHORITY).appendPath("discoverLandingExhibitors").appendQueryParameter("exhibitorId", "-1");

        cursor = context.getContentResolver().
                query(builder.build(), null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                GetExhibitorsHomeFactory.getInstance().setContext(context);
                do {
                    ExhibitorHome exhibitorHome = createExhibitorHome(cursor, false, false, false);
                    // Drops the user's own profile, which the first query may already have added,
                    // so it does not appear twice.
                    if(exhibitorHome.getId() != userExhibitorId) {
                        exhibitorDiscoverList.add(exhibitorHome);
                        // The cap of 3 counts the rows from the first query as well. Example: one
                        // own row, then general rows A, B, C gives own, A, B. The cap is checked
                        // only here, so every row from the first query is kept.
                        if(exhibitorDiscoverList.size() >= 3) {
                            // Leaving the loop by break still runs the finally block, so the
                            // cursor is closed.
                            break;
                        }
                    }
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        UIThreadLandingExhibitorsEvent uiThreadLandingExhibitorsEvent = new UIThreadLandingExhibitorsEvent(exhibitorDiscoverList);
        // The event is posted even when both queries failed or returned nothing, with an empty
        // list.
        EventBus.getDefault().post(uiThreadLandingExhibitorsEvent);
    }

    @Override
    public void getDiscoverExhibitors() {

        // The flag records which source filled the list; it goes to the event and, per row,
        // decides whether locationId is read.
        boolean isRecommendationsList = true;
        // Personal recommendations are tried first; the general discover list from the provider is
        // queried only when this returns null.
        Cursor cursor = VisitorExhibitorRecommendationProvider.getFullDiscoverRecommendations();
        if (cursor == null) {

            isRecommendationsList = false;

            Uri.Builder builder = new Uri.Builder();
            builder.scheme("content").authority(ExhibitorProvider.AUTHORITY).appendPath("discoverExhibitors");

            cursor = context.getContentResolver().
                    query(builder.build(), null, null, null, null);
        }
        ArrayList<ExhibitorHome> exhibitorDiscoverList = new ArrayList<>();

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                GetExhibitorsHomeFactory.getInstance().setContext(context);
                do {
                    // Passing isRecommendationsList as hasLocationId means recommendation rows
                    // must carry a locationId column, while rows from the provider fallback are
                    // never asked for one.
                    exhibitorDiscoverList.add(createExhibitorHome(cursor, false, false, isRecommendationsList));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        UIThreadDiscoverExhibitorsEvent uiThreadDiscoverExhibitorsEvent = new UIThreadDiscoverExhibitorsEvent(exhibitorDiscoverList, isRecommendationsList);
        EventBus.getDefault().post(uiThreadDiscoverExhibitorsEvent);

    }

    @Override
    public void getDiscoverExhibitorsWithNotes(ArrayList<Long> exhibitorIdList) {

    }

    @Override
    public void getExhibitorAll() {
        Uri.Builder builder = new Uri.Builder();
        // Same path as getExhibitorFiltered but with no filter values, so the provider's
        // unfiltered result is read.
        builder.scheme("content").authority(ExhibitorProvider.AUTHORITY).appendPath("exhibitorFiltered").appendQueryParameter("pattern", null).appendQueryParameter("product", null).appendQueryParameter("country", null).appendQueryParameter("hall", null).appendQueryParameter("notes", null).appendQueryParameter("favourite", null);

        Cursor cursor = context.getContentResolver().
                query(builder.build(), null, null, null, null);

        ArrayList<ExhibitorHome> allExhibitors = new ArrayList<>();

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                GetExhibitorsHomeFactory.getInstance().setContext(context);
                do {
                    // The single-argument builder reads notes, favourite and locations from
                    // columns of this row, so no extra query is made per exhibitor.
                    allExhibitors.add(createExhibitorHome(cursor));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        UIThreadExhibitorAllEvent uiThreadExhibitorAllEvent = new UIThreadExhibitorAllEvent(allExhibitors);
        EventBus.getDefault().post(uiThreadExhibitorAllEvent);
    }

    @Override
    public void getExhibitorFiltered(String pattern, String product, String country, String hall, Boolean notes, Boolean favourite) {

        Uri.Builder builder = new Uri.Builder();
        // notes and favourite are turned into text by string concatenation, so true, false and a
        // null Boolean arrive as "true", "false" and "null".
        builder.scheme("content").authority(ExhibitorProvider.AUTHORITY).appendPath("exhibitorFiltered").appendQueryParameter("pattern", pattern).appendQueryParameter("product", product).appendQueryParameter("country", country).appendQueryParameter("hall", hall).appendQueryParameter("notes", (notes) + "").appendQueryParameter("favourite", (favourite) + "");

        Cursor cursor = context.getContentResolver().
                query(builder.build(), null, null, null, null);

        ArrayList<ExhibitorHome> allExhibitors = new ArrayList<>();

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                GetExhibitorsHomeFactory.getInstance().setContext(context);
                do {
                    allExhibitors.add(createExhibitorHome(cursor));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        UIThreadExhibitorFilteredEvent uiThreadExhibitorFilteredEvent = new UIThreadExhibitorFilteredEvent(allExhibitors);
        EventBus.getDefault().post(uiThreadExhibitorFilteredEvent);
    }

    /**
     * Builds a row with extra per-exhibitor queries. A true isFavourite or hasNotes is kept as is
     * and skips that lookup, which getFavouriteExhibitors uses; false triggers the lookup.
     * hasLocationId picks the constructor that also takes the row's locationId.
     */
    private ExhibitorHome createExhibitorHome(Cursor cursor, boolean isFavourite, boolean hasNotes, boolean hasLocationId) {
        String urlCompanyIcon = (cursor.getString(cursor.getColumnIndex("logoUrl")));
        String exhibitorName = (cursor.getString(cursor.getColumnIndex("name")));
        Long exhibitorId = cursor.getLong(cursor.getColumnIndex("_id"));
        // Issues its own provider query keyed by the row's _id, so locations come with hall and
        // building data, unlike the single-argument builder.
        ArrayList<ExhibitorLocation> exhibitorLocationList = getExhibitorLocations(exhibitorId);
        String partnerAppUrl = (cursor.getString(cursor.getColumnIndex("partnerAppUrl")));
        boolean featured = (cursor.getInt(cursor.getColumnIndex("featured")) > 0);
        hasNotes = hasNotes ? true : getExhibitorHasNotes(exhibitorId);
        isFavourite = isFavourite ? true : getExhibitorIsFavourite(exhibitorId);
        // The partnerApp column counts as set when its value is above 0; partnerAppUrl is passed
        // on separately and may be null.
        boolean hasPartnerAppUrl = cursor.getLong(cursor.getColumnIndex("partnerApp")) > 0;
        ExhibitorHome exhibitorHome;
        if(hasLocationId){
            String locationId = (cursor.getString(cursor.getColumnIndex("locationId")));
            exhibitorHome = new ExhibitorHome(exhibitorName, urlCompanyIcon, exhibitorLocationList, featured, hasNotes, isFavourite, exhibitorId, partnerAppUrl, hasPartnerAppUrl, locationId);
        }else {
            exhibitorHome = new ExhibitorHome(exhibitorName, urlCompanyIcon, exhibitorLocationList, featured, hasNotes, isFavourite, exhibitorId, partnerAppUrl, hasPartnerAppUrl);
        }
        return exhibitorHome;
    }

    /**
     * Builds a row only from columns of the joined exhibitorFiltered result, without further
     * queries, so it needs the Location, NoteId and FavouriteId columns besides the base exhibitor
     * columns.
     */
    private ExhibitorHome createExhibitorHome(Cursor cursor) {
        String urlCompanyIcon = (cursor.getString(cursor.getColumnIndex("logoUrl")));
        String exhibitorName = (cursor.getString(cursor.getColumnIndex("name")));
        Long exhibitorId = cursor.getLong(cursor.getColumnIndex("_id"));
        String partnerAppUrl = (cursor.getString(cursor.getColumnIndex("partnerAppUrl")));
        ArrayList<ExhibitorLocation> exhibitorLocationList = new ArrayList<>();
        // Location holds location names joined by commas. Example: "Hall 1,Hall 2" gives two
        // locations named "Hall 1" and "Hall 2", each with 0.0 coordinates, id -1 and no hall,
        // origin or building data.
        String locationsAux = cursor.getString(cursor.getColumnIndex("Location"));
        if (locationsAux != null) {
            for (String exhibitorLocation : locationsAux.split(",")) {
                exhibitorLocationList.add(new ExhibitorLocation(0.0, 0.0, exhibitorLocation, null, null, -1L, null, null));
            }
        }
        boolean featured = (cursor.getInt(cursor.getColumnIndex("featured")) > 0);
        boolean hasNotes = false;
        String hasNotesAux = cursor.getString(cursor.getColumnIndex("NoteId"));
        // A note exists when the joined NoteId is neither null nor empty.
        if ((hasNotesAux != null) && !(hasNotesAux.equals(""))) {
            hasNotes = true;
        }
        boolean isFavourite = false;
        // A FavouriteId above 0 marks the row as a favourite.
        if (cursor.getLong(cursor.getColumnIndex("FavouriteId")) > 0) {
            isFavourite = true;
        }

        boolean hasPartnerAppUrl = cursor.getLong(cursor.getColumnIndex("partnerApp")) > 0;
        return new ExhibitorHome(exhibitorName, urlCompanyIcon, exhibitorLocationList, featured, hasNotes, isFavourite, exhibitorId, partnerAppUrl, hasPartnerAppUrl);
    }

    /**
     * Returns an empty list, never null, when the query yields no cursor or no rows; an error
     * partway through keeps the locations read so far.
     */
    private ArrayList<ExhibitorLocation> getExhibitorLocations(long exhibitorId) {
        ArrayList<ExhibitorLocation> exhibitorLocationArrayList = new ArrayList<>();
        Cursor cursor = context.getContentResolver().
                query(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/exhibitorLocations/" + exhibitorId), null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                do {
                    exhibitorLocationArrayList.add(createExhibitorLocation(cursor));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return exhibitorLocationArrayList;
    }

    private ExhibitorLocation createExhibitorLocation(Cursor cursor) {
        Long poiId = cursor.getLong(cursor.getColumnIndex("_id"));
        // These three text columns go through StringValidation.checkNull; code and icon are passed
        // on as read.
        String poiName = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("name")));
        String hallName = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("hallName")));
        String originId = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("originId")));
        String buildingCode = (cursor.getString(cursor.getColumnIndex("code")));
        String buildingIconCode = (cursor.getString(cursor.getColumnIndex("icon")));
        // Coordinates are always 0.0 here; only the _id column supplies the location id.
        return new ExhibitorLocation(0.0, 0.0, poiName, hallName, originId, poiId, buildingCode, buildingIconCode);
    }

    /**
     * Reads the first column of the first row as a count or flag, treating a value above 0 as
     * true; a null cursor, zero rows or a failed read all give false.
     */
    private Boolean getExhibitorHasNotes(long exhibitorId) {
        Cursor cursor = context.getContentResolver().
                query(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/exhibitorHasNotes/" + exhibitorId), null, null, null, null);

        if (cursor != null) {
            try {
                // Checking getCount first keeps an empty result from reaching the read that would
                // throw.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    return cursor.getInt(0) > 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * Same pattern as getExhibitorHasNotes, against the exhibitorIsFavourite path.
     */
    private Boolean getExhibitorIsFavourite(long exhibitorId) {
        Cursor cursor = context.getContentResolver().
                query(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/exhibitorIsFavourite/" + exhibitorId), null, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    return cursor.getInt(0) > 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return false;
    }

    @Override
    public void getFavouriteExhibitors() throws UnInitializedException {

        ArrayList<ExhibitorHome> exhibitorSearchList = new ArrayList<>();

        // This cursor lists favourite relations; each row's relatedId is then looked up as a full
        // exhibitor.
        Cursor cursor = context.getContentResolver().
                query(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/favouriteExhibitors"), null, null, null, null);

        if (cursor != null) {

            cursor.moveToFirst();
            try {
                GetExhibitorsHomeFactory.getInstance().setContext(context);
                do {
                    Long id_favouriteExhibitor = cursor.getLong(cursor.getColumnIndex("relatedId"));
                    GetExhibitorsHomeFactory.getInstance().setContext(context);

                    if (id_favouriteExhibitor != null) {
                        // One extra query per favourite, by exhibitor id, so N favourites cost N
                        // exhibitor queries plus the location and notes lookups inside
                        // createExhibitorHome.
                        Cursor exhibitorCursor = context.getContentResolver().
                                query(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/exhibitor/" + id_favouriteExhibitor), null, null, null, null);

                        if (exhibitorCursor != null) {
                            try {
                                exhibitorCursor.moveToFirst();
                                // isFavourite is passed as true because the row came from the
                                // favourites list, which skips the favourite lookup for it.
                                exhibitorSearchList.add(createExhibitorHome(exhibitorCursor, true, false, false));
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                exhibitorCursor.close();
                            }
                        }
                    }

                } while (cursor.moveToNext());
            } catch (Exception ex) {
                // A failure in the outer loop ends it; favourites gathered so far are still
                // posted.
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        UIThreadFavouriteExhibitorsEvent uiThreadFavouriteExhibitorsEvent = new UIThreadFavouriteExhibitorsEvent(exhibitorSearchList);
        EventBus.getDefault().post(uiThreadFavouriteExhibitorsEvent);
    }

    @Override
    public void toggleFavourite(long exhibitorId) {
        // favNote stays null and favourite 0 when there is no existing row, which the toggle below
        // treats as "not a favourite yet".
        String favNote = null;
        Integer favourite = 0;

        Cursor cursor = context.getContentResolver().
                query(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/getFavNote/" + exhibitorId), null, null, null, null);

        if (cursor != null) {
            // hasRow separates "no existing row" from "row exists but could not be read".
            boolean hasRow = cursor.moveToFirst();
            try {
                // The stored note is decrypted so it can be written back unchanged; toggling a
                // favourite keeps the note text.
                favNote = SecurityUtil.decryptDatabaseString(StringValidation.checkNull(cursor.getString(cursor
                        .getColumnIndex("note"))));
                favourite = cursor.getInt(cursor
                        .getColumnIndex("favorite"));
            } catch (Exception e) {
                e.printStackTrace();
                // If a row exists but reading it failed, nothing is written, so a favourite is not
                // flipped from wrong data; with no row the read failure is expected and the toggle
                // goes on.
                if (hasRow) {
                    return;
                }
            } finally {
                cursor.close();
            }
        }

        int isFav;
        // With no existing row, favourite stays 0, so the toggle sets
        // the exhibitor as a favourite.
        if (favourite != null && favourite > 0) {
            isFav = 0;

        } else {
            isFav = 1;
        }

        // An unfavourited entry with an empty note is marked as deleted
        boolean deleteFav = (favNote != null && favNote.equals("") && (isFav == 0));
        int markDelete = deleteFav ? 1 : 0;

        // Flagging the record as updated lets the later sync tell it from rows already uploaded.
        int isUpdated = 1;

        ContentValues valor = new ContentValues();

        valor.put("visitor", UserProfile.getInstance().getId());
        valor.put("relatedId", exhibitorId);
        // The note is encrypted again before storage, matching the decrypt on read.
        valor.put("note", SecurityUtil.encryptDatabaseString(StringValidation.checkNull(favNote)));
        valor.put("favorite", isFav);
        valor.put("markAsDeleted", markDelete);
        valor.put("updated", isUpdated);
        valor.put("bonaEventId", LoginUtils.getBonaEventId());
        // The current time in milliseconds is saved as the modification time.
        valor.put("modifiedDate", new Date().getTime());
        valor.put("type", "exhibitor");

        // The local write comes before the upload task starts, so the sync sees the new state.
        context.getContentResolver().
                insert(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/exhibitorToggleFavourite"), valor);

        //Try to upload changes
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                String[] syncDataTypes = {"exhibitor"};
                // Only the "exhibitor" data type is synced here.
                boolean uploadResult = SyncUtils.forceSyncUserData(syncDataTypes, false, false, false);
                if (!uploadResult) {
                    //If upload failed, mark favourites and notes as pending upload
                    SecurePreferencesUtil.setBoolean("fav_notes_pending_upload_data", true);
                }
                return null;
            }
        }.execute();
    }


    @Override
    public void getExhibitorCountries() {

        Cursor cursor = context.getContentResolver().
                query(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/countriesWithExhibitors"), null, null, null, null);
        ArrayList<String> allCountries = new ArrayList<>();
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                // The countries factory gets the context before the rows are read, as the halls
                // and products lookups below also do.
                GetCountriesFactory.getInstance().setContext(context);
                do {
                    allCountries.add(createExhibitorCountry(cursor));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                // The event is posted from the finally block inside the null check, so countries
                // are posted only when the query returned a cursor; a null cursor posts nothing.
                UIThreadExhibitorCountriesEvent uiThreadExhibitorCountriesEvent = new UIThreadExhibitorCountriesEvent(allCountries);
                EventBus.getDefault().post(uiThreadExhibitorCountriesEvent);
            }
        }
    }

    /**
     * Only the name column of each country row is used.
     */
    private String createExhibitorCountry(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("name"));
    }

    @Override
    public void getExhibitorHalls() {
        Cursor cursor = context.getContentResolver().
                query(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/getHalls"), null, null, null, null);
        ArrayList<String> allHalls = new ArrayList<>();
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                GetCountriesFactory.getInstance().setContext(context);
                do {
                    allHalls.add(createHall(cursor));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
                // As with countries, the halls event is posted only when a cursor was returned.
                UIThreadExhibitorHallsEvent uiThreadExhibitorHallsEvent = new UIThreadExhibitorHallsEvent(allHalls);
                EventBus.getDefault().post(uiThreadExhibitorHallsEvent);
            }
        }
    }

    private String createHall(Cursor cursor) {
        return (cursor.getString(cursor.getColumnIndex("name")));
    }

    @Override
    public void getExhibitorProducts() {
        Cursor cursor = context.getContentResolver().
                query(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/getProducts"), null, null, null, null);
        ArrayList<String> allProducts = new ArrayList<>();
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                GetCountriesFactory.getInstance().setContext(context);
                do {
                    allProducts.add(createProduct(cursor));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // Unlike countries and halls, products are posted even when the query returned no cursor,
        // with an empty list.
        UIThreadExhibitorProductsEvent uiThreadExhibitorProductsEvent = new UIThreadExhibitorProductsEvent(allProducts);
        EventBus.getDefault().post(uiThreadExhibitorProductsEvent);
    }

    private String createProduct(Cursor cursor) {
        // Products are listed by their label column, not by name.
        return (cursor.getString(cursor.getColumnIndex("label")));
    }

    @Override
    public void getPartnerAppById(long exhibitorId) {
        // Starts as an empty string, so the event carries "" when there is no cursor or the read
        // fails before assignment.
        String favNote = "";
        Cursor cursor = context.getContentResolver().
                query(Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/getPartnerAppById/" + exhibitorId), null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                // The URL is the shareUrl column, the only one the provider returns for this query.
                favNote = StringValidation.checkNull(cursor.getString(cursor
                        .getColumnIndex("shareUrl")));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        UIThreadPartnerAppUrlEvent uiThreadPartnerAppUrlEvent = new UIThreadPartnerAppUrlEvent(favNote);
        EventBus.getDefault().post(uiThreadPartnerAppUrlEvent);
    }

    @Override
    public void getMapExhibitorNames(String buildingId) {
        // A null building id becomes an empty string, so the standId parameter is always sent.
        if (buildingId == null) {
            buildingId = "";
        }
        Uri.Builder builder = new Uri.Builder();
        // The value is sent under the standId parameter name.
        builder.scheme("content").authority(ExhibitorProvider.AUTHORITY).appendPath("getMapExhibitorNames").appendQueryParameter("standId", String.valueOf(buildingId));

        Cursor cursor = context.getContentResolver().
                query(builder.build(), null, null, null, null);

        ArrayList<MapExhibitorData> allMapExhibitorData = new ArrayList<>();

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                GetExhibitorsHomeFactory.getInstance().setContext(context);
                do {
                    allMapExhibitorData.add(createMapExhibitorData(cursor));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        UIThreadMapExhibitorDataEvent uiThreadMapExhibitorDataEvent = new UIThreadMapExhibitorDataEvent(allMapExhibitorData);
        EventBus.getDefault().post(uiThreadMapExhibitorDataEvent);
    }

    /**
     * All three values are read as strings, including the numeric _id, to match the
     * MapExhibitorData constructor.
     */
    private MapExhibitorData createMapExhibitorData(Cursor cursor) {
        String exhibitorName = cursor.getString(cursor.getColumnIndex("name"));
        String exhibitorBuildingId = cursor.getString(cursor.getColumnIndex("originId"));
        String exhibitorId = cursor.getString(cursor.getColumnIndex("_id"));
        return new MapExhibitorData(exhibitorBuildingId, exhibitorName, exhibitorId);
    }

    @Override
    public void getPromotedExhibitorAll() {
        Uri.Builder builder = new Uri.Builder();
        // Same empty-filter parameter set as getExhibitorAll, on the promotedExhibitors path.
        builder.scheme("content").authority(ExhibitorProvider.AUTHORITY).appendPath("promotedExhibitors").appendQueryParameter("pattern", null).appendQueryParameter("product", null).appendQueryParameter("country", null).appendQueryParameter("hall", null).appendQueryParameter("notes", null).appendQueryParameter("favourite", null);

        Cursor cursor = context.getContentResolver().
                query(builder.build(), null, null, null, null);

        ArrayList<ExhibitorHome> allExhibitors = new ArrayList<>();

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                GetExhibitorsHomeFactory.getInstance().setContext(context);
                do {
                    // Uses the four-argument builder, so each promoted exhibitor costs extra
                    // location, notes and favourite queries.
                    allExhibitors.add(createExhibitorHome(cursor, false, false, false));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        UIThreadPromotedExhibitorAllEvent uIThreadPromotedExhibitorAllEvent = new UIThreadPromotedExhibitorAllEvent(allExhibitors);
        EventBus.getDefault().post(uIThreadPromotedExhibitorAllEvent);
    }

}
