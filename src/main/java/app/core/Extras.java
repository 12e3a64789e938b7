/*
 * Holds a read-only map of values keyed by Key2, with a Builder for making changed copies. The
 * Builder copies its starting map into a mutable one and treats a null value in put as a removal.
 * build wraps the map through UnmodifiableCollections before making an Extras, and EMPTY is built
 * from an empty builder. Equality and hash code depend only on the map.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Extras {
	public static final Extras EMPTY = new Builder().build();

  public final Map data;

  public static final Companion Companion = new Companion(null);
	public Extras(Map data, DefaultConstructorMarker defaultConstructorMarker) {
		this(data);
	}

  public Extras(Map data) {
    this.data = data;
  }

 public static final Map dataOf(Extras extras) {
	return extras.data;
}

  /**
   * Returns null for a missing key; Key2 defines no equals, so a lookup matches only the same key
   * instance.
   */
  public final Object get(Key2 key) {
    return data.get(key);
  }

	public final Map getData() {
		return this.data;
	}

	/**
	 * The builder starts from a copy of this map, so its changes never reach this instance.
	 */
	public final Builder toBuilder() {
    return new Builder(this);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Extras)) {
      return false;
    }
    Extras extras = (Extras) other;
    if (!Intrinsics.areEqual(data, extras.data)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return data.hashCode();
  }

  @Override
  public String toString() {
    return "Extras(data=" + data + ")";
  }

  public static final class Builder {
    public final Map data;

    public Builder() {
      this.data = new LinkedHashMap();
    }

    public Builder(Map<Key2<?>, ? extends Object> initialData) {
      this.data = MapsKt.toMutableMap(initialData);
    }

    public Builder(Extras extras) {
      this(dataOf(extras));
    }

    /**
     * A null value removes the key instead of storing null, so put never adds a null entry.
     */
    public final Builder put(Key2 key, Object value) {
      if (value != null) {
        data.put(key, value);
        return this;
      }
      data.remove(key);
      return this;
    }

    public final Extras build() {
      return new Extras(UnmodifiableCollections.toUnmodifiableMap(data), null);
    }
  }

  public static final class Key2<T> {
    public static final Companion Companion = new Companion(null);
    public final Object value;

    public Key2(Object obj) {
			this.value = obj;
		}

  		public final Object getValue() {
			return this.value;
		}

    public static final class Companion {
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public Companion() {
		}
	}
  }

  public static final class Companion {
		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public Companion() {
		}
	}
}
