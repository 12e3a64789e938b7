package net.norlanex.mwc.mapping.advancedmap;

import java.util.List;

import net.norlanex.mwc.mapping.advancedmap.bean.Shortcut;

/**
 * Provides the shortcuts shown at the map drawer.
 */
public interface IMapDrawerShortcutsProvider {

    /**
     * Method used to retrieve all the shortcuts.
     *
     * @return
     */
    public List<Shortcut> getAll();
}
