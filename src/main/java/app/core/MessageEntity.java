/*
 * Holds one message row as fields that are set once by the constructor and read through getters.
 * id and modifiedDate are primitive longs and always hold a value, while type, the four visitor
 * and exhibitor fields and both read fields are boxed and may be null.
 */
package app.core;

/**
 * A row of message.
 */
public class MessageEntity {
    private long id;
    private String body;
    private String subject;
    private Integer type;
    private Long toVisitor;
    private Long fromVisitor;
    private Long toExhibitor;
    private Long fromExhibitor;
    private Long readByFrom;
    private Long readByTo;
    private long modifiedDate;

    /**
     * Arguments follow the field order. toVisitor, fromVisitor, toExhibitor, fromExhibitor,
     * readByFrom and readByTo are all Long, so swapping two of them still compiles.
     */
    public MessageEntity(long id, String body, String subject, Integer type, Long toVisitor, Long fromVisitor, Long toExhibitor, Long fromExhibitor, Long readByFrom, Long readByTo, long modifiedDate) {
        this.id = id;
        this.body = body;
        this.subject = subject;
        this.type = type;
        this.toVisitor = toVisitor;
        this.fromVisitor = fromVisitor;
        this.toExhibitor = toExhibitor;
        this.fromExhibitor = fromExhibitor;
        this.readByFrom = readByFrom;
        this.readByTo = readByTo;
        this.modifiedDate = modifiedDate;
    }

    public long getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getSubject() {
        return subject;
    }

    public Integer getType() {
        return type;
    }

    public Long getToVisitor() {
        return toVisitor;
    }

    public Long getFromVisitor() {
        return fromVisitor;
    }

    public Long getToExhibitor() {
        return toExhibitor;
    }

    public Long getFromExhibitor() {
        return fromExhibitor;
    }

    public Long getReadByFrom() {
        return readByFrom;
    }

    public Long getReadByTo() {
        return readByTo;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }
}
