/*
 * Value type with final fields for a food listing filter: food type codes with their ids, hall and
 * availability ids, price ranges, service types and a search string. Edits go through copies:
 * withFoodTypeCodes and withSearchText call copyWithDefaults with a bit mask that keeps every
 * other field, and copy builds the new instance. Equality and hashing cover all six fields, but
 * hasActiveFilters looks only at the five collections. The object is a Parcelable: writeToParcel
 * writes it field by field, and FoodFilterCreator reads it back in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;


public final class FoodFilterSelection implements Parcelable {
  /**
   * Used by Android to rebuild instances from a Parcel; assigned in the static block below.
   */
  public static final Parcelable.Creator<FoodFilterSelection> CREATOR;
  public static final int FILTER_FLAGS;
  /**
   * Maps each food type code to its id; the parcel format writes each key as a string and each
   * value as a long.
   */
  public final Map foodTypeCodes;
  public final Set hallIds;
  public final Set foodAvailabilityIds;
  public final Set priceRanges;
  public final Set serviceTypes;
  public final String searchText;

  /**
   * Stores the given collections by reference, without copying, after the Kotlin null check
   * rejects any null argument.
   */
  public FoodFilterSelection(Map<String, Long> foodTypeCodesAndIds, Set<Long> hallIds, Set<Long> foodAvailabilityIds,
                     Set<String> priceRanges, Set<String> serviceTypes, String searchText) {
    Intrinsics.checkNotNullParameter(foodTypeCodesAndIds, "foodTypeCodesAndIds");
    Intrinsics.checkNotNullParameter(hallIds, "hallIds");
    Intrinsics.checkNotNullParameter(foodAvailabilityIds, "foodAvailabilityIds");
    Intrinsics.checkNotNullParameter(priceRanges, "priceRanges");
    Intrinsics.checkNotNullParameter(serviceTypes, "serviceTypes");
    Intrinsics.checkNotNullParameter(searchText, "searchText");
    this.foodTypeCodes = foodTypeCodesAndIds;
    this.hallIds = hallIds;
    this.foodAvailabilityIds = foodAvailabilityIds;
    this.priceRanges = priceRanges;
    this.serviceTypes = serviceTypes;
    this.searchText = searchText;
  }

  /**
   * Empty selection with all collections empty, so hasActiveFilters returns false.
   */
  public FoodFilterSelection() {
    this(MapsKt.emptyMap(), SetsKt.emptySet(), SetsKt.emptySet(), SetsKt.emptySet(),
        SetsKt.emptySet(), "");
  }

  // Each set bit in mask keeps the filter's current value for the matching field.
  public static FoodFilterSelection copyWithDefaults(FoodFilterSelection filter, Map foodTypeCodesAndIds, Set hallIds, Set foodAvailabilityIds, Set priceRanges, Set serviceTypes, String searchText, int mask, Object marker) {
    // Bits follow parameter order: 1 food type codes, 2 halls, 4 availability, 8 prices, 16
    // services, 32 search text. Where a field's bit is clear, the passed argument is used, so a
    // null there fails the null check in copy; marker is never read.
    if ((mask & 1) != 0) {
      foodTypeCodesAndIds = filter.foodTypeCodes;
    }

    if ((mask & 2) != 0) {
      hallIds = filter.hallIds;
    }

    if ((mask & 4) != 0) {
      foodAvailabilityIds = filter.foodAvailabilityIds;
    }

    if ((mask & 8) != 0) {
      priceRanges = filter.priceRanges;
    }

    if ((mask & 16) != 0) {
      serviceTypes = filter.serviceTypes;
    }

    if ((mask & 32) != 0) {
      searchText = filter.searchText;
    }

    return filter.copy(foodTypeCodesAndIds, hallIds, foodAvailabilityIds, priceRanges, serviceTypes, searchText);
  }

  /**
   * Builds the new instance only from the arguments and never reads this object's fields, so a
   * caller that wants to keep a field must pass its current value.
   */
  public final FoodFilterSelection copy(Map foodTypeCodesAndIds, Set hallIds, Set foodAvailabilityIds, Set priceRanges, Set serviceTypes, String searchText) {
    Intrinsics.checkNotNullParameter(foodTypeCodesAndIds, "foodTypeCodesAndIds");
    Intrinsics.checkNotNullParameter(hallIds, "hallIds");
    Intrinsics.checkNotNullParameter(foodAvailabilityIds, "foodAvailabilityIds");
    Intrinsics.checkNotNullParameter(priceRanges, "priceRanges");
    Intrinsics.checkNotNullParameter(serviceTypes, "serviceTypes");
    Intrinsics.checkNotNullParameter(searchText, "searchText");
    return new FoodFilterSelection(foodTypeCodesAndIds, hallIds, foodAvailabilityIds, priceRanges, serviceTypes, searchText);
  }

  @Override
  public final int describeContents() {
    // Zero means the parcel holds no file descriptors or other special objects.
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof FoodFilterSelection)) {
      return false;
    } else {
      FoodFilterSelection other = (FoodFilterSelection) obj;
      // Compares fields in declaration order and stops at the first difference; areEqual treats
      // two nulls as equal.
      if (!Intrinsics.areEqual(this.foodTypeCodes, other.foodTypeCodes)) {
        return false;
      } else if (!Intrinsics.areEqual(this.hallIds, other.hallIds)) {
        return false;
      } else if (!Intrinsics.areEqual(this.foodAvailabilityIds, other.foodAvailabilityIds)) {
        return false;
      } else if (!Intrinsics.areEqual(this.priceRanges, other.priceRanges)) {
        return false;
      } else if (!Intrinsics.areEqual(this.serviceTypes, other.serviceTypes)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.searchText, other.searchText);
      }
    }
  }

  public final FoodFilterSelection withFoodTypeCodes(Map foodTypeCodesAndIds) {
    Intrinsics.checkNotNullParameter(foodTypeCodesAndIds, "foodTypeCodesAndIds");
    // Mask 62 is 2+4+8+16+32, so every field except the food type codes comes from this instance
    // and only the map is replaced.
    return copyWithDefaults(this, foodTypeCodesAndIds, null, null, null, null, null, 62, null);
  }

  public final FoodFilterSelection withSearchText(String searchText) {
    Intrinsics.checkNotNullParameter(searchText, "searchText");
    // Mask 31 is 1+2+4+8+16, so only the search text changes; for example, a filter with two hall
    // ids keeps both.
    return copyWithDefaults(this, null, null, null, null, null, searchText, 31, null);
  }

  public final Set getFoodAvailabilityIds() {
    return this.foodAvailabilityIds;
  }

  @Override
  public int hashCode() {
    // Folds the six field hashes with the multiply-by-31 scheme, in the same order equals compares
    // them, so equal selections hash equally.
    return ((((this.foodTypeCodes.hashCode() * 31 + this.hallIds.hashCode()) * 31 + this.foodAvailabilityIds.hashCode()) * 31 + this.priceRanges.hashCode()) * 31 + this.serviceTypes.hashCode()) * 31 + this.searchText.hashCode();
  }

  public final Map getFoodTypeCodes() {
    return this.foodTypeCodes;
  }

  public final Set getHallIds() {
    return this.hallIds;
  }

  public final Set getPriceRanges() {
    return this.priceRanges;
  }

  public final String getSearchText() {
    return this.searchText;
  }

  public final Set getServiceTypes() {
    return this.serviceTypes;
  }

  public final boolean hasActiveFilters() {
    boolean active;
    // Search text is not checked: a selection with only search text set counts as having no active
    // filters.
    if (this.foodTypeCodes.isEmpty() && this.hallIds.isEmpty() && this.foodAvailabilityIds.isEmpty() && this.priceRanges.isEmpty() && this.serviceTypes.isEmpty()) {
      active = false;
    } else {
      active = true;
    }

    return active;
  }

  @Override
  public String toString() {
    Map codes = this.foodTypeCodes;
    Set halls = this.hallIds;
    Set availability = this.foodAvailabilityIds;
    Set prices = this.priceRanges;
    Set services = this.serviceTypes;
    String search = this.searchText;
    return "FoodFilter(foodTypeCodesAndIds=" + codes + ", hallIds=" + halls + ", foodAvailabilityIds=" + availability + ", priceRanges=" + prices + ", serviceTypes=" + services + ", searchText=" + search + ")";
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    Intrinsics.checkNotNullParameter(dest, "dest");
    Map codes = this.foodTypeCodes;
    // Each collection is written as its size followed by its elements in iteration order;
    // FoodFilterCreator reads this exact sequence, so any change here must be mirrored there.
    dest.writeInt(codes.size());
    Iterator iterator = codes.entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      // Each entry is written as its key string, then its value unboxed through Number into a
      // long.
      dest.writeString((String) entry.getKey());
      dest.writeLong(((Number) entry.getValue()).longValue());
    }

    Set set = this.hallIds;
    dest.writeInt(set.size());
    iterator = set.iterator();

    while (iterator.hasNext()) {
      dest.writeLong(((Number) iterator.next()).longValue());
    }

    set = this.foodAvailabilityIds;
    dest.writeInt(set.size());
    iterator = set.iterator();

    while (iterator.hasNext()) {
      dest.writeLong(((Number) iterator.next()).longValue());
    }

    set = this.priceRanges;
    dest.writeInt(set.size());
    iterator = set.iterator();

    while (iterator.hasNext()) {
      dest.writeString((String) iterator.next());
    }

    set = this.serviceTypes;
    dest.writeInt(set.size());
    iterator = set.iterator();

    while (iterator.hasNext()) {
      dest.writeString((String) iterator.next());
    }

    dest.writeString(this.searchText);
  }

  static {
    CREATOR = new FoodFilterSelection.FoodFilterCreator();
    FILTER_FLAGS = 8;
  }

  /**
   * Rebuilds a FoodFilterSelection by reading fields in the same order writeToParcel wrote them.
   */
  public static final class FoodFilterCreator implements Parcelable.Creator {
    @Override
    public final FoodFilterSelection createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      int codeCount = parcel.readInt();
      // A linked map and linked sets keep the written order and are pre-sized by the stored count;
      // for example, a count of 2 reads two string-long pairs.
      Map codes = (Map) (new LinkedHashMap(codeCount));

      for (int i = 0; i != codeCount; ++i) {
        codes.put(parcel.readString(), parcel.readLong());
      }

      int hallCount = parcel.readInt();
      Set hallIds = (Set) (new LinkedHashSet(hallCount));

      for (int i = 0; i != hallCount; ++i) {
        hallIds.add(parcel.readLong());
      }

      int availabilityCount = parcel.readInt();
      Set availabilityIds = (Set) (new LinkedHashSet(availabilityCount));

      for (int i = 0; i != availabilityCount; ++i) {
        availabilityIds.add(parcel.readLong());
      }

      int priceCount = parcel.readInt();
      Set priceRanges = (Set) (new LinkedHashSet(priceCount));

      for (int i = 0; i != priceCount; ++i) {
        priceRanges.add(parcel.readString());
      }

      int serviceCount = parcel.readInt();
      Set serviceTypes = (Set) (new LinkedHashSet(serviceCount));

      for (int i = 0; i != serviceCount; ++i) {
        serviceTypes.add(parcel.readString());
      }

      // A null string here would be rejected by the constructor's null check.
      String searchText = parcel.readString();
      return new FoodFilterSelection(codes, hallIds, availabilityIds, priceRanges, serviceTypes, searchText);
    }

    @Override
    public final FoodFilterSelection[] newArray(int size) {
      return new FoodFilterSelection[size];
    }
  }
}
