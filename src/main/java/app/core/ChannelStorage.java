/*
 * Storage for PointOfInterestTypeEntity records by long id, with single saves and bulk updates and
 * deletes.
 */
package app.core;

import java.util.List;

public interface ChannelStorage {

    PointOfInterestTypeEntity getById(long id);

    List getAll();

    void save(PointOfInterestTypeEntity channel);

    void updateAll(List channels);

    void deleteById(long id);

    void deleteAll(List channels);
}
