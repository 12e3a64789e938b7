/*
 * A Function0 that passes the stored map to Injector.create on every invoke and returns whatever
 * that produces.
 */
package app.core;

import java.util.Map;

public class MapSupplier implements Function0 {
    public final Map map;

    public MapSupplier(Map map) {
        this.map = map;
    }

    @Override
    public Object invoke() {
        return Injector.create(this.map);
    }
}
