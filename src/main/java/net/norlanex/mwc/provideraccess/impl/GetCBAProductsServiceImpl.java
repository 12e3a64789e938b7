/*
 * Collects the products of one CBA exhibitor and posts them on the default EventBus in a
 * UIThreadCBAProductsAllEvent. getAllCBAProductsById first queries the exhibitor's CBA product
 * links by id. For each link row with a relatedId it runs a second query for that product and maps
 * the product's first row with createExhibitorProduct. setContext must be called first, because
 * both queries use the context field.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.norlanex.mwc.events.UIThreadCBAProductsAllEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.GetCBAProductsService;
import net.norlanex.mwc.provideraccess.GetProductFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorProduct;
import net.norlanex.mwc.providers.ExhibitorProvider;
import net.norlanex.mwc.providers.ProductProvider;
import net.norlanex.mwc.utils.StringValidation;

/**
 * Service to get all the products of a CBA exhibitor.
 * Implements {@link net.norlanex.mwc.provideraccess.GetCBAProductsService} interface
 *
 *
 */
public class GetCBAProductsServiceImpl implements GetCBAProductsService {

    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    private ExhibitorProduct createExhibitorProduct(Cursor c) {
        ExhibitorProduct exhibitorProduct;

        Long entityId = c.getLong(c.getColumnIndex("_id"));
        // Each text field passes through StringValidation.checkNull before it reaches the
        // ExhibitorProduct, while the id is read as a long from _id.
        String entityName = StringValidation.checkNull(c.getString(c.getColumnIndex("name")));
        String entityMainImage = StringValidation.checkNull(c.getString(c.getColumnIndex("mainImageUrl")));
        String entityAboutContent = StringValidation.checkNull(c.getString(c.getColumnIndex("fullDescription")));
        String entityShareUrl = StringValidation.checkNull(c.getString(c.getColumnIndex("shareUrl")));
        exhibitorProduct = new ExhibitorProduct(entityId, entityName, entityMainImage, entityAboutContent, entityShareUrl);

        return exhibitorProduct;
    }

    @Override
    public void getAllCBAProductsById(long cbaId) throws UnInitializedException {
        ArrayList<ExhibitorProduct> listAll = new ArrayList<ExhibitorProduct>();

        // For cbaId 42, the link query targets the path exhibitorCbaProducts/42 under
        // ExhibitorProvider.AUTHORITY.
        Uri exhibitorUri = Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/" + "exhibitorCbaProducts" + "/" + cbaId);
        Cursor c=context.getContentResolver().query(exhibitorUri, null,null,null,null);
        if (c != null) {
            c.moveToFirst();
            try {
                do {
                    String relatedId = c.getString(c.getColumnIndex("relatedId"));
                    GetProductFactory.getInstance().setContext(context);
                    // The product URI is built for every row but queried only when relatedId is
                    // non-null, so link rows without a relatedId add nothing.
                    Uri productUri = Uri.parse("content://" + ProductProvider.AUTHORITY + "/" + "product" + "/" + relatedId);
                    if (relatedId != null) {
                        Cursor productCursor = context.getContentResolver().query(productUri, null, null, null, null);
                        if (productCursor != null) {
                            // The inner try keeps one failing product from stopping the loop: that
                            // product is left out, its cursor is closed, and the next link row is
                            // processed.
                            try {
                                productCursor.moveToFirst();
                                ExhibitorProduct product = createExhibitorProduct(productCursor);
                                listAll.add(product);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                //stop using the cursor (and its result set) from now on
                                productCursor.close();
                            }
                        }
                    }
                } while (c.moveToNext());
            } catch (Exception e) {
                // A failure outside the inner try, such as reading relatedId, ends the loop, but
                // the products already collected are still posted.
                e.printStackTrace();
            } finally {
                //stop using the cursor (and its result set) from now on
                c.close();
            }
        }

        // The event is posted even when the list is empty, including when the link query returns a
        // null cursor.
        UIThreadCBAProductsAllEvent uiEvent = new UIThreadCBAProductsAllEvent(listAll);
        EventBus.getDefault().post(uiEvent);
    }
}
