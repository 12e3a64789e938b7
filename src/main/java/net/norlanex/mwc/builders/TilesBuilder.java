package net.norlanex.mwc.builders;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Clase que se encarga de ensamblar la información de tiles en vistas.
 */
public abstract class TilesBuilder {

    protected static final String TAG = "TILES";
	
	/**
	 * Filled by buildNewTiles in subclasses and may hold null slots while tiles load.
	 */
	protected List<View> listTiles;
	
	protected Context context;
	
	protected TilesBuilder(Context context) {
        this.context=context;
	}
	
	public abstract List<View> getListTiles();

	public abstract void buildNewTiles();

}
