package net.norlanex.mwc.tiles;

import android.content.Context;
import android.view.View;

/**
 * Abstract class that represents a tile that is inserted in the different
 * layouts of the app.
 */

public abstract class Tile{

	// Context used by the Tile
	protected static Context context;
	
	/**
	 * Basic constructor that sets the context used by the Tile
	 * 
	 * @param context
	 */
	protected Tile(Context context){
		// The field is static, so each new tile replaces the context used by every tile, including
		// ones built earlier.
		this.context = context;
	}
	
	/**
	 * Method that fill the specific tile view.
	 * 
	 * @return Fully loaded view for the tile
	 */
	public abstract View getTileView();

}
