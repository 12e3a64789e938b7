package net.norlanex.mwc.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import net.norlanex.mwc.R;

/**
 * Tile with a banner image
 */

public class TileBanner extends Tile {

    /**
     * Basic constructor for the banner tile
     * 
     * @param context
     */
    public TileBanner(Context context) {
        super(context);
    }

    /**
     * Method that fill the specific tile view.
     * 
     * @return Fully loaded view for the tile
     */
    @Override
    public View getTileView() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and no data bound; everything the banner shows comes from the
        // layout resource.
        View cardAboutDifferentLayout = mInflater.inflate(
                R.layout.card_type_landing_banner, null);

        return cardAboutDifferentLayout;
    }
}
