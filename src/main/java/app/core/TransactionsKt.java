/*
 * Runs a block inside an SQLCipher transaction and returns its result. The transaction is marked
 * successful only when the block returns normally, and endTransaction always runs, so a thrown
 * exception rolls the work back and propagates.
 */
package app.core;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class TransactionsKt {
    public static final Object runInTransaction(SQLiteDatabase database, Function0 runnable) {
        Intrinsics.checkNotNullParameter(database, "<this>");
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        try {
            database.beginTransaction();
            Object invoke = runnable.invoke();
            database.setTransactionSuccessful();
            return invoke;
        } finally {
            database.endTransaction();
        }
    }
}
