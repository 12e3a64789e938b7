/*
 * Declares product lookups; getExhibitorProducts alone returns its result, as a list of
 * ExhibitorProduct for the given id.
 */
package net.norlanex.mwc.provideraccess;

import android.content.Context;

import java.util.ArrayList;

import net.norlanex.mwc.exceptions.UnInitializedException;
import net.norlanex.mwc.provideraccess.beans.ExhibitorProduct;

/**
 * Interface that defines the product provider access methods.
 *
 */
public interface GetProductService {

	void setContext(Context context);

	void getProductDetail(long id) throws UnInitializedException;

	/**
	 * Unlike its neighbours, declares no UnInitializedException.
	 */
	void getProducts();

	ArrayList<ExhibitorProduct> getExhibitorProducts(long id) throws UnInitializedException;

}
