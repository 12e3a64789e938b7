/*
 * Builds the domain Exhibitor from a stored exhibitor record and the relation lists stored with
 * it. The base fields come from ExhibitorRowMapper first. When relations are asked for, each
 * stored list (locations, products, CBA products, sessions, CBA downloadables, downloadables,
 * interests) becomes a list of domain relation objects, and each is set on the Exhibitor in turn.
 * Every one of these relation objects points back to that same Exhibitor. The overloads taking a
 * mask only force withRelations on when its lowest bit is set, and the list methods apply the
 * single conversion to each element in input order.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Downloadable;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorCbaSession;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorDownloadable;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorDownloadableCba;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorInterest;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorPointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorProduct;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorProductCba;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a stored exhibitor (the row with the rows hanging off it) to the domain Exhibitor.
 * With relations, its locations, products, featured (CBA) products, partner (CBA) sessions, downloadables
 * (CBA ones, the partner's digital bag, and the others) and interests come along too.
 */
public abstract class ExhibitorConverter {

    /** A null row gives null. */
    public static final Exhibitor toExhibitor(app.core.Exhibitor data, boolean withRelations) {
        // A null record returns before any mapping, so the relation lists are never read for it.
        if (data == null) {
            return null;
        }
        // The base object must exist before the loops below, since every relation built there is
        // given this instance as its exhibitor.
        Exhibitor exhibitor = ExhibitorRowMapper.toExhibitor(data.getExhibitor());
        // Without relations none of the stored lists is touched, so the returned object carries
        // only what ExhibitorRowMapper set.
        if (!withRelations) {
            return exhibitor;
        }
        // Each loop casts the raw list elements to the row type it expects; an element of another
        // type throws ClassCastException and the whole conversion fails.
        List<RelExhibitorPointOfInterest> locations = new ArrayList<>();
        for (Object location : data.locations) {
            locations.add(RelExhibitorMappingKt.toRelExhibitorPointOfInterest(((ExhibitorPointOfInterest) location).getRelation(), exhibitor));
        }
        exhibitor.setRelExhibitorPointOfInterests(locations);
        List<RelExhibitorProduct> products = new ArrayList<>();
        for (Object product : data.products) {
            products.add(ExhibitorProductMapper.toRelExhibitorProduct((ExhibitorProductWithProduct) product, exhibitor));
        }
        exhibitor.setRelExhibitorProducts(products);
        // CBA products are built inline: seqNo, ownerId and relatedId are copied from the join
        // row, and the product comes from ProductEntityMapper.
        List<RelExhibitorProductCba> cbaProducts = new ArrayList<>();
        for (Object item : data.cbaProducts) {
            ExhibitorProductData cbaProduct = (ExhibitorProductData) item;
            RelExhibitorProductCba relation = new RelExhibitorProductCba();
            relation.setExhibitor(exhibitor);
            relation.setSeqNo(cbaProduct.getEntity().getSeqNo());
            relation.setOwnerId(cbaProduct.getEntity().getOwnerId());
            relation.setRelatedId(cbaProduct.getEntity().getRelatedId());
            relation.setProduct(ProductEntityMapper.toProduct(cbaProduct.getProducts()));
            cbaProducts.add(relation);
        }
        exhibitor.setRelExhibitorProductCbas(cbaProducts);
        List<RelExhibitorCbaSession> cbaSessions = new ArrayList<>();
        for (Object session : data.sessions) {
            cbaSessions.add(ExhibitorSessionMapperKt.toCbaSession((ExhibitorCbaSessionData) session, exhibitor));
        }
        exhibitor.setRelExhibitorCbaSessions(cbaSessions);
        List<RelExhibitorDownloadableCba> cbaDownloadables = new ArrayList<>();
        for (Object item : data.cbaDownloadables) {
            CbaDownloadableData row = (CbaDownloadableData) item;
            // The constructor takes seqNo, ownerId and relatedId in that order; the same order is
            // used for plain downloadables below.
            RelExhibitorDownloadableCba relation = new RelExhibitorDownloadableCba(row.relation.getSeqNo(), row.relation.getOwnerId(), row.relation.getRelatedId());
            relation.setExhibitor(exhibitor);
            relation.setDownloadable(toDownloadable(row.downloadable));
            cbaDownloadables.add(relation);
        }
        exhibitor.setRelExhibitorDownloadableCbas(cbaDownloadables);
        List<RelExhibitorDownloadable> downloadables = new ArrayList<>();
        for (Object item : data.downloadables) {
            ExhibitorDownloadableData row = (ExhibitorDownloadableData) item;
            RelExhibitorDownloadable relation = new RelExhibitorDownloadable(row.relation.getSeqNo(), row.relation.getOwnerId(), row.relation.getRelatedId());
            relation.setExhibitor(exhibitor);
            relation.setDownloadable(toDownloadable(row.downloadable));
            downloadables.add(relation);
        }
        exhibitor.setRelExhibitorDownloadables(downloadables);
        // Two lists are filled from one pass. The links keep every interest row, while interests
        // keeps only non-null ones; three links with one null interest give 3 links and 2
        // interests.
        List<RelExhibitorInterest> interestLinks = new ArrayList<>();
        List<Interest> interests = new ArrayList<>();
        for (Object item : data.interests) {
            RelExhibitorInterest link = ExhibitorInterestMapper.toRelExhibitorInterest((ExhibitorInterestData) item, exhibitor);
            interestLinks.add(link);
            if (link.getInterest() != null) {
                interests.add(link.getInterest());
            }
        }
        exhibitor.setRelExhibitorInterests(interestLinks);
        exhibitor.setInterests(interests);
        return exhibitor;
    }

    /** A null row (its downloadable is not stored) gives null. */
    public static Downloadable toDownloadable(DownloadableEntity e) {
        // Each field is copied one to one into the Downloadable constructor, ending with the event
        // id.
        return e == null ? null : new Downloadable(e.getId(), e.getName(), e.getDownloadUrl(), e.getFullDescription(), e.getThumbnailUrl(),
                e.getFileType(), e.getSize(), e.getFileName(), e.getBonaEventId());
    }

    /** The same as toExhibitor; bit 1 of mask set means withRelations takes its default, true. */
    public static final Exhibitor toExhibitor(app.core.Exhibitor data, boolean withRelations, int mask, Object marker) {
        // With mask 1 and withRelations false, 1 & 1 is 1, so relations are loaded; with mask 0
        // the caller's flag passes through unchanged.
        return toExhibitor(data, (mask & 1) != 0 || withRelations);
    }

    /**
     * Delegates directly to toExhibitor with the same flag.
     */
    public static final Exhibitor convert(app.core.Exhibitor data, boolean withRelations) {
        return toExhibitor(data, withRelations);
    }

    /** Keeps the input order, one domain exhibitor per stored exhibitor. */
    public static final List<Exhibitor> toExhibitors(List list, boolean withRelations) {
        // The list must not be null, since size() is called on it; a null element yields a null
        // entry in the result.
        List<Exhibitor> result = new ArrayList<>(list.size());
        for (Object item : list) {
            result.add(toExhibitor((app.core.Exhibitor) item, withRelations));
        }
        return result;
    }

    public static final List<Exhibitor> toExhibitorsDefault(List list, boolean withRelations, int mask, Object marker) {
        // Same mask rule as the single overload: mask 1 forces relations on for every element.
        return toExhibitors(list, (mask & 1) != 0 || withRelations);
    }
}
