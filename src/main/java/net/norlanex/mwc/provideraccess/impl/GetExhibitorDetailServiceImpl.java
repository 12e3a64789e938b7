/*
 * Loads one exhibitor's full record through content providers and posts it on the EventBus, and
 * also writes and reads that exhibitor's personal note. getExhibitorDetail queries the exhibitor
 * row, then createExhibitorDetail fans out to further queries for the country name, the favourite
 * and has-notes flags, locations, products, downloadables and sessions. Each helper opens and
 * closes its own cursor and turns failures into empty lists, false or empty strings, so a partial
 * record is built rather than an error raised. setNote stores a note row that keeps the current
 * favourite flag and then starts a background sync, while getNote decrypts the stored note and
 * posts it. Every query uses the context given to setContext, which must be called first; only
 * getExhibitorDetail checks for it.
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
import net.norlanex.mwc.events.UIThreadExhibitorDetailEvent;
import net.norlanex.mwc.events.UIThreadExhibitorNoteEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.GetDownloadableFactory;
import net.norlanex.mwc.provideraccess.GetExhibitorDetailService;
import net.norlanex.mwc.provideraccess.GetProductFactory;
import net.norlanex.mwc.provideraccess.GetSessionDetailFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDetail;
import net.norlanex.mwc.provideraccess.beans.ExhibitorDownloadable;
import net.norlanex.mwc.provideraccess.beans.ExhibitorLocation;
import net.norlanex.mwc.provideraccess.beans.ExhibitorProduct;
import net.norlanex.mwc.provideraccess.beans.SessionDetail;
import net.norlanex.mwc.providers.CountryProvider;
import net.norlanex.mwc.providers.DownloadableProvider;
import net.norlanex.mwc.providers.ExhibitorProvider;
import net.norlanex.mwc.providers.ProductProvider;
import net.norlanex.mwc.utils.LoginUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;
import net.norlanex.mwc.utils.SecurityUtil;
import net.norlanex.mwc.utils.StringValidation;
import net.norlanex.mwc.utils.SyncUtils;

/**
 * Results are delivered as EventBus events rather than return values, so callers subscribe to
 * UIThreadExhibitorDetailEvent and UIThreadExhibitorNoteEvent to get them.
 */
public class GetExhibitorDetailServiceImpl implements GetExhibitorDetailService {

