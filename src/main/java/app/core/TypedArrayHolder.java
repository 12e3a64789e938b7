package app.core;

public final class TypedArrayHolder
   implements FeatureProvider {

   private final DeviceFeature[] features;

   public TypedArrayHolder(DeviceFeature[] features) {
      this.features = features;
   }

   @Override
   public final DeviceFeature[] getFeatures() {
      // Reading the shared set makes sure FeatureSets is loaded.
      DeviceFeature[] defaults = FeatureSets.DEFAULTS;
      // Returns the held array itself, so a caller's changes to it are seen by later calls.
      return features;
   }
}
