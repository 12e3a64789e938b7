/*
 * Serializable holder of three public string fields, each null until set.
 */
package app.core;

import java.io.Serializable;

public class Payload implements Serializable {
    public String firstValue;
    public String secondValue;
    public String thirdValue;
}
