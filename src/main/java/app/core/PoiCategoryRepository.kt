/*
 * Reads point-of-interest categories from the main database and maps them to PoiCategoryItem
 * values. The one-shot reads catch any Exception and wrap the outcome in Result, so callers get a
 * failure instead of a throw. observeCategory instead returns a live Flow that passes every
 * database emission through MappedFlow.
 */
package app.core

import com.garvivan.mwcapp.domainentities.entities.PoiCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PoiCategoryRepository : PoiCategoryDataSource {

    override fun getCategory(id: Long): Result<PoiCategoryItem> {
        return try {
            val categoryEntity = MainDatabaseHolder.getDatabase()
                .categoryDao()
                .getById(id)

            val categoryItem = PoiCategoryMapper.toItem(categoryEntity)
            Result.success(categoryItem)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The current time is read once, when this flow is built. Every later emission is therefore
     * queried at that fixed instant, not at collection time.
     */
    override fun observeCategory(key: Long): Flow<List<PoiCategoryItem>> {
        return MappedFlow(
            MainDatabaseHolder.getDatabase()
                .poiCategoryDao()
                .observeAt(key, TimeProvider.current())
        )
    }

    override fun getCategories(): Result<List<PoiCategoryItem>> {
        return try {
            val list = MainDatabaseHolder.getDatabase()
                .poiCategoryDao()
                .getAll()
            val iterable = toPoiCategories(list) as Iterable<PoiCategory>
            // sizeOrDefault with a fallback of 10 only presizes the list; adding more items still
            // grows it.
            val arrayList = ArrayList<PoiCategoryItem>(CollectionUtils.sizeOrDefault(iterable, 10))
            for (category in iterable) {
                arrayList.add(
                    PoiCategoryItem(
                        category.id,
                        CategoryCode.Companion.fromCode(category.code),
                        category.icon,
                        category.description,
                        category.description
                    )
                )
            }
            Result.success(arrayList)
        } catch (e: Exception) {
            Result.failure<List<PoiCategoryItem>>(e)
        }
    }

    /**
     * A Flow wrapper with no buffering. Each collect starts a fresh collection of source, and each
     * emitted list is copied with ListUtils.copy before reaching the downstream collector in the
     * same coroutine.
     */
    internal class MappedFlow(private val source: Flow<List<PoiCategory>>) :
        Flow<List<PoiCategoryItem>> {
        // نحوّل كل قيمة تأتي من source إلى صورة جديدة منها، ونمررها إلى المشترك (collector) النهائي.
        override suspend fun collect(collector: FlowCollector<List<PoiCategoryItem>>) {
            source.collect(
                MappedCollector(
                    collector
                )
            )
        }

        //يمثل “مكتب استقبال بيانات” خاص بك؛ تزوّده بقيمة جديدة، فيحوّلها ويمررها إلى المكتب الأصلي (downstream)
        internal class MappedCollector(
            private val downstream: FlowCollector<List<PoiCategoryItem>>
        ) : FlowCollector<List<PoiCategory>> {
            override suspend fun emit(value: List<PoiCategory>) {
                downstream.emit(ListUtils.copy(value))
            }
        }
    }
}
