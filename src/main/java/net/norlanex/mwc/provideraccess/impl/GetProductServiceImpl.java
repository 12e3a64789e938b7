/*
 * Reads products from the app's content providers by building content URIs and turning cursor rows
 * into bean objects. Exhibitor products are gathered in two steps. First, a relation query under
 * the exhibitor provider yields product ids in a relatedId column. Then each id is looked up under
 * the product provider. Product detail also gathers image entries through a second relation query,
 * and it delivers its result by posting an event on the default EventBus instead of returning it.
 * setContext must be called first, because both public queries throw UnInitializedException while
 * the context is null.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.norlanex.mwc.events.UIThreadProductDetailEvent;
import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.GetProductFactory;
import net.norlanex.mwc.provideraccess.GetProductService;
import net.norlanex.mwc.provideraccess.beans.ExhibitorProduct;
import net.norlanex.mwc.provideraccess.beans.ProductDetail;
import net.norlanex.mwc.providers.ExhibitorProvider;
import net.norlanex.mwc.providers.ProductProvider;
import net.norlanex.mwc.utils.StringValidation;

/**
 * Implementation of the product service which provides methods to query for products
 */
public class GetProductServiceImpl implements GetProductService {

    // Will contain the context to access the content resolver
    private Context context;

    // Set the context received from the request
    @Override
    public void setContext(Context context) {
        // Every query below shares this context; getProductsImages uses it without its own null
        // check and relies on getProductDetail having checked it.
        this.context = context;
    }

    @Override
    public void getProducts() {
        // Not implemented
    }

    /**
     * Utility method to create an exhibitor product object from a cursor pointing to it.
     */
    private ExhibitorProduct createExhibitorProduct(Cursor cursor) {
        // Columns are read by name from the row the caller has already moved to; text columns go
        // through StringValidation.checkNull, while _id is read directly as a long.
        Long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String name = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("name")));
        String mainImageUrl = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("mainImageUrl")));
        String fullDescription = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("fullDescription")));
        String shareUrl = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("shareUrl")));
        return new ExhibitorProduct(id, name, mainImageUrl, fullDescription, shareUrl);
    }

    /**
     * Query for the exhibitor products with the given id.
     *
     * @param exhibitorId     the id which identifies unequivocally an exhibitor
     *                        to get all the products related with it.
     */
    @Override
    public ArrayList<ExhibitorProduct> getExhibitorProducts(long exhibitorId) throws UnInitializedException {
        ArrayList<ExhibitorProduct> exhibitorProducts = new ArrayList<>();
        if(context == null) {
            throw new UnInitializedException("Exhibitor service has an uninitialized context");
        }
        Uri relationsUri = Uri.parse("content://" + ExhibitorProvider.AUTHORITY + "/exhibitorProducts/" + exhibitorId);
        Cursor relationsCursor = context.getContentResolver().query(relationsUri, null, null, null, null);

        // A null relation cursor yields an empty list rather than an error.
        if(relationsCursor != null) {
            relationsCursor.moveToFirst();
            try {
                // The do-while reads the first row before any moveToNext check; an exception here
                // ends the whole loop, but products already added are kept and returned.
                do {
                    String productId = relationsCursor.getString(relationsCursor.getColumnIndex("relatedId"));
                    GetProductFactory.getInstance().setContext(context);
                    // Relation rows without a relatedId are skipped.
                    if (productId != null) {
                        Uri exhibitorsUri = Uri.parse("content://" + ProductProvider.AUTHORITY + "/product/" + productId);
                        Cursor productsCursor = context.getContentResolver().query(exhibitorsUri, null, null, null, null);
                        if(productsCursor != null) {
                            // Only the first row of each product cursor is used; a failure for one
                            // product is printed and the loop goes on to the next relation row.
                            try {
                                productsCursor.moveToFirst();
                                ExhibitorProduct exhibitorProduct = createExhibitorProduct(productsCursor);
                                exhibitorProducts.add(exhibitorProduct);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Closing in finally releases each product cursor even when
                                // mapping it throws.
                                productsCursor.close();
                            }
                        }
                    }
                } while (relationsCursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                relationsCursor.close();
            }
        }
        return exhibitorProducts;
    }

    /**
     * Utility method to create a product detail object from a cursor pointing to it.
     */
    private ProductDetail createProductDetail(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("_id"));
        String name = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("name")));
        String mainImageUrl = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("mainImageUrl")));
        String fullDescription = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("fullDescription")));
        String shareUrl = StringValidation.checkNull(cursor.getString(cursor.getColumnIndex("shareUrl")));

        // This needs a non-null context, which getProductDetail checks before it calls this
        // method.
        ArrayList<String> productImages = getProductsImages(id);
        // The main image is inserted at the front, so related ids [a, b] with main image m become
        // [m, a, b].
        productImages.add(0, mainImageUrl);

        return new ProductDetail(id, name, mainImageUrl, fullDescription, shareUrl, productImages);
    }

    private ArrayList<String> getProductsImages(long id) {
        ArrayList<String> productsImages = new ArrayList<>();
        Uri relationsUri = Uri.parse("content://" + ProductProvider.AUTHORITY + "/productImages/" + id);
        Cursor relationsCursor = context.getContentResolver().query(relationsUri, null, null, null, null);

        if(relationsCursor != null) {
            relationsCursor.moveToFirst();
            try {
                do {
                    String imageId = relationsCursor.getString(relationsCursor.getColumnIndex("relatedId"));
                    productsImages.add(imageId);
                } while (relationsCursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                relationsCursor.close();
            }
        }
        return productsImages;
    }

    @Override
    public void getProductDetail(long id) throws UnInitializedException {
        if(context == null) {
            throw new UnInitializedException("Product service has an uninitialized context");
        }
        Uri exhibitorsUri = Uri.parse("content://" + ProductProvider.AUTHORITY + "/product/" + id);
        Cursor relationsCursor = context.getContentResolver().query(exhibitorsUri, null, null, null, null);
        // This stays null when the cursor is null or mapping throws, and the event is then posted
        // with a null detail, so subscribers must handle that case.
        ProductDetail productDetail = null;
        if(relationsCursor != null) {
            relationsCursor.moveToFirst();
            try {
                productDetail = createProductDetail(relationsCursor);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                relationsCursor.close();
            }
        }
        UIThreadProductDetailEvent uiThreadProductDetailEvent = new UIThreadProductDetailEvent(productDetail);
        // Callers get the result only through subscribers of UIThreadProductDetailEvent, since the
        // method returns nothing.
        EventBus.getDefault().post(uiThreadProductDetailEvent);
    }
}
