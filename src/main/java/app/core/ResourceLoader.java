package app.core;

public interface ResourceLoader {

  interface ResourceCallback {
    void onResourceReady(RecyclableResource recyclable);
  }

  RecyclableResource load(Key2 key);

  /**
   * Variant of load that receives an existing resource to fill in place.
   */
  RecyclableResource loadInto(Key2 key, RecyclableResource inPlaceResource);

  void setPriority(int priority);

  void release();

  void addCallback(ResourceCallback cb);
}
