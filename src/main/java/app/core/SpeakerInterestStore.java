/*
 * Implements the speaker interest DAO over a Room database: inserts, deletes by owner and reads by
 * owner, each run through DBUtil.performBlocking on a SQLiteConnection. Writes go through the
 * insert adapter or a dynamically built DELETE inside a write transaction, while the read is
 * read-only. Reads join each speaker_interest row to its interest row in three steps. queryWithIds
 * scans the rows once to collect relatedId keys into a LongSparseArray. populateInterests then
 * fills those keys with InterestRow objects using one or more IN queries. Finally, a second scan
 * of the same statement pairs each row with its looked-up interest.
 */
package app.core;

import kotlin.collections.CollectionsKt;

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
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpeakerInterestStore implements SpeakerInterestDao {

    public static final Companion Companion = new Companion(null);
    public final RoomDatabase database;
    public final EntityInsertAdapter<SpeakerInterest> insertAdapter = new SpeakerInterestInsertAdapter();
    public final EntityDeleteOrUpdateAdapter<SpeakerInterest> deleteAdapter = new SpeakerInterestDeleteAdapter();

    public SpeakerInterestStore(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "__db");
        this.database = database;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns Kotlin's shared empty list.
         */
        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }

    @Override
    public void insert(final List<SpeakerInterest> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        // The flags mark the call as not read-only and run it inside a transaction, so a failure
        // partway through the list rolls back the whole insert.
        DBUtil.performBlocking(this.database, false, true,
                connection -> SpeakerInterestStore.runInsert(this, entities, (SQLiteConnection) connection));
    }

    @Override
    public void deleteByOwnerIds(final List<Long> ownerIds) {
        Intrinsics.checkNotNullParameter(ownerIds, "ids");
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM speaker_interest WHERE ownerId IN (");
        // One placeholder is added per id, so three ids give IN (?,?,?) and an empty list gives IN
        // () with nothing bound.
        StringUtil.appendPlaceholders(_stringBuilder, ownerIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        DBUtil.performBlocking(this.database, false, true,
                connection -> SpeakerInterestStore.runDeleteWithIds(_sql, ownerIds, (SQLiteConnection) connection));
    }

    @Override
    public List<SpeakerInterestData> getByOwnerIds(final List<Long> ownerIds) {
        Intrinsics.checkNotNullParameter(ownerIds, "ids");
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM speaker_interest WHERE ownerId IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ownerIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        // Read-only and without a transaction, unlike the two writes.
        return DBUtil.performBlocking(this.database, true, false,
                connection -> SpeakerInterestStore.queryWithIds(_sql, ownerIds, this, (SQLiteConnection) connection));
    }

    /**
     * Precondition: every key in map is an interest _id. On return, each key found in the interest
     * table maps to its InterestRow, and the rest keep their prior value, normally the null placed
     * by the caller.
     */
    public final void populateInterests(SQLiteConnection _connection, LongSparseArray<InterestRow> map) {

        // An empty map would only produce IN () and a query that can bind nothing, so the method
        // returns at once.
        if (map.isEmpty()) {
            return;
        }
        // Too many keys for one query: fetch in chunks
        if (map.size() > 999) {
            // Above 999 keys the map is split so that no single query binds more than SQLite's
            // customary 999-parameter limit; each chunk comes back here through
            // fetchRelatedInterests, and its results are copied back into map.
            RelationUtil.recursiveFetchLongSparseArray(map, false,
                    chunk -> SpeakerInterestStore.fetchRelatedInterests(this, _connection, (LongSparseArray) chunk));
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `_id`,`termId`,`label`,`isParent`,`maxChild`,`isFreeText`,`icon`,`originId`,`nameEn`,`nameEs`,`nameZh`,`ordering`,`bonaEventId` FROM `interest` WHERE `_id` IN (");
        StringUtil.appendPlaceholders(_stringBuilder, map.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        int _argIndex = 1;
        // Keys bind in the sparse array's index order to 1-based placeholders, one per key.
        for (int _i = 0; _i < map.size(); _i++) {
            _stmt.bindLong(_argIndex, map.keyAt(_i));
            _argIndex++;
        }
        try {
            final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
            // If the result lacks an _id column, nothing is filled; the finally block still closes
            // the statement.
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indexes follow the SELECT column list exactly, so reordering those
            // columns requires updating them.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTermId = 1;
            final int _cursorIndexOfLabel = 2;
            final int _cursorIndexOfIsParent = 3;
            final int _cursorIndexOfMaxChild = 4;
            final int _cursorIndexOfIsFreeText = 5;
            final int _cursorIndexOfIcon = 6;
            final int _cursorIndexOfOriginId = 7;
            final int _cursorIndexOfNameEn = 8;
            final int _cursorIndexOfNameEs = 9;
            final int _cursorIndexOfNameZh = 10;
            final int _cursorIndexOfOrdering = 11;
            final int _cursorIndexOfBonaEventId = 12;
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_itemKeyIndex);
                // Rows whose _id is not among the keys are skipped, so only the requested
                // interests are stored.
                if (map.containsKey(_tmpKey)) {
                    final long _tmpId = _stmt.getLong(_cursorIndexOfId);
                    final Long _tmpTermId;
                    if (_stmt.isNull(_cursorIndexOfTermId)) {
                        _tmpTermId = null;
                    } else {
                        _tmpTermId = _stmt.getLong(_cursorIndexOfTermId);
                    }
                    final String _tmpLabel = _stmt.getText(_cursorIndexOfLabel);
                    // isParent is read as a non-null integer where any nonzero value means true;
                    // label is read without a null check.
                    final boolean _tmpIsParent = (int) _stmt.getLong(_cursorIndexOfIsParent) != 0;
                    final Integer _tmpMaxChild;
                    if (_stmt.isNull(_cursorIndexOfMaxChild)) {
                        _tmpMaxChild = null;
                    } else {
                        _tmpMaxChild = (int) _stmt.getLong(_cursorIndexOfMaxChild);
                    }
                    final Boolean _tmpIsFreeText;
                    final Integer _tmp;
                    if (_stmt.isNull(_cursorIndexOfIsFreeText)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) _stmt.getLong(_cursorIndexOfIsFreeText);
                    }
                    // Nullable flag: SQL NULL stays null, 0 becomes false and any other value
                    // becomes true.
                    _tmpIsFreeText = _tmp == null ? null : _tmp != 0;
                    final String _tmpIcon;
                    if (_stmt.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _stmt.getText(_cursorIndexOfIcon);
                    }
                    final String _tmpOriginId;
                    if (_stmt.isNull(_cursorIndexOfOriginId)) {
                        _tmpOriginId = null;
                    } else {
                        _tmpOriginId = _stmt.getText(_cursorIndexOfOriginId);
                    }
                    final String _tmpNameEn;
                    if (_stmt.isNull(_cursorIndexOfNameEn)) {
                        _tmpNameEn = null;
                    } else {
                        _tmpNameEn = _stmt.getText(_cursorIndexOfNameEn);
                    }
                    final String _tmpNameEs;
                    if (_stmt.isNull(_cursorIndexOfNameEs)) {
                        _tmpNameEs = null;
                    } else {
                        _tmpNameEs = _stmt.getText(_cursorIndexOfNameEs);
                    }
                    final String _tmpNameZh;
                    if (_stmt.isNull(_cursorIndexOfNameZh)) {
                        _tmpNameZh = null;
                    } else {
                        _tmpNameZh = _stmt.getText(_cursorIndexOfNameZh);
                    }
                    final String _tmpOrdering;
                    if (_stmt.isNull(_cursorIndexOfOrdering)) {
                        _tmpOrdering = null;
                    } else {
                        _tmpOrdering = _stmt.getText(_cursorIndexOfOrdering);
                    }
                    final Long _tmpBonaEventId;
                    if (_stmt.isNull(_cursorIndexOfBonaEventId)) {
                        _tmpBonaEventId = null;
                    } else {
                        _tmpBonaEventId = _stmt.getLong(_cursorIndexOfBonaEventId);
                    }
                    InterestRow interestInstance =
                            new InterestRow(_tmpId, _tmpTermId, _tmpLabel,
                                    _tmpIsParent, _tmpMaxChild, _tmpIsFreeText,
                                    _tmpIcon, _tmpOriginId, _tmpNameEn, _tmpNameEs,
                                    _tmpNameZh, _tmpOrdering, _tmpBonaEventId
                            );
                    // Replaces the null placeholder under this key; if several rows shared an _id,
                    // the last one would win.
                    map.put(_tmpKey, interestInstance);
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Hands the whole list to the insert adapter, which binds and executes each entity on this
     * connection; it returns Unit to satisfy the Kotlin lambda type.
     */
    public static final Unit runInsert(SpeakerInterestStore store, List entities, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        store.insertAdapter.insert(_connection, entities);
        return Unit.INSTANCE;
    }

    public static final Unit runDeleteWithIds(String sql, List ownerIds, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            int _argIndex = 1;
            // Ids bind in list order to placeholders built for the same list size; each one is
            // cast to Number and widened to long.
            for (Object element : ownerIds) {
                _stmt.bindLong(_argIndex, ((Number) element).longValue());
                _argIndex++;
            }
            // A single step runs the DELETE, which returns no rows.
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    /**
     * Chunk callback for populateInterests that fills the given chunk on the same connection.
     */
    public static final Unit fetchRelatedInterests(SpeakerInterestStore store, SQLiteConnection _connection, LongSparseArray it) {
        Intrinsics.checkNotNullParameter(it, "_tmpMap");
        store.populateInterests(_connection, it);
        return Unit.INSTANCE;
    }

    public static final List queryWithIds(String sql, List ownerIds, SpeakerInterestStore store, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            int _argIndex = 1;
            for (Object element : ownerIds) {
                _stmt.bindLong(_argIndex, ((Number) element).longValue());
                _argIndex++;
            }
            // Columns are looked up by name and throw if missing, unlike populateInterests, which
            // returns quietly.
            int _cursorIndexOfSeqNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seqNo");
            int _cursorIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
            int _cursorIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
            LongSparseArray<InterestRow> interestMap =
                    new LongSparseArray<InterestRow>();
            // First pass collects the related interest ids
            while (_stmt.step()) {
                // Only the key is recorded here, and duplicates collapse: rows with relatedId 5, 5
                // and 9 leave keys 5 and 9 and lead to a single IN (?,?) query.
                long relatedId = _stmt.getLong(_cursorIndexOfRelatedId);
                interestMap.put(relatedId, null);
            }
            // reset rewinds the statement to run again with its bindings kept, so the second pass
            // sees the same rows without re-binding.
            _stmt.reset();
            // Must run between the two passes, because the lookup below reads the map this call
            // fills; populateInterests uses its own statement on the same connection.
            store.populateInterests(_connection, interestMap);
            List<SpeakerInterestData> _result = new ArrayList<SpeakerInterestData>();
            while (_stmt.step()) {
                SpeakerInterest _item = new SpeakerInterest(
                        _stmt.getLong(_cursorIndexOfSeqNo),
                        _stmt.getLong(_cursorIndexOfOwnerId),
                        _stmt.getLong(_cursorIndexOfRelatedId)
                );
                long _tmpKey =_stmt.getLong(_cursorIndexOfRelatedId);
                // May be null when no interest row matched this relatedId; the pair is still
                // added.
                InterestRow relatedIdInterestItem = interestMap.get(_tmpKey);
                SpeakerInterestData _item_1 = new SpeakerInterestData(_item, relatedIdInterestItem);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
