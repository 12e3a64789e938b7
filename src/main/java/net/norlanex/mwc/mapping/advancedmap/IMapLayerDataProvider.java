/*
 * Contract for a map layer that supplies its markers, title, drawer and marker icons, a drawer
 * flag, a static flag and a settable visibility. The string constants name a local broadcast
 * action and its extras, which SimpleMapLayerDataProvider fills with the layer id, the changed
 * field name and its old and new int values whenever visibility changes.
 */
package net.norlanex.mwc.mapping.advancedmap;

import android.content.Context;

import java.io.InputStream;
import java.util.List;

public interface IMapLayerDataProvider {

    public static final String BROADCAST_LAYER_VALUES_CHANGED = "broadcastLayerChanged";
    public static final String EXTRA_LAYER_ID = "extraLayerId";
    public static final String EXTRA_FIELD_NAME = "fieldName";
    public static final String EXTRA_OLD_VALUE = "oldValue";
    public static final String EXTRA_NEW_VALUE = "newValue";
    public static final String EXTRA_VISIBILITY = "visibility";

    public boolean getVisibility();

    public void setVisibility(int value);

    public String getIdLayer();

    public String getTitle();

    public InputStream getDrawerIcon(Context context);

    public InputStream getIcon(Context context);

    public boolean isShowAtDrawer();

    public List<AdvancedMapMarker> getAll();


    public boolean isStatic();
}
