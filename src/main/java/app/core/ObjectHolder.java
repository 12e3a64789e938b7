/*
 * A serializable box holding one mutable value of any type.
 */
package app.core;

import java.io.Serializable;

public final class ObjectHolder implements Serializable  {


    public Object value;



    public ObjectHolder() {
    }

    @Override
    public String toString() {
        // Prints "null" while no value is set.
        return String.valueOf(this.value);
    }

}
