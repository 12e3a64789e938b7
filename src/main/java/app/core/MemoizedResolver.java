/*
 * Memoizes a two-argument compute function, keyed first by the Java class of the KeyedValue and
 * then by the list of types. The per-class CacheEntry comes from a TypeValueCache through a
 * LazyReference and is created on demand with CacheInstanceFactory. Its ConcurrentHashMap maps
 * wrapped type lists to Result4 values. A compute that throws is caught and stored as a failure
 * result as well, so later calls with the same key get that stored result back instead of
 * recomputing.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class MemoizedResolver implements FunctionHandler {

  public final Function2 compute;
  public final TypeValueCache cache;

  public MemoizedResolver(Function2 compute) {
    super();
    Intrinsics.checkNotNullParameter(compute, "compute");
    this.compute = compute;
    this.cache = new TypeValueCache();
  }

  @Override
  public Object invoke(KeyedValue key, List types) {
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(types, "types");
    Object cached = this.cache.get(KClassFactory.toJavaClass(key));
    Intrinsics.checkNotNullExpressionValue(cached, "get(...)");
    LazyReference anyRef = (LazyReference) cached;
    // A null read falls back to getOrCreate, which builds the entry through CacheInstanceFactory.
    Object referenced = anyRef.reference.get();
    CacheEntry cache = (CacheEntry) (referenced == null ? anyRef.getOrCreate(new CacheInstanceFactory()) : referenced);
    // Each type is wrapped in a TypeKey so that the list can serve as a map key; ArrayList
    // equality compares the elements in order.
    Collection keys = new ArrayList(CollectionUtils2.sizeOrDefault(types, 10));
    for (Object element : types) {
      keys.add(new TypeKey((Typed) element));
    }

    List cacheKey = (List) keys;
    ConcurrentHashMap map = CacheEntry.getMap(cache);
    Object value = map.get(cacheKey);
    if (value == null) {
      Object createdValue, newValue;
      try {
        Result4.ResultCompanion companion = Result4.Companion;
        createdValue = (ValueSerializer) compute.invoke(key, types);
        newValue = Result4.create(createdValue);
      } catch (Throwable e) {
        Result4.ResultCompanion companion = Result4.Companion;
        createdValue = ResultKt.createFailure(e);
        newValue = Result4.create(createdValue);
      }
      Result4 newResult = Result4.box(newValue);

      // Two threads can both compute on a miss. putIfAbsent keeps whichever result was stored
      // first, and both callers return that one.
      value = map.putIfAbsent(cacheKey, newResult);
      if (value == null) {
        value = newResult;
      }
    }

    Intrinsics.checkNotNullExpressionValue(value, "getOrPut(...)");
    return ((Result4) value).unbox();
  }
}
