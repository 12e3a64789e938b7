/*
 * Reads and writes relation_attributes_speaker rows: each public method wraps a static helper that
 * works on a connection, blocking calls run through DBUtil.performBlocking, and the two observe
 * methods return Flows from FlowUtil.createFlow that re-query when their listed tables change.
 * Inserts hand entities to the insert adapter, while the delete methods prepare SQL, bind
 * parameters and step once. Queries that return RelationWithSpeaker read their result twice: a
 * first pass gathers related ids as keys of a LongSparseArray, loadSpeakers fills its values from
 * the speaker table, and a second pass pairs each row with its speaker. Query helpers release
 * their statements in finally blocks.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the DAO with no per-call state beyond the three final fields set in the constructor.
 */
public final class RelationAttributesSpeakerDaoImpl implements RelationAttributesSpeakerDao {

    /**
     * Static holder whose one member returns an empty list.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Database every blocking call and every Flow in this class runs against.
     */
    public final RoomDatabase database;

    /**
     * Writes entities for insert and insertAll, taking either one entity or a list.
     */
    public final EntityInsertAdapter insertAdapter;

    /**
     * Built from DeleteOrUpdateAdapter, so it deletes by the ownerId and relatedId pair.
     */
    public final EntityDeleteOrUpdateAdapter deleteOrUpdateAdapter;

    public RelationAttributesSpeakerDaoImpl(RoomDatabase __db) {
        // Kotlin's parameter check throws on a null database before any field is assigned.
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.database = __db;
        this.insertAdapter = new RelationAttributesSpeakerInsertAdapter();
        this.deleteOrUpdateAdapter = new DeleteOrUpdateAdapter();
    }

    @Override
    public void insert(final RelationAttributesSpeakerEntity relationAttributesSpeakerEntity) {
        Intrinsics.checkNotNullParameter(relationAttributesSpeakerEntity, "relationAttributesSpeakerEntity");
        // isReadOnly false and inTransaction true give a writable connection with the insert
        // wrapped in a transaction.
        DBUtil.performBlocking(this.database, false, true, _connection -> insert$lambda$0(this, relationAttributesSpeakerEntity, _connection));
    }

    /**
     * Returns Unit because the block passed to performBlocking must return a value.
     */
    public static final Unit insert$lambda$0(RelationAttributesSpeakerDaoImpl relationAttributesSpeakerDaoImpl, RelationAttributesSpeakerEntity relationAttributesSpeakerEntity, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        relationAttributesSpeakerDaoImpl.insertAdapter.insert(_connection, relationAttributesSpeakerEntity);
        return Unit.INSTANCE;
    }

    @Override
    public void insertAll(final List<RelationAttributesSpeakerEntity> relationAttributesSpeakerEntity) {
        Intrinsics.checkNotNullParameter(relationAttributesSpeakerEntity, "relationAttributesSpeakerEntity");
        // The whole list goes through one performBlocking call, so every entity is written inside
        // the same transaction.
        DBUtil.performBlocking(this.database, false, true, _connection -> insertAll$lambda$1(this, relationAttributesSpeakerEntity, _connection));
    }

    /**
     * The list is passed to the adapter as is; an empty list reaches the adapter unchanged.
     */
    public static final Unit insertAll$lambda$1(RelationAttributesSpeakerDaoImpl relationAttributesSpeakerDaoImpl, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        relationAttributesSpeakerDaoImpl.insertAdapter.insert(_connection, list);
        return Unit.INSTANCE;
    }

    @Override
    public List<RelationAttributesSpeakerEntity> getByRelated(final long relatedId) {
        final String str = "SELECT * FROM relation_attributes_speaker where relatedId = ?";
        // isReadOnly true and inTransaction false: a plain read with no transaction around it.
        return (List) DBUtil.performBlocking(this.database, true, false, _connection -> getByRelated$lambda$3(str, relatedId, _connection));
    }

