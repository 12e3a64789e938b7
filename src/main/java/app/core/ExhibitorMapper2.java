/*
 * Turns exhibitor data into lists. It converts RestExhibitor objects to bundles, pulls the
 * exhibitor out of each ExhibitorContainer, and builds FtsRow entries for a search index.
 * buildIndexEntries walks the containers in order and calls the five add methods for each one.
 * They all append to one shared list, so every row for an exhibitor sits together. Each indexed
 * text gives two rows on the same field: the wrapText form first, then the tokenizeText form. Both
 * are tagged "exhibitor" with the exhibitor id and its sort order, or -1 when the sort order is
 * null. Category and product names are fetched one record at a time through the main database's
 * DAOs.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestExhibitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ExhibitorMapper2 {
    /**
     * Shared instance. The class holds no state, and buildIndexEntries sends its add calls through
     * this field.
     */
    public static final ExhibitorMapper2 instance = new ExhibitorMapper2();

    /**
     * Maps each RestExhibitor in order through ExhibitorMapper.toExhibitorBundle, passing the same
     * value to every call. The result has one element per input element, and an empty input gives
     * an empty list. Any element that is not a RestExhibitor fails the cast with
     * ClassCastException.
     */
    public final List convertAll(List lists, long value) {
        NullChecks.checkParameter(lists, "lists");
        // The sizeOrDefault result only sets the list's starting capacity. It has no effect on
        // what the list holds.
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(lists, 10));
        Iterator it = lists.iterator();
        while (it.hasNext()) {
            arrayList.add(ExhibitorMapper.toExhibitorBundle((RestExhibitor) it.next(), value));
        }
        return arrayList;
    }

    /**
     * Returns the exhibitor of each container, one per container, in input order. Every element
     * must be an ExhibitorContainer.
     */
    public final List extractExhibitors(List exhibitorContainerList) {
        NullChecks.checkParameter(exhibitorContainerList, "exhibitorContainerList");
        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(exhibitorContainerList, 10));
        Iterator it = exhibitorContainerList.iterator();
        while (it.hasNext()) {
            arrayList.add(((ExhibitorContainer) it.next()).getExhibitor());
        }
        return arrayList;
    }

    /**
     * Builds the index rows for all containers in a fixed field order per exhibitor: name, full
     * description, categories, product groups, products. For example, take an exhibitor with id 5,
     * a null sort order, the name Acme, one interest with a stored name, and no description or
     * products. It yields four rows: name with 0, name with 1, categories with 1 and categories
     * with 2, each carrying 5 and -1.
     */
    public final ArrayList buildIndexEntries(List exhibitorContainerList) {
        NullChecks.checkParameter(exhibitorContainerList, "exhibitorContainerList");
        ArrayList arrayList = new ArrayList();
        for (Object obj : exhibitorContainerList) {
            ExhibitorContainer exhibitorContainer = (ExhibitorContainer) obj;
            ExhibitorMapper2 exhibitorMapper2 = instance;
            exhibitorMapper2.addNameEntries(arrayList, exhibitorContainer);
            exhibitorMapper2.addFullDescriptionEntries(arrayList, exhibitorContainer);
            exhibitorMapper2.addCategoryEntries(arrayList, exhibitorContainer);
            exhibitorMapper2.addProductGroupEntries(arrayList, exhibitorContainer);
            exhibitorMapper2.addProductEntries(arrayList, exhibitorContainer);
        }
        return arrayList;
    }

    /**
     * Indexes the names of the container's CBA product records, fetching each ProductEntity by its
     * product id. A record with no stored product, or whose product has a null or blank name, adds
     * nothing. Each remaining product adds two product rows: the wrapped name with 3 and the
     * tokenized name with 4.
     */
    public final void addProductEntries(ArrayList arrayList, ExhibitorContainer exhibitorContainer) {
        Collection cbaProducts = exhibitorContainer.getCbaProducts();
        // The null-or-empty guard skips the loop and its database lookups. The loop then calls
        // getCbaProducts again and casts the result to a List, so that collection has to be a
        // List.
        if (cbaProducts != null && !cbaProducts.isEmpty()) {
            for (CbaProductRecord cbaProductRecord : (List<CbaProductRecord>) exhibitorContainer.getCbaProducts()) {
                ProductEntity findById = MainDatabaseHolder.instance.getDatabase().productDao().findById(cbaProductRecord.getProductId());
                if (findById != null) {
                    String name = findById.getName();
                    if (name != null && !StringUtils.isBlank(name)) {
                        long id = exhibitorContainer.getExhibitor().getId();
                        Long sortOrder = exhibitorContainer.getExhibitor().getSortOrder();
                        long longValue = sortOrder != null ? sortOrder.longValue() : -1L;
                        TextFormatter textFormatter = TextFormatter.instance;
                        String name2 = findById.getName();
                        NullChecks.checkNotNull(name2);
                        arrayList.add(new FtsRow("exhibitor", id, longValue, "product", textFormatter.wrapText(name2), 3));
                        long id2 = exhibitorContainer.getExhibitor().getId();
                        Long sortOrder2 = exhibitorContainer.getExhibitor().getSortOrder();
                        long longValue2 = sortOrder2 != null ? sortOrder2.longValue() : -1L;
                        String tokenizeText = textFormatter.tokenizeText(findById.getName());
                        arrayList.add(new FtsRow("exhibitor", id2, longValue2, "product", tokenizeText, 4));
                    }
                }
            }
        }
    }

    /**
     * Adds the full description as two fullDescription rows, wrapped with 2 and tokenized with 3.
     * The early return means a null or blank description adds nothing and is never formatted.
     */
    public final void addFullDescriptionEntries(ArrayList arrayList, ExhibitorContainer exhibitorContainer) {
        String fullDescription = exhibitorContainer.getExhibitor().getFullDescription();
        if (fullDescription == null || StringUtils.isBlank(fullDescription)) {
            return;
        }
        long id = exhibitorContainer.getExhibitor().getId();
        Long sortOrder = exhibitorContainer.getExhibitor().getSortOrder();
        long longValue = sortOrder != null ? sortOrder.longValue() : -1L;
        String fullDescription2 = exhibitorContainer.getExhibitor().getFullDescription();
        NullChecks.checkNotNull(fullDescription2);
        arrayList.add(new FtsRow("exhibitor", id, longValue, "fullDescription", TextFormatter.instance.wrapText(fullDescription2), 2));
        long id2 = exhibitorContainer.getExhibitor().getId();
        Long sortOrder2 = exhibitorContainer.getExhibitor().getSortOrder();
        long longValue2 = sortOrder2 != null ? sortOrder2.longValue() : -1L;
        String tokenizeText = TextFormatter.instance.tokenizeText(exhibitorContainer.getExhibitor().getFullDescription());
        arrayList.add(new FtsRow("exhibitor", id2, longValue2, "fullDescription", tokenizeText, 3));
    }

    /**
     * Indexes the names of the container's interests, each fetched by interest id through
     * interestDao. Interests with no stored row, or with a null or blank name, are skipped. Each
     * kept name adds two categories rows, wrapped with 1 and then tokenized with 2.
     */
    public final void addCategoryEntries(ArrayList arrayList, ExhibitorContainer exhibitorContainer) {
        Collection interests = exhibitorContainer.getInterests();
        if (interests != null && !interests.isEmpty()) {
            for (ExhibitorInterest exhibitorInterest : (List<ExhibitorInterest>) exhibitorContainer.getInterests()) {
                InterestRow findById = MainDatabaseHolder.instance.getDatabase().interestDao().findById(exhibitorInterest.getInterestId());
                if (findById != null) {
                    String name = findById.getName();
                    if (name != null && !StringUtils.isBlank(name)) {
                        long id = exhibitorContainer.getExhibitor().getId();
                        Long sortOrder = exhibitorContainer.getExhibitor().getSortOrder();
                        // Here the name goes to wrapText without a checkNotNull step. The null
                        // test just above is what keeps it non-null.
                        arrayList.add(new FtsRow("exhibitor", id, sortOrder != null ? sortOrder.longValue() : -1L, "categories", TextFormatter.instance.wrapText(findById.getName()), 1));
                        long id2 = exhibitorContainer.getExhibitor().getId();
                        Long sortOrder2 = exhibitorContainer.getExhibitor().getSortOrder();
                        arrayList.add(new FtsRow("exhibitor", id2, sortOrder2 != null ? sortOrder2.longValue() : -1L, "categories", TextFormatter.instance.tokenizeText(findById.getName()), 2));
                    }
                }
            }
        }
    }

    /**
     * Adds the exhibitor name as two name rows, wrapped with 0 and tokenized with 1. An exhibitor
     * with a null or blank name gets no name rows at all.
     */
    public final void addNameEntries(ArrayList arrayList, ExhibitorContainer exhibitorContainer) {
        String name = exhibitorContainer.getExhibitor().getName();
        if (name == null || StringUtils.isBlank(name)) {
            return;
        }
        long id = exhibitorContainer.getExhibitor().getId();
        Long sortOrder = exhibitorContainer.getExhibitor().getSortOrder();
        long longValue = sortOrder != null ? sortOrder.longValue() : -1L;
        TextFormatter textFormatter = TextFormatter.instance;
        String name2 = exhibitorContainer.getExhibitor().getName();
        NullChecks.checkNotNull(name2);
        arrayList.add(new FtsRow("exhibitor", id, longValue, "name", textFormatter.wrapText(name2), 0));
        long id2 = exhibitorContainer.getExhibitor().getId();
        Long sortOrder2 = exhibitorContainer.getExhibitor().getSortOrder();
        long longValue2 = sortOrder2 != null ? sortOrder2.longValue() : -1L;
        String tokenizeText = textFormatter.tokenizeText(exhibitorContainer.getExhibitor().getName());
        arrayList.add(new FtsRow("exhibitor", id2, longValue2, "name", tokenizeText, 1));
    }

    /**
     * Indexes the products listed by getProducts, looking each one up by productId through
     * productDao, and skips missing products and null or blank names. The rows use the field
     * product with 3 and 4, exactly like addProductEntries, so the index cannot tell the two
     * sources apart.
     */
    public final void addProductGroupEntries(ArrayList arrayList, ExhibitorContainer exhibitorContainer) {
        Collection products = exhibitorContainer.getProducts();
        if (products != null && !products.isEmpty()) {
            for (ExhibitorProductEntity exhibitorProductEntity : (List<ExhibitorProductEntity>) exhibitorContainer.getProducts()) {
                long productId = exhibitorProductEntity.getProductId();
                MainDatabaseHolder companion = MainDatabaseHolder.instance;
                ProductEntity findById = companion.getDatabase().productDao().findById(productId);
                if (findById != null) {
                    String name = findById.getName();
                    if (name != null && !StringUtils.isBlank(name)) {
                        long id = exhibitorContainer.getExhibitor().getId();
                        Long sortOrder = exhibitorContainer.getExhibitor().getSortOrder();
                        long longValue = sortOrder != null ? sortOrder.longValue() : -1L;
                        TextFormatter textFormatter = TextFormatter.instance;
                        String name2 = findById.getName();
                        NullChecks.checkNotNull(name2);
                        arrayList.add(new FtsRow("exhibitor", id, longValue, "product", textFormatter.wrapText(name2), 3));
                        long id2 = exhibitorContainer.getExhibitor().getId();
                        Long sortOrder2 = exhibitorContainer.getExhibitor().getSortOrder();
                        long longValue2 = sortOrder2 != null ? sortOrder2.longValue() : -1L;
                        String tokenizeText = textFormatter.tokenizeText(findById.getName());
                        arrayList.add(new FtsRow("exhibitor", id2, longValue2, "product", tokenizeText, 4));
                    }
                }
            }
        }
    }
}
