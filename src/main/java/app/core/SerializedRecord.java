/*
 * A mutable, Java-serializable record of five public fields with no methods.
 */
package app.core;

import java.io.Serializable;

public class SerializedRecord implements Serializable {
    public String code;
    public String description;
    public Settings2 details;
    public String label;
    public String value;
}
