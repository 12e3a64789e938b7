/*
 * Reads and writes exhibitor data in a Room SQLite database and turns rows into exhibitor objects
 * with all their related lists. Public queries run their work inside DBUtil.performBlocking or
 * DaoSupport helpers. Every lookup that returns an Exhibitor goes through
 * getExhibitorForPoi$lambda$8. That mapper steps its exhibitor rows once to collect ids, calls the
 * fetch methods to fill one keyed map per relation, and then builds an Exhibitor from the first
 * row. Each fetch method loads one table for a map of keys, may call further fetch methods for
 * nested data, and hands key sets over 999 to RelationUtil in batches.
 */
package app.core;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Implements ExhibitorDao on one RoomDatabase. Its fields are final and hold no per-query state,
 * so each public method builds its SQL, opens its own blocking block and returns a finished
 * result. The fetch methods are public, but they work only inside a block that already owns a
 * SQLiteConnection, and they must be given that same connection.
 */
public final class ExhibitorDaoImpl implements ExhibitorDao {
   /**
    * Passed to every DBUtil.performBlocking and DaoSupport call, so all reads and writes of this
    * class run against this database.
    */
   public final RoomDatabase __db;
   /**
    * Used only by insert$lambda$0, which hands it the entity list and the connection of the open
    * write block.
    */
   public final EntityInsertAdapter __insertAdapterOfExhibitorEntity2;
   public final EntityDeleteOrUpdateAdapter __updateAdapterOfExhibitorEntity2;
   /**
    * Static holder whose getEMPTY_LIST returns Kotlin's shared empty list.
    */
   public static final ExhibitorDaoImpl.Companion Companion = new ExhibitorDaoImpl.Companion();
   /**
    * Turns stored type text into PoiType in fetchPointsOfInterest, which is the only converter
    * call in this class.
    */
   public final Converters __converters = new Converters();

   /**
    * Both adapters are created once per DAO instance and reused by every call.
    */
   public ExhibitorDaoImpl(RoomDatabase __db) {
      super();
      this.__db = __db;
      this.__insertAdapterOfExhibitorEntity2 = new ExhibitorInsertAdapter();
      this.__updateAdapterOfExhibitorEntity2 = new ExhibitorDeleteOrUpdateAdapter();
   }

