/*
 * Casts each input to ObjectPair and passes it with the held owner to MapOwner.mapPair.
 */
package app.core;

public class PayloadMapper implements UnaryCallback {
    public final MapOwner owner;

    public PayloadMapper(MapOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object input) {
        return MapOwner.mapPair(this.owner, (ObjectPair) input);
    }
}