    /**
     * Shared by every query in this class; it stays null until setContext runs, and setNote or
     * getNote called before that would fail on context.getContentResolver().
     */
    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Reads the row the cursor currently points at; the caller must have positioned it. Latitude
     * and longitude are fixed at 0.0, and building code and icon are kept as read, without
     * checkNull, so they may be null.
     */
    private ExhibitorLocation createExhibitorLocation(Cursor cursor) {
        Long poiId = cursor.getLong(cursor.getColumnIndex("_id"));
        String poiName = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("name")));
        String hallName = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("hallName")));
        String originId = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("originId")));
        String buildingCode = cursor.getString(cursor.getColumnIndex("code"));
        String buildingIconCode = cursor.getString(cursor.getColumnIndex("icon"));

        return new ExhibitorLocation(0.0,0.0,poiName,hallName,originId,poiId,buildingCode,buildingIconCode);
    }

    /**
     * The do-while reads the first row before testing moveToNext, so an empty result makes the
     * first column read throw; that is caught and an empty list is returned. If a later row fails,
     * the rows already added are kept.
     */
    private ArrayList<ExhibitorLocation> getExhibitorLocations(long exhibitorId){
        ArrayList<ExhibitorLocation> exhibitorLocations = new ArrayList<>();
        String uri = "content://" + ExhibitorProvider.AUTHORITY + "/exhibitorLocations/" + exhibitorId;
        Uri exhibitorLocationUri = Uri.parse(uri);
        // A null cursor skips the loop and yields an empty list.
        Cursor cursor = context.getContentResolver().query(exhibitorLocationUri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                do {
                    exhibitorLocations.add(createExhibitorLocation(cursor));
                } while(cursor.moveToNext());
            } catch (Exception e) { // either there are no locations for this exhibitor or there's a database problem
                e.printStackTrace();
            } finally {
                // either way, make sure we close our cursor
                cursor.close();
            }
        }

        return exhibitorLocations;
    }

    /**
     * Returns true only when the first column of the first row is greater than 0, for example 1 or
     * 2 give true and 0 gives false; a null cursor, no rows or any exception gives false.
     */
    private Boolean getExhibitorIsFavourite(long exhibitorId){
        String uri = "content://" + ExhibitorProvider.AUTHORITY + "/exhibitorIsFavourite/" + exhibitorId;
        Uri exhibitorIsFavouriteUri = Uri.parse(uri);
        Cursor cursor = context.getContentResolver().query(exhibitorIsFavouriteUri, null, null, null, null);
        if (cursor != null) {
            try {
                // Checking getCount first avoids reading from an empty cursor, unlike the list
                // loaders that rely on the exception.
                if(cursor.getCount() > 0){
                    cursor.moveToFirst();
                    // The finally block still closes the cursor even though this line returns from
                    // inside the try.
                    return (cursor.getInt(0) > 0);
                }
            } catch (Exception e) { // either there are no entries for this exhibitor or there's a database problem
                e.printStackTrace();
            } finally {
                // either way, make sure we close our cursor
                cursor.close();
            }
        }

        return false;
    }

    /**
     * Builds the whole detail from the current row of the caller's cursor, and runs several extra
     * queries per call (country, favourite, locations, products, downloadables, sessions, notes),
     * so its cost grows with the number of linked items.
     */
    private ExhibitorDetail createExhibitorDetail(Cursor cursor) {
        // extract exhibitor details

        Long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String exhibitorName = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("name")));
        String urlCompanyIcon = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("logoUrl")));
        String fullDescription = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("fullDescription")));
        String addressCounty = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("addressCounty")));
        String addressPostcode = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("addressPostCode")));
        String addressTown = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("addressTown")));

        /* FINDING COUNTRY NAME FROM ITS ID */
        Long idCountry = 	StringValidation.checkNull(Long.valueOf(cursor.getLong(cursor.getColumnIndex("addressCountry"))));
        // Stays an empty string when the country lookup returns no cursor, no rows or throws.
        String addressCountry = "";
        if (idCountry != null) {
            // The addressCountry column holds a country id, not a name; the name is resolved
            // through CountryProvider's getCountryById route.
            String uriCountry = "content://" + CountryProvider.AUTHORITY + "/getCountryById/" + idCountry;
            Uri countryUri = Uri.parse(uriCountry);
            Cursor cursorCountry = context.getContentResolver().query(countryUri, null, null, null, null);
            if (cursorCountry != null) {
                try {
                    if( cursorCountry.getCount() > 0){
                        cursorCountry.moveToFirst();
                        addressCountry = StringValidation.checkNull(
                                cursorCountry.getString(cursorCountry.getColumnIndex("name")));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // either way, make sure we close our cursor
                    cursorCountry.close();
                }
            }
        }

        String contactWww = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("contactWww")));
        String contactTelephone = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("contactTelephone")));
        String contactEmail = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("contactEmail")));
        String contactFacebook = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("contactFacebook")));
        String contactTwitter = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("contactTwitter")));
        String contactLinkedIn = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("contactLinkedIn")));
        String contactYoutube = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("contactYoutubeUrl")));
        String contactBlog = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("contactBlogUrl")));
        String contactFax = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("contactFax")));
        String contactTelephone2 = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("contactTelephone2")));
        String addressAddress1 = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("addressAddress1")));
        String addressAddress2 = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("addressAddress2")));
        String addressAddress3 = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("addressAddress3")));
        String shareUrl = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("shareUrl")));

        boolean featured;
        // Any non-zero stored value counts as featured, for example 1 or 5 give true and 0 gives
        // false.
        if(cursor.getInt(cursor.getColumnIndex("featured"))>0)
        {
            featured = true;
        }else{
            featured = false;
        }

        String loginEmailSent = StringValidation.checkNull(
                cursor.getString(cursor.getColumnIndex("loginEmailSent")));

        // A separate query; a missing row yields false.
        boolean favourite = getExhibitorIsFavourite(id);

        boolean isPartnerApp;

        // Same non-zero test as featured, applied to the partnerApp column.
        if(cursor.getInt(cursor.getColumnIndex("partnerApp"))>0)
        {
            isPartnerApp = true;
        }else{
            isPartnerApp = false;
        }

        // The partner app fields and the colour strings below are taken as read, without
        // checkNull, so each may be null.
        String partnerAppUrl = (cursor.getString(cursor.getColumnIndex("partnerAppUrl")));

        String partnerAppProdImg = cursor.getString(cursor.getColumnIndex("partnerAppProdImg"));

        String partnerAppDbImg = cursor.getString(cursor.getColumnIndex("partnerAppDbImg"));

        String partnerAppEventImg = cursor.getString(cursor.getColumnIndex("partnerAppEventImg"));

        boolean partnerAppStyleActive;

        // Any non-zero value enables the partner style, as with featured.
        if(cursor.getInt(cursor.getColumnIndex("partnerAppStyleActive"))>0)
        {
            partnerAppStyleActive = true;
        }else{
            partnerAppStyleActive = false;
        }

        String partnerAppBC = cursor.getString(cursor.getColumnIndex("partnerAppBC"));

        String partnerAppFC = cursor.getString(cursor.getColumnIndex("partnerAppFC"));

        // get exhibitor locations
        ArrayList<ExhibitorLocation> locations = getExhibitorLocations(id);

        // Plain downloadables are only loaded for featured exhibitors; for others this empty list
        // is passed on unchanged.
        ArrayList<ExhibitorDownloadable> exhibitorDownloadables = new ArrayList<>();

        if(featured){
            exhibitorDownloadables = getExhibitorDownloadables(id);
        }

        ArrayList<ExhibitorProduct> exhibitorProducts = getExhibitorProducts(id);
        // The CBA lists, products and sessions are loaded whatever the featured flag is.
        ArrayList<ExhibitorDownloadable> exhibitorCbaDownloadables = getExhibitorCbaDownloadables(id);
        ArrayList<ExhibitorProduct> exhibitorCbaProducts = getExhibitorCbaProducts(id);
        ArrayList<SessionDetail> exhibitorSessions = getExhibitorCbaSessions(id);
        boolean hasNotes = getExhibitorHasNotes(id);

        // new up an exhibitor detail object
        return new ExhibitorDetail(id, contactTwitter, contactLinkedIn, contactEmail, contactFacebook,
                contactYoutube, contactWww, contactBlog, contactFax, contactTelephone, contactTelephone2,
                fullDescription, addressCounty, addressPostcode, addressTown, addressCountry,
                addressAddress1, addressAddress2, addressAddress3,
                urlCompanyIcon, shareUrl, featured, loginEmailSent, locations, exhibitorName,
                exhibitorDownloadables, exhibitorProducts, exhibitorCbaDownloadables, exhibitorCbaProducts,
                exhibitorSessions, favourite,  hasNotes,  isPartnerApp, partnerAppUrl,
                partnerAppProdImg, partnerAppDbImg, partnerAppEventImg, partnerAppStyleActive, partnerAppBC, partnerAppFC);

    }

    /**
     * Queries exhibitorDetailInfo for the given id and posts the result as an event instead of
     * returning it.
     */
    @Override
    public void getExhibitorDetail(long exhibitorId) throws UnInitializedException {
        // Checked before any query so a missing setContext call fails fast with a checked
        // exception instead of a null pointer deeper in.
        if (context == null) {
            throw new UnInitializedException("Exhibitor service has an uninitialized context");
        }

        /// search the content provider for the exhibitor information
        String uri = "content://" + ExhibitorProvider.AUTHORITY + "/exhibitorDetailInfo/" + exhibitorId;
        Uri exhibitorDetailUri = Uri.parse(uri);
        Cursor cursor = context.getContentResolver().query(exhibitorDetailUri, null, null, null, null);
        // Stays null when the query returns no cursor or building the detail throws, so
        // subscribers must handle a null detail.
        ExhibitorDetail exhibitorDetail = null;
        if (cursor != null) {
            // On an empty result moveToFirst returns false and the first column read in
            // createExhibitorDetail throws; the catch below leaves exhibitorDetail null.
            cursor.moveToFirst();
            try {

                exhibitorDetail = createExhibitorDetail(cursor);

            } catch (Exception e) { // either there is no entry for this exhibitor or there's a database problem
                e.printStackTrace();
            } finally {
                // either way, make sure we close our cursor
                cursor.close();
            }

        }
        // create event with exhibitor detail and post it
        UIThreadExhibitorDetailEvent uiThreadExhibitorDetailEvent =
                new UIThreadExhibitorDetailEvent(exhibitorDetail);
        // Posted from the calling thread; the event is sent even when the detail is null, so
        // subscribers always get a reply.
        EventBus.getDefault().post(uiThreadExhibitorDetailEvent);
    }

    /**
     * Same pattern as getExhibitorIsFavourite, against the exhibitorHasNotes route: true only if
     * the first column of the first row is above 0, otherwise false.
     */
    private Boolean getExhibitorHasNotes(long exhibitorId){
        String uri = "content://" + ExhibitorProvider.AUTHORITY + "/exhibitorHasNotes/" + exhibitorId;
        Uri exhibitorIsFavouriteUri = Uri.parse(uri);
        Cursor cursor = context.getContentResolver().query(exhibitorIsFavouriteUri, null, null, null, null);
        if (cursor != null) {
            try {
                if(cursor.getCount() > 0){
                    cursor.moveToFirst();
                    return (cursor.getInt(0) > 0);
                }
            } catch (Exception e) { // either there are no entries for this exhibitor or there's a database problem
                e.printStackTrace();
            } finally {
                // either way, make sure we close our cursor
                cursor.close();
            }
        }

        return false;
    }

    /**
     * Maps the current row of a downloadable cursor; size is read as an int and every text column
     * goes through checkNull.
     */
    private ExhibitorDownloadable createExhibitorDownloadable(Cursor cursor) {
        Long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String name = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("name")));
        String downloadUrl = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("downloadUrl")));
        String md5Hash = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("md5Hash")));
        String fullDescription = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("fullDescription")));
        String thumbnailUrl = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("thumbnailUrl")));
        String mimeType = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("mimeType")));
        String fileType = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("fileType")));
        String assosiatedDataFile = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("assosiatedDataFile")));
        int size = cursor.getInt(cursor.getColumnIndex("size"));
        String thumbnail = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("thumbnail")));
        String filename = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("fileName")));
        return new ExhibitorDownloadable(id, name, downloadUrl, md5Hash, fullDescription, thumbnailUrl, mimeType, fileType, assosiatedDataFile, size, thumbnail, filename);
    }

    /**
     * Maps the current row of a product cursor into the five fields ExhibitorProduct takes.
     */
    private ExhibitorProduct createExhibitorProduct(Cursor cursor) {
        Long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String name = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("name")));
        String mainImageUrl = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("mainImageUrl")));
        String fullDescription = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("fullDescription")));
        String shareUrl = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("shareUrl")));
        return new ExhibitorProduct(id, name, mainImageUrl, fullDescription, shareUrl);
    }

    /**
     * Two-step lookup: link rows from the exhibitorProducts route give a relatedId, and each one
     * is fetched from ProductProvider at /product/<relatedId>. Rows whose relatedId is null are
     * skipped.
     */
    private ArrayList<ExhibitorProduct> getExhibitorProducts(long exhibitorId) {
        ArrayList<ExhibitorProduct> exhibitorProducts = new ArrayList<>();
        String uriExhibitorProduct = "content://" + ExhibitorProvider.AUTHORITY + "/exhibitorProducts/" + exhibitorId;
        Uri exhibitorProductsUri = Uri.parse(uriExhibitorProduct);
        Cursor exhibitorProductCursor = context.getContentResolver().query(exhibitorProductsUri, null, null, null, null);

        if (exhibitorProductCursor != null) {
            exhibitorProductCursor.moveToFirst();
            try {
                // An empty link cursor makes the first getString throw, which the outer catch
                // turns into an empty list; a failure mid-loop ends the loop but keeps products
                // already added.
                do {
                    String relatedId = exhibitorProductCursor.getString(exhibitorProductCursor.getColumnIndex("relatedId"));

                    GetProductFactory.getInstance().setContext(context);

                    if (relatedId != null) {
                        String uri = "content://" + ProductProvider.AUTHORITY + "/product" + "/" + relatedId;
                        Uri productUri = Uri.parse(uri);
                        Cursor cursor = context.getContentResolver().query(productUri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                // If the product query returns no rows, moveToFirst is false,
                                // createExhibitorProduct throws, and the inner catch skips only
                                // this product so the loop continues.
                                cursor.moveToFirst();

                                ExhibitorProduct exhibitorProduct = createExhibitorProduct(cursor);
                                exhibitorProducts.add(exhibitorProduct);


                            } catch (Exception e) { // either there are no entries for this product or there's a database problem
                                e.printStackTrace();
                            } finally {
                                // either way, make sure we close our cursor
                                cursor.close();
                            }
                        }
                    }

                } while(exhibitorProductCursor.moveToNext());
            } catch (Exception e) { // either there are no entries for this product or there's a database problem
                e.printStackTrace();
            } finally {
                // either way, make sure we close our cursor
                exhibitorProductCursor.close();
            }
        }

        return exhibitorProducts;

    }

    /**
     * Same two-step lookup as getExhibitorProducts, but the link rows come from the
     * exhibitorCbaProducts route.
     */
    private ArrayList<ExhibitorProduct> getExhibitorCbaProducts(long exhibitorId) {
        ArrayList<ExhibitorProduct> exhibitorProducts = new ArrayList<>();
        String uriExhibitorProduct = "content://" + ExhibitorProvider.AUTHORITY + "/exhibitorCbaProducts/" + exhibitorId;
        Uri exhibitorProductsUri = Uri.parse(uriExhibitorProduct);
        Cursor exhibitorProductCursor = context.getContentResolver().query(exhibitorProductsUri, null, null, null, null);

        if (exhibitorProductCursor != null) {
            exhibitorProductCursor.moveToFirst();
            try {
                do {
                    String relatedId = exhibitorProductCursor.getString(exhibitorProductCursor.getColumnIndex("relatedId"));

                    GetProductFactory.getInstance().setContext(context);

                    if (relatedId != null) {
                        String uri = "content://" + ProductProvider.AUTHORITY + "/product" + "/" + relatedId;
                        Uri productUri = Uri.parse(uri);
                        Cursor cursor = context.getContentResolver().query(productUri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                cursor.moveToFirst();

                                ExhibitorProduct exhibitorProduct = createExhibitorProduct(cursor);
                                exhibitorProducts.add(exhibitorProduct);


                            } catch (Exception e) { // either there are no entries for this product or there's a database problem
                                e.printStackTrace();
                            } finally {
                                // either way, make sure we close our cursor
                                cursor.close();
                            }
                        }
                    }

                } while(exhibitorProductCursor.moveToNext());
            } catch (Exception e) { // either there are no entries for this product or there's a database problem
                e.printStackTrace();
            } finally {
                // either way, make sure we close our cursor
                exhibitorProductCursor.close();
            }
        }

        return exhibitorProducts;

    }

    /**
     * Two-step lookup like the product loaders: link rows from exhibitorDownloadables give
     * relatedId values, each fetched from DownloadableProvider at /downloadable/<relatedId>, with
     * null ids skipped.
     */
    private ArrayList<ExhibitorDownloadable> getExhibitorDownloadables(long exhibitorId) {
        ArrayList<ExhibitorDownloadable> exhibitorDownloadables = new ArrayList<>();
        String uriExhibitorDownloadable = "content://" + ExhibitorProvider.AUTHORITY + "/exhibitorDownloadables/" + exhibitorId;
        Uri exhibitorDownloadablesUri = Uri.parse(uriExhibitorDownloadable);
        Cursor exhibitorDownloadableCursor = context.getContentResolver().query(exhibitorDownloadablesUri, null, null, null, null);
        if (exhibitorDownloadableCursor != null) {
            exhibitorDownloadableCursor.moveToFirst();
            try {
                do {
                    String relatedId = exhibitorDownloadableCursor.getString(exhibitorDownloadableCursor.getColumnIndex("relatedId"));

                    GetDownloadableFactory.getInstance().setContext(context);

                    if (relatedId != null) {

                        String uri = "content://" + DownloadableProvider.AUTHORITY + "/downloadable" + "/" + relatedId;
                        Uri downloadableUri = Uri.parse(uri);
                        Cursor cursor = context.getContentResolver().query(downloadableUri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                // A missing downloadable makes createExhibitorDownloadable throw
                                // on the empty cursor; the inner catch drops just that item and
                                // the loop moves on.
                                cursor.moveToFirst();


                                ExhibitorDownloadable exhibitorDownloadable = createExhibitorDownloadable(cursor);
                                exhibitorDownloadables.add(exhibitorDownloadable);


                            } catch (Exception e) { // either there are no entries for this downloadable or there's a database problem
                                e.printStackTrace();
                            } finally {
                                // either way, make sure we close our cursor
                                cursor.close();
                            }
                        }
                    }
                } while(exhibitorDownloadableCursor.moveToNext());
            } catch (Exception e) { // either there are no entries for this downloadable or there's a database problem
                e.printStackTrace();
            } finally {
                // either way, make sure we close our cursor
                exhibitorDownloadableCursor.close();
            }
        }

        return exhibitorDownloadables;

    }

    /**
     * Same as getExhibitorDownloadables, except the link rows come from the
     * exhibitorCbaDownloadables route.
     */
    private ArrayList<ExhibitorDownloadable> getExhibitorCbaDownloadables(long exhibitorId) {
        ArrayList<ExhibitorDownloadable> exhibitorDownloadables = new ArrayList<>();
        String uriExhibitorDownloadable = "content://" + ExhibitorProvider.AUTHORITY + "/exhibitorCbaDownloadables/" + exhibitorId;
        Uri exhibitorDownloadablesUri = Uri.parse(uriExhibitorDownloadable);
        Cursor exhibitorDownloadableCursor = context.getContentResolver().query(exhibitorDownloadablesUri, null, null, null, null);
        if (exhibitorDownloadableCursor != null) {
            exhibitorDownloadableCursor.moveToFirst();
            try {
                do {
                    String relatedId = exhibitorDownloadableCursor.getString(exhibitorDownloadableCursor.getColumnIndex("relatedId"));

                    GetDownloadableFactory.getInstance().setContext(context);

                    if (relatedId != null) {

                        String uri = "content://" + DownloadableProvider.AUTHORITY + "/downloadable" + "/" + relatedId;
                        Uri downloadableUri = Uri.parse(uri);
                        Cursor cursor = context.getContentResolver().query(downloadableUri, null, null, null, null);
                        if (cursor != null) {
                            try {
                                cursor.moveToFirst();


                                ExhibitorDownloadable exhibitorDownloadable = createExhibitorDownloadable(cursor);
                                exhibitorDownloadables.add(exhibitorDownloadable);


                            } catch (Exception e) { // either there are no entries for this downloadable or there's a database problem
                                e.printStackTrace();
                            } finally {
                                // either way, make sure we close our cursor
                                cursor.close();
                            }
                        }
                    }
                } while(exhibitorDownloadableCursor.moveToNext());
            } catch (Exception e) { // either there are no entries for this downloadable or there's a database problem
                e.printStackTrace();
            } finally {
                // either way, make sure we close our cursor
                exhibitorDownloadableCursor.close();
            }
        }

        return exhibitorDownloadables;

    }

    /**
     * Unlike the other loaders, each session id is read from the link row's _id column and the
     * session is fetched through the session detail factory rather than a direct provider query.
     */
    private ArrayList<SessionDetail> getExhibitorCbaSessions(long exhibitorId) {
        ArrayList<SessionDetail> exhibitorSessions = new ArrayList<>();
        String uriExhibitorSesion = "content://" + ExhibitorProvider.AUTHORITY + "/exhibitorCbaSessions/" + exhibitorId;
        Uri exhibitorSesionsUri = Uri.parse(uriExhibitorSesion);
        Cursor exhibitorSessionCursor = context.getContentResolver().query(exhibitorSesionsUri, null, null, null, null);
        if (exhibitorSessionCursor != null) {
            exhibitorSessionCursor.moveToFirst();
            try {
                do {
                    Long relatedId = exhibitorSessionCursor.getLong(exhibitorSessionCursor.getColumnIndex("_id"));

                    // Rows whose _id reads as 0 are skipped, so a 0 id never reaches
                    // getSessionDetailSync.
                    if(!(relatedId.equals(0L))) {

                        GetSessionDetailFactory.getInstance().setContext(context);

                        // Runs synchronously on the current thread; an exception here is caught by
                        // the outer handler, which ends the loop but keeps the sessions already
                        // collected.
                        SessionDetail sessionDetail = GetSessionDetailFactory.getInstance().getSessionDetailSync(relatedId);

                        // Whatever getSessionDetailSync returns is added as is.
                        exhibitorSessions.add(sessionDetail);
                    }
                } while(exhibitorSessionCursor.moveToNext());
            } catch (Exception e) { // either there are no entries for this session or there's a database problem
                e.printStackTrace();
            } finally {
                // either way, make sure we close our cursor
                exhibitorSessionCursor.close();
            }
        }

        return exhibitorSessions;

    }

	/**
	 * Reads the existing favourite flag first so the row written below keeps it; the note and the
	 * favourite appear to share one stored row, reached through the getFavNote route.
	 */
	@Override
	public void setNote(long exhibitorId, String note){
        String uri;
        Uri exhibitorUri;
        Cursor cursor;
        ContentResolver cr = context.getContentResolver();
        uri = "content://" + ExhibitorProvider.AUTHORITY + "/getFavNote/" + exhibitorId;
        exhibitorUri = Uri.parse(uri);
        cursor = cr.query(exhibitorUri, null, null, null, null);
        // Stays 0 when there is no cursor, or when the row is missing and the read throws.
        int favourite = 0;
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                favourite = cursor.getInt(cursor.getColumnIndex("favorite"));
            } catch (Exception e) { // either there is no note for this exhibitor or there's a database problem
                e.printStackTrace();
            } finally {
                // either way, make sure we close our cursor
                cursor.close();
            }
        }
        int markAsDeleted = 0;

        // Marks the row deleted only when the note is exactly empty and the exhibitor is not a
        // favourite. For example, note "" with favourite 0 gives 1; note "" with favourite 1 gives
        // 0 so the favourite survives; a null note gives 0.
        if(note != null && note.equals("") && favourite==0){
            markAsDeleted = 1;
        }

        ContentValues values = new ContentValues();
        // The row is keyed to the current user profile id and to the exhibitor through relatedId.
        values.put("visitor", Long.valueOf(UserProfile.getInstance().getId()));
        values.put("relatedId", Long.valueOf(exhibitorId));
        // The note is encrypted before storage; getNote applies the matching decryptDatabaseString
        // on the way back.
        values.put("note", SecurityUtil.encryptDatabaseString(StringValidation.checkNull(note)));
        values.put("favorite", Integer.valueOf(favourite));
        values.put("markAsDeleted", Integer.valueOf(markAsDeleted));
        // updated set to 1 with a millisecond modifiedDate marks the row as changed locally for
        // the sync step below.
        values.put("updated", Integer.valueOf(1));
        values.put("bonaEventId", Long.valueOf(LoginUtils.getBonaEventId()));
        values.put("modifiedDate", Long.valueOf(new Date().getTime()));
        // The type value ties the row to exhibitors, matching the "exhibitor" data set passed to
        // the sync call.
        values.put("type", "exhibitor");
        uri = "content://" + ExhibitorProvider.AUTHORITY + "/setNote";
        Uri provUri = Uri.parse(uri);
        // The insert happens before the sync starts so the sync can see the new row.
        cr.insert(provUri, values);

        // Runs the sync off the calling thread, so setNote returns before the upload finishes and
        // reports nothing about its outcome.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                boolean result = SyncUtils.forceSyncUserData(
                        new String[]{"exhibitor"}, false, false, false);
                if(!result){
                    // A failed sync records in secure preferences that favourite and note data
                    // still awaits upload; nothing here clears that flag.
                    SecurePreferencesUtil.setBoolean("fav_notes_pending_upload_data", true);
                }
                return null;
            }
        }.execute();
    }

	/**
	 * Looks up the stored note and posts it as UIThreadExhibitorNoteEvent rather than returning
	 * it.
	 */
	@Override
	public void getNote(long exhibitorId){
        String uri;
        Uri exhibitorUri;
        Cursor cursor;
        ContentResolver cr = context.getContentResolver();

        uri = "content://" + ExhibitorProvider.AUTHORITY + "/getFavNote/" + exhibitorId;
        exhibitorUri = Uri.parse(uri);
        cursor = cr.query(exhibitorUri, null, null, null, null);
        // Stays an empty string when there is no cursor, no row, or reading or decrypting the note
        // throws, so an empty note is always posted in those cases.
        String note = "";

        if (cursor != null) {
            cursor.moveToFirst();
            try {
                note = SecurityUtil.decryptDatabaseString(StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("note"))));
            } catch (Exception e) { // either there is no note for this exhibitor or there's a database problem
                e.printStackTrace();
            } finally {
                // either way, make sure we close our cursor
                cursor.close();
            }
        }
        // create event with exhibitor note and post it
        UIThreadExhibitorNoteEvent uiThreadExhibitorNoteEvent =
                new UIThreadExhibitorNoteEvent(note);
        // Posted from the calling thread even when the note is empty, so subscribers always get a
        // reply.
        EventBus.getDefault().post(uiThreadExhibitorNoteEvent);
	}
}
