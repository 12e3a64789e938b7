/*
 * Serializable plain record holding a name, a code and an integer range start and end.
 */
package app.core;

import java.io.Serializable;

public class RangeRecord implements Serializable {

    public String name;
    public String code;

    public int rangeStart;
    public int rangeEnd;
}
