/*
 * Accepts any model and serves it as its own data: buildLoadData keys it with an ObjectKey and
 * wraps it in a LocalObjectFetcher, and ObjectLoaderFactory always builds the shared INSTANCE.
 */
package app.core;

/**
 * Model loader that hands the model itself back as the loaded data.
 */
public class ObjectModelLoader implements ModelLoader {
  public static final ObjectModelLoader INSTANCE = new ObjectModelLoader();

  @Deprecated
  public ObjectModelLoader() {
  }

  public static ObjectModelLoader getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean handles(Object o) {
    return true;
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object o, int width, int height, Options options) {
    return new ModelLoader.LoadData(new ObjectKey(o), new LocalObjectFetcher(o));
  }

  public static class LocalObjectFetcher implements DataFetcher {
    public final Object model;

    public LocalObjectFetcher(Object model) {
      this.model = model;
    }

    @Override
    public Class getDataClass() {
      return model.getClass();
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public void loadData(TaskPriority priority, DataFetcher.DataCallback callback) {
      callback.onDataReady(model);
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  public static class ObjectLoaderFactory implements ModelLoaderFactory {
    public static final ObjectLoaderFactory INSTANCE = new ObjectLoaderFactory();

    @Deprecated
    public ObjectLoaderFactory() {
    }

    public static ObjectLoaderFactory getInstance() {
      return INSTANCE;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      return ObjectModelLoader.getInstance();
    }
  }
}