    /**
     * Matches by relatedId alone, so the list can hold rows from several owners; an id with no
     * rows gives an empty list, never null.
     */
    public static final List getByRelated$lambda$3(String str, long j, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            _stmt.bindLong(1, j);
            // Column positions are looked up by name once before the loop because the query is
            // SELECT *; getColumnIndexOrThrow throws if a column is absent, which ends the call
            // before any row is read.
            final int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
            final int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
            final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
            final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            final int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
            final int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
            // Rows are appended in the order SQLite returns them, since the query has no ORDER BY.
            final List<RelationAttributesSpeakerEntity> _result = new ArrayList<>();
            while (_stmt.step()) {
                final long _tmpowner = _stmt.getLong(_columnIndexOfOwnerId);
                final long tmprelatedId = _stmt.getLong(_columnIndexOfRelatedId);
                // type is read without a null check, unlike updated, note, favorite and
                // markAsDeleted below.
                final String tmptype = _stmt.getText(_columnIndexOfType);
                final String _tmpNote;
                final Integer _tmp;
                // A NULL updated stays null rather than becoming 0, so callers can tell an unset
                // value apart from zero.
                if (_stmt.isNull(_columnIndexOfUpdated)) {
                    _tmp = null;
                } else {
                    // The stored long is narrowed to int to fit the entity's Integer field.
                    _tmp = (int) _stmt.getLong(_columnIndexOfUpdated);
                }
                final Integer _tmpUpdated = _tmp;
                if (_stmt.isNull(_columnIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _stmt.getText(_columnIndexOfNote);
                }
                final Boolean _tmp2;
                final Integer _tmp_1;
                if (_stmt.isNull(_columnIndexOfFavorite)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = (int) _stmt.getLong(_columnIndexOfFavorite);
                }
                // Decodes the stored integer to a Boolean: NULL gives null, 0 gives false, and any
                // other value, such as 1 or 2, gives true.
                if (_tmp_1 == null) {
                    _tmp2 = null;
                } else {
                    final int _tmp_2 = _tmp_1;
                    _tmp2 = Boolean.valueOf(_tmp_2 != 0);
                }
                // modifiedDate is read as a plain long with no null branch.
                final long tmpmodifiedDate = _stmt.getLong(_columnIndexOfModifiedDate);
                final Boolean _tmp3;
                final Integer _tmp_3;
                // markAsDeleted uses the same three-way decoding as favorite: NULL to null, 0 to
                // false, anything else to true.
                if (_stmt.isNull(_columnIndexOfMarkAsDeleted)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = (int) _stmt.getLong(_columnIndexOfMarkAsDeleted);
                }
                if (_tmp_3 == null) {
                    _tmp3 = null;
                } else {
                    final int _tmp_4 = _tmp_3;
                    _tmp3 = Boolean.valueOf(_tmp_4 != 0);
                }
                // Constructor order is ownerId, relatedId, type, updated, note, favorite,
                // modifiedDate, markAsDeleted; the locals must be passed in exactly this order.
                _result.add(new RelationAttributesSpeakerEntity(_tmpowner, tmprelatedId, tmptype, _tmpUpdated, _tmpNote, _tmp2, tmpmodifiedDate, _tmp3));
            }
            return _result;
        } finally {
            // Closing in finally releases the statement even when a column lookup or a read
            // throws.
            _stmt.close();
        }
    }

    @Override
    public List<RelationWithSpeaker> getFavoritesByEvent(final long bonaEventId) {
        // The join to speaker serves only to filter by bonaEventId, and just the ras columns come
        // back; favorite = 1 and markAsDeleted = 0 are exact matches, so rows with NULL in either
        // column or favorite stored as 2 are left out; the newest modifiedDate comes first.
        final String str = "SELECT ras.* FROM relation_attributes_speaker ras \n            INNER JOIN speaker s ON ras.relatedId = s._id \n            WHERE ras.favorite = 1 AND ras.markAsDeleted = 0 AND s.bonaEventId = ?\n            ORDER BY ras.modifiedDate DESC";
        // The DAO itself is passed in so the static helper can call loadSpeakers on it.
        return (List) DBUtil.performBlocking(this.database, true, false, _connection -> getFavoritesByEvent$lambda$4(str, bonaEventId, this, _connection));
    }