   /**
    * Inserts all entities in one call; the flags ask for a writable connection (read-only false)
    * inside a transaction (true), so if one insert throws, the transaction is rolled back and none
    * of the list stays.
    */
   @Override
   public void insert(final List entities) {
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         // Delegates to a static helper so the lambda only captures this and the list; the helper
         // returns Unit to satisfy the Kotlin function type that performBlocking expects.
         ExhibitorDaoImpl.insert$lambda$0(this, entities, _connection);
         return Unit.INSTANCE;
      });
   }

   /**
    * Deletes every exhibitor_location row owned by any of the ids. The IN list needs one
    * placeholder per id, so the SQL is built before the block: for ids [4, 9] it reads "DELETE
    * FROM exhibitor_location WHERE ownerId IN (?,?)", and the helper then binds 4 and 9 in list
    * order.
    */
   @Override
   public void deleteLocationsByOwnerIds(List<Long> ids) {
      StringBuilder
      _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM exhibitor_location WHERE ownerId IN (");
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Writable and in a transaction like insert; the helper binds the ids and steps the
      // statement once, which is all a DELETE needs.
      DBUtil.performBlocking(this.__db, false, true, (_connection) -> {
         return deleteLocationsByOwnerIds$lambda$1(_sql, ids, _connection);
      });
   }

   /**
    * Returns the location rows owned by any of the given exhibitor ids, each paired with its point
    * of interest. The placeholder count comes from exhibitorId.size(), and the helper iterates the
    * same list to bind values, so the list must keep its size until the block has run.
    */
   @Override
   public List<ExhibitorPointOfInterest> getLocationsByExhibitorIds(List<Long> exhibitorId) {
      StringBuilder
      _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT * FROM exhibitor_location WHERE ownerId IN (");
      StringUtil.appendPlaceholders(_stringBuilder, exhibitorId.size());
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Read-only and without a transaction; the helper reads the rows, loads all their points of
      // interest in one batch and builds the list in query order.
      return DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         return getLocationsByExhibitorIds$lambda$3(_sql, exhibitorId, this, _connection);
      });
   }

   /**
    * Returns the location rows that point at one place. The join with exhibitor keeps only rows
    * whose ownerId has an exhibitor row, so this can return fewer items than exhibitor_location
    * holds for the place. The newlines and spaces inside the SQL do not change the result.
    */
   @Override
   public List<ExhibitorPointOfInterest> getLocationsByRelatedId(long poiId) {
      return (List<ExhibitorPointOfInterest>)DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         return getLocationsByRelatedId$lambda$5("\n        SELECT el.* FROM exhibitor_location el INNER JOIN exhibitor e ON el.ownerId = e._id WHERE el.relatedId = ?\n" +
"    ", poiId, this, _connection);
      });
   }

   /**
    * Returns the location rows of one owner. Unlike getLocationsByRelatedId there is no join, so
    * rows come back whether or not the owning exhibitor row exists, and each point of interest is
    * null when no point_of_interest row matches.
    */
   @Override
   public List<ExhibitorPointOfInterest> getLocationsByOwnerId(long exhibitorId) {
      return (List<ExhibitorPointOfInterest>)DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         return getLocationsByOwnerId$lambda$7("SELECT * FROM exhibitor_location WHERE ownerId = ?", exhibitorId, this, _connection);
      });
   }

   /**
    * Finds the exhibitor whose location of boothType 'Primary' is the given place, with all its
    * relations. The join with point_of_interest also requires the place row to exist. With no
    * match the mapper throws IllegalStateException rather than returning null; findByTimestamp
    * wraps the same query with an existence check.
    */
   @Override
   public Exhibitor getExhibitorForPoi(String poiId) {
      return (Exhibitor)DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         return getExhibitorForPoi$lambda$8("\n        SELECT DISTINCT e.* FROM exhibitor e \n                INNER JOIN exhibitor_location el ON e._id = el.ownerId " +
"\n                INNER JOIN point_of_interest p ON p._id = el.relatedId\n            WHERE el.relatedId = ? AND el.boothType = 'Primary'\n    " +
"", poiId, this, _connection);
      });
   }

   /**
    * Returns the exhibitor with this id and all its relations, or null when no exhibitor row has
    * the id.
    */
   @Override
   public Exhibitor getById(long exhibitorId) {
      // Same row mapping and relation fetches as getExhibitorForPoi, which requires a row, so the
      // id is looked up first. The id is bound as text and SQLite compares it to the integer key
      // by value.
      return (Exhibitor)DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         // Existence probe: one step tells whether a matching row exists; no column is read, so
         // the selected constant 1 is enough.
         SQLiteStatement _stmt = _connection.prepare("SELECT 1 FROM exhibitor WHERE _id = ?");
         boolean _found;
         try {
            _stmt.bindLong(1, exhibitorId);
            _found = _stmt.step();
         } finally {
            _stmt.close();
         }
         // With _found false the mapper is never reached, so a missing id gives null; with it
         // true, the mapper runs a second query and all its relation fetches on this same
         // connection.
         return _found ? getExhibitorForPoi$lambda$8("SELECT * FROM exhibitor WHERE _id = ?", String.valueOf(exhibitorId), this, _connection) : null;
      });
   }

   /**
    * Takes a point of interest id as a long and returns the exhibitor whose 'Primary' location is
    * that place, with its relations, or null.
    */
   @Override
   public Exhibitor findByTimestamp(long poiId) {
      // getExhibitorForPoi throws where no exhibitor has the place as its primary stand; this answers null there. As in
      // getById, the check and the row are read in one performBlocking.
      return (Exhibitor)DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         // Same joins and filter as the mapper's query, minus DISTINCT and the column list, since
         // only whether a first row exists matters here.
         SQLiteStatement _stmt = _connection.prepare("SELECT 1 FROM exhibitor e INNER JOIN exhibitor_location el ON e._id = el.ownerId "
               + "INNER JOIN point_of_interest p ON p._id = el.relatedId WHERE el.relatedId = ? AND el.boothType = 'Primary'");
         boolean _found;
         try {
            _stmt.bindLong(1, poiId);
            _found = _stmt.step();
         } finally {
            _stmt.close();
         }
         // This query string differs from the one in getExhibitorForPoi only in whitespace;
         // editing one without the other would make the two lookups disagree. The id, e.g. 17, is
         // bound as a number in the probe and as "17" here.
         return _found ? getExhibitorForPoi$lambda$8("SELECT DISTINCT e.* FROM exhibitor e INNER JOIN exhibitor_location el ON e._id = el.ownerId "
               + "INNER JOIN point_of_interest p ON p._id = el.relatedId WHERE el.relatedId = ? AND el.boothType = 'Primary'", String.valueOf(poiId), this,
               _connection) : null;
      });
   }

   /**
    * Emits the sorted, distinct stage names of one event. The table array names exhibitor as the
    * table the query depends on; the first lambda binds the event id and the second reads each
    * row's stage. NULL and '' are excluded by the SQL, so every emitted name has at least one
    * character.
    */
   @Override
   public kotlinx.coroutines.flow.Flow<List<String>> observeStages(long bonaEventId) {
      return DaoSupport.flow(__db, new String[]{"exhibitor"}, "SELECT DISTINCT `stage` FROM `exhibitor` WHERE `bonaEventId` = ? "
            + "AND `stage` IS NOT NULL AND `stage` != '' ORDER BY `stage`", statement -> statement.bindLong(1, bonaEventId),
            statement -> DaoSupport.text(statement, "stage"));
   }

   /**
    * Returns full exhibitors of one event that pass every active filter, sorted by name. Each
    * empty set, false flag or blank text leaves its clause out entirely, so with all of them off
    * only the event and origin conditions apply.
    */
   @Override
   public List<Exhibitor> queryExhibitors(Set<?> interestLabels, Set<?> hallIds, Set<?> countryIds, Set<?> stages, boolean withNotes,
         boolean onlyStartups, boolean onlyFavorites, String searchText, long bonaEventId, int originType, int allOrigins) {
      // A blank or whitespace-only text drops the full-text clause and its placeholder, which
      // moves every later bind index down by one.
      boolean text = !searchText.trim().isEmpty();
      // This prefix leaves its parenthesis open: each user appends its own condition and the
      // closing ")". Rows with markAsDeleted 1 are skipped, and NULL counts as not deleted. With
      // both withNotes and onlyFavorites set the subquery appears twice, each closed separately,
      // so both must hold.
      String relation = " AND e.`_id` IN (SELECT `relatedId` FROM `relation_attributes_exhibitor` WHERE (`markAsDeleted` IS NULL OR `markAsDeleted` = 0)";
      // "? = ?" is a switch on placeholders 2 and 3, which get originType and allOrigins. With
      // originType 0 and allOrigins 0 the test is true and every origin passes; with originType 2
      // and allOrigins 0 only rows whose originType is 2 match through placeholder 4. Clauses are
      // appended in the order the binds run below.
      String sql = "SELECT e.`_id` FROM `exhibitor` e WHERE e.`bonaEventId` = ? AND (? = ? OR e.`originType` = ?)"
            + (text ? " AND e.`_id` IN (SELECT `entityId` FROM `FTS` WHERE `value` MATCH ? AND `entity` = 'exhibitor')" : "")
            + (!interestLabels.isEmpty() ? DaoSupport.in(" AND e.`_id` IN (SELECT ei.`ownerId` FROM `exhibitor_interest` ei INNER JOIN `interest` i "
                  + "ON i.`_id` = ei.`relatedId` WHERE i.`label` IN ", interestLabels.size(), ")") : "")
            + (!hallIds.isEmpty() ? DaoSupport.in(" AND e.`_id` IN (SELECT el.`ownerId` FROM `exhibitor_location` el INNER JOIN `point_of_interest` p "
                  + "ON p.`_id` = el.`relatedId` WHERE p.`buildingId` IN ", hallIds.size(), ")") : "")
            + (!countryIds.isEmpty() ? DaoSupport.in(" AND e.`addressCountry` IN ", countryIds.size(), "") : "")
            + (!stages.isEmpty() ? DaoSupport.in(" AND e.`stage` IN ", stages.size(), "") : "")
            + (withNotes ? relation + " AND `note` IS NOT NULL AND `note` != '')" : "")
            + (onlyStartups ? " AND e.`startUp` = 1" : "")
            + (onlyFavorites ? relation + " AND `favorite` = 1)" : "")
            + " ORDER BY e.`name`";
      // Bind order must follow the clause order in sql: event id, the origin switch, the optional
      // search text, then interest labels, hall ids, country ids and stages. The note, startup and
      // favorite clauses take no parameters, so they never move an index.
      List<Long> ids = DaoSupport.list(__db, sql, statement -> {
         statement.bindLong(1, bonaEventId);
         statement.bindLong(2, originType);
         statement.bindLong(3, allOrigins);
         statement.bindLong(4, originType);
         // Example: with search text, two interest labels and one hall id, the text goes to 5, the
         // labels to 6 and 7, the hall to 8, and country ids start at 9.
         int next = 5;
         if (text) {
            // The untrimmed searchText is passed to DaoSupport.prefixQuery to form the MATCH
            // argument; only the emptiness test above trims it.
            statement.bindText(next++, DaoSupport.prefixQuery(searchText));
         }
         // Each helper's return value is used as the next index for the following helper. An empty
         // set has no clause, so it must bind nothing for the later indexes to line up.
         next = DaoSupport.bindTexts(statement, next, interestLabels);
         next = DaoSupport.bindLongs(statement, next, hallIds);
         next = DaoSupport.bindLongs(statement, next, countryIds);
         // Stages are the last parameters, so the returned index is not kept.
         DaoSupport.bindTexts(statement, next, stages);
      }, s -> DaoSupport.num(s, "_id"));
      List<Exhibitor> result = new ArrayList<>();
      // Ids arrive sorted by name and are loaded one by one through getById, each in its own
      // blocking call; the name order is kept, and ids for which getById returns null are left
      // out.
      for (Long id : ids) {
         Exhibitor exhibitor = getById(id);
         if (exhibitor != null) {
            result.add(exhibitor);
         }
      }
      return result;
   }

   /**
    * Returns full exhibitors of one event with partnerApp = 1, in name order, using the same two
    * steps as queryExhibitors: select ids, then load each through getById.
    */
   @Override
   public List<Exhibitor> exhibitorsForEvent(long bonaEventId) {
      List<Long> ids = DaoSupport.list(__db, "SELECT `_id` FROM `exhibitor` WHERE `bonaEventId` = ? AND `partnerApp` = 1 ORDER BY `name`",
            statement -> statement.bindLong(1, bonaEventId), s -> DaoSupport.num(s, "_id"));
      List<Exhibitor> result = new ArrayList<>();
      // A null from getById is skipped, so the result can be shorter than the id list.
      for (Long id : ids) {
         Exhibitor exhibitor = getById(id);
         if (exhibitor != null) {
            result.add(exhibitor);
         }
      }
      return result;
   }

   /**
    * Returns the ids of other exhibitors that share at least one of the given interests and belong
    * to the same event as exhibitorId, in name order. DISTINCT keeps one row per exhibitor when
    * several interests match. If exhibitorId has no row, the subquery gives NULL, the equality
    * matches nothing and the list is empty.
    */
   @Override
   public List<Long> getIdsByInterests(List<Long> interestIds, long exhibitorId) {
      StringBuilder _sql = new StringBuilder("SELECT DISTINCT ei.ownerId FROM exhibitor_interest ei INNER JOIN exhibitor e ON e._id = ei.ownerId WHERE ei.relatedId IN (");
      // One placeholder per interest id; for [3, 5] the list reads "(?,?)".
      StringUtil.appendPlaceholders(_sql, interestIds.size());
      _sql.append(") AND ei.ownerId != ? AND e.bonaEventId = (SELECT bonaEventId FROM exhibitor WHERE _id = ?) ORDER BY e.name");
      return (List<Long>)DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
         SQLiteStatement _stmt = _connection.prepare(_sql.toString());
         try {
            int _argIndex = 1;
            for (Long interestId : interestIds) {
               _stmt.bindLong(_argIndex++, interestId);
            }
            // The exhibitor id fills two placeholders, one to exclude itself and one for the event
            // subquery. With interests [3, 5] and exhibitor 42, indexes 1 and 2 get 3 and 5, and
            // indexes 3 and 4 both get 42.
            _stmt.bindLong(_argIndex++, exhibitorId);
            _stmt.bindLong(_argIndex, exhibitorId);
            List<Long> _result = new ArrayList<>();
            // Only column 0, the owner id, is selected, so each row adds one long.
            while (_stmt.step()) {
               _result.add(_stmt.getLong(0));
            }
            return _result;
         } finally {
            _stmt.close();
         }
      });
   }

   /**
    * Loads downloadable rows for the keys of _map and stores each under its id, replacing the null
    * the caller stored there. Keys with no row keep null, which fetchCbaDownloadables then
    * rejects. It is called by fetchCbaDownloadables and by its own batching lambda.
    */
   public final void fetchDownloadablesById(SQLiteConnection connection, LongSparseArray<DownloadableEntity> _map) {
      // No keys means no query at all.
      if (_map.isEmpty()) {
         return;
      }
      // With more than 999 keys, RelationUtil splits the map into smaller ones and runs this
      // method on each through fetchDownloadablesById$lambda$9; the results end up in _map and
      // this call returns without querying itself.
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
            return fetchDownloadablesById$lambda$9(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      // The order of this column list fixes the numeric indexes below; adding or moving a column
      // requires the same change to those indexes.
      _stringBuilder.append("SELECT `_id`,`name`,`downloadUrl`,`fullDescription`,`thumbnailUrl`,`fileType`,`size`,`fileName`,`bonaEventId` FROM `dow" +
"nloadable` WHERE `_id` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      // LongSparseArray keeps keys sorted, so ids are bound in ascending order; the order does not
      // change which rows come back.
      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         // The column is named in the SELECT, so it is found; on -1 the method returns with _map
         // unchanged, and the finally still closes the statement.
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
         if (_cursorKeyIndex == -1) {
            return;
         }

         // These positions follow the SELECT list, so columns are read by index here instead of by
         // name as in the public queries.
         int _cursorIndexOfId = 0;
         int _cursorIndexOfName = 1;
         int _cursorIndexOfDownloadUrl = 2;
         int _cursorIndexOfFullDescription = 3;
         int _cursorIndexOfThumbnailUrl = 4;
         int _cursorIndexOfFileType = 5;
         int _cursorIndexOfSize = 6;
         int _cursorIndexOfFileName = 7;
         int _cursorIndexOfBonaEventId = 8;

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorKeyIndex);
            // The IN filter already limits rows to the requested keys; this check also keeps any
            // returned row from adding a key that was never asked for.
            if (_map.containsKey(_tmpKey)) {
               long _tmpId = _stmt.getLong(_cursorIndexOfId);
               String _tmpName;
               // Each nullable column is tested before reading so that SQL NULL becomes Java null.
               if (_stmt.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _stmt.getText(_cursorIndexOfName);
               }

               String _tmpDownloadUrl;
               if (_stmt.isNull(_cursorIndexOfDownloadUrl)) {
                  _tmpDownloadUrl = null;
               } else {
                  _tmpDownloadUrl = _stmt.getText(_cursorIndexOfDownloadUrl);
               }

               String _tmpFullDescription;
               if (_stmt.isNull(_cursorIndexOfFullDescription)) {
                  _tmpFullDescription = null;
               } else {
                  _tmpFullDescription = _stmt.getText(_cursorIndexOfFullDescription);
               }

               String _tmpThumbnailUrl;
               if (_stmt.isNull(_cursorIndexOfThumbnailUrl)) {
                  _tmpThumbnailUrl = null;
               } else {
                  _tmpThumbnailUrl = _stmt.getText(_cursorIndexOfThumbnailUrl);
               }

               String _tmpFileType;
               if (_stmt.isNull(_cursorIndexOfFileType)) {
                  _tmpFileType = null;
               } else {
                  _tmpFileType = _stmt.getText(_cursorIndexOfFileType);
               }

               // Size is a boxed Long so that NULL stays apart from 0.
               Long _tmpSize;
               if (_stmt.isNull(_cursorIndexOfSize)) {
                  _tmpSize = null;
               } else {
                  _tmpSize = _stmt.getLong(_cursorIndexOfSize);
               }

               String _tmpFileName;
               if (_stmt.isNull(_cursorIndexOfFileName)) {
                  _tmpFileName = null;
               } else {
                  _tmpFileName = _stmt.getText(_cursorIndexOfFileName);
               }

               Long _tmpBonaEventId;
               if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
                  _tmpBonaEventId = null;
               } else {
                  _tmpBonaEventId = _stmt.getLong(_cursorIndexOfBonaEventId);
               }

               DownloadableEntity _item_1 = new DownloadableEntity(_tmpId, _tmpName, _tmpDownloadUrl, _tmpFullDescription, _tmpThumbnailUrl, _tmpFileType,
                  _tmpSize, _tmpFileName, _tmpBonaEventId);
               // put overwrites the null placeholder for this key.
               _map.put(_tmpKey, _item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Same query and mapping as fetchDownloadablesById under another name:
    * fetchExhibitorDownloadables uses this one and lets a missing row stay null, while
    * fetchCbaDownloadables uses the other and throws on it. Batches over 999 keys return here
    * through fetchDownloadables$lambda$10.
    */
   public final void fetchDownloadables(SQLiteConnection connection, LongSparseArray<DownloadableEntity> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
            return fetchDownloadables$lambda$10(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      // The column list is identical to fetchDownloadablesById's, so a change to the downloadable
      // columns needs both methods updated.
      _stringBuilder.append("SELECT `_id`,`name`,`downloadUrl`,`fullDescription`,`thumbnailUrl`,`fileType`,`size`,`fileName`,`bonaEventId` FROM `dow" +
"nloadable` WHERE `_id` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfId = 0;
         int _cursorIndexOfName = 1;
         int _cursorIndexOfDownloadUrl = 2;
         int _cursorIndexOfFullDescription = 3;
         int _cursorIndexOfThumbnailUrl = 4;
         int _cursorIndexOfFileType = 5;
         int _cursorIndexOfSize = 6;
         int _cursorIndexOfFileName = 7;
         int _cursorIndexOfBonaEventId = 8;

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorKeyIndex);
            // Rows for keys not in _map are ignored, so the map never grows here.
            if (_map.containsKey(_tmpKey)) {
               long _tmpId = _stmt.getLong(_cursorIndexOfId);
               String _tmpName;
               if (_stmt.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _stmt.getText(_cursorIndexOfName);
               }

               String _tmpDownloadUrl;
               if (_stmt.isNull(_cursorIndexOfDownloadUrl)) {
                  _tmpDownloadUrl = null;
               } else {
                  _tmpDownloadUrl = _stmt.getText(_cursorIndexOfDownloadUrl);
               }

               String _tmpFullDescription;
               if (_stmt.isNull(_cursorIndexOfFullDescription)) {
                  _tmpFullDescription = null;
               } else {
                  _tmpFullDescription = _stmt.getText(_cursorIndexOfFullDescription);
               }

               String _tmpThumbnailUrl;
               if (_stmt.isNull(_cursorIndexOfThumbnailUrl)) {
                  _tmpThumbnailUrl = null;
               } else {
                  _tmpThumbnailUrl = _stmt.getText(_cursorIndexOfThumbnailUrl);
               }

               String _tmpFileType;
               if (_stmt.isNull(_cursorIndexOfFileType)) {
                  _tmpFileType = null;
               } else {
                  _tmpFileType = _stmt.getText(_cursorIndexOfFileType);
               }

               Long _tmpSize;
               if (_stmt.isNull(_cursorIndexOfSize)) {
                  _tmpSize = null;
               } else {
                  _tmpSize = _stmt.getLong(_cursorIndexOfSize);
               }

               String _tmpFileName;
               if (_stmt.isNull(_cursorIndexOfFileName)) {
                  _tmpFileName = null;
               } else {
                  _tmpFileName = _stmt.getText(_cursorIndexOfFileName);
               }

               Long _tmpBonaEventId;
               if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
                  _tmpBonaEventId = null;
               } else {
                  _tmpBonaEventId = _stmt.getLong(_cursorIndexOfBonaEventId);
               }

               DownloadableEntity _item_1 = new DownloadableEntity(_tmpId, _tmpName, _tmpDownloadUrl, _tmpFullDescription, _tmpThumbnailUrl, _tmpFileType,
                  _tmpSize, _tmpFileName, _tmpBonaEventId);
               _map.put(_tmpKey, _item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Replaces the null value under each requested exhibitor id with an ExhibitorRow built from
    * all forty columns. Ids with no row keep null.
    */
   public final void fetchExhibitors(SQLiteConnection connection, LongSparseArray<ExhibitorRow> _map) {
      if (_map.isEmpty()) {
         return;
      }
      // Batches over 999 keys return through fetchExhibitors$lambda$11; fetchSessionExhibitors is
      // the only direct caller.
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
            return fetchExhibitors$lambda$11(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      // The forty columns are listed in ExhibitorRow constructor order, and the index list below
      // follows that order; the mapper in getExhibitorForPoi$lambda$8 reads the same columns by
      // name instead.
      _stringBuilder.append("SELECT `_id`,`featured`,`publicCompanyContactTwitter`,`publicCompanyContactLinkedIn`,`publicCompanyContactEmail`,`public" +
"CompanyContactFacebook`,`publicCompanyContactWww`,`publicCompanyContactTelephone`,`publicCompanyContactBlogUrl`,`publicCompanyContactInstagram`," +
"`contactUserId`,`fullDescription`,`name`,`logoUrl`,`addressCounty`,`addressTown`,`addressCountry`,`shareUrl`,`gsmaMember`,`partnerApp`,`partnerA" +
"ppStyleActive`,`partnerAppUrl`,`partnerAppBC`,`partnerAppFC`,`partnerAppHeader`,`partnerAppProdImg`,`partnerAppDbImg`,`partnerAppEventImg`,`par" +
"tnerEventsTitle`,`partnerProductsTitle`,`partnerDigitalBagTitle`,`boothType`,`originType`,`hasTeamMembers`,`modifiedDate`,`bonaEventId`,`tags" +
"`,`startUp`,`foundingYear`,`stage` FROM `exhibitor` WHERE `_id` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfId = 0;
         int _cursorIndexOfFeatured = 1;
         int _cursorIndexOfTwitter = 2;
         int _cursorIndexOfLinkedIn = 3;
         int _cursorIndexOfEmail = 4;
         int _cursorIndexOfFacebook = 5;
         int _cursorIndexOfWww = 6;
         int _cursorIndexOfTelephone = 7;
         int _cursorIndexOfBlogUrl = 8;
         int _cursorIndexOfInstagram = 9;
         int _cursorIndexOfContactUserId = 10;
         int _cursorIndexOfFullDescription = 11;
         int _cursorIndexOfName = 12;
         int _cursorIndexOfLogoUrl = 13;
         int _cursorIndexOfAddressCounty = 14;
         int _cursorIndexOfAddressTown = 15;
         int _cursorIndexOfAddressCountry = 16;
         int _cursorIndexOfShareUrl = 17;
         int _cursorIndexOfGsmaMember = 18;
         int _cursorIndexOfPartnerApp = 19;
         int _cursorIndexOfPartnerAppStyleActive = 20;
         int _cursorIndexOfPartnerAppUrl = 21;
         int _cursorIndexOfPartnerAppBc = 22;
         int _cursorIndexOfPartnerAppFc = 23;
         int _cursorIndexOfPartnerAppHeader = 24;
         int _cursorIndexOfPartnerAppProdImg = 25;
         int _cursorIndexOfPartnerAppDbImg = 26;
         int _cursorIndexOfPartnerAppEventImg = 27;
         int _cursorIndexOfPartnerEventsTitle = 28;
         int _cursorIndexOfPartnerProductsTitle = 29;
         int _cursorIndexOfPartnerDigitalBagTitle = 30;
         int _cursorIndexOfBoothType = 31;
         int _cursorIndexOfOriginType = 32;
         int _cursorIndexOfHasTeamMembers = 33;
         int _cursorIndexOfModifiedDate = 34;
         int _cursorIndexOfBonaEventId = 35;
         int _cursorIndexOfTags = 36;
         int _cursorIndexOfStartUp = 37;
         int _cursorIndexOfFoundingYear = 38;
         int _cursorIndexOfStage = 39;

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorKeyIndex);
            if (_map.containsKey(_tmpKey)) {
               long _tmpId = _stmt.getLong(_cursorIndexOfId);
               Boolean _tmpFeatured;
               if (_stmt.isNull(_cursorIndexOfFeatured)) {
                  _tmpFeatured = null;
               } else {
                  // Booleans are stored as integers: 0 gives false and any other value gives true
                  // after the cast to int, e.g. 1 gives true; NULL stays null.
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfFeatured) != 0;
                  _tmpFeatured = _tmp;
               }

               String _tmpTwitter;
               if (_stmt.isNull(_cursorIndexOfTwitter)) {
                  _tmpTwitter = null;
               } else {
                  _tmpTwitter = _stmt.getText(_cursorIndexOfTwitter);
               }

               String _tmpLinkedIn;
               if (_stmt.isNull(_cursorIndexOfLinkedIn)) {
                  _tmpLinkedIn = null;
               } else {
                  _tmpLinkedIn = _stmt.getText(_cursorIndexOfLinkedIn);
               }

               String _tmpEmail;
               if (_stmt.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
               } else {
                  _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
               }

               String _tmpFacebook;
               if (_stmt.isNull(_cursorIndexOfFacebook)) {
                  _tmpFacebook = null;
               } else {
                  _tmpFacebook = _stmt.getText(_cursorIndexOfFacebook);
               }

               String _tmpWww;
               if (_stmt.isNull(_cursorIndexOfWww)) {
                  _tmpWww = null;
               } else {
                  _tmpWww = _stmt.getText(_cursorIndexOfWww);
               }

               String _tmpTelephone;
               if (_stmt.isNull(_cursorIndexOfTelephone)) {
                  _tmpTelephone = null;
               } else {
                  _tmpTelephone = _stmt.getText(_cursorIndexOfTelephone);
               }

               String _tmpBlogUrl;
               if (_stmt.isNull(_cursorIndexOfBlogUrl)) {
                  _tmpBlogUrl = null;
               } else {
                  _tmpBlogUrl = _stmt.getText(_cursorIndexOfBlogUrl);
               }

               String _tmpInstagram;
               if (_stmt.isNull(_cursorIndexOfInstagram)) {
                  _tmpInstagram = null;
               } else {
                  _tmpInstagram = _stmt.getText(_cursorIndexOfInstagram);
               }

               String _tmpContactUserId;
               if (_stmt.isNull(_cursorIndexOfContactUserId)) {
                  _tmpContactUserId = null;
               } else {
                  _tmpContactUserId = _stmt.getText(_cursorIndexOfContactUserId);
               }

               String _tmpFullDescription;
               if (_stmt.isNull(_cursorIndexOfFullDescription)) {
                  _tmpFullDescription = null;
               } else {
                  _tmpFullDescription = _stmt.getText(_cursorIndexOfFullDescription);
               }

               String _tmpName;
               if (_stmt.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _stmt.getText(_cursorIndexOfName);
               }

               String _tmpLogoUrl;
               if (_stmt.isNull(_cursorIndexOfLogoUrl)) {
                  _tmpLogoUrl = null;
               } else {
                  _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl);
               }

               String _tmpAddressCounty;
               if (_stmt.isNull(_cursorIndexOfAddressCounty)) {
                  _tmpAddressCounty = null;
               } else {
                  _tmpAddressCounty = _stmt.getText(_cursorIndexOfAddressCounty);
               }

               String _tmpAddressTown;
               if (_stmt.isNull(_cursorIndexOfAddressTown)) {
                  _tmpAddressTown = null;
               } else {
                  _tmpAddressTown = _stmt.getText(_cursorIndexOfAddressTown);
               }

               Integer _tmpAddressCountry;
               if (_stmt.isNull(_cursorIndexOfAddressCountry)) {
                  _tmpAddressCountry = null;
               } else {
                  // addressCountry is stored as an integer and kept as a boxed Integer;
                  // queryExhibitors filters on it with long binds.
                  _tmpAddressCountry = (int)_stmt.getLong(_cursorIndexOfAddressCountry);
               }

               String _tmpShareUrl;
               if (_stmt.isNull(_cursorIndexOfShareUrl)) {
                  _tmpShareUrl = null;
               } else {
                  _tmpShareUrl = _stmt.getText(_cursorIndexOfShareUrl);
               }

               Boolean _tmpGsmaMember;
               if (_stmt.isNull(_cursorIndexOfGsmaMember)) {
                  _tmpGsmaMember = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfGsmaMember) != 0;
                  _tmpGsmaMember = _tmp;
               }

               Boolean _tmpPartnerApp;
               if (_stmt.isNull(_cursorIndexOfPartnerApp)) {
                  _tmpPartnerApp = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfPartnerApp) != 0;
                  _tmpPartnerApp = _tmp;
               }

               Boolean _tmpPartnerAppStyleActive;
               if (_stmt.isNull(_cursorIndexOfPartnerAppStyleActive)) {
                  _tmpPartnerAppStyleActive = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfPartnerAppStyleActive) != 0;
                  _tmpPartnerAppStyleActive = _tmp;
               }

               String _tmpPartnerAppUrl;
               if (_stmt.isNull(_cursorIndexOfPartnerAppUrl)) {
                  _tmpPartnerAppUrl = null;
               } else {
                  _tmpPartnerAppUrl = _stmt.getText(_cursorIndexOfPartnerAppUrl);
               }

               String _tmpPartnerAppBc;
               if (_stmt.isNull(_cursorIndexOfPartnerAppBc)) {
                  _tmpPartnerAppBc = null;
               } else {
                  _tmpPartnerAppBc = _stmt.getText(_cursorIndexOfPartnerAppBc);
               }

               String _tmpPartnerAppFc;
               if (_stmt.isNull(_cursorIndexOfPartnerAppFc)) {
                  _tmpPartnerAppFc = null;
               } else {
                  _tmpPartnerAppFc = _stmt.getText(_cursorIndexOfPartnerAppFc);
               }

               String _tmpPartnerAppHeader;
               if (_stmt.isNull(_cursorIndexOfPartnerAppHeader)) {
                  _tmpPartnerAppHeader = null;
               } else {
                  _tmpPartnerAppHeader = _stmt.getText(_cursorIndexOfPartnerAppHeader);
               }

               String _tmpPartnerAppProdImg;
               if (_stmt.isNull(_cursorIndexOfPartnerAppProdImg)) {
                  _tmpPartnerAppProdImg = null;
               } else {
                  _tmpPartnerAppProdImg = _stmt.getText(_cursorIndexOfPartnerAppProdImg);
               }

               String _tmpPartnerAppDbImg;
               if (_stmt.isNull(_cursorIndexOfPartnerAppDbImg)) {
                  _tmpPartnerAppDbImg = null;
               } else {
                  _tmpPartnerAppDbImg = _stmt.getText(_cursorIndexOfPartnerAppDbImg);
               }

               String _tmpPartnerAppEventImg;
               if (_stmt.isNull(_cursorIndexOfPartnerAppEventImg)) {
                  _tmpPartnerAppEventImg = null;
               } else {
                  _tmpPartnerAppEventImg = _stmt.getText(_cursorIndexOfPartnerAppEventImg);
               }

               String _tmpPartnerEventsTitle;
               if (_stmt.isNull(_cursorIndexOfPartnerEventsTitle)) {
                  _tmpPartnerEventsTitle = null;
               } else {
                  _tmpPartnerEventsTitle = _stmt.getText(_cursorIndexOfPartnerEventsTitle);
               }

               String _tmpPartnerProductsTitle;
               if (_stmt.isNull(_cursorIndexOfPartnerProductsTitle)) {
                  _tmpPartnerProductsTitle = null;
               } else {
                  _tmpPartnerProductsTitle = _stmt.getText(_cursorIndexOfPartnerProductsTitle);
               }

               String _tmpPartnerDigitalBagTitle;
               if (_stmt.isNull(_cursorIndexOfPartnerDigitalBagTitle)) {
                  _tmpPartnerDigitalBagTitle = null;
               } else {
                  _tmpPartnerDigitalBagTitle = _stmt.getText(_cursorIndexOfPartnerDigitalBagTitle);
               }

               String _tmpBoothType;
               if (_stmt.isNull(_cursorIndexOfBoothType)) {
                  _tmpBoothType = null;
               } else {
                  _tmpBoothType = _stmt.getText(_cursorIndexOfBoothType);
               }

               Integer _tmpOriginType;
               if (_stmt.isNull(_cursorIndexOfOriginType)) {
                  _tmpOriginType = null;
               } else {
                  _tmpOriginType = (int)_stmt.getLong(_cursorIndexOfOriginType);
               }

               Boolean _tmpHasTeamMembers;
               if (_stmt.isNull(_cursorIndexOfHasTeamMembers)) {
                  _tmpHasTeamMembers = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfHasTeamMembers) != 0;
                  _tmpHasTeamMembers = _tmp;
               }

               // modifiedDate is read as a primitive without a null test, so the row object always
               // holds a number for it.
               long _tmpModifiedDate = _stmt.getLong(_cursorIndexOfModifiedDate);
               Long _tmpBonaEventId;
               if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
                  _tmpBonaEventId = null;
               } else {
                  _tmpBonaEventId = _stmt.getLong(_cursorIndexOfBonaEventId);
               }

               String _tmpTags;
               if (_stmt.isNull(_cursorIndexOfTags)) {
                  _tmpTags = null;
               } else {
                  _tmpTags = _stmt.getText(_cursorIndexOfTags);
               }

               Boolean _tmpStartUp;
               if (_stmt.isNull(_cursorIndexOfStartUp)) {
                  _tmpStartUp = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfStartUp) != 0;
                  _tmpStartUp = _tmp;
               }

               String _tmpFoundingYear;
               if (_stmt.isNull(_cursorIndexOfFoundingYear)) {
                  _tmpFoundingYear = null;
               } else {
                  _tmpFoundingYear = _stmt.getText(_cursorIndexOfFoundingYear);
               }

               String _tmpStage;
               if (_stmt.isNull(_cursorIndexOfStage)) {
                  _tmpStage = null;
               } else {
                  _tmpStage = _stmt.getText(_cursorIndexOfStage);
               }

               // Argument order must match ExhibitorRow's constructor exactly; many neighbours are
               // Strings, so a swap would still compile and put values in the wrong fields.
               ExhibitorRow _item_1 = new ExhibitorRow(_tmpId, _tmpFeatured, _tmpTwitter, _tmpLinkedIn, _tmpEmail, _tmpFacebook, _tmpWww,
                  _tmpTelephone, _tmpBlogUrl, _tmpInstagram, _tmpContactUserId, _tmpFullDescription, _tmpName, _tmpLogoUrl, _tmpAddressCounty, _tmpAddressTown,
                  _tmpAddressCountry, _tmpShareUrl, _tmpGsmaMember, _tmpPartnerApp, _tmpPartnerAppStyleActive, _tmpPartnerAppUrl, _tmpPartnerAppBc, _tmpPartnerAppFc,
                  _tmpPartnerAppHeader, _tmpPartnerAppProdImg, _tmpPartnerAppDbImg, _tmpPartnerAppEventImg, _tmpPartnerEventsTitle,
                  _tmpPartnerProductsTitle, _tmpPartnerDigitalBagTitle, _tmpBoothType, _tmpOriginType, _tmpHasTeamMembers, _tmpModifiedDate, _tmpBonaEventId,
                  _tmpTags, _tmpStartUp, _tmpFoundingYear, _tmpStage);
               _map.put(_tmpKey, _item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * For each exhibitor id key, appends one CbaDownloadableData per exhibitor_cba_downloadable
    * row, pairing the link row with its downloadable. The lists in _map must already exist: rows
    * whose key holds null are skipped. A link whose downloadable row is missing throws
    * IllegalStateException, which ends the whole exhibitor lookup.
    */
   public final void fetchCbaDownloadables(SQLiteConnection connection, LongSparseArray<List<CbaDownloadableData>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         // The flag is true here, unlike the single-row fetchers, because each value is a list
         // that the batch calls append to.
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
            return fetchCbaDownloadables$lambda$13(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId` FROM `exhibitor_cba_downloadable` WHERE `ownerId` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         // Rows are attached by ownerId, the column the IN filter used.
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfSeqNo = 0;
         int _cursorIndexOfOwnerId = 1;
         int _cursorIndexOfRelatedId = 2;
         // Collects the linked downloadable ids with null values; a downloadable linked by several
         // owners becomes one key, so it is loaded once.
         LongSparseArray _tmpRelationMap = new LongSparseArray();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap.put(_tmpKey, null);
         }

         // reset rewinds the statement for a second pass over the same rows; the bound owner ids
         // stay in place, so the query is not rebuilt.
         _stmt.reset();
         // Runs on the same connection while this statement is still open, filling the null values
         // with downloadable rows.
         this.fetchDownloadablesById(connection, _tmpRelationMap);

         while(_stmt.step()) {
            long _tmpKey_1 = _stmt.getLong(_cursorKeyIndex);
            // A key whose list is null is skipped, so its link rows are dropped.
            List _tmpRelation = (List)_map.get(_tmpKey_1);
            if (_tmpRelation != null) {
               long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
               long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
               long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
               CbaDownloadableRecord _item1 = new CbaDownloadableRecord(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId);
               // The downloadable is found by the relatedId of the current row, read again from
               // the statement.
               DownloadableEntity _tmpDownloadable = (DownloadableEntity)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfRelatedId));
               // A link pointing at a missing downloadable stops the read here, unlike
               // fetchExhibitorDownloadables, which stores null for the same case.
               if (_tmpDownloadable == null) {
                  throw new IllegalStateException("Relationship item 'downloadable' was expected to be NON-NULL but is NULL in @Relation involving a p" +
"arent column named 'relatedId' and entityColumn named '_id'.");
               }

               CbaDownloadableData _item_1 = new CbaDownloadableData(_item1, _tmpDownloadable);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Same two passes for exhibitor_cba_product: owner ids select link rows, the linked product ids
    * are loaded through fetchProducts, and each link with its product is appended to its owner's
    * list.
    */
   public final void fetchCbaProducts(SQLiteConnection connection, LongSparseArray<List<ExhibitorProductData>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
            return fetchCbaProducts$lambda$15(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId` FROM `exhibitor_cba_product` WHERE `ownerId` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfSeqNo = 0;
         int _cursorIndexOfOwnerId = 1;
         int _cursorIndexOfRelatedId = 2;
         LongSparseArray _tmpRelationMap = new LongSparseArray();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap.put(_tmpKey, null);
         }

         _stmt.reset();
         // fetchProducts is shared with fetchExhibitorProducts, so one exhibitor lookup may load
         // the same product in both calls, each into its own map.
         this.fetchProducts(connection, _tmpRelationMap);

         while(_stmt.step()) {
            long _tmpKey_1 = _stmt.getLong(_cursorKeyIndex);
            List _tmpRelation = (List)_map.get(_tmpKey_1);
            if (_tmpRelation != null) {
               long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
               long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
               long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
               CbaProductRecord _item1 = new CbaProductRecord(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId);
               // No null check: a missing product gives ExhibitorProductData with a null product.
               ProductEntity _tmpProduct = (ProductEntity)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfRelatedId));
               ExhibitorProductData _item_1 = new ExhibitorProductData(_item1, _tmpProduct);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * For exhibitor_downloadable links: resolves downloadables through fetchDownloadables and,
    * unlike fetchCbaDownloadables, passes a missing downloadable through as null.
    */
   public final void fetchExhibitorDownloadables(SQLiteConnection connection, LongSparseArray<List<ExhibitorDownloadableData>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
            return fetchExhibitorDownloadables$lambda$17(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId` FROM `exhibitor_downloadable` WHERE `ownerId` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfSeqNo = 0;
         int _cursorIndexOfOwnerId = 1;
         int _cursorIndexOfRelatedId = 2;
         LongSparseArray _tmpRelationMap = new LongSparseArray();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap.put(_tmpKey, null);
         }

         _stmt.reset();
         this.fetchDownloadables(connection, _tmpRelationMap);

         while(_stmt.step()) {
            long _tmpKey_1 = _stmt.getLong(_cursorKeyIndex);
            List _tmpRelation = (List)_map.get(_tmpKey_1);
            if (_tmpRelation != null) {
               long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
               long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
               long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
               DownloadableRecord _item1 = new DownloadableRecord(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId);
               DownloadableEntity _tmpDownloadable = (DownloadableEntity)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfRelatedId));
               ExhibitorDownloadableData _item_1 = new ExhibitorDownloadableData(_item1, _tmpDownloadable);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Appends one ExhibitorInterestData per exhibitor_interest row; the linked interests are loaded
    * through fetchInterestsWithParents, so each interest arrives with its parent list and topic.
    */
   public final void fetchExhibitorInterests(SQLiteConnection connection, LongSparseArray<List<ExhibitorInterestData>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
            return fetchExhibitorInterests$lambda$19(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId` FROM `exhibitor_interest` WHERE `ownerId` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfSeqNo = 0;
         int _cursorIndexOfOwnerId = 1;
         int _cursorIndexOfRelatedId = 2;
         // Keys are interest ids taken from relatedId; values start null and are replaced by
         // InterestWithRelations.
         LongSparseArray _tmpRelationMap = new LongSparseArray();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap.put(_tmpKey, null);
         }

         _stmt.reset();
         // This call fans out to further queries: interest rows, then their interest_parent links
         // with the parent interests, then topics.
         this.fetchInterestsWithParents(connection, _tmpRelationMap);

         while(_stmt.step()) {
            long _tmpKey_1 = _stmt.getLong(_cursorKeyIndex);
            List _tmpRelation = (List)_map.get(_tmpKey_1);
            if (_tmpRelation != null) {
               long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
               long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
               long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
               ExhibitorInterest _item1 = new ExhibitorInterest(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId);
               InterestWithRelations _tmpInterest = (InterestWithRelations)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfRelatedId));
               ExhibitorInterestData _item_1 = new ExhibitorInterestData(_item1, _tmpInterest);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Like getLocationsByOwnerId for many owners at once, inside a mapper's connection: each
    * exhibitor_location row, with its boothType and point of interest, goes into its owner's list.
    */
   public final void fetchExhibitorLocations(SQLiteConnection connection, LongSparseArray<List<ExhibitorPointOfInterest>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
            return fetchExhibitorLocations$lambda$21(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      // Four columns here, so boothType has index 3 while seqNo, ownerId and relatedId keep 0 to
      // 2.
      _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId`,`boothType` FROM `exhibitor_location` WHERE `ownerId` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfSeqNo = 0;
         int _cursorIndexOfOwnerId = 1;
         int _cursorIndexOfRelatedId = 2;
         int _cursorIndexOfBoothType = 3;
         LongSparseArray _tmpRelationMap = new LongSparseArray();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap.put(_tmpKey, null);
         }

         _stmt.reset();
         this.fetchPointsOfInterest(connection, _tmpRelationMap);

         // Second pass in query order; items for one owner are appended in the order the rows come
         // back.
         while(_stmt.step()) {
            long _tmpKey_1 = _stmt.getLong(_cursorKeyIndex);
            List _tmpRelation = (List)_map.get(_tmpKey_1);
            if (_tmpRelation != null) {
               long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
               long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
               long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
               String _tmpBoothType = _stmt.getText(_cursorIndexOfBoothType);
               ExhibitorLocation _item1 = new ExhibitorLocation(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId, _tmpBoothType);
               // Null when the place id has no point_of_interest row.
               PointOfInterestEntity _tmpPoi = (PointOfInterestEntity)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfRelatedId));
               ExhibitorPointOfInterest _item_1 = new ExhibitorPointOfInterest(_item1, _tmpPoi);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * For each exhibitor id key, appends one ExhibitorProductWithProduct per exhibitor_product row. This
    * resolves products through the same fetchProducts as fetchCbaProducts, but into a different
    * data type.
    */
   public final void fetchExhibitorProducts(SQLiteConnection connection, LongSparseArray<List<ExhibitorProductWithProduct>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
            return fetchExhibitorProducts$lambda$23(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId` FROM `exhibitor_product` WHERE `ownerId` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfSeqNo = 0;
         int _cursorIndexOfOwnerId = 1;
         int _cursorIndexOfRelatedId = 2;
         LongSparseArray _tmpRelationMap = new LongSparseArray();

         // Product ids collected here are separate from those of fetchCbaProducts; each method
         // loads its own set.
         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap.put(_tmpKey, null);
         }

         _stmt.reset();
         this.fetchProducts(connection, _tmpRelationMap);

         while(_stmt.step()) {
            long _tmpKey_1 = _stmt.getLong(_cursorKeyIndex);
            List _tmpRelation = (List)_map.get(_tmpKey_1);
            if (_tmpRelation != null) {
               long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
               long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
               long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
               ExhibitorProductEntity _item1 = new ExhibitorProductEntity(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId);
               ProductEntity _tmpProduct = (ProductEntity)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfRelatedId));
               ExhibitorProductWithProduct _item_1 = new ExhibitorProductWithProduct(_item1, _tmpProduct);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * For exhibitor_session links: each owner's list receives one ExhibitorCbaSessionData per link,
    * with the session from fetchSessions or null when the session row is missing.
    */
   public final void fetchExhibitorSessions(SQLiteConnection connection, LongSparseArray<List<ExhibitorCbaSessionData>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
            return fetchExhibitorSessions$lambda$25(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId` FROM `exhibitor_session` WHERE `ownerId` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfSeqNo = 0;
         int _cursorIndexOfOwnerId = 1;
         int _cursorIndexOfRelatedId = 2;
         LongSparseArray _tmpRelationMap = new LongSparseArray();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap.put(_tmpKey, null);
         }

         _stmt.reset();
         // fetchSessions is also used by fetchSessionExhibitors, which takes its session ids from
         // ownerId instead of relatedId.
         this.fetchSessions(connection, _tmpRelationMap);

         while(_stmt.step()) {
            long _tmpKey_1 = _stmt.getLong(_cursorKeyIndex);
            List _tmpRelation = (List)_map.get(_tmpKey_1);
            if (_tmpRelation != null) {
               long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
               long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
               long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
               CbaSessionRecord _item1 = new CbaSessionRecord(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId);
               SessionEntity _tmpSession = (SessionEntity)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfRelatedId));
               ExhibitorCbaSessionData _item_1 = new ExhibitorCbaSessionData(_item1, _tmpSession);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Fills interest rows by id for fetchInterestParents. Unlike fetchInterestsWithParents it loads
    * no parents or topics, so the nesting ends after one level of parents.
    */
   public final void fetchInterests(SQLiteConnection connection, LongSparseArray<InterestRow> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
            return fetchInterests$lambda$26(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      // Same thirteen columns, in the same order, as fetchInterestsWithParents.
      _stringBuilder.append("SELECT `_id`,`termId`,`label`,`isParent`,`maxChild`,`isFreeText`,`icon`,`originId`,`nameEn`,`nameEs`,`nameZh`,`ordering" +
"`,`bonaEventId` FROM `interest` WHERE `_id` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfId = 0;
         int _cursorIndexOfTermId = 1;
         int _cursorIndexOfLabel = 2;
         int _cursorIndexOfIsParent = 3;
         int _cursorIndexOfMaxChild = 4;
         int _cursorIndexOfIsFreeText = 5;
         int _cursorIndexOfIcon = 6;
         int _cursorIndexOfOriginId = 7;
         int _cursorIndexOfNameEn = 8;
         int _cursorIndexOfNameEs = 9;
         int _cursorIndexOfNameZh = 10;
         int _cursorIndexOfOrdering = 11;
         int _cursorIndexOfBonaEventId = 12;

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorKeyIndex);
            // Only requested ids are filled; a parent id with no interest row keeps null.
            if (_map.containsKey(_tmpKey)) {
               long _tmpId = _stmt.getLong(_cursorIndexOfId);
               Long _tmpTermId;
               if (_stmt.isNull(_cursorIndexOfTermId)) {
                  _tmpTermId = null;
               } else {
                  _tmpTermId = _stmt.getLong(_cursorIndexOfTermId);
               }

               // label is read without a null test and isParent as a primitive boolean, e.g. 0
               // gives false; the other interest columns keep NULL as null.
               String _tmpLabel = _stmt.getText(_cursorIndexOfLabel);
               boolean _tmpIsParent = (int)_stmt.getLong(_cursorIndexOfIsParent) != 0;
               Integer _tmpMaxChild;
               if (_stmt.isNull(_cursorIndexOfMaxChild)) {
                  _tmpMaxChild = null;
               } else {
                  _tmpMaxChild = (int)_stmt.getLong(_cursorIndexOfMaxChild);
               }

               Boolean _tmpIsFreeText;
               if (_stmt.isNull(_cursorIndexOfIsFreeText)) {
                  _tmpIsFreeText = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfIsFreeText) != 0;
                  _tmpIsFreeText = _tmp;
               }

               String _tmpIcon;
               if (_stmt.isNull(_cursorIndexOfIcon)) {
                  _tmpIcon = null;
               } else {
                  _tmpIcon = _stmt.getText(_cursorIndexOfIcon);
               }

               String _tmpOriginId;
               if (_stmt.isNull(_cursorIndexOfOriginId)) {
                  _tmpOriginId = null;
               } else {
                  _tmpOriginId = _stmt.getText(_cursorIndexOfOriginId);
               }

               String _tmpNameEn;
               if (_stmt.isNull(_cursorIndexOfNameEn)) {
                  _tmpNameEn = null;
               } else {
                  _tmpNameEn = _stmt.getText(_cursorIndexOfNameEn);
               }

               String _tmpNameEs;
               if (_stmt.isNull(_cursorIndexOfNameEs)) {
                  _tmpNameEs = null;
               } else {
                  _tmpNameEs = _stmt.getText(_cursorIndexOfNameEs);
               }

               String _tmpNameZh;
               if (_stmt.isNull(_cursorIndexOfNameZh)) {
                  _tmpNameZh = null;
               } else {
                  _tmpNameZh = _stmt.getText(_cursorIndexOfNameZh);
               }

               String _tmpOrdering;
               if (_stmt.isNull(_cursorIndexOfOrdering)) {
                  _tmpOrdering = null;
               } else {
                  _tmpOrdering = _stmt.getText(_cursorIndexOfOrdering);
               }

               Long _tmpBonaEventId;
               if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
                  _tmpBonaEventId = null;
               } else {
                  _tmpBonaEventId = _stmt.getLong(_cursorIndexOfBonaEventId);
               }

               InterestRow _item_1 = new InterestRow(_tmpId, _tmpTermId, _tmpLabel, _tmpIsParent, _tmpMaxChild, _tmpIsFreeText, _tmpIcon, _tmpOriginId, _tmpNameEn,
                  _tmpNameEs, _tmpNameZh, _tmpOrdering, _tmpBonaEventId);
               _map.put(_tmpKey, _item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Builds InterestWithRelations for each interest id: the interest row, its parent list from
    * interest_parent, and a topic. The statement is stepped twice: first to prepare parent lists
    * and topic keys, then, after both nested fetches, to build the values.
    */
   public final void fetchInterestsWithParents(SQLiteConnection connection, LongSparseArray<InterestWithRelations> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
            return fetchInterestsWithParents$lambda$32(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `_id`,`termId`,`label`,`isParent`,`maxChild`,`isFreeText`,`icon`,`originId`,`nameEn`,`nameEs`,`nameZh`,`ordering" +
"`,`bonaEventId` FROM `interest` WHERE `_id` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfId = 0;
         int _cursorIndexOfTermId = 1;
         int _cursorIndexOfLabel = 2;
         int _cursorIndexOfIsParent = 3;
         int _cursorIndexOfMaxChild = 4;
         int _cursorIndexOfIsFreeText = 5;
         int _cursorIndexOfIcon = 6;
         int _cursorIndexOfOriginId = 7;
         int _cursorIndexOfNameEn = 8;
         int _cursorIndexOfNameEs = 9;
         int _cursorIndexOfNameZh = 10;
         int _cursorIndexOfOrdering = 11;
         int _cursorIndexOfBonaEventId = 12;
         LongSparseArray _tmpRelationMap = new LongSparseArray();
         // Topic keys are strings, so they use ArrayMap instead of LongSparseArray.
         ArrayMap _tmpRelationMap_1 = new ArrayMap();

         // Each row gets an empty list under its own _id, which fetchInterestParents appends to;
         // the second pass therefore finds a list for every row.
         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfId);
            if (!_tmpRelationMap.containsKey(_tmpKey)) {
               ArrayList _tmpList = new ArrayList();
               _tmpRelationMap.put(_tmpKey, _tmpList);
            }

            // The interest _id is read as text and used as the topic key, and fetchTopics matches
            // these keys against topic originId; e.g. interest 12 looks for a topic whose originId
            // is "12".
            String _tmpKey_1 = _stmt.getText(_cursorIndexOfId);
            _tmpRelationMap_1.put(_tmpKey_1, null);
         }

         _stmt.reset();
         // Both nested fetches run before the second pass, while this statement is reset and still
         // open on the same connection.
         this.fetchInterestParents(connection, _tmpRelationMap);
         this.fetchTopics(connection, _tmpRelationMap_1);

         while(_stmt.step()) {
            long _tmpKey_2 = _stmt.getLong(_cursorKeyIndex);
            if (_map.containsKey(_tmpKey_2)) {
               long _tmpId = _stmt.getLong(_cursorIndexOfId);
               Long _tmpTermId;
               if (_stmt.isNull(_cursorIndexOfTermId)) {
                  _tmpTermId = null;
               } else {
                  _tmpTermId = _stmt.getLong(_cursorIndexOfTermId);
               }

               String _tmpLabel = _stmt.getText(_cursorIndexOfLabel);
               boolean _tmpIsParent = (int)_stmt.getLong(_cursorIndexOfIsParent) != 0;
               Integer _tmpMaxChild;
               if (_stmt.isNull(_cursorIndexOfMaxChild)) {
                  _tmpMaxChild = null;
               } else {
                  _tmpMaxChild = (int)_stmt.getLong(_cursorIndexOfMaxChild);
               }

               Boolean _tmpIsFreeText;
               if (_stmt.isNull(_cursorIndexOfIsFreeText)) {
                  _tmpIsFreeText = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfIsFreeText) != 0;
                  _tmpIsFreeText = _tmp;
               }

               String _tmpIcon;
               if (_stmt.isNull(_cursorIndexOfIcon)) {
                  _tmpIcon = null;
               } else {
                  _tmpIcon = _stmt.getText(_cursorIndexOfIcon);
               }

               String _tmpOriginId;
               if (_stmt.isNull(_cursorIndexOfOriginId)) {
                  _tmpOriginId = null;
               } else {
                  _tmpOriginId = _stmt.getText(_cursorIndexOfOriginId);
               }

               String _tmpNameEn;
               if (_stmt.isNull(_cursorIndexOfNameEn)) {
                  _tmpNameEn = null;
               } else {
                  _tmpNameEn = _stmt.getText(_cursorIndexOfNameEn);
               }

               String _tmpNameEs;
               if (_stmt.isNull(_cursorIndexOfNameEs)) {
                  _tmpNameEs = null;
               } else {
                  _tmpNameEs = _stmt.getText(_cursorIndexOfNameEs);
               }

               String _tmpNameZh;
               if (_stmt.isNull(_cursorIndexOfNameZh)) {
                  _tmpNameZh = null;
               } else {
                  _tmpNameZh = _stmt.getText(_cursorIndexOfNameZh);
               }

               String _tmpOrdering;
               if (_stmt.isNull(_cursorIndexOfOrdering)) {
                  _tmpOrdering = null;
               } else {
                  _tmpOrdering = _stmt.getText(_cursorIndexOfOrdering);
               }

               Long _tmpBonaEventId;
               if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
                  _tmpBonaEventId = null;
               } else {
                  _tmpBonaEventId = _stmt.getLong(_cursorIndexOfBonaEventId);
               }

               InterestRow _item1 = new InterestRow(_tmpId, _tmpTermId, _tmpLabel, _tmpIsParent, _tmpMaxChild, _tmpIsFreeText, _tmpIcon, _tmpOriginId, _tmpNameEn,
                  _tmpNameEs, _tmpNameZh, _tmpOrdering, _tmpBonaEventId);
               List _tmpParentsCollection = (List)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfId));
               // Guards the non-null parents argument; every row seen in the first pass got a list
               // there, so it does not fire for those rows.
               if (_tmpParentsCollection == null) {
                  throw new IllegalStateException("Required value was null.");
               }

               List _tmpParents = _tmpParentsCollection;
               // Null when no topic had a matching originId.
               TopicEntity _tmpTopic = (TopicEntity)_tmpRelationMap_1.get(_stmt.getText(_cursorIndexOfId));
               InterestWithRelations _item_1 = new InterestWithRelations(_item1, _tmpParents, _tmpTopic);
               // put replaces the null the caller stored for this id.
               _map.put(_tmpKey_2, _item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Appends one InterestParentData per interest_parent row, keyed by ownerId; relatedId names the
    * parent interest, which is loaded as a plain InterestRow through fetchInterests.
    */
   public final void fetchInterestParents(SQLiteConnection connection, LongSparseArray<List<InterestParentData>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
            return fetchInterestParents$lambda$38(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId` FROM `interest_parent` WHERE `ownerId` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "ownerId");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfSeqNo = 0;
         int _cursorIndexOfOwnerId = 1;
         int _cursorIndexOfRelatedId = 2;
         // Parent ids from all owners share one map, so a parent shared by several interests is
         // loaded once.
         LongSparseArray _tmpRelationMap = new LongSparseArray();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap.put(_tmpKey, null);
         }

         _stmt.reset();
         this.fetchInterests(connection, _tmpRelationMap);

         while(_stmt.step()) {
            long _tmpKey_1 = _stmt.getLong(_cursorKeyIndex);
            List _tmpRelation = (List)_map.get(_tmpKey_1);
            if (_tmpRelation != null) {
               long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
               long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
               long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
               InterestParentEntity _item1 = new InterestParentEntity(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId);
               // Null when the parent interest row is absent.
               InterestRow _tmpInterest = (InterestRow)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfRelatedId));
               InterestParentData _item_1 = new InterestParentData(_item1, _tmpInterest);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Loads point_of_interest rows by id into _map; used by fetchExhibitorLocations and by the
    * three public location queries. Twenty columns map into PointOfInterestEntity.
    */
   public final void fetchPointsOfInterest(SQLiteConnection connection, LongSparseArray<PointOfInterestEntity> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
            return fetchPointsOfInterest$lambda$40(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `_id`,`code`,`idCategory`,`type`,`description`,`latitude`,`longitude`,`altitude`,`size`,`floor`,`buildingId`,`n" +
"ameEN`,`originId`,`imageUrl`,`icon`,`phone`,`shopSchedule`,`orderScore`,`bonaEventId`,`meetingEligible` FROM `point_of_interest` WHERE `_id` IN " +
"(");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfId = 0;
         int _cursorIndexOfCode = 1;
         int _cursorIndexOfIdCategory = 2;
         int _cursorIndexOfType = 3;
         int _cursorIndexOfDescription = 4;
         int _cursorIndexOfLatitude = 5;
         int _cursorIndexOfLongitude = 6;
         int _cursorIndexOfAltitude = 7;
         int _cursorIndexOfSize = 8;
         int _cursorIndexOfFloor = 9;
         int _cursorIndexOfBuildingId = 10;
         int _cursorIndexOfNameEN = 11;
         int _cursorIndexOfOriginId = 12;
         int _cursorIndexOfImageUrl = 13;
         int _cursorIndexOfIcon = 14;
         int _cursorIndexOfPhone = 15;
         int _cursorIndexOfShopSchedule = 16;
         int _cursorIndexOfOrderScore = 17;
         int _cursorIndexOfBonaEventId = 18;
         int _cursorIndexOfMeetingEligible = 19;

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorKeyIndex);
            // Rows are stored only under requested ids, replacing their null.
            if (_map.containsKey(_tmpKey)) {
               long _tmpId = _stmt.getLong(_cursorIndexOfId);
               String _tmpCode;
               if (_stmt.isNull(_cursorIndexOfCode)) {
                  _tmpCode = null;
               } else {
                  _tmpCode = _stmt.getText(_cursorIndexOfCode);
               }

               // idCategory, description and nameEN are read directly without null tests; the
               // other columns keep NULL as null.
               long _tmpIdCategory = _stmt.getLong(_cursorIndexOfIdCategory);
               String _tmpType;
               if (_stmt.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
               } else {
                  _tmpType = _stmt.getText(_cursorIndexOfType);
               }

               // The type text, null included, goes to the converter; what it returns for null or
               // unknown text is decided there.
               PoiType _tmpType_1 = this.__converters.toPoiType(_tmpType);
               String _tmpDescription = _stmt.getText(_cursorIndexOfDescription);
               Double _tmpLatitude;
               if (_stmt.isNull(_cursorIndexOfLatitude)) {
                  _tmpLatitude = null;
               } else {
                  // Coordinates are boxed Doubles so a missing value stays null instead of 0.0.
                  _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude);
               }

               Double _tmpLongitude;
               if (_stmt.isNull(_cursorIndexOfLongitude)) {
                  _tmpLongitude = null;
               } else {
                  _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude);
               }

               Double _tmpAltitude;
               if (_stmt.isNull(_cursorIndexOfAltitude)) {
                  _tmpAltitude = null;
               } else {
                  _tmpAltitude = _stmt.getDouble(_cursorIndexOfAltitude);
               }

               String _tmpSize;
               if (_stmt.isNull(_cursorIndexOfSize)) {
                  _tmpSize = null;
               } else {
                  _tmpSize = _stmt.getText(_cursorIndexOfSize);
               }

               String _tmpFloor;
               if (_stmt.isNull(_cursorIndexOfFloor)) {
                  _tmpFloor = null;
               } else {
                  _tmpFloor = _stmt.getText(_cursorIndexOfFloor);
               }

               Long _tmpBuildingId;
               if (_stmt.isNull(_cursorIndexOfBuildingId)) {
                  _tmpBuildingId = null;
               } else {
                  _tmpBuildingId = _stmt.getLong(_cursorIndexOfBuildingId);
               }

               String _tmpNameEN = _stmt.getText(_cursorIndexOfNameEN);
               String _tmpOriginId;
               if (_stmt.isNull(_cursorIndexOfOriginId)) {
                  _tmpOriginId = null;
               } else {
                  _tmpOriginId = _stmt.getText(_cursorIndexOfOriginId);
               }

               String _tmpImageUrl;
               if (_stmt.isNull(_cursorIndexOfImageUrl)) {
                  _tmpImageUrl = null;
               } else {
                  _tmpImageUrl = _stmt.getText(_cursorIndexOfImageUrl);
               }

               String _tmpIcon;
               if (_stmt.isNull(_cursorIndexOfIcon)) {
                  _tmpIcon = null;
               } else {
                  _tmpIcon = _stmt.getText(_cursorIndexOfIcon);
               }

               String _tmpPhone;
               if (_stmt.isNull(_cursorIndexOfPhone)) {
                  _tmpPhone = null;
               } else {
                  _tmpPhone = _stmt.getText(_cursorIndexOfPhone);
               }

               String _tmpShopSchedule;
               if (_stmt.isNull(_cursorIndexOfShopSchedule)) {
                  _tmpShopSchedule = null;
               } else {
                  _tmpShopSchedule = _stmt.getText(_cursorIndexOfShopSchedule);
               }

               Integer _tmpOrderScore;
               if (_stmt.isNull(_cursorIndexOfOrderScore)) {
                  _tmpOrderScore = null;
               } else {
                  _tmpOrderScore = (int)_stmt.getLong(_cursorIndexOfOrderScore);
               }

               Long _tmpBonaEventId;
               if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
                  _tmpBonaEventId = null;
               } else {
                  _tmpBonaEventId = _stmt.getLong(_cursorIndexOfBonaEventId);
               }

               Boolean _tmpMeetingEligible;
               if (_stmt.isNull(_cursorIndexOfMeetingEligible)) {
                  _tmpMeetingEligible = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfMeetingEligible) != 0;
                  _tmpMeetingEligible = _tmp;
               }

               PointOfInterestEntity _item_1 = new PointOfInterestEntity(_tmpId, _tmpCode, _tmpIdCategory, _tmpType_1, _tmpDescription, _tmpLatitude,
                  _tmpLongitude, _tmpAltitude, _tmpSize, _tmpFloor, _tmpBuildingId, _tmpNameEN, _tmpOriginId, _tmpImageUrl, _tmpIcon, _tmpPhone,
                  _tmpShopSchedule, _tmpOrderScore, _tmpBonaEventId, _tmpMeetingEligible);
               _map.put(_tmpKey, _item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Loads product rows by id; shared by fetchCbaProducts and fetchExhibitorProducts, with batches
    * over 999 keys returning through fetchProducts$lambda$41.
    */
   public final void fetchProducts(SQLiteConnection connection, LongSparseArray<ProductEntity> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
            return fetchProducts$lambda$41(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `_id`,`name`,`mainImageUrl`,`fullDescription`,`shareUrl`,`videoName`,`videoImageUrl`,`videoUrl`,`bonaEventId` FR" +
"OM `product` WHERE `_id` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfId = 0;
         int _cursorIndexOfName = 1;
         int _cursorIndexOfMainImageUrl = 2;
         int _cursorIndexOfFullDescription = 3;
         int _cursorIndexOfShareUrl = 4;
         int _cursorIndexOfVideoName = 5;
         int _cursorIndexOfVideoImageUrl = 6;
         int _cursorIndexOfVideoUrl = 7;
         int _cursorIndexOfBonaEventId = 8;

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorKeyIndex);
            // Keys not in _map are skipped; requested ids with no product row keep null.
            if (_map.containsKey(_tmpKey)) {
               long _tmpId = _stmt.getLong(_cursorIndexOfId);
               String _tmpName;
               if (_stmt.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _stmt.getText(_cursorIndexOfName);
               }

               String _tmpMainImageUrl;
               if (_stmt.isNull(_cursorIndexOfMainImageUrl)) {
                  _tmpMainImageUrl = null;
               } else {
                  _tmpMainImageUrl = _stmt.getText(_cursorIndexOfMainImageUrl);
               }

               String _tmpFullDescription;
               if (_stmt.isNull(_cursorIndexOfFullDescription)) {
                  _tmpFullDescription = null;
               } else {
                  _tmpFullDescription = _stmt.getText(_cursorIndexOfFullDescription);
               }

               String _tmpShareUrl;
               if (_stmt.isNull(_cursorIndexOfShareUrl)) {
                  _tmpShareUrl = null;
               } else {
                  _tmpShareUrl = _stmt.getText(_cursorIndexOfShareUrl);
               }

               String _tmpVideoName;
               if (_stmt.isNull(_cursorIndexOfVideoName)) {
                  _tmpVideoName = null;
               } else {
                  _tmpVideoName = _stmt.getText(_cursorIndexOfVideoName);
               }

               String _tmpVideoImageUrl;
               if (_stmt.isNull(_cursorIndexOfVideoImageUrl)) {
                  _tmpVideoImageUrl = null;
               } else {
                  _tmpVideoImageUrl = _stmt.getText(_cursorIndexOfVideoImageUrl);
               }

               String _tmpVideoUrl;
               if (_stmt.isNull(_cursorIndexOfVideoUrl)) {
                  _tmpVideoUrl = null;
               } else {
                  _tmpVideoUrl = _stmt.getText(_cursorIndexOfVideoUrl);
               }

               Long _tmpBonaEventId;
               if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
                  _tmpBonaEventId = null;
               } else {
                  _tmpBonaEventId = _stmt.getLong(_cursorIndexOfBonaEventId);
               }

               ProductEntity _item_1 = new ProductEntity(_tmpId, _tmpName, _tmpMainImageUrl, _tmpFullDescription, _tmpShareUrl, _tmpVideoName, _tmpVideoImageUrl,
                  _tmpVideoUrl, _tmpBonaEventId);
               _map.put(_tmpKey, _item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Loads session rows by id for fetchExhibitorSessions and fetchSessionExhibitors. Twenty-two
    * columns map into SessionEntity, with live and featured turned from integers into Boolean.
    */
   public final void fetchSessions(SQLiteConnection connection, LongSparseArray<SessionEntity> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
            return fetchSessions$lambda$42(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `_id`,`nameEN`,`sessionType`,`trackId`,`fullDescriptionEN`,`addToAgendaMessage`,`eventDayId`,`runningTimeFrom`" +
",`runningTimeTo`,`feedbackUrl`,`shareUrl`,`image`,`cbaSession`,`parentId`,`live`,`level`,`themeId`,`doorsOpen`,`presentedByEN`,`pasRegUrl`,`bon" +
"aEventId`,`featured` FROM `session` WHERE `_id` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfId = 0;
         int _cursorIndexOfNameEN = 1;
         int _cursorIndexOfSessionType = 2;
         int _cursorIndexOfTrackId = 3;
         int _cursorIndexOfFullDescriptionEN = 4;
         int _cursorIndexOfAddToAgendaMessage = 5;
         int _cursorIndexOfEventDayId = 6;
         int _cursorIndexOfRunningTimeFrom = 7;
         int _cursorIndexOfRunningTimeTo = 8;
         int _cursorIndexOfFeedbackUrl = 9;
         int _cursorIndexOfShareUrl = 10;
         int _cursorIndexOfImage = 11;
         int _cursorIndexOfCbaSession = 12;
         int _cursorIndexOfParentId = 13;
         int _cursorIndexOfLive = 14;
         int _cursorIndexOfLevel = 15;
         int _cursorIndexOfThemeId = 16;
         int _cursorIndexOfDoorsOpen = 17;
         int _cursorIndexOfPresentedByEN = 18;
         int _cursorIndexOfPasRegUrl = 19;
         int _cursorIndexOfBonaEventId = 20;
         int _cursorIndexOfFeatured = 21;

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorKeyIndex);
            if (_map.containsKey(_tmpKey)) {
               long _tmpId = _stmt.getLong(_cursorIndexOfId);
               // nameEN is the one text column read without a null test.
               String _tmpNameEN = _stmt.getText(_cursorIndexOfNameEN);
               String _tmpSessionType;
               if (_stmt.isNull(_cursorIndexOfSessionType)) {
                  _tmpSessionType = null;
               } else {
                  _tmpSessionType = _stmt.getText(_cursorIndexOfSessionType);
               }

               Long _tmpTrackId;
               if (_stmt.isNull(_cursorIndexOfTrackId)) {
                  _tmpTrackId = null;
               } else {
                  _tmpTrackId = _stmt.getLong(_cursorIndexOfTrackId);
               }

               String _tmpFullDescriptionEN;
               if (_stmt.isNull(_cursorIndexOfFullDescriptionEN)) {
                  _tmpFullDescriptionEN = null;
               } else {
                  _tmpFullDescriptionEN = _stmt.getText(_cursorIndexOfFullDescriptionEN);
               }

               String _tmpAddToAgendaMessage;
               if (_stmt.isNull(_cursorIndexOfAddToAgendaMessage)) {
                  _tmpAddToAgendaMessage = null;
               } else {
                  _tmpAddToAgendaMessage = _stmt.getText(_cursorIndexOfAddToAgendaMessage);
               }

               Long _tmpEventDayId;
               if (_stmt.isNull(_cursorIndexOfEventDayId)) {
                  _tmpEventDayId = null;
               } else {
                  _tmpEventDayId = _stmt.getLong(_cursorIndexOfEventDayId);
               }

               Long _tmpRunningTimeFrom;
               if (_stmt.isNull(_cursorIndexOfRunningTimeFrom)) {
                  _tmpRunningTimeFrom = null;
               } else {
                  _tmpRunningTimeFrom = _stmt.getLong(_cursorIndexOfRunningTimeFrom);
               }

               Long _tmpRunningTimeTo;
               if (_stmt.isNull(_cursorIndexOfRunningTimeTo)) {
                  _tmpRunningTimeTo = null;
               } else {
                  _tmpRunningTimeTo = _stmt.getLong(_cursorIndexOfRunningTimeTo);
               }

               String _tmpFeedbackUrl;
               if (_stmt.isNull(_cursorIndexOfFeedbackUrl)) {
                  _tmpFeedbackUrl = null;
               } else {
                  _tmpFeedbackUrl = _stmt.getText(_cursorIndexOfFeedbackUrl);
               }

               String _tmpShareUrl;
               if (_stmt.isNull(_cursorIndexOfShareUrl)) {
                  _tmpShareUrl = null;
               } else {
                  _tmpShareUrl = _stmt.getText(_cursorIndexOfShareUrl);
               }

               String _tmpImage;
               if (_stmt.isNull(_cursorIndexOfImage)) {
                  _tmpImage = null;
               } else {
                  _tmpImage = _stmt.getText(_cursorIndexOfImage);
               }

               Long _tmpCbaSession;
               if (_stmt.isNull(_cursorIndexOfCbaSession)) {
                  _tmpCbaSession = null;
               } else {
                  _tmpCbaSession = _stmt.getLong(_cursorIndexOfCbaSession);
               }

               Long _tmpParentId;
               if (_stmt.isNull(_cursorIndexOfParentId)) {
                  _tmpParentId = null;
               } else {
                  _tmpParentId = _stmt.getLong(_cursorIndexOfParentId);
               }

               Boolean _tmpLive;
               if (_stmt.isNull(_cursorIndexOfLive)) {
                  _tmpLive = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfLive) != 0;
                  _tmpLive = _tmp;
               }

               Long _tmpLevel;
               if (_stmt.isNull(_cursorIndexOfLevel)) {
                  _tmpLevel = null;
               } else {
                  _tmpLevel = _stmt.getLong(_cursorIndexOfLevel);
               }

               Long _tmpThemeId;
               if (_stmt.isNull(_cursorIndexOfThemeId)) {
                  _tmpThemeId = null;
               } else {
                  _tmpThemeId = _stmt.getLong(_cursorIndexOfThemeId);
               }

               String _tmpDoorsOpen;
               if (_stmt.isNull(_cursorIndexOfDoorsOpen)) {
                  _tmpDoorsOpen = null;
               } else {
                  _tmpDoorsOpen = _stmt.getText(_cursorIndexOfDoorsOpen);
               }

               String _tmpPresentedByEN;
               if (_stmt.isNull(_cursorIndexOfPresentedByEN)) {
                  _tmpPresentedByEN = null;
               } else {
                  _tmpPresentedByEN = _stmt.getText(_cursorIndexOfPresentedByEN);
               }

               String _tmpPasRegUrl;
               if (_stmt.isNull(_cursorIndexOfPasRegUrl)) {
                  _tmpPasRegUrl = null;
               } else {
                  _tmpPasRegUrl = _stmt.getText(_cursorIndexOfPasRegUrl);
               }

               Long _tmpBonaEventId;
               if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
                  _tmpBonaEventId = null;
               } else {
                  _tmpBonaEventId = _stmt.getLong(_cursorIndexOfBonaEventId);
               }

               Boolean _tmpFeatured;
               if (_stmt.isNull(_cursorIndexOfFeatured)) {
                  _tmpFeatured = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfFeatured) != 0;
                  _tmpFeatured = _tmp;
               }

               SessionEntity _item_1 = new SessionEntity(_tmpId, _tmpNameEN, _tmpSessionType, _tmpTrackId, _tmpFullDescriptionEN, _tmpAddToAgendaMessage,
                  _tmpEventDayId, _tmpRunningTimeFrom, _tmpRunningTimeTo, _tmpFeedbackUrl, _tmpShareUrl, _tmpImage, _tmpCbaSession, _tmpParentId, _tmpLive,
                  _tmpLevel, _tmpThemeId, _tmpDoorsOpen, _tmpPresentedByEN, _tmpPasRegUrl, _tmpBonaEventId, _tmpFeatured);
               _map.put(_tmpKey, _item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Keyed by exhibitor id but matched on session_exhibitor.relatedId: for each link row whose
    * relatedId is the exhibitor, it appends the session named by ownerId and the exhibitor row
    * named by relatedId. Both kinds are loaded once before the second pass.
    */
   public final void fetchSessionExhibitors(SQLiteConnection connection, LongSparseArray<List<SessionExhibitorData>> _map) {
      if (_map.isEmpty()) {
         return;
      }
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchLongSparseArray(_map, true, (_tmpMap) -> {
            return fetchSessionExhibitors$lambda$44(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `seqNo`,`ownerId`,`relatedId` FROM `session_exhibitor` WHERE `relatedId` IN (");
      int _inputSize = _map.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;

      for(int _mapIndex = 0; _mapIndex < _map.size(); ++_mapIndex) {
         long _item = _map.keyAt(_mapIndex);
         _stmt.bindLong(_argIndex, _item);
         ++_argIndex;
      }

      try {
         // The key column is relatedId here, while the other link fetchers key on ownerId.
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "relatedId");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfSeqNo = 0;
         int _cursorIndexOfOwnerId = 1;
         int _cursorIndexOfRelatedId = 2;
         LongSparseArray _tmpRelationMap = new LongSparseArray();
         LongSparseArray _tmpRelationMap_1 = new LongSparseArray();

         // One pass fills two key sets: session ids from ownerId and exhibitor ids from relatedId.
         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfOwnerId);
            _tmpRelationMap.put(_tmpKey, null);
            long _tmpKey_1 = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap_1.put(_tmpKey_1, null);
         }

         _stmt.reset();
         this.fetchSessions(connection, _tmpRelationMap);
         // fetchExhibitors loads plain ExhibitorRow values, not full Exhibitor objects, so the
         // nesting stops here instead of going back into the mapper.
         this.fetchExhibitors(connection, _tmpRelationMap_1);

         while(_stmt.step()) {
            long _tmpKey_2 = _stmt.getLong(_cursorKeyIndex);
            List _tmpRelation = (List)_map.get(_tmpKey_2);
            if (_tmpRelation != null) {
               long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
               long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
               long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
               SessionExhibitor _item1 = new SessionExhibitor(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId);
               SessionEntity _tmpSession = (SessionEntity)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfOwnerId));
               // All rows in one list share the same relatedId, so each carries the same exhibitor
               // row.
               ExhibitorRow _tmpExhibitor = (ExhibitorRow)_tmpRelationMap_1.get(_stmt.getLong(_cursorIndexOfRelatedId));
               SessionExhibitorData _item_1 = new SessionExhibitorData(_item1, _tmpSession, _tmpExhibitor);
               _tmpRelation.add(_item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Fills TopicEntity values keyed by originId text for fetchInterestsWithParents; rows whose
    * originId is NULL or was not asked for are ignored.
    */
   public final void fetchTopics(SQLiteConnection connection, ArrayMap<String, TopicEntity> _map) {
      // The key set is a view of the map; its size gives the placeholder count and its iterator
      // the bind order.
      Set _keySet = _map.keySet();
      if (_keySet.isEmpty()) {
         return;
      }
      // Batches go through RelationUtil.recursiveFetchArrayMap, the string-keyed counterpart of
      // the LongSparseArray batching in the other fetchers.
      if (_map.size() > 999) {
         RelationUtil.recursiveFetchArrayMap(_map, false, (_tmpMap) -> {
            return fetchTopics$lambda$45(this, connection, _tmpMap);
         });
         return;
      }
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("SELECT `_id`,`iconUrl`,`sponsorName`,`visible`,`nameShown`,`originId`,`name`,`nameEN`,`nameES`,`nameZH`,`bonaEventId` FR" +
"OM `topic` WHERE `originId` IN (");
      int _inputSize = _keySet.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SQLiteStatement _stmt = connection.prepare(_sql);
      int _argIndex = 1;
      Iterator _iterator = _keySet.iterator();

      while(_iterator.hasNext()) {
         String _item = (String)_iterator.next();
         // Each key is bound as text, in iteration order.
         _stmt.bindText(_argIndex, _item);
         ++_argIndex;
      }

      try {
         int _cursorKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "originId");
         if (_cursorKeyIndex == -1) {
            return;
         }

         int _cursorIndexOfId = 0;
         int _cursorIndexOfIconUrl = 1;
         int _cursorIndexOfSponsorName = 2;
         int _cursorIndexOfVisible = 3;
         int _cursorIndexOfNameShown = 4;
         int _cursorIndexOfOriginId = 5;
         int _cursorIndexOfName = 6;
         int _cursorIndexOfNameEN = 7;
         int _cursorIndexOfNameES = 8;
         int _cursorIndexOfNameZH = 9;
         int _cursorIndexOfBonaEventId = 10;

         while(_stmt.step()) {
            String _tmpKey;
            // The key column can be NULL; such rows fail the check below and are skipped.
            if (_stmt.isNull(_cursorKeyIndex)) {
               _tmpKey = null;
            } else {
               _tmpKey = _stmt.getText(_cursorKeyIndex);
            }

            if (_tmpKey != null && _map.containsKey(_tmpKey)) {
               long _tmpId = _stmt.getLong(_cursorIndexOfId);
               String _tmpIconUrl;
               if (_stmt.isNull(_cursorIndexOfIconUrl)) {
                  _tmpIconUrl = null;
               } else {
                  _tmpIconUrl = _stmt.getText(_cursorIndexOfIconUrl);
               }

               String _tmpSponsorName;
               if (_stmt.isNull(_cursorIndexOfSponsorName)) {
                  _tmpSponsorName = null;
               } else {
                  _tmpSponsorName = _stmt.getText(_cursorIndexOfSponsorName);
               }

               Boolean _tmpVisible;
               if (_stmt.isNull(_cursorIndexOfVisible)) {
                  _tmpVisible = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfVisible) != 0;
                  _tmpVisible = _tmp;
               }

               Boolean _tmpNameShown;
               if (_stmt.isNull(_cursorIndexOfNameShown)) {
                  _tmpNameShown = null;
               } else {
                  boolean _tmp = (int)_stmt.getLong(_cursorIndexOfNameShown) != 0;
                  _tmpNameShown = _tmp;
               }

               String _tmpOriginId;
               if (_stmt.isNull(_cursorIndexOfOriginId)) {
                  _tmpOriginId = null;
               } else {
                  _tmpOriginId = _stmt.getText(_cursorIndexOfOriginId);
               }

               String _tmpName;
               if (_stmt.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
               } else {
                  _tmpName = _stmt.getText(_cursorIndexOfName);
               }

               String _tmpNameEN;
               if (_stmt.isNull(_cursorIndexOfNameEN)) {
                  _tmpNameEN = null;
               } else {
                  _tmpNameEN = _stmt.getText(_cursorIndexOfNameEN);
               }

               String _tmpNameES;
               if (_stmt.isNull(_cursorIndexOfNameES)) {
                  _tmpNameES = null;
               } else {
                  _tmpNameES = _stmt.getText(_cursorIndexOfNameES);
               }

               String _tmpNameZH;
               if (_stmt.isNull(_cursorIndexOfNameZH)) {
                  _tmpNameZH = null;
               } else {
                  _tmpNameZH = _stmt.getText(_cursorIndexOfNameZH);
               }

               Long _tmpBonaEventId;
               if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
                  _tmpBonaEventId = null;
               } else {
                  _tmpBonaEventId = _stmt.getLong(_cursorIndexOfBonaEventId);
               }

               TopicEntity _item_1 = new TopicEntity(_tmpId, _tmpIconUrl, _tmpSponsorName, _tmpVisible, _tmpNameShown, _tmpOriginId, _tmpName, _tmpNameEN,
                  _tmpNameES, _tmpNameZH, _tmpBonaEventId);
               // Stored under the originId read from the row, which equals one of the requested
               // keys.
               _map.put(_tmpKey, _item_1);
            }
         }
      } finally {
         _stmt.close();
      }

   }

   /**
    * Runs inside the write transaction opened by insert; the adapter writes the entities on the
    * passed connection.
    */
   public static final Unit insert$lambda$0(ExhibitorDaoImpl this$0, List $entities, SQLiteConnection _connection) {
      this$0.__insertAdapterOfExhibitorEntity2.insert(_connection, $entities);
      return Unit.INSTANCE;
   }

   /**
    * Binds the ids in list order to the placeholders built by deleteLocationsByOwnerIds; the list
    * must have the same size as when the SQL was built, or the indexes would not match.
    */
   public static final Unit deleteLocationsByOwnerIds$lambda$1(String $_sql, List $ids, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare($_sql);

      try {
         int _argIndex = 1;
         Iterator _iterator = $ids.iterator();

         while(_iterator.hasNext()) {
            // Elements are read through Number and widened to long.
            long _item = ((Number)_iterator.next()).longValue();
            _stmt.bindLong(_argIndex, _item);
            ++_argIndex;
         }

         // One step runs the DELETE; it returns no rows, so the result is ignored.
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return Unit.INSTANCE;
   }

   /**
    * SELECT * has no fixed column order in the code, so columns are found by name, and a missing
    * one throws instead of reading a wrong index.
    */
   public static final List getLocationsByExhibitorIds$lambda$3(String $_sql, List $exhibitorId, ExhibitorDaoImpl this$0, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare($_sql);

      ArrayList _resultList;
      try {
         int _argIndex = 1;
         Iterator _iterator = $exhibitorId.iterator();

         while(_iterator.hasNext()) {
            long _item = ((Number)_iterator.next()).longValue();
            _stmt.bindLong(_argIndex, _item);
            ++_argIndex;
         }

         int _cursorIndexOfSeqNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seqNo");
         int _cursorIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
         int _cursorIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
         int _cursorIndexOfBoothType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boothType");
         LongSparseArray _tmpRelationMap = new LongSparseArray();

         // First pass collects place ids for one fetchPointsOfInterest call; reset then replays
         // the rows to build results in query order.
         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap.put(_tmpKey, null);
         }

         _stmt.reset();
         this$0.fetchPointsOfInterest(_connection, _tmpRelationMap);
         ArrayList _result = new ArrayList();

         // Every row becomes an item; there is no owner map to filter by, unlike
         // fetchExhibitorLocations.
         while(_stmt.step()) {
            long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
            long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
            long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
            String _tmpBoothType = _stmt.getText(_cursorIndexOfBoothType);
            ExhibitorLocation _item = new ExhibitorLocation(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId, _tmpBoothType);
            PointOfInterestEntity _tmpPoi = (PointOfInterestEntity)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfRelatedId));
            ExhibitorPointOfInterest _item_1 = new ExhibitorPointOfInterest(_item, _tmpPoi);
            _result.add(_item_1);
         }

         _resultList = _result;
      } finally {
         _stmt.close();
      }

      return _resultList;
   }

   /**
    * Same mapping as getLocationsByExhibitorIds for the rows of one place; el.* from the joined
    * query still carries the location columns by name.
    */
   public static final List getLocationsByRelatedId$lambda$5(String $_sql, long $poiId, ExhibitorDaoImpl this$0, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare($_sql);

      ArrayList _resultList;
      try {
         int _argIndex = 1;
         _stmt.bindLong(_argIndex, $poiId);
         int _cursorIndexOfSeqNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seqNo");
         int _cursorIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
         int _cursorIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
         int _cursorIndexOfBoothType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boothType");
         LongSparseArray _tmpRelationMap = new LongSparseArray();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap.put(_tmpKey, null);
         }

         _stmt.reset();
         this$0.fetchPointsOfInterest(_connection, _tmpRelationMap);
         ArrayList _result = new ArrayList();

         while(_stmt.step()) {
            long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
            long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
            long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
            String _tmpBoothType = _stmt.getText(_cursorIndexOfBoothType);
            ExhibitorLocation _item = new ExhibitorLocation(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId, _tmpBoothType);
            PointOfInterestEntity _tmpPoi = (PointOfInterestEntity)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfRelatedId));
            ExhibitorPointOfInterest _item_1 = new ExhibitorPointOfInterest(_item, _tmpPoi);
            _result.add(_item_1);
         }

         _resultList = _result;
      } finally {
         _stmt.close();
      }

      return _resultList;
   }

   /**
    * Same mapping again, for the rows of one owner id.
    */
   public static final List getLocationsByOwnerId$lambda$7(String $_sql, long $exhibitorId, ExhibitorDaoImpl this$0, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare($_sql);

      ArrayList _resultList;
      try {
         int _argIndex = 1;
         _stmt.bindLong(_argIndex, $exhibitorId);
         int _cursorIndexOfSeqNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seqNo");
         int _cursorIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
         int _cursorIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
         int _cursorIndexOfBoothType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boothType");
         LongSparseArray _tmpRelationMap = new LongSparseArray();

         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfRelatedId);
            _tmpRelationMap.put(_tmpKey, null);
         }

         _stmt.reset();
         this$0.fetchPointsOfInterest(_connection, _tmpRelationMap);
         ArrayList _result = new ArrayList();

         while(_stmt.step()) {
            long _tmpSeqNo = _stmt.getLong(_cursorIndexOfSeqNo);
            long _tmpOwnerId = _stmt.getLong(_cursorIndexOfOwnerId);
            long _tmpRelatedId = _stmt.getLong(_cursorIndexOfRelatedId);
            String _tmpBoothType = _stmt.getText(_cursorIndexOfBoothType);
            ExhibitorLocation _item = new ExhibitorLocation(_tmpSeqNo, _tmpOwnerId, _tmpRelatedId, _tmpBoothType);
            PointOfInterestEntity _tmpPoi = (PointOfInterestEntity)_tmpRelationMap.get(_stmt.getLong(_cursorIndexOfRelatedId));
            ExhibitorPointOfInterest _item_1 = new ExhibitorPointOfInterest(_item, _tmpPoi);
            _result.add(_item_1);
         }

         _resultList = _result;
      } finally {
         _stmt.close();
      }

      return _resultList;
   }

   /**
    * Shared mapper for getExhibitorForPoi, getById and findByTimestamp. It binds one text
    * parameter, maps the exhibitor columns by name, loads eight relations for every returned row,
    * and builds an Exhibitor from the first row only. An empty result throws
    * IllegalStateException, which is why getById and findByTimestamp probe first.
    */
   public static final Exhibitor getExhibitorForPoi$lambda$8(String $_sql, String $poiId, ExhibitorDaoImpl this$0, SQLiteConnection _connection) {
      SQLiteStatement _stmt = _connection.prepare($_sql);

      Exhibitor _result;
      try {
         int _argIndex = 1;
         // Exactly one parameter is bound, so every query passed in must have exactly one
         // placeholder.
         _stmt.bindText(_argIndex, $poiId);
         int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
         int _cursorIndexOfFeatured = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featured");
         int _cursorIndexOfTwitter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactTwitter");
         int _cursorIndexOfLinkedIn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactLinkedIn");
         int _cursorIndexOfEmail = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactEmail");
         int _cursorIndexOfFacebook = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactFacebook");
         int _cursorIndexOfWww = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactWww");
         int _cursorIndexOfTelephone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactTelephone");
         int _cursorIndexOfBlogUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactBlogUrl");
         int _cursorIndexOfInstagram = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicCompanyContactInstagram");
         int _cursorIndexOfContactUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactUserId");
         int _cursorIndexOfFullDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullDescription");
         int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
         int _cursorIndexOfLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "logoUrl");
         int _cursorIndexOfAddressCounty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCounty");
         int _cursorIndexOfAddressTown = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressTown");
         int _cursorIndexOfAddressCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressCountry");
         int _cursorIndexOfShareUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shareUrl");
         int _cursorIndexOfGsmaMember = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gsmaMember");
         int _cursorIndexOfPartnerApp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerApp");
         int _cursorIndexOfPartnerAppStyleActive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppStyleActive");
         int _cursorIndexOfPartnerAppUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppUrl");
         int _cursorIndexOfPartnerAppBc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppBC");
         int _cursorIndexOfPartnerAppFc = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppFC");
         int _cursorIndexOfPartnerAppHeader = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppHeader");
         int _cursorIndexOfPartnerAppProdImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppProdImg");
         int _cursorIndexOfPartnerAppDbImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppDbImg");
         int _cursorIndexOfPartnerAppEventImg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerAppEventImg");
         int _cursorIndexOfPartnerEventsTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerEventsTitle");
         int _cursorIndexOfPartnerProductsTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerProductsTitle");
         int _cursorIndexOfPartnerDigitalBagTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "partnerDigitalBagTitle");
         int _cursorIndexOfBoothType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "boothType");
         int _cursorIndexOfOriginType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "originType");
         int _cursorIndexOfHasTeamMembers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasTeamMembers");
         int _cursorIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
         int _cursorIndexOfBonaEventId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bonaEventId");
         int _cursorIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tags");
         int _cursorIndexOfStartUp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startUp");
         int _cursorIndexOfFoundingYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "foundingYear");
         int _cursorIndexOfStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stage");
         // Eight maps, one per relation, all keyed by exhibitor _id; each is filled with empty
         // lists in the first pass and appended to by its fetch method.
         LongSparseArray _tmpCbaDownloadablesMap = new LongSparseArray();
         LongSparseArray _tmpExhibitorDownloadablesMap = new LongSparseArray();
         LongSparseArray _tmpCbasMap = new LongSparseArray();
         LongSparseArray _tmpExhibitorProductsMap = new LongSparseArray();
         LongSparseArray _tmpLocationsMap = new LongSparseArray();
         LongSparseArray _tmpSessionsMap = new LongSparseArray();
         LongSparseArray _tmpSessionExhibitorsMap = new LongSparseArray();
         LongSparseArray _tmpInterestsMap = new LongSparseArray();

         // First pass: every returned row gets an empty list in each map, even though only the
         // first row is built later, so with several rows the relations of all of them are loaded.
         while(_stmt.step()) {
            long _tmpKey = _stmt.getLong(_cursorIndexOfId);
            if (!_tmpCbaDownloadablesMap.containsKey(_tmpKey)) {
               ArrayList _tmpList = new ArrayList();
               _tmpCbaDownloadablesMap.put(_tmpKey, _tmpList);
            }

            long _tmpKey_1 = _stmt.getLong(_cursorIndexOfId);
            if (!_tmpExhibitorDownloadablesMap.containsKey(_tmpKey_1)) {
               ArrayList _tmpList = new ArrayList();
               _tmpExhibitorDownloadablesMap.put(_tmpKey_1, _tmpList);
            }

            long _tmpKey_2 = _stmt.getLong(_cursorIndexOfId);
            if (!_tmpCbasMap.containsKey(_tmpKey_2)) {
               ArrayList _tmpList = new ArrayList();
               _tmpCbasMap.put(_tmpKey_2, _tmpList);
            }

            long _tmpKey_3 = _stmt.getLong(_cursorIndexOfId);
            if (!_tmpExhibitorProductsMap.containsKey(_tmpKey_3)) {
               ArrayList _tmpList = new ArrayList();
               _tmpExhibitorProductsMap.put(_tmpKey_3, _tmpList);
            }

            long _tmpKey_4 = _stmt.getLong(_cursorIndexOfId);
            if (!_tmpLocationsMap.containsKey(_tmpKey_4)) {
               ArrayList _tmpList = new ArrayList();
               _tmpLocationsMap.put(_tmpKey_4, _tmpList);
            }

            long _tmpKey_5 = _stmt.getLong(_cursorIndexOfId);
            if (!_tmpSessionsMap.containsKey(_tmpKey_5)) {
               ArrayList _tmpList = new ArrayList();
               _tmpSessionsMap.put(_tmpKey_5, _tmpList);
            }

            long _tmpKey_6 = _stmt.getLong(_cursorIndexOfId);
            if (!_tmpSessionExhibitorsMap.containsKey(_tmpKey_6)) {
               ArrayList _tmpList = new ArrayList();
               _tmpSessionExhibitorsMap.put(_tmpKey_6, _tmpList);
            }

            long _tmpKey_7 = _stmt.getLong(_cursorIndexOfId);
            if (!_tmpInterestsMap.containsKey(_tmpKey_7)) {
               ArrayList _tmpList = new ArrayList();
               _tmpInterestsMap.put(_tmpKey_7, _tmpList);
            }
         }

         // Rewinds for the build step; the bound parameter stays.
         _stmt.reset();
         // The eight fetches run one after another on this connection while the statement is open;
         // each issues its own queries and may nest further, e.g. interests load parents and
         // topics.
         this$0.fetchCbaDownloadables(_connection, _tmpCbaDownloadablesMap);
         this$0.fetchExhibitorDownloadables(_connection, _tmpExhibitorDownloadablesMap);
         this$0.fetchCbaProducts(_connection, _tmpCbasMap);
         this$0.fetchExhibitorProducts(_connection, _tmpExhibitorProductsMap);
         this$0.fetchExhibitorLocations(_connection, _tmpLocationsMap);
         this$0.fetchExhibitorSessions(_connection, _tmpSessionsMap);
         // Session links are matched with the exhibitor as relatedId here, while
         // fetchExhibitorSessions matches exhibitor_session by ownerId.
         this$0.fetchSessionExhibitors(_connection, _tmpSessionExhibitorsMap);
         this$0.fetchExhibitorInterests(_connection, _tmpInterestsMap);
         // Only one step: a single Exhibitor is built from the first row, and any later rows are
         // ignored.
         if (_stmt.step()) {
            long _tmpId = _stmt.getLong(_cursorIndexOfId);
            Boolean _tmpFeatured;
            if (_stmt.isNull(_cursorIndexOfFeatured)) {
               _tmpFeatured = null;
            } else {
               boolean _tmp = (int)_stmt.getLong(_cursorIndexOfFeatured) != 0;
               _tmpFeatured = _tmp;
            }

            String _tmpTwitter;
            if (_stmt.isNull(_cursorIndexOfTwitter)) {
               _tmpTwitter = null;
            } else {
               _tmpTwitter = _stmt.getText(_cursorIndexOfTwitter);
            }

            String _tmpLinkedIn;
            if (_stmt.isNull(_cursorIndexOfLinkedIn)) {
               _tmpLinkedIn = null;
            } else {
               _tmpLinkedIn = _stmt.getText(_cursorIndexOfLinkedIn);
            }

            String _tmpEmail;
            if (_stmt.isNull(_cursorIndexOfEmail)) {
               _tmpEmail = null;
            } else {
               _tmpEmail = _stmt.getText(_cursorIndexOfEmail);
            }

            String _tmpFacebook;
            if (_stmt.isNull(_cursorIndexOfFacebook)) {
               _tmpFacebook = null;
            } else {
               _tmpFacebook = _stmt.getText(_cursorIndexOfFacebook);
            }

            String _tmpWww;
            if (_stmt.isNull(_cursorIndexOfWww)) {
               _tmpWww = null;
            } else {
               _tmpWww = _stmt.getText(_cursorIndexOfWww);
            }

            String _tmpTelephone;
            if (_stmt.isNull(_cursorIndexOfTelephone)) {
               _tmpTelephone = null;
            } else {
               _tmpTelephone = _stmt.getText(_cursorIndexOfTelephone);
            }

            String _tmpBlogUrl;
            if (_stmt.isNull(_cursorIndexOfBlogUrl)) {
               _tmpBlogUrl = null;
            } else {
               _tmpBlogUrl = _stmt.getText(_cursorIndexOfBlogUrl);
            }

            String _tmpInstagram;
            if (_stmt.isNull(_cursorIndexOfInstagram)) {
               _tmpInstagram = null;
            } else {
               _tmpInstagram = _stmt.getText(_cursorIndexOfInstagram);
            }

            String _tmpContactUserId;
            if (_stmt.isNull(_cursorIndexOfContactUserId)) {
               _tmpContactUserId = null;
            } else {
               _tmpContactUserId = _stmt.getText(_cursorIndexOfContactUserId);
            }

            String _tmpFullDescription;
            if (_stmt.isNull(_cursorIndexOfFullDescription)) {
               _tmpFullDescription = null;
            } else {
               _tmpFullDescription = _stmt.getText(_cursorIndexOfFullDescription);
            }

            String _tmpName;
            if (_stmt.isNull(_cursorIndexOfName)) {
               _tmpName = null;
            } else {
               _tmpName = _stmt.getText(_cursorIndexOfName);
            }

            String _tmpLogoUrl;
            if (_stmt.isNull(_cursorIndexOfLogoUrl)) {
               _tmpLogoUrl = null;
            } else {
               _tmpLogoUrl = _stmt.getText(_cursorIndexOfLogoUrl);
            }

            String _tmpAddressCounty;
            if (_stmt.isNull(_cursorIndexOfAddressCounty)) {
               _tmpAddressCounty = null;
            } else {
               _tmpAddressCounty = _stmt.getText(_cursorIndexOfAddressCounty);
            }

            String _tmpAddressTown;
            if (_stmt.isNull(_cursorIndexOfAddressTown)) {
               _tmpAddressTown = null;
            } else {
               _tmpAddressTown = _stmt.getText(_cursorIndexOfAddressTown);
            }

            Integer _tmpAddressCountry;
            if (_stmt.isNull(_cursorIndexOfAddressCountry)) {
               _tmpAddressCountry = null;
            } else {
               _tmpAddressCountry = (int)_stmt.getLong(_cursorIndexOfAddressCountry);
            }

            String _tmpShareUrl;
            if (_stmt.isNull(_cursorIndexOfShareUrl)) {
               _tmpShareUrl = null;
            } else {
               _tmpShareUrl = _stmt.getText(_cursorIndexOfShareUrl);
            }

            Boolean _tmpGsmaMember;
            if (_stmt.isNull(_cursorIndexOfGsmaMember)) {
               _tmpGsmaMember = null;
            } else {
               boolean _tmp = (int)_stmt.getLong(_cursorIndexOfGsmaMember) != 0;
               _tmpGsmaMember = _tmp;
            }

            Boolean _tmpPartnerApp;
            if (_stmt.isNull(_cursorIndexOfPartnerApp)) {
               _tmpPartnerApp = null;
            } else {
               boolean _tmp = (int)_stmt.getLong(_cursorIndexOfPartnerApp) != 0;
               _tmpPartnerApp = _tmp;
            }

            Boolean _tmpPartnerAppStyleActive;
            if (_stmt.isNull(_cursorIndexOfPartnerAppStyleActive)) {
               _tmpPartnerAppStyleActive = null;
            } else {
               boolean _tmp = (int)_stmt.getLong(_cursorIndexOfPartnerAppStyleActive) != 0;
               _tmpPartnerAppStyleActive = _tmp;
            }

            String _tmpPartnerAppUrl;
            if (_stmt.isNull(_cursorIndexOfPartnerAppUrl)) {
               _tmpPartnerAppUrl = null;
            } else {
               _tmpPartnerAppUrl = _stmt.getText(_cursorIndexOfPartnerAppUrl);
            }

            String _tmpPartnerAppBc;
            if (_stmt.isNull(_cursorIndexOfPartnerAppBc)) {
               _tmpPartnerAppBc = null;
            } else {
               _tmpPartnerAppBc = _stmt.getText(_cursorIndexOfPartnerAppBc);
            }

            String _tmpPartnerAppFc;
            if (_stmt.isNull(_cursorIndexOfPartnerAppFc)) {
               _tmpPartnerAppFc = null;
            } else {
               _tmpPartnerAppFc = _stmt.getText(_cursorIndexOfPartnerAppFc);
            }

            String _tmpPartnerAppHeader;
            if (_stmt.isNull(_cursorIndexOfPartnerAppHeader)) {
               _tmpPartnerAppHeader = null;
            } else {
               _tmpPartnerAppHeader = _stmt.getText(_cursorIndexOfPartnerAppHeader);
            }

            String _tmpPartnerAppProdImg;
            if (_stmt.isNull(_cursorIndexOfPartnerAppProdImg)) {
               _tmpPartnerAppProdImg = null;
            } else {
               _tmpPartnerAppProdImg = _stmt.getText(_cursorIndexOfPartnerAppProdImg);
            }

            String _tmpPartnerAppDbImg;
            if (_stmt.isNull(_cursorIndexOfPartnerAppDbImg)) {
               _tmpPartnerAppDbImg = null;
            } else {
               _tmpPartnerAppDbImg = _stmt.getText(_cursorIndexOfPartnerAppDbImg);
            }

            String _tmpPartnerAppEventImg;
            if (_stmt.isNull(_cursorIndexOfPartnerAppEventImg)) {
               _tmpPartnerAppEventImg = null;
            } else {
               _tmpPartnerAppEventImg = _stmt.getText(_cursorIndexOfPartnerAppEventImg);
            }

            String _tmpPartnerEventsTitle;
            if (_stmt.isNull(_cursorIndexOfPartnerEventsTitle)) {
               _tmpPartnerEventsTitle = null;
            } else {
               _tmpPartnerEventsTitle = _stmt.getText(_cursorIndexOfPartnerEventsTitle);
            }

            String _tmpPartnerProductsTitle;
            if (_stmt.isNull(_cursorIndexOfPartnerProductsTitle)) {
               _tmpPartnerProductsTitle = null;
            } else {
               _tmpPartnerProductsTitle = _stmt.getText(_cursorIndexOfPartnerProductsTitle);
            }

            String _tmpPartnerDigitalBagTitle;
            if (_stmt.isNull(_cursorIndexOfPartnerDigitalBagTitle)) {
               _tmpPartnerDigitalBagTitle = null;
            } else {
               _tmpPartnerDigitalBagTitle = _stmt.getText(_cursorIndexOfPartnerDigitalBagTitle);
            }

            String _tmpBoothType;
            if (_stmt.isNull(_cursorIndexOfBoothType)) {
               _tmpBoothType = null;
            } else {
               _tmpBoothType = _stmt.getText(_cursorIndexOfBoothType);
            }

            Integer _tmpOriginType;
            if (_stmt.isNull(_cursorIndexOfOriginType)) {
               _tmpOriginType = null;
            } else {
               _tmpOriginType = (int)_stmt.getLong(_cursorIndexOfOriginType);
            }

            Boolean _tmpHasTeamMembers;
            if (_stmt.isNull(_cursorIndexOfHasTeamMembers)) {
               _tmpHasTeamMembers = null;
            } else {
               boolean _tmp = (int)_stmt.getLong(_cursorIndexOfHasTeamMembers) != 0;
               _tmpHasTeamMembers = _tmp;
            }

            long _tmpModifiedDate = _stmt.getLong(_cursorIndexOfModifiedDate);
            Long _tmpBonaEventId;
            if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
               _tmpBonaEventId = null;
            } else {
               _tmpBonaEventId = _stmt.getLong(_cursorIndexOfBonaEventId);
            }

            String _tmpTags;
            if (_stmt.isNull(_cursorIndexOfTags)) {
               _tmpTags = null;
            } else {
               _tmpTags = _stmt.getText(_cursorIndexOfTags);
            }

            Boolean _tmpStartUp;
            if (_stmt.isNull(_cursorIndexOfStartUp)) {
               _tmpStartUp = null;
            } else {
               boolean _tmp = (int)_stmt.getLong(_cursorIndexOfStartUp) != 0;
               _tmpStartUp = _tmp;
            }

            String _tmpFoundingYear;
            if (_stmt.isNull(_cursorIndexOfFoundingYear)) {
               _tmpFoundingYear = null;
            } else {
               _tmpFoundingYear = _stmt.getText(_cursorIndexOfFoundingYear);
            }

            String _tmpStage;
            if (_stmt.isNull(_cursorIndexOfStage)) {
               _tmpStage = null;
            } else {
               _tmpStage = _stmt.getText(_cursorIndexOfStage);
            }

            ExhibitorRow _tmpExhibitor = new ExhibitorRow(_tmpId, _tmpFeatured, _tmpTwitter, _tmpLinkedIn, _tmpEmail, _tmpFacebook, _tmpWww,
               _tmpTelephone, _tmpBlogUrl, _tmpInstagram, _tmpContactUserId, _tmpFullDescription, _tmpName, _tmpLogoUrl, _tmpAddressCounty, _tmpAddressTown,
               _tmpAddressCountry, _tmpShareUrl, _tmpGsmaMember, _tmpPartnerApp, _tmpPartnerAppStyleActive, _tmpPartnerAppUrl, _tmpPartnerAppBc,
               _tmpPartnerAppFc, _tmpPartnerAppHeader, _tmpPartnerAppProdImg, _tmpPartnerAppDbImg, _tmpPartnerAppEventImg, _tmpPartnerEventsTitle,
               _tmpPartnerProductsTitle, _tmpPartnerDigitalBagTitle, _tmpBoothType, _tmpOriginType, _tmpHasTeamMembers, _tmpModifiedDate, _tmpBonaEventId,
               _tmpTags, _tmpStartUp, _tmpFoundingYear, _tmpStage);
            // Each lookup reads _id again from the current row; the first pass created a list for
            // that id, so these throws do not fire for it.
            List _tmpCbaDownloadablesCollection = (List)_tmpCbaDownloadablesMap.get(_stmt.getLong(_cursorIndexOfId));
            if (_tmpCbaDownloadablesCollection == null) {
               throw new IllegalStateException("Required value was null.");
            }

            List _tmpCbaDownloadables = _tmpCbaDownloadablesCollection;
            List _tmpExhibitorDownloadablesCollection = (List)_tmpExhibitorDownloadablesMap.get(_stmt.getLong(_cursorIndexOfId));
            if (_tmpExhibitorDownloadablesCollection == null) {
               throw new IllegalStateException("Required value was null.");
            }

            List _tmpExhibitorDownloadables = _tmpExhibitorDownloadablesCollection;
            List _tmpCbasCollection = (List)_tmpCbasMap.get(_stmt.getLong(_cursorIndexOfId));
            if (_tmpCbasCollection == null) {
               throw new IllegalStateException("Required value was null.");
            }

            List _tmpCbas = _tmpCbasCollection;
            List _tmpExhibitorProductsCollection = (List)_tmpExhibitorProductsMap.get(_stmt.getLong(_cursorIndexOfId));
            if (_tmpExhibitorProductsCollection == null) {
               throw new IllegalStateException("Required value was null.");
            }

            List _tmpExhibitorProducts = _tmpExhibitorProductsCollection;
            List _tmpLocationsCollection = (List)_tmpLocationsMap.get(_stmt.getLong(_cursorIndexOfId));
            if (_tmpLocationsCollection == null) {
               throw new IllegalStateException("Required value was null.");
            }

            List _tmpLocations = _tmpLocationsCollection;
            List _tmpSessionsCollection = (List)_tmpSessionsMap.get(_stmt.getLong(_cursorIndexOfId));
            if (_tmpSessionsCollection == null) {
               throw new IllegalStateException("Required value was null.");
            }

            List _tmpSessions = _tmpSessionsCollection;
            List _tmpSessionExhibitorsCollection = (List)_tmpSessionExhibitorsMap.get(_stmt.getLong(_cursorIndexOfId));
            if (_tmpSessionExhibitorsCollection == null) {
               throw new IllegalStateException("Required value was null.");
            }

            List _tmpSessionExhibitors = _tmpSessionExhibitorsCollection;
            List _tmpInterestsCollection = (List)_tmpInterestsMap.get(_stmt.getLong(_cursorIndexOfId));
            if (_tmpInterestsCollection == null) {
               throw new IllegalStateException("Required value was null.");
            }

            List _tmpInterests = _tmpInterestsCollection;
            // The Exhibitor gets the ExhibitorRow and the eight lists in constructor order; a list
            // stays empty when its relation has no rows.
            _result = new Exhibitor(_tmpExhibitor, _tmpCbaDownloadables, _tmpExhibitorDownloadables, _tmpCbas, _tmpExhibitorProducts, _tmpLocations,
               _tmpSessions, _tmpSessionExhibitors, _tmpInterests);
         } else {
            _result = null;
         }

         // A null result means no row was stepped; the exception leaves performBlocking and
         // reaches the public caller.
         if (_result != null) {
            return _result;
         } else {
            throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.garvivan.mw" +
"capp.`data`.entity.composed.exhibitor.ExhibitorData>.");
         }
      } finally {
         _stmt.close();
      }
   }

   /**
    * Each static lambda from here on only forwards a batch from RelationUtil back into its fetch
    * method on the same connection, returning Unit as the Kotlin function type needs.
    */
   public static final Unit fetchDownloadablesById$lambda$9(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchDownloadablesById($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchDownloadables$lambda$10(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchDownloadables($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchExhibitors$lambda$11(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchExhibitors($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchCbaDownloadables$lambda$13(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchCbaDownloadables($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchCbaProducts$lambda$15(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchCbaProducts($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchExhibitorDownloadables$lambda$17(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchExhibitorDownloadables($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchExhibitorInterests$lambda$19(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchExhibitorInterests($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchExhibitorLocations$lambda$21(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchExhibitorLocations($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchExhibitorProducts$lambda$23(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchExhibitorProducts($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchExhibitorSessions$lambda$25(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchExhibitorSessions($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchInterests$lambda$26(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchInterests($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchInterestsWithParents$lambda$32(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchInterestsWithParents($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchInterestParents$lambda$38(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchInterestParents($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchPointsOfInterest$lambda$40(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchPointsOfInterest($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchProducts$lambda$41(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchProducts($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchSessions$lambda$42(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchSessions($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final Unit fetchSessionExhibitors$lambda$44(ExhibitorDaoImpl this$0, SQLiteConnection $connection, LongSparseArray _tmpMap) {
      this$0.fetchSessionExhibitors($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   /**
    * The one forwarder that takes an ArrayMap, used by the string-keyed batching in fetchTopics.
    */
   public static final Unit fetchTopics$lambda$45(ExhibitorDaoImpl this$0, SQLiteConnection $connection, ArrayMap _tmpMap) {
      this$0.fetchTopics($connection, _tmpMap);
      return Unit.INSTANCE;
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Returns the shared Kotlin empty list from CollectionsKt.emptyList.
       */
      public final List getEMPTY_LIST() {
         return CollectionsKt.emptyList();
      }
   }
}
