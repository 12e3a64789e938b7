/*
 * Stores and reads app data under a ".quadarix" folder inside the app's internal files directory,
 * with a matching folder in the cache directory. init must run first, because every helper builds
 * its paths from the two static roots it sets. Writers serialize objects to JSON or copy raw
 * bytes. Readers parse JSON back into objects or lists and delete a file that fails to parse, so
 * the next read does not fail on it again. unpackZip reads an archive stored here and writes each
 * entry below a target subfolder, rejecting entries that resolve outside it.
 */
package com.quadarix.core;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.quadarix.core.errors.MIError;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Handles file storage operations for QuadaRix data.
 */
abstract class FileStore {
    public static final String TAG = "v";

    /**
     * Both roots stay null until init runs, and every path helper below reads them.
     */
    private static String filesDirPath;
    private static String cacheDirPath;

    public static void init(Context context) {
        // Only the first call sets the roots; later calls, even with another Context, change
        // nothing.
        if (filesDirPath == null) {
            filesDirPath = buildFilesRoot(context);
            cacheDirPath = buildCacheRoot(context);
        }
    }

    private static String buildCacheRoot(Context context) {
        return context.getCacheDir().getAbsolutePath() +
                File.separator +
                ".quadarix";
    }

    private static String buildFilesRoot(Context context) {
        return context.getFilesDir().getAbsolutePath() +
                File.separator +
                ".quadarix";
    }

    /**
     * Returns true if the file exists on disk.
     */
    public static boolean fileExists(String filename, String subdir) {
        // A null subdir means the file sits directly in the root; for example, filename "a.json"
        // with subdir "venues" checks <files>/.quadarix/venues/a.json.
        String path = filesDirPath;
        if (subdir != null) {
            path = path + File.separator + subdir;
        }

        File file = new File(path, filename);
        return file.exists();
    }

    /**
     * Returns the file in the given subdirectory, creating the subdirectory if it does not exist.
     */
    public static File getFile(String filename, String subdir) {
        String path = subdir != null ? filesDirPath + File.separator + subdir : filesDirPath;

        // The subdirectory is created here so that a following write can open the file; the file
        // itself is not created.
        if (subdir != null) {
            getOrCreateDir(subdir);
        }

        return new File(path, filename);
    }