    /**
     * Runs the statement twice on one prepared statement: once to collect speaker ids, once to
     * build results after the speakers are loaded.
     */
    public static final List getFavoritesByEvent$lambda$4(String str, long j, RelationAttributesSpeakerDaoImpl relationAttributesSpeakerDaoImpl, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            _stmt.bindLong(1, j);
            // Indexes are resolved once and reused in both passes, since reset does not change the
            // column layout.
            final int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
            final int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
            final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
            final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            final int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
            final int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
            // First pass collects the related speaker ids, which are then loaded in one query
            final LongSparseArray<SpeakerEntity> _collectionSpeaker = new LongSparseArray<>();
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_columnIndexOfRelatedId);
                // Duplicate ids collapse into one key: related ids 7, 7 and 9 leave keys 7 and 9,
                // so the speaker query binds two parameters, not three.
                _collectionSpeaker.put(_tmpKey, null);
            }
            // Rewinds the statement so the second loop sees the same rows again; the bound
            // bonaEventId stays in place because clearing bindings is a separate call.
            _stmt.reset();
            // Replaces the null placeholders with speakers found by _id; keys with no speaker row
            // keep null.
            relationAttributesSpeakerDaoImpl.loadSpeakers(_connection, _collectionSpeaker);
            final List<RelationWithSpeaker> _result = new ArrayList<>();
            // Second pass over the same rows in the same order, now building full entities.
            while (_stmt.step()) {
                final long _tmpowner = _stmt.getLong(_columnIndexOfOwnerId);
                final long tmprelatedId = _stmt.getLong(_columnIndexOfRelatedId);
                final String tmptype = _stmt.getText(_columnIndexOfType);
                final String _tmpNote;
                final Integer _tmp;
                if (_stmt.isNull(_columnIndexOfUpdated)) {
                    _tmp = null;
                } else {
                    _tmp = (int) _stmt.getLong(_columnIndexOfUpdated);
                }
                final Integer _tmpUpdated = _tmp;
                if (_stmt.isNull(_columnIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _stmt.getText(_columnIndexOfNote);
                }
                final Boolean _tmp2;
                final Integer _tmp_1;
                if (_stmt.isNull(_columnIndexOfFavorite)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = (int) _stmt.getLong(_columnIndexOfFavorite);
                }
                if (_tmp_1 == null) {
                    _tmp2 = null;
                } else {
                    final int _tmp_2 = _tmp_1;
                    _tmp2 = Boolean.valueOf(_tmp_2 != 0);
                }
                final long tmpmodifiedDate = _stmt.getLong(_columnIndexOfModifiedDate);
                final Boolean _tmp3;
                final Integer _tmp_3;
                if (_stmt.isNull(_columnIndexOfMarkAsDeleted)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = (int) _stmt.getLong(_columnIndexOfMarkAsDeleted);
                }
                if (_tmp_3 == null) {
                    _tmp3 = null;
                } else {
                    final int _tmp_4 = _tmp_3;
                    _tmp3 = Boolean.valueOf(_tmp_4 != 0);
                }
                final RelationAttributesSpeakerEntity _tmprelation = new RelationAttributesSpeakerEntity(_tmpowner, tmprelatedId, tmptype, _tmpUpdated, _tmpNote, _tmp2, tmpmodifiedDate, _tmp3);
                // Looks up the speaker by this row's relatedId; the result is null when no speaker
                // row has that _id, and RelationWithSpeaker receives that null.
                final SpeakerEntity _item_1 = _collectionSpeaker.get(_stmt.getLong(_columnIndexOfRelatedId));
                _result.add(new RelationWithSpeaker(_tmprelation, _item_1));
            }
            // An event with no matching favorites skips loadSpeakers' work, since an empty map
            // returns at once, and yields an empty list.
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public String getNoteByRelated(final long relatedId) {
        final String str = "SELECT note FROM relation_attributes_speaker WHERE relatedId = ?";
        // Read-only and outside a transaction, like the other single-value reads.
        return (String) DBUtil.performBlocking(this.database, true, false, _connection -> getNoteByRelated$lambda$5(str, relatedId, _connection));
    }

    public static final String getNoteByRelated$lambda$5(String str, long j, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            _stmt.bindLong(1, j);
            final String _result;
            // Only the first row is used; if several owners have rows for this relatedId, which
            // note is returned depends on SQLite's row order.
            if (_stmt.step()) {
                String _tmp;
                // A missing row and a NULL note both give null, so the caller cannot tell them
                // apart.
                if (_stmt.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Flow observeNotesByOwner(final long ownerId) {
        // Only rows with a non-null, non-empty note for this owner are kept; name joins
        // firstNames, a space and lastNames, and the inner join drops notes whose speaker row is
        // gone.
        final String str = "\n        SELECT s.firstNames || ' ' || s.lastNames AS name, note \n        FROM relation_attributes_speaker ras\n        INNER JOIN speaker s ON s._id == ras.relatedId\n        WHERE note IS NOT NULL AND note != '' AND ras.ownerId == ?";
        // The Flow lists both tables, so it re-runs the query and emits a new list when either
        // relation_attributes_speaker or speaker changes.
        return FlowUtil.createFlow(this.database, false, new String[]{"relation_attributes_speaker", "speaker"}, _connection -> observeNotesByOwner$lambda$6(str, ownerId, _connection));
    }

    public static final List observeNotesByOwner$lambda$6(String str, long j, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            _stmt.bindLong(1, j);
            final List<NameAndNote> _result = new ArrayList<>();
            while (_stmt.step()) {
                // Columns are read by position: 0 is the joined name and 1 is the note, following
                // the SELECT order.
                final String _tmpName = _stmt.getText(0);
                final String _tmpNote = _stmt.getText(1);
                _result.add(new NameAndNote(_tmpName, _tmpNote));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public List<RelationWithSpeaker> getRecentDeleted(final int updated, final int updated2, final int limit) {
        // Keeps rows whose updated equals either argument, sorted by updated descending and capped
        // by limit; with updated 1, updated2 2 and limit 10 it returns up to ten rows, those with
        // 2 ahead of those with 1; markAsDeleted is not checked here.
        final String str = "\n        SELECT * \n        FROM relation_attributes_speaker \n        WHERE updated = ? OR updated = ?\n        ORDER BY updated DESC\n        LIMIT ?\n    ";
        // Passes the three ints and the DAO to the helper, which needs the DAO for loadSpeakers.
        return (List) DBUtil.performBlocking(this.database, true, false, _connection -> getRecentDeleted$lambda$9(str, updated, updated2, limit, this, _connection));
    }

    public static final List getRecentDeleted$lambda$9(String str, int updated, int updated2, int limit, RelationAttributesSpeakerDaoImpl relationAttributesSpeakerDaoImpl, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            // Parameters bind in SQL order: the two updated values at 1 and 2, the limit at 3.
            _stmt.bindLong(1, updated);
            _stmt.bindLong(2, updated2);
            // In SQLite a negative LIMIT removes the cap, so a negative limit returns every
            // matching row.
            _stmt.bindLong(3, limit);
            final int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
            final int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
            final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
            final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            final int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
            final int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
            final LongSparseArray<SpeakerEntity> _collectionSpeaker = new LongSparseArray<>();
            // Same two-pass scheme as getFavoritesByEvent: collect related ids, reset, load
            // speakers, then build results.
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_columnIndexOfRelatedId);
                _collectionSpeaker.put(_tmpKey, null);
            }
            // Rewinds for the second pass; the three bound values are kept.
            _stmt.reset();
            relationAttributesSpeakerDaoImpl.loadSpeakers(_connection, _collectionSpeaker);
            final List<RelationWithSpeaker> _result = new ArrayList<>();
            while (_stmt.step()) {
                final long _tmpowner = _stmt.getLong(_columnIndexOfOwnerId);
                final long tmprelatedId = _stmt.getLong(_columnIndexOfRelatedId);
                final String tmptype = _stmt.getText(_columnIndexOfType);
                final String _tmpNote;
                final Integer _tmp;
                if (_stmt.isNull(_columnIndexOfUpdated)) {
                    _tmp = null;
                } else {
                    _tmp = (int) _stmt.getLong(_columnIndexOfUpdated);
                }
                final Integer _tmpUpdated = _tmp;
                if (_stmt.isNull(_columnIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _stmt.getText(_columnIndexOfNote);
                }
                final Boolean _tmp2;
                final Integer _tmp_1;
                if (_stmt.isNull(_columnIndexOfFavorite)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = (int) _stmt.getLong(_columnIndexOfFavorite);
                }
                if (_tmp_1 == null) {
                    _tmp2 = null;
                } else {
                    final int _tmp_2 = _tmp_1;
                    _tmp2 = Boolean.valueOf(_tmp_2 != 0);
                }
                final long tmpmodifiedDate = _stmt.getLong(_columnIndexOfModifiedDate);
                final Boolean _tmp3;
                final Integer _tmp_3;
                if (_stmt.isNull(_columnIndexOfMarkAsDeleted)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = (int) _stmt.getLong(_columnIndexOfMarkAsDeleted);
                }
                if (_tmp_3 == null) {
                    _tmp3 = null;
                } else {
                    final int _tmp_4 = _tmp_3;
                    _tmp3 = Boolean.valueOf(_tmp_4 != 0);
                }
                final RelationAttributesSpeakerEntity _tmprelation = new RelationAttributesSpeakerEntity(_tmpowner, tmprelatedId, tmptype, _tmpUpdated, _tmpNote, _tmp2, tmpmodifiedDate, _tmp3);
                // Null when no speaker row matches this relatedId.
                final SpeakerEntity _item_1 = _collectionSpeaker.get(_stmt.getLong(_columnIndexOfRelatedId));
                _result.add(new RelationWithSpeaker(_tmprelation, _item_1));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public List<RelationWithSpeaker> getRecentUpdated(final int updated, final int updated2, final int limit) {
        // Same as getRecentDeleted's query except that it also requires markAsDeleted = 1, so rows
        // with 0 or NULL there are excluded.
        final String str = "\n        SELECT * \n        FROM relation_attributes_speaker \n        WHERE (updated = ? OR updated = ?) AND markAsDeleted = 1\n        ORDER BY updated DESC\n        LIMIT ?\n    ";
        return (List) DBUtil.performBlocking(this.database, true, false, _connection -> getRecentUpdated$lambda$11(str, updated, updated2, limit, this, _connection));
    }

    public static final List getRecentUpdated$lambda$11(String str, int updated, int updated2, int limit, RelationAttributesSpeakerDaoImpl relationAttributesSpeakerDaoImpl, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            // Binding order matches the placeholders: two updated values, then the limit.
            _stmt.bindLong(1, updated);
            _stmt.bindLong(2, updated2);
            _stmt.bindLong(3, limit);
            final int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
            final int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
            final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
            final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            final int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
            final int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
            final LongSparseArray<SpeakerEntity> _collectionSpeaker = new LongSparseArray<>();
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_columnIndexOfRelatedId);
                _collectionSpeaker.put(_tmpKey, null);
            }
            // Rewinds so the rows counted into the speaker map are walked again to build results.
            _stmt.reset();
            relationAttributesSpeakerDaoImpl.loadSpeakers(_connection, _collectionSpeaker);
            final List<RelationWithSpeaker> _result = new ArrayList<>();
            while (_stmt.step()) {
                final long _tmpowner = _stmt.getLong(_columnIndexOfOwnerId);
                final long tmprelatedId = _stmt.getLong(_columnIndexOfRelatedId);
                final String tmptype = _stmt.getText(_columnIndexOfType);
                final String _tmpNote;
                final Integer _tmp;
                if (_stmt.isNull(_columnIndexOfUpdated)) {
                    _tmp = null;
                } else {
                    _tmp = (int) _stmt.getLong(_columnIndexOfUpdated);
                }
                final Integer _tmpUpdated = _tmp;
                if (_stmt.isNull(_columnIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _stmt.getText(_columnIndexOfNote);
                }
                final Boolean _tmp2;
                final Integer _tmp_1;
                if (_stmt.isNull(_columnIndexOfFavorite)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = (int) _stmt.getLong(_columnIndexOfFavorite);
                }
                if (_tmp_1 == null) {
                    _tmp2 = null;
                } else {
                    final int _tmp_2 = _tmp_1;
                    _tmp2 = Boolean.valueOf(_tmp_2 != 0);
                }
                final long tmpmodifiedDate = _stmt.getLong(_columnIndexOfModifiedDate);
                final Boolean _tmp3;
                final Integer _tmp_3;
                if (_stmt.isNull(_columnIndexOfMarkAsDeleted)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = (int) _stmt.getLong(_columnIndexOfMarkAsDeleted);
                }
                if (_tmp_3 == null) {
                    _tmp3 = null;
                } else {
                    final int _tmp_4 = _tmp_3;
                    _tmp3 = Boolean.valueOf(_tmp_4 != 0);
                }
                final RelationAttributesSpeakerEntity _tmprelation = new RelationAttributesSpeakerEntity(_tmpowner, tmprelatedId, tmptype, _tmpUpdated, _tmpNote, _tmp2, tmpmodifiedDate, _tmp3);
                // Speaker lookup keyed by relatedId; a row whose speaker is missing still appears,
                // with a null speaker.
                final SpeakerEntity _item_1 = _collectionSpeaker.get(_stmt.getLong(_columnIndexOfRelatedId));
                _result.add(new RelationWithSpeaker(_tmprelation, _item_1));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public List<RelationWithSpeaker> getAll() {
        // No WHERE clause, so every row is returned with its speaker; the SQL string is passed
        // inline rather than held in a local.
        return (List) DBUtil.performBlocking(this.database, true, false, _connection -> getAll$lambda$13("SELECT * FROM relation_attributes_speaker", this, _connection));
    }

    public static final List getAll$lambda$13(String str, RelationAttributesSpeakerDaoImpl relationAttributesSpeakerDaoImpl, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            final int _columnIndexOfOwnerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
            final int _columnIndexOfRelatedId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relatedId");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfUpdated = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated");
            final int _columnIndexOfNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "note");
            final int _columnIndexOfFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "favorite");
            final int _columnIndexOfModifiedDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifiedDate");
            final int _columnIndexOfMarkAsDeleted = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "markAsDeleted");
            // With many rows the map can pass 999 distinct ids, in which case loadSpeakers fetches
            // the speakers in batches.
            final LongSparseArray<SpeakerEntity> _collectionSpeaker = new LongSparseArray<>();
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_columnIndexOfRelatedId);
                _collectionSpeaker.put(_tmpKey, null);
            }
            // Rewinds the unbound statement for the second pass.
            _stmt.reset();
            relationAttributesSpeakerDaoImpl.loadSpeakers(_connection, _collectionSpeaker);
            final List<RelationWithSpeaker> _result = new ArrayList<>();
            while (_stmt.step()) {
                final long _tmpowner = _stmt.getLong(_columnIndexOfOwnerId);
                final long tmprelatedId = _stmt.getLong(_columnIndexOfRelatedId);
                final String tmptype = _stmt.getText(_columnIndexOfType);
                final String _tmpNote;
                final Integer _tmp;
                if (_stmt.isNull(_columnIndexOfUpdated)) {
                    _tmp = null;
                } else {
                    _tmp = (int) _stmt.getLong(_columnIndexOfUpdated);
                }
                final Integer _tmpUpdated = _tmp;
                if (_stmt.isNull(_columnIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _stmt.getText(_columnIndexOfNote);
                }
                final Boolean _tmp2;
                final Integer _tmp_1;
                if (_stmt.isNull(_columnIndexOfFavorite)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = (int) _stmt.getLong(_columnIndexOfFavorite);
                }
                if (_tmp_1 == null) {
                    _tmp2 = null;
                } else {
                    final int _tmp_2 = _tmp_1;
                    _tmp2 = Boolean.valueOf(_tmp_2 != 0);
                }
                final long tmpmodifiedDate = _stmt.getLong(_columnIndexOfModifiedDate);
                final Boolean _tmp3;
                final Integer _tmp_3;
                if (_stmt.isNull(_columnIndexOfMarkAsDeleted)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = (int) _stmt.getLong(_columnIndexOfMarkAsDeleted);
                }
                if (_tmp_3 == null) {
                    _tmp3 = null;
                } else {
                    final int _tmp_4 = _tmp_3;
                    _tmp3 = Boolean.valueOf(_tmp_4 != 0);
                }
                final RelationAttributesSpeakerEntity _tmprelation = new RelationAttributesSpeakerEntity(_tmpowner, tmprelatedId, tmptype, _tmpUpdated, _tmpNote, _tmp2, tmpmodifiedDate, _tmp3);
                // A null speaker here means no speaker row has this relatedId.
                final SpeakerEntity _item_1 = _collectionSpeaker.get(_stmt.getLong(_columnIndexOfRelatedId));
                _result.add(new RelationWithSpeaker(_tmprelation, _item_1));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public void deleteAll() {
        // Removes every row in the table; the speaker table is untouched.
        final String str = "DELETE FROM relation_attributes_speaker";
        // Runs in a writable transaction like the other deletes.
        DBUtil.performBlocking(this.database, false, true, _connection -> deleteAll$lambda$14(str, _connection));
    }

    public static final Unit deleteAll$lambda$14(String str, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            // A single step executes the DELETE; no rows are returned to read.
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void deleteByRelated(final long relatedId) {
        final String str = "DELETE FROM relation_attributes_speaker WHERE relatedId = ?";
        // Deletes the rows for this relatedId across all owners.
        DBUtil.performBlocking(this.database, false, true, _connection -> deleteByRelated$lambda$15(str, relatedId, _connection));
    }

    public static final Unit deleteByRelated$lambda$15(String str, long j, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            _stmt.bindLong(1, j);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void deleteByRelatedIds(final List<Long> relatedIds) {
        Intrinsics.checkNotNullParameter(relatedIds, "relatedIds");
        // The SQL is built at call time because the number of placeholders depends on the list
        // size.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM relation_attributes_speaker WHERE relatedId IN (");
        // Appends one placeholder per id, comma-separated: three ids give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, relatedIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        // The finished SQL and the list are captured together, so the placeholder count and the
        // bound values come from the same list.
        DBUtil.performBlocking(this.database, false, true, _connection -> deleteByRelatedIds$lambda$18$lambda$17(_sql, relatedIds, _connection));
    }

    public static final Unit deleteByRelatedIds$lambda$18$lambda$17(String str, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            final Iterator iterator = list.iterator();
            // Parameters are 1-based, so the first id binds at index 1 and each later id at the
            // next index.
            int _argIndex = 1;
            while (iterator.hasNext()) {
                // Each element is unboxed through Number; a null element throws
                // NullPointerException and the statement is still closed by the finally block.
                final long it = ((Number) iterator.next()).longValue();
                _stmt.bindLong(_argIndex, it);
                _argIndex++;
            }
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void deleteByOwnerAndRelated(final long ownerId, final List<?> relatedIds) {
        Intrinsics.checkNotNullParameter(relatedIds, "relatedIds");
        final StringBuilder _stringBuilder = new StringBuilder();
        // The newlines and spaces only pad the SQL text and do not change the statement.
        _stringBuilder.append("\n");
        _stringBuilder.append("        DELETE FROM relation_attributes_speaker WHERE ownerId = ");
        // ownerId gets its own placeholder ahead of the list, so it always occupies index 1.
        _stringBuilder.append("?");
        _stringBuilder.append(" AND relatedId IN(");
        // One placeholder per related id; for two ids the text ends with IN(?,?).
        StringUtil.appendPlaceholders(_stringBuilder, relatedIds.size());
        _stringBuilder.append(") ");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        DBUtil.performBlocking(this.database, false, true, _connection -> deleteByOwnerAndRelated$lambda$20$lambda$19(_sql, ownerId, relatedIds, _connection));
    }

    public static final Unit deleteByOwnerAndRelated$lambda$20$lambda$19(String str, long j, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            // ownerId binds at 1, so the list starts at index 2: ownerId 5 with ids [3, 8] binds
            // 5, 3 and 8 at indexes 1, 2 and 3.
            _stmt.bindLong(1, j);
            final Iterator iterator = list.iterator();
            int _argIndex = 2;
            while (iterator.hasNext()) {
                final Object it = iterator.next();
                // Numbers bind as longs and anything else is cast to String and bound as text; an
                // element that is neither throws ClassCastException.
                if (it instanceof Number) {
                    _stmt.bindLong(_argIndex, ((Number) it).longValue());
                } else {
                    _stmt.bindText(_argIndex, (String) it);
                }
                _argIndex++;
            }
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public long count() {
        // Counts only rows with updated = 1, not the whole table.
        final String str = "SELECT COUNT(*) FROM relation_attributes_speaker WHERE updated = 1";
        final Long l = (Long) DBUtil.performBlocking(this.database, true, false, _connection -> count$lambda$21(str, _connection));
        // Unboxes the helper's Long, which is never null because the helper falls back to 0.
        return l.longValue();
    }

    public static final Long count$lambda$21(String str, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            final long _result;
            // COUNT(*) yields one row, and the 0 branch covers a step that returns no row.
            if (_stmt.step()) {
                _result = _stmt.getLong(0);
            } else {
                _result = 0L;
            }
            return Long.valueOf(_result);
        } finally {
            _stmt.close();
        }
    }

    @Override
    public Flow observeNoteCount(final long ownerId) {
        // Same non-null, non-empty note filter as observeNotesByOwner but with no join to speaker,
        // so notes whose speaker row is missing are still counted.
        final String str = "SELECT COUNT(*) FROM relation_attributes_speaker WHERE ownerId = ? AND note IS NOT NULL AND note != ''";
        // Only relation_attributes_speaker is listed, so the count re-emits on changes to that
        // table alone.
        return FlowUtil.createFlow(this.database, false, new String[]{"relation_attributes_speaker"}, _connection -> observeNoteCount$lambda$22(str, ownerId, _connection));
    }

    public static final Integer observeNoteCount$lambda$22(String str, long j, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        final SQLiteStatement _stmt = _connection.prepare(str);
        try {
            _stmt.bindLong(1, j);
            final int _result;
            if (_stmt.step()) {
                // The count is narrowed from long to int for the Integer the Flow emits.
                _result = (int) _stmt.getLong(0);
            } else {
                _result = 0;
            }
            return Integer.valueOf(_result);
        } finally {
            _stmt.close();
        }
    }

    // Fills the map's entries with the speakers whose ids are its keys
    public final void loadSpeakers(SQLiteConnection _connection, LongSparseArray<SpeakerEntity> _map) {
        // Returns at once on an empty map, so no SQL with an empty IN list is built.
        if (_map.isEmpty()) {
            return;
        }
        // RelationUtil splits the keys into batches of at most 999, runs each back through
        // loadSpeakers via loadSpeakers$lambda$23 and merges the found speakers into this map;
        // 2500 keys become batches of 999, 999 and 502.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(_map, false, _tmpMap -> loadSpeakers$lambda$23(this, _connection, _tmpMap));
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // The column order here fixes the positions 0 to 33 read below; adding, removing or
        // reordering a column means changing both this list and the reads.
        _stringBuilder.append("SELECT `_id`,`lastNames`,`firstNames`,`title`,`companyNameEN`,`department`,`jobTitleEN`,`mugShotUrl`,`mugShot`,`addressAddress1`,`addressAddress2`,`addressAddress3`,`addressTown`,`addressCounty`,`addressPostCode`,`addressCountry`,`contactTelephone`,`contactTelephone2`,`contactFax`,`contactEmail`,`contactWww`,`contactBlogUrl`,`contactYoutubeUrl`,`contactLinkedIn`,`contactFacebook`,`contactTwitter`,`descriptionEN`,`visitor`,`shareUrl`,`nickname`,`loginEmailSent`,`activeGamePlayer`,`totalPlayerPoints`,`bonaEventId` FROM `speaker` WHERE `_id` IN (");
        // One placeholder per key, at most 999 here because larger maps were split above.
        StringUtil.appendPlaceholders(_stringBuilder, _map.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(_sql, "toString(...)");
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        final int _size = _map.size();
        int _argIndex = 1;
        // Binds keys in the map's index order, starting at parameter 1; the order does not affect
        // an IN match.
        for (int i = 0; i < _size; i++) {
            _stmt.bindLong(_argIndex, _map.keyAt(i));
            _argIndex++;
        }
        try {
            // If _id cannot be found the method returns early, and every value in the map stays
            // null.
            final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_stmt.step()) {
                final long _tmpKey = _stmt.getLong(_itemKeyIndex);
                // Only ids that were requested are stored, so rows for other ids are skipped.
                if (_map.containsKey(_tmpKey)) {
                    // The id is read from column 0, the same position as the key index found
                    // above.
                    final long _tmpId = _stmt.getLong(0);
                    final String _tmpLastNames = _stmt.isNull(1) ? null : _stmt.getText(1);
                    final String _tmpFirstNames = _stmt.isNull(2) ? null : _stmt.getText(2);
                    final String _tmpTitle = _stmt.isNull(3) ? null : _stmt.getText(3);
                    final String _tmpCompanyNameEN = _stmt.isNull(4) ? null : _stmt.getText(4);
                    final String _tmpDepartment = _stmt.isNull(5) ? null : _stmt.getText(5);
                    final String _tmpJobTitleEN = _stmt.isNull(6) ? null : _stmt.getText(6);
                    final String _tmpMugShotUrl = _stmt.isNull(7) ? null : _stmt.getText(7);
                    // mugShot is stored as an integer and decoded to a Boolean: NULL to null, 0 to
                    // false, any other value to true.
                    final Integer _tmpMugShotValue = _stmt.isNull(8) ? null : Integer.valueOf((int) _stmt.getLong(8));
                    final Boolean _tmpMugShot = _tmpMugShotValue != null ? Boolean.valueOf(_tmpMugShotValue.intValue() != 0) : null;
                    final String _tmpAddressAddress1 = _stmt.isNull(9) ? null : _stmt.getText(9);
                    final String _tmpAddressAddress2 = _stmt.isNull(10) ? null : _stmt.getText(10);
                    final String _tmpAddressAddress3 = _stmt.isNull(11) ? null : _stmt.getText(11);
                    final String _tmpAddressTown = _stmt.isNull(12) ? null : _stmt.getText(12);
                    final String _tmpAddressCounty = _stmt.isNull(13) ? null : _stmt.getText(13);
                    final String _tmpAddressPostCode = _stmt.isNull(14) ? null : _stmt.getText(14);
                    // addressCountry comes back as a nullable Long rather than text.
                    final Long _tmpAddressCountry = _stmt.isNull(15) ? null : Long.valueOf(_stmt.getLong(15));
                    final String _tmpContactTelephone = _stmt.isNull(16) ? null : _stmt.getText(16);
                    final String _tmpContactTelephone2 = _stmt.isNull(17) ? null : _stmt.getText(17);
                    final String _tmpContactFax = _stmt.isNull(18) ? null : _stmt.getText(18);
                    final String _tmpContactEmail = _stmt.isNull(19) ? null : _stmt.getText(19);
                    final String _tmpContactWww = _stmt.isNull(20) ? null : _stmt.getText(20);
                    final String _tmpContactBlogUrl = _stmt.isNull(21) ? null : _stmt.getText(21);
                    final String _tmpContactYoutubeUrl = _stmt.isNull(22) ? null : _stmt.getText(22);
                    final String _tmpContactLinkedIn = _stmt.isNull(23) ? null : _stmt.getText(23);
                    final String _tmpContactFacebook = _stmt.isNull(24) ? null : _stmt.getText(24);
                    final String _tmpContactTwitter = _stmt.isNull(25) ? null : _stmt.getText(25);
                    final String _tmpDescriptionEN = _stmt.isNull(26) ? null : _stmt.getText(26);
                    // visitor stays an Integer and is not turned into a Boolean, unlike mugShot,
                    // loginEmailSent and activeGamePlayer.
                    final Integer _tmpVisitor = _stmt.isNull(27) ? null : Integer.valueOf((int) _stmt.getLong(27));
                    final String _tmpShareUrl = _stmt.isNull(28) ? null : _stmt.getText(28);
                    final String _tmpNickname = _stmt.isNull(29) ? null : _stmt.getText(29);
                    final Integer _tmpLoginEmailSentValue = _stmt.isNull(30) ? null : Integer.valueOf((int) _stmt.getLong(30));
                    // Same NULL, zero and non-zero decoding as mugShot.
                    final Boolean _tmpLoginEmailSent = _tmpLoginEmailSentValue != null ? Boolean.valueOf(_tmpLoginEmailSentValue.intValue() != 0) : null;
                    final Integer _tmpActiveGamePlayerValue = _stmt.isNull(31) ? null : Integer.valueOf((int) _stmt.getLong(31));
                    final Boolean _tmpActiveGamePlayer = _tmpActiveGamePlayerValue != null ? Boolean.valueOf(_tmpActiveGamePlayerValue.intValue() != 0) : null;
                    final Integer _tmpTotalPlayerPoints = _stmt.isNull(32) ? null : Integer.valueOf((int) _stmt.getLong(32));
                    // bonaEventId is the column getFavoritesByEvent filters on through its join.
                    final Long _tmpBonaEventId = _stmt.isNull(33) ? null : Long.valueOf(_stmt.getLong(33));
                    // Overwrites the null placeholder for this key, which is how the callers' get
                    // by relatedId finds the speaker.
                    _map.put(_tmpKey, new SpeakerEntity(_tmpId, _tmpLastNames, _tmpFirstNames, _tmpTitle, _tmpCompanyNameEN, _tmpDepartment, _tmpJobTitleEN, _tmpMugShotUrl, _tmpMugShot, _tmpAddressAddress1, _tmpAddressAddress2, _tmpAddressAddress3, _tmpAddressTown, _tmpAddressCounty, _tmpAddressPostCode, _tmpAddressCountry, _tmpContactTelephone, _tmpContactTelephone2, _tmpContactFax, _tmpContactEmail, _tmpContactWww, _tmpContactBlogUrl, _tmpContactYoutubeUrl, _tmpContactLinkedIn, _tmpContactFacebook, _tmpContactTwitter, _tmpDescriptionEN, _tmpVisitor, _tmpShareUrl, _tmpNickname, _tmpLoginEmailSent, _tmpActiveGamePlayer, _tmpTotalPlayerPoints, _tmpBonaEventId));
                }
            }
        } finally {
            // The statement is closed once the rows are consumed or when a read throws.
            _stmt.close();
        }
    }

    /**
     * Callback used by RelationUtil for each batch; it recurses into loadSpeakers with the smaller
     * map, which falls below the 999 limit and runs the query.
     */
    public static final Unit loadSpeakers$lambda$23(RelationAttributesSpeakerDaoImpl relationAttributesSpeakerDaoImpl, SQLiteConnection _connection, LongSparseArray<SpeakerEntity> _tmpMap) {
        Intrinsics.checkNotNullParameter(_tmpMap, "_tmpMap");
        relationAttributesSpeakerDaoImpl.loadSpeakers(_connection, _tmpMap);
        return Unit.INSTANCE;
    }

    /**
     * Companion object exposed through the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns Kotlin's shared empty list on each call.
         */
        public final List getEmptyList() {
            return CollectionsKt.emptyList();
        }
    }
}
