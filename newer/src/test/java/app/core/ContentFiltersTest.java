/*
 * Builds SessionsFilter, ExhibitorsFilter, SpeakersFilter and FoodFilterSelection values through
 * positional constructors and with-methods. It checks which fields turn hasFilters, hasAnyFilter
 * or hasActiveFilters on, and which stay apart from them. Each filter is written to a Parcel and
 * read back with its CREATOR, then compared with equals. The round trips hold only if
 * writeToParcel and the creator read the fields in the same order and equals compares every field.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvivan.mwcapp.beans.EventOriginType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The filters of the agenda, exhibitors, speakers and food lists: which
 * choices count as a filter (the filter button's mark), the favourites switch and the search text
 * apart from them, and each filter coming back whole from the filter screen's result.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentFiltersTest {

    /**
     * The parcel is written with flags 0, then rewound to position 0 so the creator reads from the
     * start rather than past the written data. The parcel is recycled after reading.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    /**
     * Builds a mutable set that keeps the given order. Duplicate values collapse into one.
     */
    private static <T> Set<T> setOf(T... values) {
        return new LinkedHashSet<>(java.util.Arrays.asList(values));
    }

    @Test
    public void sessionsFilterCountsTracksTopicsHallsNotesAndAccessButNotFavouritesDayOrSearch() {
        SessionsFilter none = new SessionsFilter();
        assertFalse(none.hasFilters());
        assertEquals(EventOriginType.ALL, none.getEventOriginType());
        // The default day id is -1, and the default origin is ALL.
        assertEquals(-1L, none.getEventDayId());

        // Only the third boolean (favourites), origin MWC, day 3 and the text "keynote" are set.
        // None of them counts toward hasFilters.
        SessionsFilter favouritesOnDay = new SessionsFilter(Collections.emptySet(), Collections.emptySet(),
                Collections.emptySet(), Collections.emptyMap(), Collections.emptySet(), false, false, true,
                EventOriginType.MWC, 3L, "keynote");
        assertFalse(favouritesOnDay.hasFilters());

        Map<String, String> interests = new LinkedHashMap<>();
        interests.put("5G", "11");
        // Every set and the interests map are non-empty and all booleans are false, which is
        // enough for hasFilters.
        SessionsFilter topics = new SessionsFilter(setOf(1L, 2L), setOf("7"), setOf("Keynote"), interests,
                setOf(4L), false, false, false, EventOriginType.ALL, -1L, "");
        assertTrue(topics.hasFilters());
        // Only the second boolean is true, and it alone counts as a filter.
        SessionsFilter access = new SessionsFilter(Collections.emptySet(), Collections.emptySet(),
                Collections.emptySet(), Collections.emptyMap(), Collections.emptySet(), false, true, false,
                EventOriginType.ALL, -1L, "");
        assertTrue(access.hasFilters());

        SessionsFilter back = roundTrip(topics, SessionsFilter.CREATOR);
        assertEquals(topics, back);
        // Favourites, origin, day and search text also survive the parcel round trip.
        assertEquals(roundTrip(favouritesOnDay, SessionsFilter.CREATOR), favouritesOnDay);

        // Clearing the list's quick switches leaves the filter screen's choices.
        SessionsFilter cleared = new SessionsFilter(setOf(1L), Collections.emptySet(), Collections.emptySet(),
                Collections.emptyMap(), Collections.emptySet(), true, false, true, EventOriginType.ALL, -1L, "").clear();
        // The first and third booleans were true at construction. clear resets both, while the
        // track ids {1} remain.
        assertFalse(cleared.isWithNotes);
        assertFalse(cleared.isOnlyFavorites());
        assertEquals(setOf(1L), cleared.getTrackIds());
    }

    @Test
    public void exhibitorsFilterKeepsFavouritesAndSearchApartFromItsFilters() {
        ExhibitorsFilter none = new ExhibitorsFilter();
        assertFalse(none.hasAnyFilter());
        assertFalse(none.isNotDefault());

        // Favourites make isNotDefault true even though hasAnyFilter stays false.
        ExhibitorsFilter favourites = none.withOnlyFavorites(true);
        assertTrue(favourites.isOnlyFavorites());
        assertFalse(favourites.hasAnyFilter());
        assertTrue(favourites.isNotDefault());
        assertFalse(favourites.withoutFavorites().isOnlyFavorites());

        ExhibitorsFilter searched = none.withSearchText("robot");
        assertEquals("robot", searched.getSearchText());
        assertFalse(searched.hasAnyFilter());

        Map<String, Long> interests = new LinkedHashMap<>();
        interests.put("IoT", 5L);
        // The arguments are the interests map, two id sets, a stage set, three booleans and the
        // text. The second boolean is the one isOnlyStartups reports.
        ExhibitorsFilter startups = new ExhibitorsFilter(interests, setOf(8L), setOf(34L), setOf("Seed"), false, true,
                false, "");
        assertTrue(startups.hasAnyFilter());
        assertTrue(startups.isOnlyStartups());
        // The startups flag alone is enough for hasAnyFilter.
        assertTrue(new ExhibitorsFilter(Collections.emptyMap(), Collections.emptySet(), Collections.emptySet(),
                Collections.emptySet(), false, true, false, "").hasAnyFilter());
        // The search box keeps the filter screen's choices.
        ExhibitorsFilter both = startups.withSearchText("drone");
        // withSearchText keeps the interests map and the other choices from the filter screen.
        assertEquals(interests, both.getInterestLabelsAndIds());
        assertEquals("drone", both.getSearchText());

        assertEquals(both, roundTrip(both, ExhibitorsFilter.CREATOR));
    }

    @Test
    public void speakersFilterCountsTracksAndNotesOnly() {
        SpeakersFilter none = new SpeakersFilter();
        assertFalse(none.hasFilters());
        // Favourites never count for hasFilters, but they are still reported by isOnlyFavorites.
        assertFalse(none.withOnlyFavorites(true).hasFilters());
        assertTrue(none.withOnlyFavorites(true).isOnlyFavorites());
        // A null search text comes back as an empty string.
        assertEquals("", none.withSearchText(null).getSearchText());

        Map<Long, String> tracks = new LinkedHashMap<>();
        tracks.put(3L, "AI");
        // The arguments are the tracks map, two booleans (notes and favourites, as withoutFlags
        // shows) and the search text.
        SpeakersFilter filtered = new SpeakersFilter(tracks, true, true, "ada");
        assertTrue(filtered.hasFilters());
        // withoutFlags clears both booleans and keeps the tracks and the search text.
        SpeakersFilter withoutFlags = filtered.withoutFlags();
        assertFalse(withoutFlags.isOnlyNotes());
        assertFalse(withoutFlags.isOnlyFavorites());
        assertEquals(tracks, withoutFlags.getTrackIdsAndNames());
        assertEquals("ada", withoutFlags.getSearchText());

        assertEquals(filtered, roundTrip(filtered, SpeakersFilter.CREATOR));
    }

    @Test
    public void foodFilterCountsItsChoicesButNotTheSearchText() {
        FoodFilterSelection none = new FoodFilterSelection();
        assertFalse(none.hasActiveFilters());
        // Search text alone never makes the food filter active.
        assertFalse(none.withSearchText("pizza").hasActiveFilters());

        Map<String, Long> vegan = new LinkedHashMap<>();
        vegan.put("VEGAN", 2L);
        // Chained with-methods keep the food codes after the search text is set.
        FoodFilterSelection typed = none.withFoodTypeCodes(vegan).withSearchText("bowl");
        assertTrue(typed.hasActiveFilters());
        assertEquals(vegan, typed.getFoodTypeCodes());
        assertEquals("bowl", typed.getSearchText());
        // A non-empty fourth set alone, with everything else empty, is enough for
        // hasActiveFilters.
        assertTrue(new FoodFilterSelection(Collections.emptyMap(), Collections.emptySet(), Collections.emptySet(),
                setOf("$$"), Collections.emptySet(), "").hasActiveFilters());

        // Every field is filled, the text included, so the round trip covers them all.
        FoodFilterSelection full = new FoodFilterSelection(vegan, setOf(1L), setOf(4L), setOf("$"), setOf("TAKE_AWAY"), "salad");
        assertEquals(full, roundTrip(full, FoodFilterSelection.CREATOR));
    }
}
