/*
 * Abstract image load listener whose onResult does nothing; subclasses implement handleResult.
 */
package app.core;

public abstract class ResultHandler2 implements ImageLoadListener {
    public void onResult(Object object) {
    }

    public abstract boolean handleResult(Object object, Object object2, ImageTarget2 target, DataSource source, boolean bool1, boolean bool2);
}
