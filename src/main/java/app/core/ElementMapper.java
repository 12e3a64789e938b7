/*
 * A shared INSTANCE of G41 whose invoke casts its argument to Fl4 and returns DL3.d applied to it.
 */
package app.core;

import app.core.DL3;
import app.core.Fl4;
import app.core.G41;

public class ElementMapper implements G41 {

    public static final ElementMapper INSTANCE = new ElementMapper();

    @Override
    public Object invoke(Object value) {
        return DL3.d((Fl4) value);
    }
}
