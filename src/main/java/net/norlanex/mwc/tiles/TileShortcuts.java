package net.norlanex.mwc.tiles;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.cards.CardShortcutsHome;
import net.norlanex.mwc.components.ShortcutButton;
import net.norlanex.mwc.provideraccess.beans.ShortcutDetail;
import net.norlanex.mwc.utils.UiUtils;

/**
 * Tile that contains shortcuts to other areas of the app
 */

public class TileShortcuts extends Tile {

    // Card that contains the different shortcuts
    private CardShortcutsHome card = null;

    /**
     * Basic constructor for the shortcuts tile
     * 
     * @param context
     * @param card
     *            with shortcuts to another areas of the app.
     */
    public TileShortcuts(Context context, CardShortcutsHome card) {
        super(context);
        this.card = card;
    }

    /**
     * Method that fill the specific tile view.
     * 
     * @return Fully loaded view for the tile
     */
    public View getTileView() {

        // Get the tile view
        return createShortcutsView(card);
    }

    /**
     * Method that inflate the shortcuts card view.
     * 
     * @param card
     */
    private View createShortcutsView(CardShortcutsHome card) {

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CardView cardShortcutsLayout = (CardView) mInflater.inflate(
                R.layout.card_type_landing_shortcuts, null);

        // This layout contains the shortcut buttons of the card
        GridLayout shortcutsContainer = (GridLayout) cardShortcutsLayout
                .findViewById(R.id.principal_card_container);

        // Get the array list of shortcuts
        ArrayList<ShortcutDetail> shorctutsArray = card.getShortcutsArrayList();

        // Set margin for every shortcutButton
        ViewGroup.MarginLayoutParams param;

        // Iterate over shortcuts array list
        for (ShortcutDetail shortcut : shorctutsArray) {

            // Create a new ShortcutButton view
            ShortcutButton shortcutView = new ShortcutButton(context, shortcut);
            // Add the view first: its layout params come from the GridLayout, which assigns
            // margin-capable params when the child is added.
            shortcutsContainer.addView(shortcutView);

            // Conf margin on layout params
            param = (ViewGroup.MarginLayoutParams) shortcutView.getLayoutParams();
            // 4 dp converted to pixels for the screen density; the same value on every iteration.
            int margin = UiUtils.dpToPx(context, 4);
            param.setMargins(margin, margin, margin, margin);
            // Setting the params again makes the new margins take effect on the next layout.
            shortcutView.setLayoutParams(param);
        }
        // An empty shortcut list returns the card with an empty grid.
        return cardShortcutsLayout;
    }
}
