/*
 * Serializable event that carries a list of entity objects, set by the constructor or replaced
 * through the setter.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.EntityObject;

public class EntityTimestampEvent implements Serializable{

	
	private static final long serialVersionUID = 1473585690281862909L;
	private ArrayList<EntityObject> entities;
	/**
	 * constructor
	 * @param entities the entities carried by this event
	 */
	public EntityTimestampEvent(ArrayList<EntityObject> entities){
		// Keeps the caller's list reference rather than a copy, so later changes to that list show
		// through getEntities.
		this.entities = entities;
		
	}
	public ArrayList<EntityObject> getEntities() {
		return entities;
	}
	public void setEntities(ArrayList<EntityObject> entities) {
		this.entities = entities;
	}


}
