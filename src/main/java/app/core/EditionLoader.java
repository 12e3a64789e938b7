/*
 * Fetches an edition by id through the shared database's edition DAO and maps it to a country with
 * CountryMapper.
 */
package app.core;

public final class EditionLoader {
   public final Object load(long id, Continuation continuation) {
      AppDatabase database = MainDatabaseHolder.instance.getDatabase();
      EditionDao editionDao = database.editionDao();
      Edition edition = editionDao.getEdition(id);
      return CountryMapper.toCountry(edition);
   }
}
