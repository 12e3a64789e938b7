package net.norlanex.mwc.mapping.visioglobemwc;

import com.visioglobe.libVisioMove.VgIGeometryCallbackRefPtr;
import com.visioglobe.libVisioMove.VgPointDescriptorRefPtr;
import com.visioglobe.libVisioMove.VgPointRefPtr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the points the app puts on the map, in named groups, so a group can be shown (added to
 * its layer), hidden (removed) or dropped (deleted) at once.
 */
public class VgMyGeometryManager {

    /**
     * A point on the map, on a layer, and whether it is shown there.
     */
    public static class PointObject {
        public VgPointRefPtr mPoint;
        String mLayerName;
        boolean mShown;

        public void setLayerName(String pLayerName, boolean pShow) {
            mLayerName = pLayerName;
            mShown = pShow;
        }
    }

    private final VgMySurfaceView mSurfaceView;
    private final Map<String, List<PointObject>> mGroups = new HashMap<>();

    public VgMyGeometryManager(VgMySurfaceView pSurfaceView) {
        mSurfaceView = pSurfaceView;
    }

    /**
     * Creates a point from its descriptor on the given layer and keeps it in the group.
     */
    public PointObject createPointObject(String pGroup, String pLayerName, VgPointDescriptorRefPtr pDescriptor,
                                         VgIGeometryCallbackRefPtr pCallback) {
        PointObject object = new PointObject();
        object.mPoint = mSurfaceView.getApplication().editEngine().editInstanceFactory().instantiate(pDescriptor);
        object.setLayerName(pLayerName, false);
        if (pCallback != null && pCallback.isValid()) {
            object.mPoint.addListener(pCallback);
        }
        List<PointObject> group = mGroups.get(pGroup);
        if (group == null) {
            group = new ArrayList<>();
            mGroups.put(pGroup, group);
        }
        group.add(object);
        return object;
    }

    public void addObjects(String pGroup) {
        setShown(pGroup, true);
    }

    public void removeObjects(String pGroup) {
        setShown(pGroup, false);
    }

    public void deleteObjects(String pGroup) {
        mGroups.remove(pGroup);
    }

    public void release() {
        mGroups.clear();
    }

    private void setShown(String pGroup, boolean pShown) {
        List<PointObject> group = mGroups.get(pGroup);
        if (group != null) {
            for (PointObject object : group) {
                object.mShown = pShown;
            }
        }
    }
}
