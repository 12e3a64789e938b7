/*
 * Runs each DAO query on a connection taken from the database and blocks the caller until the rows
 * are read. Each method prepares one statement, binds the product id, steps through the rows, and
 * maps columns by their position in the SELECT list.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of ProductDao over MWCDatabase.
 */
public final class ProductDao_Impl implements ProductDao {
    public final RoomDatabase __db;

    public ProductDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public ProductEntity getById(long productId) {
        // The lambda's return value becomes the method's result, which is why it is cast back to
        // ProductEntity.
        return (ProductEntity) DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
            SQLiteStatement _stmt = _connection.prepare("SELECT _id, name, mainImageUrl, fullDescription, shareUrl, videoName, videoImageUrl, videoUrl, bonaEventId FROM product WHERE _id = ?");
            try {
                _stmt.bindLong(1, productId);
                // No matching row gives null rather than an exception.
                if (!_stmt.step()) {
                    return null;
                }
                // Indices follow the SELECT order: 0 is _id and 8 is bonaEventId; bonaEventId
                // checks isNull first so a NULL column becomes null instead of 0.
                return new ProductEntity(_stmt.getLong(0), text(_stmt, 1), text(_stmt, 2), text(_stmt, 3), text(_stmt, 4),
                        text(_stmt, 5), text(_stmt, 6), text(_stmt, 7), _stmt.isNull(8) ? null : _stmt.getLong(8));
            } finally {
                // In finally so the statement is closed even when reading a column throws.
                _stmt.close();
            }
        });
    }

    @Override
    public List<ProductImage> getImages(long productId) {
        return (List<ProductImage>) DBUtil.performBlocking(this.__db, true, false, (_connection) -> {
            // ORDER BY seqNo keeps gallery order; a product with no images yields an empty list.
            SQLiteStatement _stmt = _connection.prepare("SELECT seqNo, ownerId, relatedId FROM product_image WHERE ownerId = ? ORDER BY seqNo");
            try {
                _stmt.bindLong(1, productId);
                List<ProductImage> _result = new ArrayList<>();
                while (_stmt.step()) {
                    _result.add(new ProductImage(_stmt.getLong(0), _stmt.getLong(1), _stmt.getText(2)));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Turns an SQL NULL into a Java null for the String columns.
     */
    private static String text(SQLiteStatement stmt, int index) {
        return stmt.isNull(index) ? null : stmt.getText(index);
    }
}
