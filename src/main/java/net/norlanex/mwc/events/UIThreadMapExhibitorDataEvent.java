/*
 * Holds a list of MapExhibitorData records, set by the constructor and replaceable through the
 * setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.MapExhibitorData;

public class UIThreadMapExhibitorDataEvent implements Serializable {

    /**
     * Kept by reference with no null check, so a reader may receive null or a list that the
     * supplier still edits.
     */
    private ArrayList<MapExhibitorData> mapExhibitorData;

    public UIThreadMapExhibitorDataEvent(ArrayList<MapExhibitorData> mapExhibitorData) {
        this.mapExhibitorData = mapExhibitorData;
    }

    public ArrayList<MapExhibitorData> getMapExhibitorData() {
        return mapExhibitorData;
    }

    public void setMapExhibitorData(ArrayList<MapExhibitorData> mapExhibitorData) {
        this.mapExhibitorData = mapExhibitorData;
    }
}
