/*
 * Adapts a MapOwner into a one-argument callback that casts each event to Bindable and passes it
 * to MapOwner.handleEvent.
 */
package app.core;

public class EventForwarder implements UnaryCallback {
    public final MapOwner mapOwner;

    public EventForwarder(MapOwner mapOwner) {
        this.mapOwner = mapOwner;
    }

    @Override
    public Object invoke(Object event) {
        return MapOwner.handleEvent(mapOwner, (Bindable) event);
    }
}
