/*
 * Loads one layer of derived geometry, such as walls or extrusions, for a venue through the
 * CachedDataLoader base class. Before load fetches anything, the constructor fills the inherited
 * settings: the cache lifetime for the layer type, the error code and the sync URL. parseStream
 * and parseString both read a JSON array of MPDerivedGeometry and wrap it together with the layer
 * type.
 */
package com.quadarix.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class DerivedGeometryLoader extends CachedDataLoader {
	private final String layerType;
    private final String venueId;
    private final Gson gson;

	@Override
	public DerivedGeometryGroup parseStream( InputStream in ) {
		Type type = new TypeToken<ArrayList<MPDerivedGeometry>>(){}.getType();
		List list = (List) MPJsonParser.parse(in, type);
		return new DerivedGeometryGroup( list, layerType );
	}

	public DerivedGeometryLoader( WeakReference fileCache, String type, String key, String venueId ) {
		super( fileCache, key, null );
		this.layerType = type;
		useLanguageKey = true;
		typeTag = "_derivedgeometry_";
		// Any type other than these three keeps the ttlSeconds inherited from CachedDataLoader.
		switch (type) {
			case "extrusion":
				ttlSeconds = 1046;
				break;
			case "wall":
				ttlSeconds = 1045;
				break;
			case "floorplan":
				ttlSeconds = 1043;
				break;
		}
		errorCode = 1044;

		this.venueId = venueId;
		// The inherited baseDir is passed as the solution id argument of the URL builder.
		this.fileName = SyncUrls.getDerivedGeometryUrl( type, this.baseDir, venueId );

		gson = new GsonBuilder()
					.registerTypeAdapter( MPGeometry.class, new MPLocationGeometryDeserializer() )
					.create();
	}

	@Override
	public void load(ErrorCallback cb) {
		load( fileName, cb );
	}

	@Override
	public void setLanguage( String language ) {
		// The language is ignored because the derived geometry URL carries no language parameter,
		// so the same URL is rebuilt.
		this.fileName = SyncUrls.getDerivedGeometryUrl( layerType, this.baseDir, venueId );
	}

    @Override
    public DerivedGeometryGroup parseString( String str ) {
        Type type = new TypeToken<ArrayList<MPDerivedGeometry>>() {}.getType();
        List list = (List) MPJsonParser.parse(str, type);
        return new DerivedGeometryGroup(list, layerType );
    }
}