    /**
     * Returns the directory, creating it if it does not exist.
     */
    public static File getOrCreateDir(String filename) {
        File file = new File(filesDirPath, filename);
        // With a null subdir, fileExists checks the same root-relative path as the File built
        // above. mkdirs also creates any missing parent folders.
        if (!fileExists(filename, null)) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns the cache directory, creating it if it does not exist.
     */
    public static File getOrCreateCacheDir(String filename) {
        File file = new File(cacheDirPath, filename);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Recursively deletes a directory and all its contents under the QuadaRix files root.
     */
    public static void deleteDirectory(String path) {
        File file = new File(filesDirPath, path);
        deleteRecursively(file);
    }

    /**
     * Deletes a single file in the QuadaRix files root directory.
     */
    public static void deleteRootFile(String path) {
        String absPath = filesDirPath + File.separator + path;
        File file = new File(absPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Deletes a single file in the given subdirectory.
     */
    public static void deleteFile(String filename, String subdir) {
        // Nothing is done for a missing file, so no side effects happen, including the directory
        // creation inside getFile.
        if (fileExists(filename, subdir)) {
            File file = getFile(filename, subdir);
            file.delete();
        }
    }

    private static void deleteRecursively(File fileOrDirectory) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion at that entry.
        File[] files = fileOrDirectory.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteRecursively(child);
                child.delete();
            }
        }
        // The entry is deleted only after its children, because File.delete does not remove a
        // non-empty directory.
        fileOrDirectory.delete();
    }

    /**
     * Copies bytes from the stream into the target file and closes the stream.
     */
    public static File copyStream(File targetFile, InputStream sourceStream) {
        int len;
        final int BUFFER_SIZE = 8192;

        // Closing the BufferedInputStream also closes sourceStream, so the caller must not use it
        // afterwards.
        try (FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
             BufferedInputStream bis = new BufferedInputStream(sourceStream, BUFFER_SIZE)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((len = bis.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.flush();
            return targetFile;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Writes raw bytes to a file.
     */
    public static File writeBytes(String filename, String subdir, byte[] bytes) {
        // getFile creates the subdirectory when it is missing.
        File file = getFile(filename, subdir);
        return writeBytes(file, bytes);
    }

    /**
     * Writes raw bytes to a file.
     */
    public static File writeBytes(File file, byte[] bytes) {
        try (OutputStream out = new FileOutputStream(file)) {
            if (file.exists() || file.length() == 0) {
                out.write(bytes);
                return file;
            }
        } catch (IOException ignored) {

        }

        return null;
    }

    /**
     * Serializes the object to JSON and writes it to a file.
     */
    public static File writeObject(String filename, String subdir, Object object) {
        File file = getFile(filename, subdir);
        return writeObject(file, object);
    }

    public static File writeObject(File file, Object object) {
        try (Writer writer = new FileWriter(file)) {
            // The object's runtime class is passed as the type, so its actual fields are written
            // rather than those of a declared supertype.
            String json = MPJsonParser.toJson(object, (Type) object.getClass());
            writer.write(json);
            return file;
        } catch (IOException e) {
            // An IOException gives null rather than a file.
            MPDebugLog.LogE(TAG, "IO Exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Deserializes a JSON file into the given type.
     */
    public static Object readObject(String filename, String subdir, Class type) {
        Object result = null;
        // openInputStream returns null for a missing file, which leaves the result null.
        try (InputStream inputStream = openInputStream(filename, subdir)) {
            if (inputStream != null) {
                result = MPJsonParser.parse(inputStream, type);
            } else {
                MPDebugLog.LogW(TAG, "fileToObject() InputStream is null for file: " + filename);
            }
            return result;
        } catch (IOException | IllegalArgumentException | JsonSyntaxException | JsonIOException e) {
            // A parse failure marks the file as corrupt and deletes it. An IOException keeps the
            // file, and the method returns null.
            if (!(e instanceof IOException)) {
                deleteFile(filename, subdir);
            }
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads an array of objects from a JSON file.
     */
    public static List readList(String filename, String subdir, Class type) {
        ArrayList result = new ArrayList();
        try (InputStream inputStream = openInputStream(filename, subdir)) {
            if (inputStream != null) {
                // getAsJsonArray throws IllegalStateException when the top-level value is not an
                // array. That is caught below, and the file is then deleted.
                JsonArray ja = JsonParser.parseReader(new InputStreamReader(inputStream)).getAsJsonArray();
                result.ensureCapacity(ja.size());
                for (JsonElement element : ja) {
                    result.add(MPJsonParser.parse(element, type));
                }
            } else {
                MPDebugLog.LogW(TAG, "getListFromFile() InputStream is null for file: " + filename);
                // A missing file gives null. A parse failure gives the list built so far, which is
                // empty when the array itself could not be read.
                return null;
            }
        } catch (IOException | IllegalArgumentException | IllegalStateException | JsonSyntaxException | JsonIOException e) {
            if (!(e instanceof IOException)) {
                deleteFile(filename, subdir);
            }
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads all bytes from a file, closing the stream automatically.
     */
    public static byte[] readFileBytes(String filename, String dir) {
        try (InputStream bis = openInputStream(filename, dir)) {
            if (bis != null) {
                byte[] buff = new byte[bis.available()];
                int read;
                // An empty file gives a zero-length buffer, read returns 0, and the method returns
                // null.
                if ((read = bis.read(buff)) > 0) {
                    return buff;
                }
            }
        } catch (IOException e) {
            MPDebugLog.LogE(TAG, "getFileAsByteArray() file not loaded: " + e.getMessage());
        }
        return null;
    }

    /**
     * Sets the file's last-modified time from a date string, or to 0 if the parsed time is not positive.
     */
    public static void applyLastModified(File file, String lastModifiedISO8601) {
        if (file.exists()) {
            long lastModified = DateUtils.parseTimeMillis(lastModifiedISO8601);
            // A parse result of zero or less, such as from an unparsable string, resets the time
            // to the epoch (0).
            if (lastModified > 0) {
                file.setLastModified(lastModified);
            } else {
                file.setLastModified(0);
            }
        }
    }

    /**
     * Returns the file's last-modified time as a formatted string, or "" if unavailable.
     */
    public static String getLastModifiedString(File file) {
        if (!file.exists()) {
            return "";
        }
        long lastMod = file.lastModified();
        // File.lastModified returns 0 when the time is unknown, which gives "".
        if (lastMod > 0) {
            try {
                return DateUtils.formatUtcMillis(lastMod);
            } catch (ArrayIndexOutOfBoundsException e) {
                MPDebugLog.LogW(TAG, "getLastModified( " + file.getName() + " ) WARNING: " + lastMod);
                return "";
            }
        }
        return "";
    }

    /**
     * Opens an InputStream for the given file. The caller is responsible for closing the stream.
     */
    public static InputStream openInputStream(String filename, String subdir) {
        InputStream inputStream = null;
        try {
            // Only an existing file is opened. Its subdirectory already exists, so getFile creates
            // nothing.
            if (fileExists(filename, subdir)) {
                File file = getFile(filename, subdir);
                inputStream = new FileInputStream(file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return inputStream;
    }

    /**
     * Unpacks a zip file into targetDir.
     */
    public static void unpackZip(String directory, String path, String targetDir, OnResultReadyListener listener) {
        // directory and path are the zip's file name and its subfolder, in the same order as for
        // openInputStream.
        InputStream is = openInputStream(directory, path);
        if (is == null) {
            MPDebugLog.LogW(TAG, "FileUtils.unpackZip() Zip input is null: " + directory);
        }

        try (ZipInputStream zis = new ZipInputStream(is)) {
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                // Entries whose size is 0 or unknown (-1) are skipped.
                if (ze.getSize() > 0) {
                    int size = (int) ze.getSize();
                    byte[] zipContent = new byte[size];
                    int totalRead = 0;
                    // A single read may return fewer bytes than asked for, so reading repeats
                    // until the buffer is full.
                    while (totalRead < size) {
                        totalRead += zis.read(zipContent, totalRead, size - totalRead);
                    }
                    // This absolute folder is used only to check where each entry may be written.
                    String targetPath = targetDir != null ? filesDirPath + File.separator + targetDir : filesDirPath;
                    // The checked path comes back relative to targetPath, and writeBytes joins it
                    // with targetDir again. For example, entry "maps/a.png" with targetDir "v1" is
                    // written to <files>/.quadarix/v1/maps/a.png.
                    File unzippedFile = writeBytes(canonicalPathWithin(ze.getName(), targetPath), targetDir, zipContent);
                    if (unzippedFile != null) {
                        // The extracted file keeps the timestamp stored in the archive.
                        unzippedFile.setLastModified(ze.getTime());
                    } else {
                        // A failed write becomes an exception, so the catch below reports it
                        // through the listener.
                        throw new IOException("Failed to write zip entry: " + ze.getName());
                    }
                }
            }
            MPDebugLog.LogI(TAG, "Finished unpacking zip file: " + directory);
            // A null error tells the listener the unpacking succeeded.
            listener.onResultReady(null);
        } catch (Exception e) {
            // Any exception, including a rejected entry path, stops the unpacking with error 2001.
            // Entries written before that point stay on disk.
            MPDebugLog.LogE(TAG, "Exception while unpacking zip: " + e.getMessage());
            listener.onResultReady(new MIError(2001));
        }
    }

    private static String canonicalPathWithin(String entryName, String parentDir) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links, so the comparison below uses
        // real locations.
        String parent = new File(parentDir).getCanonicalPath();
        String filename = new File(parentDir, entryName).getCanonicalPath();
        // The separator is appended so that a sibling folder such as "v10" does not match the
        // parent "v1". An entry such as "../x" resolves outside the parent and is rejected.
        if (!filename.startsWith(parent + File.separator)) {
            throw new IllegalStateException("Error when validating zipped file: File outside directory");
        }
        // The +1 removes the separator that follows the parent, leaving a path relative to
        // parentDir.
        return filename.substring(parent.length() + 1);
    }
}
