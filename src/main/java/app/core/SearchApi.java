/*
 * Runs searches over several entity kinds: each default method turns a user pattern into a query
 * string and delegates to one of the abstract lookups with a fixed limit. Every query is built the
 * same way: hyphens become spaces, each double quote is doubled, the result is trimmed, and '*' is
 * appended. searchAll and searchMixed run several of these searches and return a map from
 * SearchKeys to result lists, with the raw pattern under PATTERN.
 */
package app.core;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Map;

public interface SearchApi {

  Companion COMPANION = Companion.companion;

  final class Companion {
      public static final Companion companion = new Companion();
  }

  /**
   * Default-argument bridge: bit 4 in mask means limit was not supplied, so 4 is used; a non-null
   * superHandle throws UnsupportedOperationException.
   */
  public static List searchExhibitorsQuery$default(SearchApi api, String pattern, long id, int limit, int mask, Object superHandle) {
      if (superHandle != null) {
          throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchExhibitorsQuery");
      }
      if ((mask & 4) != 0) {
          limit = 4;
      }
      return api.searchExhibitorsQuery(pattern, id, limit);
  }

  public List searchSessionsLimited(String query, long id, int maxResults);

  default List searchPoiNames(final String pattern, final long id) {
      Intrinsics.checkNotNullParameter((Object)pattern, "pattern");
      // For example, ' a-b"c ' becomes 'a b""c*'. searchWithCount takes the limit before the id,
      // unlike the other lookups.
      return this.searchWithCount(StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(pattern, "-", " ", false), "\"", "\"\"", false)).toString() + "*", 21, id);
  }

  default List searchSessions(final String pattern, final long id) {
      Intrinsics.checkNotNullParameter((Object)pattern, "pattern");
      return this.searchSessionsLimited(StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(pattern, "-", " ", false), "\"", "\"\"", false)).toString() + "*", id, 4);
  }

  List searchWithCount(String query, int limit, long id);

  default Map searchMixed(final String pattern, final boolean allExhibitors, final long id) {
      Intrinsics.checkNotNullParameter((Object)pattern, "pattern");
      // With allExhibitors, a limit of -1 goes to searchExhibitorsQuery with flag false; otherwise
      // searchExhibitors applies limit 21 with flag true.
      return MapsKt.mapOf(TuplesKt.to(SearchKeys.EXHIBITOR, allExhibitors ? this.searchExhibitorsQuery(pattern, id, -1) : this.searchExhibitors(pattern, id)), TuplesKt.to(SearchKeys.POI, this.searchPoiNames(pattern, id)), TuplesKt.to(SearchKeys.PATTERN, pattern));
  }

  default List searchExhibitors(final String pattern, final long id) {
      Intrinsics.checkNotNullParameter((Object)pattern, "pattern");
      // Callers must pass raw text, because quotes are doubled again on every call.
      return this.searchWithOptions(StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(pattern, "-", " ", false), "\"", "\"\"", false)).toString() + "*", id, 21, true);
  }

  List searchPois(final String query, final long id);

  default List searchSpeakers(final String pattern, final long id) {
      Intrinsics.checkNotNullParameter((Object)pattern, "pattern");
      return this.searchSpeakerQuery(StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(pattern, "-", " ", false), "\"", "\"\"", false)).toString() + "*", id, 4);
  }

  List searchSpeakerQuery(final String query, final long id, final int limit);

  default List searchPoiResults(final String pattern, final long id) {
      Intrinsics.checkNotNullParameter((Object)pattern, "pattern");
      return this.searchPois(StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(pattern, "-", " ", false), "\"", "\"\"", false)).toString() + "*", id);
  }

  List searchWithOptions(final String query, final long id, final int limit, final boolean flag);

  default Map searchAll(final String pattern, final long id) {
      Intrinsics.checkNotNullParameter((Object)pattern, "pattern");
      // Exhibitors are capped at 4 through the default bridge, and sessions and speakers also use
      // 4; POIs go through searchPois, which takes no limit argument.
      return MapsKt.mapOf(TuplesKt.to(SearchKeys.EXHIBITOR, searchExhibitorsQuery$default(this, pattern, id, 0, 4, null)), TuplesKt.to(SearchKeys.SESSION, this.searchSessions(pattern, id)), TuplesKt.to(SearchKeys.SPEAKER, this.searchSpeakers(pattern, id)), TuplesKt.to(SearchKeys.POI, this.searchPoiResults(pattern, id)), TuplesKt.to(SearchKeys.PATTERN, pattern));
  }

  default List searchExhibitorsQuery(final String pattern, final long id, final int limit) {
      Intrinsics.checkNotNullParameter((Object)pattern, "pattern");
      return this.searchWithOptions(StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(pattern, "-", " ", false), "\"", "\"\"", false)).toString() + "*", id, limit, false);
  }
}
