/*
 * Holds the interest columns already typed for the domain: isParent is a primitive boolean, and
 * maxChild and isFreeText are a nullable Integer and Boolean. InterestEntity keeps the same
 * columns with numeric flags. InterestLabelMapper copies this row into Interest, so a change of
 * field type here must still fit that constructor.
 */
package app.core;

/**
 * A row of interest.
 */
public class InterestRow {
    private long id;
    private Long termId;
    private String label;
    /**
     * Primitive boolean, so it is never null.
     */
    private boolean isParent;
    /**
     * Nullable, unlike isParent.
     */
    private Integer maxChild;
    /**
     * Nullable; InterestLabelMapper reads null as false.
     */
    private Boolean isFreeText;
    private String icon;
    private String originId;
    private String nameEn;
    private String nameEs;
    private String nameZh;
    /**
     * ordering is kept as a String.
     */
    private String ordering;
    /**
     * Boxed, so it may be null.
     */
    private Long bonaEventId;

    public InterestRow(long id, Long termId, String label, boolean isParent, Integer maxChild, Boolean isFreeText, String icon, String originId, String nameEn, String nameEs, String nameZh, String ordering, Long bonaEventId) {
        this.id = id;
        this.termId = termId;
        this.label = label;
        this.isParent = isParent;
        this.maxChild = maxChild;
        this.isFreeText = isFreeText;
        this.icon = icon;
        this.originId = originId;
        this.nameEn = nameEn;
        this.nameEs = nameEs;
        this.nameZh = nameZh;
        this.ordering = ordering;
        this.bonaEventId = bonaEventId;
    }

    public long getId() {
        return id;
    }

    public Long getTermId() {
        return termId;
    }

    public String getLabel() {
        return label;
    }

    public boolean getIsParent() {
        return isParent;
    }

    public Integer getMaxChild() {
        return maxChild;
    }

    public Boolean getIsFreeText() {
        return isFreeText;
    }

    public String getIcon() {
        return icon;
    }

    public String getOriginId() {
        return originId;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameEs() {
        return nameEs;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getOrdering() {
        return ordering;
    }

    public Long getBonaEventId() {
        return bonaEventId;
    }
}
