/*
 * Contract for loading a RecyclableResource by Glide Key, optionally into an existing resource,
 * with priority, release and ready callbacks.
 */
package app.core;

import com.bumptech.glide.load.Key;

public interface ResourceLoader {

  interface ResourceCallback {
    void onResourceReady(RecyclableResource recyclable);
  }

  RecyclableResource load(Key key);

  RecyclableResource loadInto(Key key, RecyclableResource inPlaceResource);

  void setPriority(int priority);

  void release();

  void addCallback(ResourceCallback cb);
}
