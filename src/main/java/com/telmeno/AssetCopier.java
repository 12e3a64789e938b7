package com.telmeno;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files out of the app's assets into the filesystem. When built with a null context,
 * assetManager stays null and every instance copy method returns without doing anything. The
 * static helpers work either way.
 */
public class AssetCopier {

    /**
     * Path of the external storage directory, ending with a slash
     */
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().toString()+"/";

    /**
     * Default constructor
     * @param ctx: Context
     */
    public AssetCopier (ContextWrapper ctx) {
        if (ctx == null) {
            Logger.error(getClass().getName(), "null reference in AssetCopier constructor");
            assetManager = null;
        } else {
            assetManager = ctx.getAssets();
        }
    }

    /**
     * Copy = create a destination file and write the contents of the source
     * @param source: path to the source file
     * @param destination: path to the to-be-created destination file
     */
    public static void copyFile(String source, String destination) {
        // Copies in 2000-byte chunks. read returns -1 at end of stream, so the loop stops on any
        // value of 0 or below.
        byte[] buf = new byte[2000];
        InputStream in;
        try {
            in = new FileInputStream(source);
        } catch (IOException e) {
            Logger.error("com.telmeno.AssetCopier", "ERROR in copyFile: " + e.toString());
            return;
        }
        OutputStream out;
        try {
            out = new FileOutputStream(destination);
        } catch (Exception e) {
            Logger.error("com.telmeno.AssetCopier", "ERROR in copyFile: " + e.toString());
            // When the destination cannot be opened, the already opened source is closed before
            // returning so its handle is not kept open.
            try {
                in.close();
            } catch (IOException io) {}
            return;
        }
        try {
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            Logger.error("com.telmeno.AssetCopier", "ERROR in copyFile: " + e.toString());
            try { in.close(); } catch (IOException io) {}
            try { out.close(); } catch (IOException io) {}
        }
    }

    /**
     * Creates a directory together with any missing parent directories
     * @param path path to the to-be-created directory
     */
    public static void createDirectory(String path) {
        new StringBuilder("creating directory : ").append(path);
        Logger.verbose();
        try {
            File theDir = new File(path);
            // mkdirs also creates every missing parent. It returns false instead of throwing when
            // it fails, and an existing directory is left as it is.
            theDir.mkdirs();
        } catch (Exception e) {
            Logger.error("com.telmeno.AssetCopier", "ERROR : " + e.toString() + "\n");
        }
    }

    /**
     * Deletes the asset files present on the sdcard
     * @param path the parent directory of the to be deleted data
     * @param subdir the data folder, deleted together with the files it contains
     */
    public static void deleteAllAssetsFromSDCard(File path, File subdir) {
        // The order is files first, then subdir, then path, because File.delete removes only empty
        // directories. Only the direct entries of subdir are deleted, so a nested directory inside
        // it makes both subdir and path fail to delete. A null path or a null list() result
        // throws, and the catch at the end handles it. Every failure is only logged.
        try {
            if (subdir!=null && subdir.exists()) {
                if (subdir.isDirectory()) {
                    for (String fileName : subdir.list()) {
                        File thisFile = new File(subdir.getCanonicalPath() + "/" + fileName);
                        boolean success = thisFile.delete();
                        if (!success) {
                            String logMsg = "Error deleting file in ";
                            logMsg += subdir.getCanonicalPath();
                            AssetCopier.class.getName();
                            Logger.verbose();
                        }
                    }
                }
                boolean success = subdir.delete();
                if (!success) {
                    String logMsg = "Error deleting ";
                    logMsg += subdir.getCanonicalPath();
                    AssetCopier.class.getName();
                    Logger.verbose();
                }
            }
            boolean success = path.delete();
            if (!success) {
                String logMsg = "Error deleting ";
                logMsg += path.getCanonicalPath();
                logMsg += " (directory is probably not empty)";
                AssetCopier.class.getName();
                Logger.verbose();
            }
        } catch (Exception e) {
            String logMsg = "Error managing data: ";
            logMsg += e.getMessage();
            AssetCopier.class.getName();
            Logger.verbose();
        }
    }

