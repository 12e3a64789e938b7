package net.norlanex.mwc.mapping.advancedmap;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

/**
 * Base layer provider. A visibility change is announced through a local broadcast keyed by
 * idLayer, so receivers can tell the layers apart.
 */
public abstract class SimpleMapLayerDataProvider implements IMapLayerDataProvider {

    protected boolean showAtDrawer = false;// Indicate if MUST be shown at the drawer
    protected boolean isStatic = false;// Indicate if MUST get data only on create (do not need a broadcast receiver).
    protected int visibility = View.VISIBLE;
    protected String title = null;
    protected String idLayer = null;
    /**
     * Must be set by the subclass before any change is notified, because the broadcast manager is
     * obtained from it.
     */
    protected Context context;

    /**
     * Constructor with default isStatic value.
     *
     * @param idLayer
     * @param title
     * @param showAtDrawer
     */
    public SimpleMapLayerDataProvider(String idLayer, String title, boolean showAtDrawer) {
        this.idLayer = idLayer;
        this.title = title;
        this.showAtDrawer = showAtDrawer;
        // With this constructor the layer is always dynamic, not static.
        this.isStatic = false;
    }

    /**
     * Provider used to give data to the Map (Advanced).
     *
     * @param idLayer
     * @param title          Title that will be shown at the Drawer of map.
     * @param showAtDrawer   If it must be shown or not at the drawer.
     * @param isStaticLayer  Indicate if MUST get data only on creation (do not need a broadcast receiver).
     */
    public SimpleMapLayerDataProvider(String idLayer, String title, boolean showAtDrawer, boolean isStaticLayer) {
        this.idLayer = idLayer;
        this.title = title;
        this.showAtDrawer = showAtDrawer;
        this.isStatic = isStaticLayer;
    }

    /***
     * Return true if visibility is equals to View.VISIBLE
     * @return
     */
    public boolean getVisibility() {
        // Both INVISIBLE and GONE report false here.
        return visibility == View.VISIBLE;
    }

    public void setVisibility(int value) {
        // A broadcast is sent only on a real change. Setting the same value again sends nothing.
        if (this.visibility != value) {
            int oldValue = this.visibility;
            this.visibility = value;
            notifyDataProviderChanged(EXTRA_VISIBILITY, oldValue, value);
        }
    }

    public String getIdLayer() {
        return idLayer;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Receivers get the layer id, the field name and the old and new int values. For example,
     * hiding a layer sends VISIBLE as the old value and GONE as the new one.
     */
    public void notifyDataProviderChanged(String field, int oldValue, int newValue) {

        Intent i = new Intent(BROADCAST_LAYER_VALUES_CHANGED);
        i.putExtra(EXTRA_LAYER_ID, idLayer);
        i.putExtra(EXTRA_FIELD_NAME, field);
        i.putExtra(EXTRA_OLD_VALUE, oldValue);
        i.putExtra(EXTRA_NEW_VALUE, newValue);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    @Override
    public boolean isShowAtDrawer() {
        return showAtDrawer;
    }

    @Override
    public boolean isStatic() {
        return isStatic;
    }
}
