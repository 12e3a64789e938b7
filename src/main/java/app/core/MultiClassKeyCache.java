/*
 * Caches class lists keyed by three classes, guarding the map by synchronizing on it. get borrows
 * a single pooled MultiClassKey for the lookup and returns it afterwards. put always stores a
 * fresh key, so the pooled key is never held inside the map.
 */
package app.core;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import com.bumptech.glide.util.MultiClassKey;

public class MultiClassKeyCache
{
  public final AtomicReference<MultiClassKey> cachedKey = new AtomicReference();
  public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap();

  public List<Class<?>> get(Class<?> first, Class<?> second, Class<?> third)
  {
    // Reuse a pooled key for the lookup instead of allocating a new one each time
    MultiClassKey key = (MultiClassKey)this.cachedKey.getAndSet(null);
    // Another thread may be holding the pooled key, so a new one is built; it becomes the pooled
    // key once the lookup ends.
    if (key == null)
      key = new MultiClassKey(first, second, third);
    else
      key.set(first, second, third);
    List<Class<?>> result;
    synchronized (this.cache)
    {
      result = this.cache.get(key);
    }
    this.cachedKey.set(key);
    return result;
  }

  public void put(Class<?> first, Class<?> second, Class<?> third, List<Class<?>> classes)
  {
    synchronized (this.cache)
    {

      this.cache.put(new MultiClassKey(first, second, third), classes);

    }
  }
}
