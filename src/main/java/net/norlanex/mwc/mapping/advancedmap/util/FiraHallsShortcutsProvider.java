/*
 * Builds map drawer shortcuts from the building list, one Shortcut per building carrying its code,
 * name and latitude, longitude and altitude converted with Double.valueOf; an empty list gives no
 * shortcuts.
 */
package net.norlanex.mwc.mapping.advancedmap.util;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.entityobjects.Building;
import net.norlanex.mwc.mapping.advancedmap.IMapDrawerShortcutsProvider;
import net.norlanex.mwc.mapping.advancedmap.bean.Shortcut;
import net.norlanex.mwc.provideraccess.GetBuildingFactory;

public class FiraHallsShortcutsProvider implements IMapDrawerShortcutsProvider{

	@Override
	public List<Shortcut> getAll() {
		List<Shortcut> shortcuts = new ArrayList<Shortcut>();
		List<Building> buildings = GetBuildingFactory.getInstance().getBuildingSync();
		for (Building building : buildings) 
			shortcuts.add(new Shortcut(building.getCode(), building.getName(), Double.valueOf(building.getLatitude()), Double.valueOf(building.getLongitude()), Double.valueOf(building.getAltitude())));
		return shortcuts;
	}

}
