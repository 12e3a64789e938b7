/*
 * Component factory that collects every registered MultiFlavorDetectorCreator.Registration from
 * the container and builds one MultiFlavorDetectorCreator from that set.
 */
package app.core;

import com.google.mlkit.vision.common.internal.MultiFlavorDetectorCreator;

import java.util.Set;

public final class VisionComponentRegistrar implements ComponentFactoryContract {
    /**
     * Shared instance; the factory keeps no state between create calls.
     */
    public static final VisionComponentRegistrar INSTANCE = new VisionComponentRegistrar();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        Set registrations = componentContainer.setOf(MultiFlavorDetectorCreator.Registration.class);
        return new MultiFlavorDetectorCreator(registrations);
    }
}
