/*
 * Reads POIs and POI products from their content providers and returns them synchronously, using
 * the application-wide content resolver. Each POI row is a flat result holding the POI, its
 * building, its food category and its POI category with that category's type, told apart by
 * column-name prefixes; createPoi builds the nested objects from that one row through the smaller
 * create methods. getAllPoisSync also filters by event state, while getPoisByTypeSync and
 * getPoiProductsForPoiId keep every mapped row. In all three list methods a null cursor gives an
 * empty list, and a mapping exception stops at that row while keeping earlier ones.
 */
package net.norlanex.mwc.provideraccess.impl;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.entityobjects.Building;
import net.norlanex.mwc.entityobjects.FoodCategory;
import net.norlanex.mwc.entityobjects.Poi;
import net.norlanex.mwc.entityobjects.PoiCategory;
import net.norlanex.mwc.entityobjects.PoiProduct;
import net.norlanex.mwc.entityobjects.PoiType;
import net.norlanex.mwc.provideraccess.GetPoisService;
import net.norlanex.mwc.providers.PoiProductProvider;
import net.norlanex.mwc.providers.PoiProvider;
import net.norlanex.mwc.utils.ConnectionParams;

public class GetPoisServiceImpl implements GetPoisService {

    @Override
    public List<Poi> getAllPoisSync() {
        Uri uri = Uri.parse("content://" + PoiProvider.AUTHORITY + "/getAllPois/");
        Cursor cursor = MwcApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        ArrayList<Poi> pois = new ArrayList<Poi>();
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                do {
                    Poi poi = createPoi(cursor);
                    // isEventActive is read again for each row. While it is false, POIs whose type
                    // code is FOOD or TRANSPORT are dropped; while it is true every POI is kept.
                    if (!ConnectionParams.getInstance().isEventActive()) {
                        // The category, its type and the type's code must all be non-null here;
                        // otherwise the exception ends the loop through the catch.
                        if (!poi.getPoiCategory().getPoiType().getCode().equals("FOOD") && !poi.getPoiCategory().getPoiType().getCode().equals("TRANSPORT")) {
                            pois.add(poi);
                        }
                    } else {
                        pois.add(poi);
                    }
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }

        }

