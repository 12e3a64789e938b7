package net.norlanex.mwc.mapping.visioglobemwc.interfaces;

import net.norlanex.mwc.mapping.visioglobemwc.blocks.VgMyMapManagerListParser;

/**
 * Client for a map server configured through VgMyRemoteMapManagerConfig. Outcomes of list() and
 * downloadMap() arrive in the config's callback as listFinished and mapDownloadFinished, each
 * carrying eSuccess or eFailed. The boolean returned by those calls only reports whether the
 * request itself succeeded. Downloaded maps are stored locally and are looked up or removed by map
 * id.
 */
public interface VgMyRemoteMapManager
{
    /**
     * The interface defining the callback that should be given to {@link VgMyRemoteMapManager.VgMyRemoteMapManagerConfig}
     * when creating instances of {@link VgMyRemoteMapManager}
     */
    public static interface VgMyRemoteMapManagerCallback
    {
        /**
         * The allowed error codes that can be encountered while trying to download a map
         */
        public static enum ErrorCode
        {
            /**
             * when map was successfully downloaded
             */
            eSuccess,
            /**
             * when map failed to be downloaded
             */
            eFailed
        } ;

        /**
         * Method triggered by the {@link VgMyRemoteMapManager} when a request of map list finished.
         *
         * @param pVgMyRemoteMapManager executed MapManager
         * @param pErrorCode            error code
         * @param pListParser           resulted parser
         */
        void listFinished(VgMyRemoteMapManager pVgMyRemoteMapManager, VgMyRemoteMapManager.VgMyRemoteMapManagerCallback.ErrorCode pErrorCode, VgMyMapManagerListParser pListParser) ;

        /**
         * Method triggered by the {@link VgMyRemoteMapManager} when a map download finished.
         *
         * @param pVgMyRemoteMapManager  executed MapManager
         * @param pErrorCode             error code
         * @param pDownloadedMapResource the downloaded map
         */
        void mapDownloadFinished(VgMyRemoteMapManager pVgMyRemoteMapManager, VgMyRemoteMapManager.VgMyRemoteMapManagerCallback.ErrorCode pErrorCode, long pDownloadedMapResource) ;
    } ;

    /**
     * The class holding the callback
     */
    public static class VgMyRemoteMapManagerConfig
    {
        /**
         * The callback used by {@link VgMyRemoteMapManager}
         */
        public VgMyRemoteMapManagerCallback mCallback ;
        /**
         * The url of the server to connect to
         */
        public String	mServerURL ;
        /**
         * The username of the user with which we connect to the server
         */
        public String	mUsername ;
        /**
         * The password of the user with which we connect to the server
         */
        public String	mPassword ;
    } ;

    /**
     * Requests the list of maps
     *
     * @return Returns <code>true</code> in case of success.
     */
    public boolean list() ;

    /**
     * Downloads the given map
     *
     * @param pMapId The map id of the map to download
     * @return Returns <code>true</code> in case of success.
     */
    public boolean downloadMap(long pMapId) ;

    /**
     * Returns local config path of the map id
     *
     * @param pMapId id of the map to search for
     */
    public String getLocalConfigPathForMap(long pMapId) ;

    /**
     * Removes local map corresponding given id
     *
     * @param pCheckMapId id of the map to remove
     */
    public boolean removeLocalMap(long pCheckMapId) ;

    /**
     * Counterpart of removeLocalMap that covers every locally stored map rather than a single id.
     */
    public boolean removeLocalMaps();


    /**
     * Release method. Should free any ressource held (ex: styles created) and
     * clear all holding references.
     */
    public void release();

}
