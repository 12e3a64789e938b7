/*
 * Opens an SQLCipher database with the stored password and exposes three DAOs built on it. open is
 * synchronized and reports its progress through the handler's onStarted and onCompleted callbacks.
 * A repeated open is a no-op. close releases the helper and clears the open flag. Until the first
 * open succeeds, the DAO getters return null.
 */
package app.core;

import android.content.Context;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

public final class SecureDatabase implements UserDatabase {
   /**
    * All three DAO fields are assigned only inside open. They keep their references after close.
    */
   public CacheStore operations;
   public boolean opened;
   public MessageLookup queries;
   public CipherOpenHelper openHelper;
   public final String password;
   public final String databaseName;
   public UserCacheDao cacheDao;

   public SecureDatabase(String password, String databaseName) {
      Intrinsics.checkNotNullParameter(password, "password");
      this.password = password;
      this.databaseName = databaseName;
   }

   @Override
   public CacheStore getOperations() {
      return this.operations;
   }

   @Override
   public MessageLookup getQueries() {
      return this.queries;
   }

   @Override
   public synchronized UserDatabase open(Context context, DatabaseConfig handler) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(handler, "handler");
      Logger5.log(LogCategory.DB, ">> DB::open()");
      // onStarted fires on every call, including the already-open case, and it is always paired
      // with onCompleted on both return paths.
      handler.onStarted();
      if (this.isOpen()) {
         Logger5.log(LogCategory.DB, "++ database is already opened");
         handler.onCompleted();
         return this;
      } else {
         // The native library has to be loaded before the cipher helper is built.
         System.loadLibrary("sqlcipher");
         CipherErrorHandler errorHandler = new CipherErrorHandler();
         SQLiteDatabaseHook hook = (SQLiteDatabaseHook)(new SQLiteDatabaseHook() {
         });
         Context applicationContext = context.getApplicationContext();
         Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
         // The arguments are the application context, the handler, the password, schema version 1,
         // the error handler, the empty hook and a true flag.
         CipherOpenHelper helper = new CipherOpenHelper(applicationContext, handler, this.password, 1, errorHandler, hook, true);

         try {
            // Waits 3 seconds before the database is obtained. An interrupt is rethrown unchecked,
            // and the open flag is left false.
            Thread.sleep(3000L);
         } catch (InterruptedException e) {
            throw rethrow(e);
         }

         SQLiteDatabase writableDatabase = helper.getWritableDatabase();
         Intrinsics.checkNotNullExpressionValue(writableDatabase, "it.writableDatabase");
         SQLiteDatabase readableDatabase = helper.getReadableDatabase();
         Intrinsics.checkNotNullExpressionValue(readableDatabase, "it.readableDatabase");

         // All three DAOs share the same writable and readable handles.
         this.operations = new SqlcipherChannelDao(writableDatabase, readableDatabase);
         this.queries = new SqlcipherMessageDaoImpl(writableDatabase, readableDatabase);

         this.cacheDao = new SqlcipherCacheDao(writableDatabase, readableDatabase);

         this.openHelper = helper;
         // The flag is set only after the helper and the DAOs are ready. If either getter throws,
         // the object stays closed and onCompleted is not called.
         this.opened = true;
         handler.onCompleted();
         return this;
      }
   }

   @Override
   public synchronized void close() {
      Logger5.log(LogCategory.DB, ">> DB::close()");
      // The helper is null if open never succeeded, so close is then a no-op apart from clearing
      // the flag.
      CipherOpenHelper helper = this.openHelper;
      if (helper != null) {
         helper.close();
      }

      this.opened = false;
   }

   @Override
   public UserCacheDao getWrites() {
      return this.cacheDao;
   }

   @Override
   public boolean isOpen() {
      return this.opened;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
