/*
 * Stateless singleton Creator that fetches the object registered under ServiceKey.class from the
 * AppFactory.
 */
package app.core;

import app.core.Sd;

public class DataHolderFactory implements Creator {
    public static final DataHolderFactory INSTANCE = new DataHolderFactory();

    public static DataHolderFactory getInstance() {
        return INSTANCE;
    }

    @Override // app.core.Creator
    public Sd create(AppFactory appFactory) {
        // Throws ClassCastException if that object is not an Sd.
        return (Sd) appFactory.get(ServiceKey.class);
    }
}