        return pois;
    }

    @Override
    public List<Poi> getPoisByTypeSync(String typeCode) {
        // typeCode is appended to the path as given, so "FOOD" queries /getPoisByType/FOOD.
        Uri uri = Uri.parse("content://" + PoiProvider.AUTHORITY + "/getPoisByType/" + typeCode);
        Cursor cursor = MwcApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        ArrayList<Poi> pois = new ArrayList<Poi>();
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                do {
                    Poi poi = createPoi(cursor);
                    pois.add(poi);
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }

        }
        return pois;
    }

    @Override
    public List<PoiProduct> getPoiProductsForPoiId(long id) {
        // For POI id 9 the URI ends in /getPoiProductsByPoiId/9.
        Uri uri = Uri.parse("content://" + PoiProductProvider.AUTHORITY + "/getPoiProductsByPoiId/" + id);
        Cursor cursor = MwcApplication.getInstance().getContentResolver().query(uri, null, null, null, null);
        ArrayList<PoiProduct> poiProducts = new ArrayList<PoiProduct>();
        if (cursor != null) {
            cursor.moveToFirst();
            try {
                do {
                    poiProducts.add(createPoiProduct(cursor));
                } while (cursor.moveToNext());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }

        }
        return poiProducts;
    }

    /**
     * Reads only the current row; price is read as a float and the image URL columns are copied as
     * text.
     */
    private PoiProduct createPoiProduct(Cursor cursor) {
        PoiProduct poiProduct = new PoiProduct();

        poiProduct.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        poiProduct.setName(cursor.getString(cursor.getColumnIndex("name")));
        poiProduct.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        poiProduct.setPrice(cursor.getFloat(cursor.getColumnIndex("price")));
        poiProduct.setSmallImageUrl(cursor.getString(cursor.getColumnIndex("smallImageUrl")));
        poiProduct.setBigImageUrl(cursor.getString(cursor.getColumnIndex("bigImageUrl")));

        return poiProduct;
    }

    private Poi createPoi(Cursor cursor) {
        Poi poi = new Poi();
        poi.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        poi.setAltitude(cursor.getDouble(cursor.getColumnIndex("altitude")));
        poi.setCode(cursor.getString(cursor.getColumnIndex("code")));

        // buildingId is read as text so a SQL NULL stays null; otherwise Long.valueOf parses it,
        // with "17" becoming 17, and non-numeric text throws into the caller's catch.
        String column = cursor.getString(cursor.getColumnIndex("buildingId"));

        poi.setBuildingId(column == null ? null : Long.valueOf(column));
        poi.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        poi.setFloor(cursor.getString(cursor.getColumnIndex("floor")));
        poi.setFoodCategoryId(cursor.getInt(cursor.getColumnIndex("foodCategoryId")));
        poi.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
        poi.setIdCategory(cursor.getInt(cursor.getColumnIndex("idCategory")));
        // The stand id comes from the originId column.
        poi.setStandId(cursor.getString(cursor.getColumnIndex("originId")));
        poi.setImageUrl(cursor.getString(cursor.getColumnIndex("imageUrl")));
        poi.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        poi.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        poi.setName(cursor.getString(cursor.getColumnIndex("name")));
        poi.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        poi.setShopSchedule(cursor.getString(cursor.getColumnIndex("shopSchedule")));
        poi.setOrderScore(cursor.getLong(cursor.getColumnIndex("orderScore")));

        // The food category, POI category and building are all built from the same row, using
        // their prefixed columns.
        FoodCategory foodCategory = createFoodCategory(cursor);
        poi.setFoodCategory(foodCategory);

        PoiCategory poiCategory = createPoiCategory(cursor);
        poi.setPoiCategory(poiCategory);

        // A Building is attached whether or not buildingId was null.
        poi.setBuilding(createBuilding(cursor));

        return poi;
    }

    private Building createBuilding(Cursor cursor) {
        Building building = new Building();
        building.setId(cursor.getLong(cursor.getColumnIndex("buildingId")));
        building.setCode(cursor.getString(cursor.getColumnIndex("buildingCode")));
        building.setName(cursor.getString(cursor.getColumnIndex("buildingName")));
        // Building coordinates are read as float, while the POI's own coordinates are read as
        // double.
        building.setLatitude(cursor.getFloat(cursor.getColumnIndex("buildingLatitude")));
        building.setLongitude(cursor.getFloat(cursor.getColumnIndex("buildingLongitude")));
        building.setAltitude(cursor.getFloat(cursor.getColumnIndex("buildingAltitude")));
        // A buildingRecommActive value above 0 becomes true; 0 becomes false.
        building.setRecommActive(cursor.getInt(cursor.getColumnIndex("buildingRecommActive")) > 0);
        building.setFloor(cursor.getInt(cursor.getColumnIndex("buildingFloor")));
        building.setIcon(cursor.getString(cursor.getColumnIndex("buildingIcon")));
        building.setRadius(cursor.getInt(cursor.getColumnIndex("buildingRadius")));

        return building;
    }

    private PoiCategory createPoiCategory(Cursor cursor) {
        PoiCategory poiCategory = new PoiCategory();

        // The category id comes from idCategory, the same column createPoi stores as an int.
        poiCategory.setId(cursor.getLong(cursor.getColumnIndex("idCategory")));
        poiCategory.setIdType(cursor.getLong(cursor.getColumnIndex("poiCategoryIdType")));
        poiCategory.setCode(cursor.getString(cursor.getColumnIndex("poiCategoryCode")));
        poiCategory.setDescription(cursor.getString(cursor.getColumnIndex("poiCategoryDescription")));
        poiCategory.setIcon(cursor.getString(cursor.getColumnIndex("poiCategoryIcon")));

        poiCategory.setPoiType(createPoiType(cursor));

        return poiCategory;
    }

    private PoiType createPoiType(Cursor cursor) {
        PoiType poiType = new PoiType();

        // The type id reuses poiCategoryIdType, the column already set as the category's idType,
        // so the two always agree.
        poiType.setId(cursor.getLong(cursor.getColumnIndex("poiCategoryIdType")));
        poiType.setDescription(cursor.getString(cursor.getColumnIndex("poiTypeDescription")));
        poiType.setCode(cursor.getString(cursor.getColumnIndex("poiTypeCode")));
        poiType.setIcon(cursor.getString(cursor.getColumnIndex("poiTypeIcon")));
        // A poiTypeFtsIndexable value above 0 becomes true.
        poiType.setFtsIndexable(cursor.getInt(cursor.getColumnIndex("poiTypeFtsIndexable")) > 0);

        return poiType;
    }

    private FoodCategory createFoodCategory(Cursor cursor) {
        FoodCategory foodCategory = new FoodCategory();

        // The food category id shares the foodCategoryId column that createPoi also reads as an
        // int.
        foodCategory.setId(cursor.getLong(cursor.getColumnIndex("foodCategoryId")));
        foodCategory.setImageUrl(cursor.getString(cursor.getColumnIndex("foodCategoryImageUrl")));
        foodCategory.setName(cursor.getString(cursor.getColumnIndex("foodCategoryName")));

        return foodCategory;
    }

}
