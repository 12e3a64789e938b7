/*
 * Single-method callback that receives each ChangeEvent through onUpdate.
 */
package app.core;

public interface UpdateListener {

    void onUpdate(ChangeEvent item);


}
