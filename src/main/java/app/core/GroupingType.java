/*
 * Four grouping positions, each carrying an int code from 0 to 3.
 */
package app.core;

public enum GroupingType {
    GROUPING_TYPE_SINGLE(0),
    GROUPING_TYPE_HEAD(1),
    GROUPING_TYPE_BODY(2),
    GROUPING_TYPE_TAIL(3);

    public int value;

    GroupingType(int value) {
        this.value = value;
    }
}
