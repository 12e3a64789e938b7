package net.norlanex.mwc.mapping.visioglobemwc.blocks;

import android.app.Activity;

import com.visioglobe.libVisioMove.VgIMapModule;
import com.visioglobe.libVisioMove.VgIModule;
import com.visioglobe.libVisioMove.VgIModuleManager;
import com.visioglobe.libVisioMove.VgStringVector;
import com.visioglobe.libVisioMove.libVisioMove;

import java.util.StringTokenizer;

import net.norlanex.mwc.R;
import net.norlanex.mwc.mapping.advancedmap.AdvancedMapFragment;
import net.norlanex.mwc.mapping.visioglobecore.VgMyTextureLoader;
import net.norlanex.mwc.mapping.visioglobemwc.VgMySurfaceView;

/** 
 * Use this class to configure how the places are drawn on the map.
 * The places have a graphic marker and a label describing its content.
 */
public class VgMyPlaceConfigurationSetter {	
	private VgMySurfaceView mSurfaceView;
	private VgMyTextureLoader mTextureLoader;	
	private Activity mActivity;
	
	/**
	 * @param pSurfaceView (in) view to show the places
	 * @param pTextureLoader (in) texture loader that provides a mean to identify the textures
	 * @param pActivity (in) the parent activity
	 */
	public VgMyPlaceConfigurationSetter (VgMySurfaceView pSurfaceView, VgMyTextureLoader pTextureLoader, Activity pActivity) {
		mSurfaceView = pSurfaceView;
		mTextureLoader = pTextureLoader;
		mActivity = pActivity;
		// Textures are registered during construction, so the texture loader must not be null
		// here.
		loadTextures();
	}
	
	/**
	 * Sets the name of every place that is not a map label to the exhibitor title,
	 * shortened to its first two words followed by "..." when it has more than two words.
	 */
	public void configurePlaces() {
		final VgIModuleManager lModuleManager = mSurfaceView.getApplication().editModuleManager();
		if (lModuleManager != null) {		
			final VgIModule lModule = lModuleManager.queryModule("Map");
			if (lModule != null) {
				final VgIMapModule lMapModule = libVisioMove.castToIMapModule(lModule);
				if (lMapModule != null) {
					// Configuring places
					final VgStringVector lPlaceIDs = new VgStringVector();
					// Fills lPlaceIDs with every place ID known to the map module.
					lMapModule.queryAllPlaceIDs(lPlaceIDs);
					for (int i = 0; i < lPlaceIDs.size(); i++) {
						final String lID = lPlaceIDs.get(i); 
						// Map labels keep their names; other places get the exhibitor title
						if (!lID.startsWith("mapLabel")) {
						String title = AdvancedMapFragment.getActualExhibitorTitle(lID);
						if (!title.contains(" ")) {
							lMapModule.setPlaceName(lID, title);
						} else {
							StringTokenizer st = new StringTokenizer(title," ");
							// A title with spaces but at most two tokens, such as "Main Hall", is
							// kept unchanged, extra spaces included.
							if (st.countTokens() > 2) {
								// Keeps only the first two tokens, so "Hall Seven Stand B" becomes
								// "Hall Seven...". A run of spaces counts as one separator here.
								lMapModule.setPlaceName(lID, st.nextToken().concat(" ").concat(st.nextToken()).concat("..."));
							} else {
								lMapModule.setPlaceName(lID, title);
							} 
						}

						}
					}
				}
			}
		}
	}
	
	private void loadTextures() {
		// Registers the place marker image under the key "place".
		mTextureLoader.setImage("place", R.drawable.place_icon);
	}
	
	/**
	 * Drops the references; calling configurePlaces after this fails on the null surface view.
	 */
	public void release() {
		mActivity = null;
		mSurfaceView = null;
		mTextureLoader = null;
	}
}