    /**
     * Copy the whole directory tree in the assets to the sdcard, skipping the
     * "webkit", "images" and "sounds" entries and any ".jar" entry
     */
    public void copyAssetAllDirectories(String dirName, String destination, boolean overwriteFlag, int level) {
        // An asset name whose list() is empty is treated as a file and copied. An empty asset
        // directory also lists as empty, so it goes down the same path, and opening it fails with
        // a logged error.
        if (assetManager!=null) {
            try {
                String [] fileList = assetManager.list(dirName);
                if(fileList.length == 0) {
                    // The target keeps the same relative path as in the assets,
                    // destination/dirName. An existing target is kept unless overwriteFlag is
                    // true.
                    File thisFile = new File(destination, dirName);
                    if (!thisFile.exists() || overwriteFlag){
                    	String logMsg = "copyAssetFile : ";
                        logMsg += dirName;
                        Logger.debug(getClass().getName(), logMsg);
                        copyAssetFile(dirName,destination);
                    }
                } else {
                    // The directory is created before its entries so that nested files have a
                    // parent to be written into.
                    createDirectory(destination + "/" + dirName);

                    for(int i=0; i<fileList.length; i++) {
                        // Entries named exactly "webkit", "images" or "sounds" are skipped, along
                        // with any name containing ".jar" anywhere, not only at the end.
                        if (!fileList[i].equals("webkit") && !fileList[i].equals("images") && !fileList[i].equals("sounds") && !fileList[i].contains(".jar")) {
                            Logger.debug(getClass().getName(), "copyAssetDirectory : " + dirName + "/" + fileList[i]);
                            // At level 0 the child path is the entry name alone, and deeper levels
                            // prefix the parent path. Example: with level 0 and entry "maps", the
                            // call gets "maps". At level 1 with dirName "maps" and entry "a.bin",
                            // it gets "maps/a.bin".
                            if (!(level > 0)){
                               copyAssetAllDirectories( fileList[i], destination, overwriteFlag, level+1);
                            } else {
                               copyAssetAllDirectories(dirName + "/" + fileList[i], destination, overwriteFlag, level+1);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                Logger.error(getClass().getName(), "ERROR in copyAssetDirectory : " + e.toString());
            }
        }
    }

    /**
     * Copy the files of an asset directory to the sdcard
     * @param dirName: The name (not path, just name) of the directory.
     * @param destination: The absolute path where the content of the asset folder should be copied
     */
    public void copyAssetDirectory(String dirName, String destination, boolean overwriteFlag) {
        if (assetManager!=null) {
            // This copy is not recursive. Only the direct entries of dirName are copied, flat into
            // destination/dirName, and existing files are kept unless overwriteFlag is true.
            String absolutePath = destination + "/" + dirName;
            createDirectory(absolutePath);

            String[] list;
            try {
                list = assetManager.list(dirName);
                File thisFile;
                for(int i=0; i<list.length; i++) {
                    thisFile = new File(absolutePath, list[i]);
                    if (!thisFile.exists() || overwriteFlag) {
                        copyAssetFile(list[i], dirName, absolutePath);
                    }
                }
            }catch (IOException e) {
                Logger.error(getClass().getName(), "ERROR in copyAssetDirectory : " + e.toString() );
            }
        }
    }


    /**
     * Copy a file from the assets folder to the sdcard
     * @param fileName: The name (not path, just name) of the file to be copied
     * @param destinationDir: The absolute path where the asset file sould be copied
     */
    public void copyAssetFile (String fileName, String destinationDir) {
        // fileName is used both as the asset path and as the name under destinationDir. A nested
        // name such as "maps/a.bin" therefore needs destinationDir/maps to exist already.
        if (assetManager != null) {
            byte[] buffer = new byte[2000];
            InputStream key_file_in;
            try {
                key_file_in = assetManager.open(fileName);
            } catch (IOException e) {
                Logger.error(getClass().getName(), "ERROR in copyAssetFile(): " + e.toString());
                return;
            }
            OutputStream key_file_out;
            try {
                key_file_out = new FileOutputStream(destinationDir + "/" + fileName);
            } catch (Exception e) {
                Logger.error(getClass().getName(), "ERROR in copyAssetFile(): " + e.toString());
                try {
                    key_file_in.close();
                } catch (IOException io) {}
                return;
            }
            try {
                int customLen;
                while ((customLen = key_file_in.read(buffer)) > 0) {
                      key_file_out.write(buffer, 0, customLen);
                }
                key_file_in.close();
                key_file_out.close();
            } catch (IOException e) {
                Logger.error(getClass().getName(), "ERROR in copyAssetFile(): " + e.toString());
                try { key_file_in.close(); } catch (IOException io) {}
                try { key_file_out.close(); } catch (IOException io) {}
            }
        }
    }

    /**
     * Note : fileName might not be the actual fileName since it could contain its path inside the assets directory
     * @param fileName: name of the asset file to be copied
     * @param assetPath: the directory of the asset inside the assets folder
     * @param destinationDir: path to the destination directory
     */
    public void copyAssetFile(String fileName, String assetPath, String destinationDir) {
        if (assetManager != null) {
            String customPath = fileName;
            // An empty assetPath means the asset root, so no leading slash is added. The output
            // file is always named by fileName alone, whatever the asset path is.
            if (assetPath.length()>0) {
                customPath = assetPath + "/" + fileName;
            }
            byte[] buffer = new byte[2000];
            InputStream key_file_in;
            try {
                key_file_in = assetManager.open(customPath);
            } catch (IOException e) {
                Logger.error(getClass().getName(), "ERROR in copyAssetFile(): " + e.toString());
                return;
            }
            OutputStream key_file_out;
            try {
                key_file_out = new FileOutputStream(destinationDir + "/" + fileName);
            } catch (Exception e) {
                Logger.error(getClass().getName(), "ERROR in copyAssetFile(): " + e.toString());
                try {
                    key_file_in.close();
                } catch (IOException io) {}
                return;
            }
            try {
                int customLen;
                while ((customLen = key_file_in.read(buffer)) > 0) {
                    key_file_out.write(buffer, 0, customLen);
                }
                key_file_in.close();
                key_file_out.close();
            } catch (IOException e) {
                Logger.error(getClass().getName(), "ERROR in copyAssetFile(): " + e.toString());
                try { key_file_in.close(); } catch (IOException io) {}
                try { key_file_out.close(); } catch (IOException io) {}
            }

        }
    }

    private AssetManager assetManager;
}
