/*
 * Reads rows from the shared database and converts them into objects for callers. getPoiTypes maps
 * each stored row through PoiTypeMapper into a PoiType, then copies id, description, icon and code
 * into a PoiItem, so the data passes through two lists. getAllItems loads the buildings for the
 * current event and maps each one through BuildingMapper. Both methods get the database from
 * MainDatabaseHolder on each call and keep no state of their own. The class joins Koin through the
 * default KoinComponent implementation.
 */
package app.core;

import com.garvivan.mwcapp.data.MWCDatabase;
import com.garvivan.mwcapp.domainentities.entities.Building;
import com.garvivan.mwcapp.domainentities.entities.PoiType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class PoiTypeRepository implements KoinComponent {

    /**
     * 全POITypeを取得します。<br><br>
     *
     * @return POITypeリスト
     */
    public final List<PoiItem> getPoiTypes() {
        // The database is fetched from the shared holder on every call, not cached in a field.
        MWCDatabase database = MainDatabaseHolder.instance.getDatabase();
        List<PoiItem> result = new ArrayList<>();

        // Each row read here becomes one PoiItem in the result, in the order the storage returns
        // them.
        List entities = database.channelStorage().getAll();
        Iterable iterable = entities;
        Collection poiTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator entityIterator = iterable.iterator();

        while (entityIterator.hasNext()) {
            Object item = entityIterator.next();
            // Every row must be a PointOfInterestTypeEntity, or the cast throws ClassCastException.
            PointOfInterestTypeEntity poiTypeEntity = (PointOfInterestTypeEntity) item;
            poiTypes.add(PoiTypeMapper.toPoiType(poiTypeEntity));
        }

        Iterable mapped = (Iterable) poiTypes;
        Iterator poiTypeIterator = mapped.iterator();

        // Second pass over the mapped PoiType list, copying four fields into each new PoiItem.
        while (poiTypeIterator.hasNext()) {
            PoiType entity = (PoiType) poiTypeIterator.next();
            result.add(new PoiItem(entity.getId(), entity.getDescription(), entity.getIcon(), entity.getCode()));
        }

        return result;
    }

    /**
     * Returns buildings rather than POI items: those of the current event.
     */
    public final List<Building> getAllItems() {
        MWCDatabase database = MainDatabaseHolder.instance.getDatabase();
        // The event id is read when the method is called, so the result follows whichever event is
        // current at that moment.
        List entities = database.buildingRepository().getBuildingsByEventId(CurrentEvent.getEventId());
        Iterable iterable = entities;
        Collection buildings = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator entityIterator = iterable.iterator();

        while (entityIterator.hasNext()) {
            Object item = entityIterator.next();
            BuildingEntity buildingEntity = (BuildingEntity) item;
            buildings.add(BuildingMapper.toBuilding(buildingEntity));
        }

        // The presized ArrayList is returned as it is, without copying.
        return (List<Building>) buildings;
    }

    /**
     * @see KoinComponent#getKoin()
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
