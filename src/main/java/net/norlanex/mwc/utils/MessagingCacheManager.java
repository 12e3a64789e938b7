/*
 * Keeps conversation data as encrypted files in an app-private directory. storeFile encrypts text
 * with SecurityUtil, using the key from get128ByteUDID and CIPHER_IV, Base64-encodes it and writes
 * it. retrieveFile reverses those steps. clearConversationsCache empties that directory, and
 * createConversationStatus builds an empty successful status response.
 */
package net.norlanex.mwc.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.serveraccess.restobjects.ConversationStatus;

public class MessagingCacheManager {

    public static final String CONVERSATION_DIRECTORY = "conversations_cache";

    public static final String CONVERSATION_FILE_PREFIX = "conversation_cache";
    public static final String CONVERSATION_STATUS_FILE_PREFIX = "conversation_status_cache";

	/**
	 * Overwrites any existing file of that name; I/O errors are printed and swallowed, not
	 * rethrown.
	 */
	public static void storeFile(String filename, String fileContent) {
        try {
            // The key and IV arrays are cloned before use, so SecurityUtil never receives the
            // shared CIPHER_IV array itself.
            String encrypted = new String(Base64.encode(SecurityUtil.encrypt(fileContent.getBytes(),
                            (byte[]) SecurityUtil.get128ByteUDID(MwcApplication.getInstance()).getBytes().clone(),
                            (byte[]) SecurityUtil.CIPHER_IV.clone()),
                    Base64.DEFAULT));

            File mainDirectory = new File(MwcApplication.getInstance().getFilesDir(), CONVERSATION_DIRECTORY);
            // Creates the directory on the first write; the result is ignored because mkdirs also
            // returns false when the directory already exists.
            mainDirectory.mkdirs();
            File conversationFile = new File(mainDirectory, filename);
            FileOutputStream fout = new FileOutputStream(conversationFile);
            try {
                fout.write(encrypted.getBytes());
            } finally {
                fout.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" on any failure, including a missing file, bad Base64 or failed decryption, so an
     * empty result means either nothing was cached or it could not be read.
     */
    public static String retrieveFile(String relativePath) {
        String out = "";

        try {
            File savedFile = new File(MwcApplication.getInstance().getFilesDir(), CONVERSATION_DIRECTORY);
            FileInputStream fin = new FileInputStream(new File(savedFile, relativePath));
            InputStreamReader inputStreamReader = new InputStreamReader(fin);
            try {
                char[] inputBuffer = new char[1024];
                int charRead;
                // Reads the Base64 text in chunks of up to 1024 characters until the end of the
                // stream.
                while ((charRead = inputStreamReader.read(inputBuffer)) > 0) {
                    // char to string conversion
                    String readString = String.copyValueOf(inputBuffer, 0, charRead);
                    out += readString;
                }
            } finally {
                inputStreamReader.close();
            }

            out = new String(SecurityUtil.decrypt(Base64.decode(out, Base64.DEFAULT),
                    (byte[]) SecurityUtil.get128ByteUDID(MwcApplication.getInstance()).getBytes().clone(),
                    (byte[]) SecurityUtil.CIPHER_IV.clone()));
        } catch (Exception e) {
            out = "";
        }

        return out;
    }

    /**
     * Builds an empty successful response with timestamp 0, zero elements and an empty list,
     * usable when no status is cached.
     */
    public static BonaResponse<List<ConversationStatus>> createConversationStatus() {
        BonaResponse<List<ConversationStatus>> conversationStatus = new BonaResponse<>();
        conversationStatus.setSuccess(true);
        conversationStatus.setTimestamp(0L);
        conversationStatus.setElements(0);
        conversationStatus.setResponseData(new ArrayList<ConversationStatus>());
        return conversationStatus;
    }

    /**
     * Deletes only the directory's direct entries and leaves the directory itself. listFiles
     * returns null when the directory does not exist, hence the check.
     */
    public static void clearConversationsCache() {
        File savedFile = new File(MwcApplication.getInstance().getFilesDir(), CONVERSATION_DIRECTORY);
        File[] list = savedFile.listFiles();
        // some null comprobation needed!
        if (list != null) {
            for (File child : savedFile.listFiles()) {
                child.delete();
            }
        }
    }

}
