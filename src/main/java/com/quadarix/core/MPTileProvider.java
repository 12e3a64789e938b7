/*
 * Supplies map image tiles for one floor and style, reading a PNG cache on disk first and
 * downloading through a URL template when online. The tile set version is parsed from the template
 * and built into every cache file name, so a template with a new version misses old files. The
 * constructor also starts a background sweep that deletes this floor's cached tiles of other
 * versions. Downloaded tiles are returned at once and written to the cache on the I/O thread.
 */
package com.quadarix.core;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.quadarix.core.models.MPTile;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MPTileProvider
{
    private static final String TAG = MPTileProvider.class.getSimpleName();
    /**
     * Sentinel compared by identity in getTile to mean "no cached tile"; getTile itself never
     * hands it to callers.
     */
    public static final MPTile NO_TILE = new MPTile();

    private boolean localOnly;
    /**
     * Parsed from the URL template; -1 when the template has no numeric path segment.
     */
    private int tileSetVersion;
    private String basePath;
    private String tilesUrlTemplate;
    private MPUriTemplate uriTemplate;
    private String mapStyle;
    private TileSize tileSize;
    private int floorIndex;

    @VisibleForTesting
    public MPTileProvider()
    {
    }

    private static void saveTile( String filename, String localtilesPath, byte[] tileImageBytes )
    {
        FileStore.writeBytes( filename, localtilesPath, tileImageBytes );
    }

    public MPTileProvider( String basePath, String tilesUrlTemplate, String mapStyle, int floorIndex, TileSize tileSize, boolean localOnly )
    {
        this.tilesUrlTemplate = tilesUrlTemplate;
        this.basePath = basePath;
        this.mapStyle = mapStyle;
        this.floorIndex = floorIndex;
        this.tileSize = tileSize;
        this.localOnly = localOnly;

        uriTemplate = new MPUriTemplate( tilesUrlTemplate );
        // All fields, including tileSetVersion, must be set before the cleanup is queued, because
        // cleanUpCache reads them on another thread.
        tileSetVersion = parseTileSetVersion( tilesUrlTemplate );

        ThreadPoolManager.executeAsync( this::cleanUpCache );
    }

    private MPTile getLocalTile( int x, int y, int z, int requiredTileSetVersion )
    {
        String filename = getTileFileName( x, y, z, requiredTileSetVersion );
        String localtilesPath = getTilesDirectory();
        MPTile tile = NO_TILE;

        // A missing file, unreadable bytes or a zero-length file all leave NO_TILE, so getTile
        // falls through to the network.
        if ( FileStore.fileExists( filename, localtilesPath ) )
        {
            byte[] localTileImageData =
                    FileStore.readFileBytes( filename, localtilesPath );

            if( localTileImageData != null && localTileImageData.length > 0 )
            {
                // Width and height both come from the tile size, so every tile is square.
                tile = new MPTile( this.tileSize.getSize(), this.tileSize.getSize(), localTileImageData );
            }
        }

        return tile;
    }


    private void cleanUpCache( )
    {
        deleteOutdatedTiles( basePath, tileSetVersion );
    }

    public String getTileUrl( int x, int y, int zoom )
    {
        Map<String, String> params = new HashMap<>( 5 );
        params.put( "style", getStyleKey() );
        params.put( "x", Integer.toString( x ) );
        params.put( "y", Integer.toString( y ) );
        params.put( "z", Integer.toString( zoom ) );
        params.put( "floor", Integer.toString( floorIndex ) );

        return uriTemplate.generate( params );
    }

    private MPTile fetchRemoteTile( int x, int y, int z, int requiredTileSetVersion )
    {
        String requestUrl = getTileUrl( x, y, z );
        String filename = getTileFileName( x, y, z,  requiredTileSetVersion );
        String localTilesPath = getTilesDirectory();
        byte[] data = UrlClient.downloadBytes(new ApiRequest.Builder(requestUrl).build(), 4096);

        // very small responses are treated as empty tiles
        if ( data == null || data.length <=334 )
        {
            MPDebugLog.LogI( TAG , "Returning remote empty tile: x:" + x + "y: " + y + " z:" + z + "Tile data: " + ( data == null ? "null" : String.valueOf( data.length ) ) );
            // Returns null, not NO_TILE, so getTile's caller gets null both for an empty response
            // and when offline.
            return null;
        }

        MPTile tile = new MPTile( this.tileSize.getSize(), this.tileSize.getSize(), data );
        // The write is only queued, so the tile is returned before it reaches disk, and a request
        // for the same tile in the meantime downloads it again.
        ThreadPoolManager.runOnInputOutputThread( () -> saveTile( filename, localTilesPath, data ) );

        return tile;
    }

    public String getStyleKey()
    {
        switch ( this.tileSize )
        {
            // Example: mapStyle "light" with X2 gives the style key "light_X2"; every other size
            // uses mapStyle unchanged.
            case X2:
                return this.mapStyle + "_X2";
            default:
                return this.mapStyle;
        }
    }

    public String getTilesDirectory( )
    {
        String directory = basePath + File.separator + "tiles";

        // Providers that are not local-only keep each style in its own subfolder, with slashes
        // turned into underscores: style "a/b" gives basePath/tiles/a_b.
        if ( !localOnly )
        {
            directory += File.separator + mapStyle.replace( '/', '_' );
        }
        return directory;
    }

    private int parseTileSetVersion( String tilesUrl )
    {
        // Example: a template containing "/12/" matches; group() returns "/12/" with its slashes,
        // which are stripped before parsing 12. Only the first such segment counts.
        Pattern pattern = Pattern.compile( "/([0-9])+/" );
        Matcher matcher = pattern.matcher( tilesUrl );

        if ( matcher.find() )
        {
            String tileSetVersionStr = matcher.group().replace( "/", "" );

            return Integer.parseInt( tileSetVersionStr );
        }

        MPDebugLog.LogE( TAG, "No tile set version found! Tiles may not load correctly." );
        return -1;
    }

    public String getTileFileName( int x, int y, int z, int requestedTileSetVersion )
    {
        // Example: version 3, floor 1, z 18, x 5, y 7 gives "v3_l1_z18_x5_y7.png", and
        // parseTileVersion reads the 3 back from the leading v.
        return "v" + requestedTileSetVersion + "_l" + floorIndex + "_z" + z + "_x" + x + "_y" + y + ".png";
    }

    private void deleteOutdatedTiles( String tilesFolder, int requestedTileVersion )
    {
        // Scans basePath/tiles itself, the directory that getTilesDirectory returns for local-only
        // providers.
        File f = FileStore.getOrCreateDir( tilesFolder + File.separator + "tiles" );
        if ( !f.isDirectory() )
        {
            MPDebugLog.LogE( TAG, "Tiles folder not found!" );
            return;
        }

        File[] matchingFiles = f.listFiles( pathname -> isLocalTileFile( pathname ) );

        if ( matchingFiles == null )
        {
            return;
        }

        for ( File localTileFile : matchingFiles )
        {
            int localTileVersion = parseTileVersion( localTileFile.getName() );

            // Files whose name has no version are kept. When tileSetVersion is -1, every versioned
            // tile of this floor differs from it and is deleted.
            if ( localTileVersion == -1 || localTileVersion == requestedTileVersion )
            {
                continue;
            }

            String tileFileName = localTileFile.getName();

            // A failed delete is ignored, and the file stays until a later sweep.
            if ( localTileFile.delete() )
            {
                MPDebugLog.LogI( TAG, "Cached tile was deleted: " + tileFileName );
            }
        }
    }

    private boolean isLocalTileFile( File pathname )
    {
        boolean belongsToCurFloor = pathname.getName().contains( "l" + this.floorIndex );
        boolean isPngImageFile = pathname.getName().endsWith( ".png" );

        return belongsToCurFloor && isPngImageFile;
    }

    private int parseTileVersion( String tileFileName )
    {
        int localTileVersion = -1;
        // Takes the first "v" followed by digits anywhere in the name and returns -1 when there is
        // none.
        Pattern tileVersionPattern = Pattern.compile( "v([0-9])+" );
        Matcher matcher = tileVersionPattern.matcher( tileFileName );

        if ( matcher.find() )
        {
            String localTileVerStr = matcher.group().replace( "v", "" );
            localTileVersion = Integer.parseInt( localTileVerStr );
        }

        return localTileVersion;
    }

    public int getFloorIndex()
    {
        return floorIndex;
    }

    public String getLocalTilesPath( )
    {
        return FileStore.getOrCreateDir( this.basePath + File.separator + "tiles" ).getPath();
    }

    public String getMapStyle()
    {
        return mapStyle;
    }

    @Nullable
    public MPTile getTile( int x, int y, int zoom )
    {
        // Lookup order: the cache file for the current tile set version, then the network if
        // QuadaRix reports being online, otherwise null.
        MPTile tile = getLocalTile( x, y, zoom, tileSetVersion );

        if ( tile == NO_TILE )
        {
            if(QuadaRix.isOnline())
            {
                return fetchRemoteTile( x, y, zoom, tileSetVersion );
            }else{
                return null;
            }
        } else {
            MPDebugLog.LogI( TAG , "Returning local tile: x:" + x + "y: " + y + " z:" + zoom );
        }

        return tile;
    }

    public int getTileSetVersion()
    {
        return tileSetVersion;
    }

    public String getTilesUrlTemplate( )
    {
        return tilesUrlTemplate;
    }

    public boolean hasOfflineTiles( )
    {
        // Requires the data set registered under basePath to be cached, the tiles directory to be
        // non-empty, and the version in a listed file name to equal the current one.
        if ( MPDataSetCacheManager.getInstance().getDataSetByID( basePath ) != null
                && MPDataSetCacheManager.getInstance().getDataSetByID( basePath ).isCached() )
        {
            String tilesDirectory = FileStore.getOrCreateDir( this.basePath + File.separator + "tiles" ).getPath();
            File f = new File( tilesDirectory );

            if ( f.isDirectory() && f.list() != null && f.list().length > 0 )
            {
                // Only the first name that File.list returns is checked, and File.list does not
                // guarantee any ordering.
                int localTileSetVersion = parseTileVersion( f.list()[0] );

                if ( localTileSetVersion == this.tileSetVersion )
                {
                    return true;
                }
            }
        }

        return false;
    }

}
