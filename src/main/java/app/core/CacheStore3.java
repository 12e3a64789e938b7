/*
 * Keeps image cache values in a size-bounded LRU cache and passes values that are too large, or
 * removed from it, to a CacheDelegate. set stores a CacheEntry when its size fits within the
 * maximum, and get rebuilds a Value2 from the stored source and map. The remaining methods pass
 * straight to the LRU cache.
 */
package app.core;

import java.util.Map;

public final class CacheStore3 implements StrongCache {
   public final CacheDelegate delegate;
   public final CacheLruEvictor cache;

   public CacheStore3(long maxSize, CacheDelegate delegate) {
      this.delegate = delegate;
      // The evictor receives this store so its removal callback can reach the delegate through
      // getDelegate.
      this.cache = new CacheLruEvictor(maxSize, this);
   }

   @Override
   public void set(ImageCache.Key2 key, DrawableResult source, Map map, long size) {
      // A value larger than the whole cache could never fit. With maxSize 100, size 150 goes to
      // the delegate while size 100 is cached. The key is removed first, so get no longer returns
      // an older entry from this cache.
      if (size <= this.getTotalSize()) {
         this.cache.put(key, new CacheStore3.CacheEntry(source, map, size));
      } else {
         // Too large for this cache: drop any old entry and hand it to the delegate.
         this.cache.remove(key);
         this.delegate.put(key, source, map, size);
      }

   }

   @Override
   public ImageCache.Value2 get(ImageCache.Key2 key) {
      CacheStore3.CacheEntry entry = (CacheStore3.CacheEntry)this.cache.get(key);
      if (entry != null) {
         // A miss returns null without consulting the delegate.
         return new ImageCache.Value2(entry.getSource(), entry.getMap());
      } else {
         return null;
      }
   }

   @Override
   public boolean remove(ImageCache.Key2 key) {
      return this.cache.remove(key) != null;
   }

   public long getTotalSize() {
      // Maximum capacity, not current usage; getSize gives the current total.
      return this.cache.maxSize();
   }

   @Override
   public long getSize() {
      return this.cache.size();
   }

   @Override
   public void trimToSize(long size) {
      this.cache.trimToSize(size);
   }

   @Override
   public void clear() {
      this.cache.evictAll();
   }

   public static final CacheDelegate getDelegate(CacheStore3 store) {
      return store.delegate;
   }

   public static final class CacheEntry {
      public final DrawableResult source;
      public final Map map;
      public final long size;

      public CacheEntry(DrawableResult source, Map<String, ? extends Object> map, long size) {
         this.source = source;
         this.map = map;
         this.size = size;
      }

      public final Map getMap() {
         return this.map;
      }

      public final DrawableResult getSource() {
         return this.source;
      }

      public final long getSize() {
         return this.size;
      }
   }
}
