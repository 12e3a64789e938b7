/*
 * Builds the server requests for the map list and for one map bundle, and hands each to
 * DownloadMapIntentService through an intent; the download runs later, so a true result only means
 * the service was started. Each downloaded map lives in a folder named after its id under the
 * storage path. Finding a map's configuration file and deleting maps are done by walking those
 * folders recursively.
 */
package net.norlanex.mwc.mapping.visioglobemwc.blocks;

import android.app.Activity;
import android.content.Intent;

import com.visioglobe.libVisioMove.VgIApplication;

import java.io.File;

import net.norlanex.mwc.mapping.visioglobemwc.interfaces.VgMyRemoteMapManager;
import net.norlanex.mwc.mapping.visioglobemwc.utils.DownloadMapIntentService;

/**
 * The map manager client: asks DownloadMapIntentService for the map list or a map bundle from the
 * map server, and keeps each map in its own folder under the storage path.
 */
public class VgMyRemoteMapManagerImpl implements VgMyRemoteMapManager {

    /**
     * Preferred name of a map's configuration file; it is also the fallback name when no
     * configuration file is found.
     */
    private static final String CONFIG_FILE = "vg_config.xml";

    private final Activity mActivity;
    private final VgMyRemoteMapManagerConfig mConfig;
    private final String mStoragePath;
    private final String mTempPath;

    public VgMyRemoteMapManagerImpl(Activity pActivity, VgIApplication pApplication, VgMyRemoteMapManagerConfig pConfig,
                                    String pStoragePath, String pTempPath) {
        mActivity = pActivity;
        mConfig = pConfig;
        mStoragePath = pStoragePath;
        mTempPath = pTempPath;
    }

    @Override
    public boolean list() {
        // The server URL is joined as given, so it must end with its separator.
        return download("methodList", mConfig.mServerURL + "list", "maplist.xml");
    }

    @Override
    public boolean downloadMap(long pMapId) {
        // For map id 7 the URL ends in "map/7" and the file is saved as "map_7.zip" in the temp
        // folder.
        return download("methodDownload", mConfig.mServerURL + "map/" + pMapId, "map_" + pMapId + ".zip");
    }

    private boolean download(String pMethod, String pUrl, String pFileName) {
        // With no activity there is nothing to start the service from, and with no temp path the
        // service would have no folder to write to.
        if (mActivity == null || mTempPath == null) {
            return false;
        }
        Intent intent = new Intent(mActivity, DownloadMapIntentService.class);
        intent.putExtra(DownloadMapIntentService.EXTRA_METHOD, pMethod);
        intent.putExtra(DownloadMapIntentService.EXTRA_URL, pUrl);
        intent.putExtra(DownloadMapIntentService.EXTRA_USERNAME, mConfig.mUsername);
        intent.putExtra(DownloadMapIntentService.EXTRA_PASSWORD, mConfig.mPassword);
        intent.putExtra(DownloadMapIntentService.EXTRA_DOWNLOAD_PATH, mTempPath);
        intent.putExtra(DownloadMapIntentService.EXTRA_DOWNLOAD_FILENAME, pFileName);
        // startService returns a component name only when the service was found, so false means no
        // download is coming.
        return mActivity.startService(intent) != null;
    }

    public String getLocalDirectoryPathForMap(long pMapId) {
        // For storage path "/maps" and id 42 this gives "/maps/42", whether or not that folder
        // exists yet.
        return new File(mStoragePath, String.valueOf(pMapId)).getAbsolutePath();
    }

    /**
     * The configuration file of a downloaded map, wherever its bundle put it in the map's folder
     * (the first vg_config.xml, else vg_config.vge).
     */
    @Override
    public String getLocalConfigPathForMap(long pMapId) {
        File lDirectory = new File(getLocalDirectoryPathForMap(pMapId));
        File lFile = findFile(lDirectory, CONFIG_FILE);
        if (lFile == null) {
            lFile = findFile(lDirectory, "vg_config.vge");
        }
        // Returns a path even when neither file exists, so callers must check that the file is
        // there.
        return (lFile != null ? lFile : new File(lDirectory, CONFIG_FILE)).getAbsolutePath();
    }

    /**
     * Depth-first search that returns the first match, in the order listFiles gives, which is not
     * sorted.
     */
    private static File findFile(File pFile, String pName) {
        if (pFile.isFile() && pFile.getName().equals(pName)) {
            return pFile;
        }
        File[] children = pFile.listFiles();
        if (children != null) {
            for (File child : children) {
                File found = findFile(child, pName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean removeLocalMap(long pMapId) {
        return delete(new File(getLocalDirectoryPathForMap(pMapId)));
    }

    @Override
    public boolean removeLocalMaps() {
        return delete(new File(mStoragePath));
    }

    private static boolean delete(File pFile) {
        // Children are deleted first because a directory can be deleted only once it is empty; the
        // children's results are ignored.
        File[] children = pFile.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // A file that is already gone counts as deleted. The result reflects only this top file or
        // folder.
        return !pFile.exists() || pFile.delete();
    }

    public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
    }

    @Override
    public void release() {
    }
}
