/*
 * Wraps a list of View tiles as one value; the constructor sets the list by reference and, with no
 * setter, nothing else reassigns it.
 */
package net.norlanex.mwc.events;

import android.view.View;

import java.io.Serializable;
import java.util.List;

public class UIThreadLandingTilesBuiltEvent implements Serializable {

    private static final long serialVersionUID = -9033745350824363920L;
    private List<View> listTiles;

    public UIThreadLandingTilesBuiltEvent(List<View> listTiles) {
        this.listTiles = listTiles;
    }


    public List<View> getListTiles() {
        return listTiles;
    }
}
