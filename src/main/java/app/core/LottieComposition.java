/*
 * Holds a parsed animation: its frame range, frame rate, layers, precompositions, images,
 * characters, markers and size. These are all set by one init call, which must come before any
 * getter that reads a list or map, or that getter throws NullPointerException. Timing helpers work
 * out durations and frames from startFrame, endFrame and frameRate. Besides the parsed data, it
 * builds up runtime state: a set of warnings with duplicates removed, a draw counter, and a
 * MetricsRecorder that can be switched on and off from here.
 */
package app.core;

import android.graphics.Rect;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LottieComposition {
   public Rect bounds;
   public Map characters;
   public float endFrame;
   public float frameRate;
   public boolean hasDashPattern;
   public int height;
   public Map images;
   public List layers;
   public LongSparseArray layersById;
   public List markers;
   public float scale;
   public float startFrame;
   public int width;
   public SparseArrayCompat layerMap;
   public Map precomps;
   public final MetricsRecorder performanceTracker = new MetricsRecorder();
   /**
    * Because this is a HashSet, a warning that repeats is stored once.
    */
   public final HashSet warnings = new HashSet();
   public int drawCount = 0;

   public void addWarning(String warning) {
      // The warning is logged on every call, even when the set already holds it.
      LogFacade.logInfo(warning);
      this.warnings.add(warning);
   }

   public Rect getBounds() {
      return this.bounds;
   }

   public SparseArrayCompat getLayerMap() {
      return this.layerMap;
   }

   // Duration in milliseconds
   public float getDuration() {
      // Frames divided by frames per second give seconds, and times 1000 gives milliseconds; the
      // long cast then truncates. For example, 10 frames at 30 fps is 333.33, which becomes 333. A
      // frameRate of 0 with a positive span gives Infinity, which the cast turns into
      // Long.MAX_VALUE.
      return (float)((long)((float)this.getDurationFrames() / this.frameRate * 1000.0F));
   }

   public float getDurationFrames() {
      return this.endFrame - this.startFrame;
   }

   public float getEndFrame() {
      return this.endFrame;
   }

   public Map getCharacters() {
      return this.characters;
   }

   public float lerpFrame(float fraction) {
      return LerpUtils.lerp(this.startFrame, this.endFrame, fraction);
   }

   public float getFrameRate() {
      return this.frameRate;
   }

   // Rescales the image assets whenever the display scale has changed
   public Map getImages() {
      float currentScale = DensityUtils.getDensityScale();
      // The rescale factor is the old scale over the new one: images prepared at 2.0 and shown at
      // density 3.0 are copied with factor 0.667. Each entry is replaced under its own key, so the
      // key set stays the same.
      if (currentScale != this.scale) {
         Iterator iterator = this.images.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.images.put((String)entry.getKey(), ((ImageAsset)entry.getValue()).copyWithScale(this.scale / currentScale));
         }
      }

      // Storing the current density means the next call rescales only if the density changes
      // again.
      this.scale = currentScale;
      return this.images;
   }

   public List getLayers() {
      return this.layers;
   }

   public CompositionMarker getMarker(String markerName) {
      // Scans in list order and returns the first marker whose matchesName accepts the name, or
      // null when none does or the list is empty.
      int size = this.markers.size();

      for(int index = 0; index < size; ++index) {
         CompositionMarker marker = (CompositionMarker)this.markers.get(index);
         if (marker.matchesName(markerName)) {
            return marker;
         }
      }

      return null;
   }

   public int getDrawCount() {
      return this.drawCount;
   }

   public MetricsRecorder getPerformanceTracker() {
      return this.performanceTracker;
   }

   public List getPrecomps(String id) {
      // Returns null when no precomposition list is stored under this id.
      return (List)this.precomps.get(id);
   }

   public float getStartFrame() {
      return this.startFrame;
   }

   public boolean hasDashPattern() {
      return this.hasDashPattern;
   }

   public boolean hasImages() {
      return !this.images.isEmpty();
   }

   public void addDrawCount(int amount) {
      // Nothing in this class resets the counter, so it keeps growing across draws.
      this.drawCount += amount;
   }

   public void init(Rect bounds, float startFrame, float endFrame, float frameRate, List layers, LongSparseArray layersById, Map precomps, Map images, float scale, SparseArrayCompat layerMap, Map characters, List markers, int width, int height) {
      // Every argument is kept by reference. Because getImages later replaces values inside the
      // images map passed here, the caller's map changes too.
      this.bounds = bounds;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
      this.frameRate = frameRate;
      this.layers = layers;
      this.layersById = layersById;
      this.precomps = precomps;
      this.images = images;
      this.scale = scale;
      this.layerMap = layerMap;
      this.characters = characters;
      this.markers = markers;
      this.width = width;
      this.height = height;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("LottieComposition:\n");
      Iterator iterator = this.layers.iterator();

      while(iterator.hasNext()) {
         builder.append(((LayerModel)iterator.next()).describe("\t"));
      }

      return builder.toString();
   }

   public LayerModel getLayer(long id) {
      // LongSparseArray.get returns null for an unknown id.
      return (LayerModel)this.layersById.get(id);
   }

   public void setHasDashPattern(boolean hasDashPattern) {
      this.hasDashPattern = hasDashPattern;
   }

   public void setPerformanceTrackingEnabled(boolean enabled) {
      this.performanceTracker.setEnabled(enabled);
   }
}
