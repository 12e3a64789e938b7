package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorProduct;

public class UIThreadCBAProductsAllEvent implements Serializable {

	/** Serial Generated Version UID. */
	private static final long serialVersionUID = -7346841343697065155L;

	/**
	 * The list is stored by reference, not copied. Null is kept as given, so readers of getAllCBAs
	 * must handle it.
	 */
	private ArrayList<ExhibitorProduct> allAllCBAs;

	/**
	 * Constructor.
	 * 
	 * @param allAllCBAs
	 */
	public UIThreadCBAProductsAllEvent(ArrayList<ExhibitorProduct> allAllCBAs) {
		super();
		this.allAllCBAs = allAllCBAs;
	}

	/**
	 * @return the allAllCBAs
	 */
	public ArrayList<ExhibitorProduct> getAllCBAs() {
		return allAllCBAs;
	}

	/**
	 * @param allAllCBAs
	 *            the allAllCBAs to set
	 */
	public void setAllCBAs(ArrayList<ExhibitorProduct> allAllCBAs) {
		this.allAllCBAs = allAllCBAs;
	}
}
