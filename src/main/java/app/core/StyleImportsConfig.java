/*
 * Collects configuration buckets keyed by import ID. addConfigs fills each bucket by running a
 * caller-supplied function on a fresh ValueBucket, then stores it. Equality, hash code and string
 * form come from the map alone.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Configurations keyed by import ID. */
public final class StyleImportsConfig {
  /** A map from import IDs to the corresponding configurations. */
  @NonNull
  public final Map<String, ValueBucket> entries;

  public StyleImportsConfig(@NonNull Map<String, ValueBucket> entries) {
    Intrinsics.checkNotNullParameter(entries, "entries");
    // The map is kept as passed, not copied, so addConfigs writes into the caller's map.
    this.entries = entries;
  }

  public StyleImportsConfig() {
    this(null, 1, null);
  }

  @NonNull
  public final Map<String, ValueBucket> getEntries() {
    return this.entries;
  }

  public final void addConfigs(@NonNull String importId, @NonNull Function1 configs) {
    Intrinsics.checkNotNullParameter(importId, "importId");
    Intrinsics.checkNotNullParameter(configs, "configs");
    // The duplicate check runs before configs is invoked, and put comes after it. So a second
    // addConfigs("a", f) throws without calling f, and a throwing function stores nothing.
    if (this.entries.containsKey(importId)) {
      throw new IllegalArgumentException("Configs for Import ID [" + importId + "] already set.");
    }
    Map<String, ValueBucket> map = this.entries;
    ValueBucket valueBucket = new ValueBucket(null, 1, null);
    configs.invoke(valueBucket);
    map.put(importId, valueBucket);
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof StyleImportsConfig)) {
      return false;
    }
    StyleImportsConfig styleImportsConfig = (StyleImportsConfig) other;
    if (!Intrinsics.areEqual(this.entries, styleImportsConfig.entries)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return this.entries.hashCode();
  }

  @NonNull
  @Override
  public String toString() {
    return "StyleImportsConfig(entries=" + this.entries + ")";
  }

  public StyleImportsConfig(Map map, int i, DefaultConstructorMarker defaultConstructorMarker) {
    // Mask bit 1 substitutes a new LinkedHashMap, so the no-argument constructor keeps entries in
    // insertion order.
    this((i & 1) != 0 ? new LinkedHashMap() : map);
  }
}
