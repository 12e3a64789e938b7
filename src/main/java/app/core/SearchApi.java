package app.core;

import java.util.List;
import java.util.Map;

/**
 * Every default search builds its query from the pattern the same way and appends "*"; keep them
 * in step.
 */
public interface SearchApi {

  Companion COMPANION = Companion.companion;

  final class Companion {
      public static final Companion companion = new Companion();
  }

  /**
   * Bit 4 in mask means limit was not given, so it becomes 4. A non-null superHandle is rejected.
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
      pp1.l((Object)pattern, "pattern");
      // Argument order here is (query, limit, id), unlike the other searches; the limit is 21.
      return this.searchWithCount(mX3.y1(jX3.S(jX3.S(pattern, "-", " ", false, 4, null), "\"", "\"\"", false, 4, null)).toString() + "*", 21, id);
  }

  default List searchSessions(final String pattern, final long id) {
      pp1.l((Object)pattern, "pattern");
      // Sessions and speakers are capped at 4 results.
      return this.searchSessionsLimited(mX3.y1(jX3.S(jX3.S(pattern, "-", " ", false, 4, null), "\"", "\"\"", false, 4, null)).toString() + "*", id, 4);
  }

  List searchWithCount(String query, int limit, long id);

  default Map searchMixed(final String pattern, final boolean allExhibitors, final long id) {
      pp1.l((Object)pattern, "pattern");
      // With allExhibitors, limit -1 is passed through; otherwise limit 21 with the final flag
      // true. PATTERN holds the raw pattern, not the built query.
      return KV1.m(Jh4.a(SearchKeys.EXHIBITOR, allExhibitors ? this.searchExhibitorsQuery(pattern, id, -1) : this.searchExhibitors(pattern, id)), Jh4.a(SearchKeys.POI, this.searchPoiNames(pattern, id)), Jh4.a(SearchKeys.PATTERN, pattern));
  }

  default List searchExhibitors(final String pattern, final long id) {
      pp1.l((Object)pattern, "pattern");
      return this.searchWithOptions(mX3.y1(jX3.S(jX3.S(pattern, "-", " ", false, 4, null), "\"", "\"\"", false, 4, null)).toString() + "*", id, 21, true);
  }

  List searchPois(final String query, final long id);

  default List searchSpeakers(final String pattern, final long id) {
      pp1.l((Object)pattern, "pattern");
      return this.searchSpeakerQuery(mX3.y1(jX3.S(jX3.S(pattern, "-", " ", false, 4, null), "\"", "\"\"", false, 4, null)).toString() + "*", id, 4);
  }

  List searchSpeakerQuery(final String query, final long id, final int limit);

  default List searchPoiResults(final String pattern, final long id) {
      pp1.l((Object)pattern, "pattern");
      return this.searchPois(mX3.y1(jX3.S(jX3.S(pattern, "-", " ", false, 4, null), "\"", "\"\"", false, 4, null)).toString() + "*", id);
  }

  List searchWithOptions(final String query, final long id, final int limit, final boolean flag);

  default Map searchAll(final String pattern, final long id) {
      pp1.l((Object)pattern, "pattern");
      // Limit 0 is replaced through the mask, so exhibitors here get 4.
      return KV1.m(Jh4.a(SearchKeys.EXHIBITOR, searchExhibitorsQuery$default(this, pattern, id, 0, 4, null)), Jh4.a(SearchKeys.SESSION, this.searchSessions(pattern, id)), Jh4.a(SearchKeys.SPEAKER, this.searchSpeakers(pattern, id)), Jh4.a(SearchKeys.POI, this.searchPoiResults(pattern, id)), Jh4.a(SearchKeys.PATTERN, pattern));
  }

  default List searchExhibitorsQuery(final String pattern, final long id, final int limit) {
      pp1.l((Object)pattern, "pattern");
      return this.searchWithOptions(mX3.y1(jX3.S(jX3.S(pattern, "-", " ", false, 4, null), "\"", "\"\"", false, 4, null)).toString() + "*", id, limit, false);
  }
}
