package net.norlanex.mwc.tiles;

import android.content.Context;
import android.view.View;

/**
 * Abstract class that represents a tile that is inserted in the different
 * layouts of the app.
 */

public abstract class Tile{

	// Context used by the Tile
	protected Context context;
	
	/**
	 * Basic constructor that sets the context used by the Tile
	 * 
	 * @param context
	 */
	protected Tile(Context context){
		// Each tile keeps its own context.
		this.context = context;
	}
	
	/**
	 * Method that fill the specific tile view.
	 * 
	 * @return Fully loaded view for the tile
	 */
	public abstract View getTileView();

}
