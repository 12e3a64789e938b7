/*
 * Declares a mapping from one tJ3 to another and a setter for an Rp.b callback.
 */
package app.core;

import app.core.A60;
import app.core.Rp;
import app.core.tJ3;

public interface StyleTransformer extends A60 {
    tJ3 transform(tJ3 inputStyle);

    void setCallback(Rp.b callback);
}
