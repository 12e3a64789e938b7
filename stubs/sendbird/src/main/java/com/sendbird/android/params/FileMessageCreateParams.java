// Stand-in for the Sendbird Chat SDK (not served by any registry): what a file message is sent with.
package com.sendbird.android.params;

import java.io.File;

/**
 * Carries only the file, name, MIME type, data and custom type, not the SDK's further options such
 * as thumbnail sizes.
 */
public class FileMessageCreateParams {
    private final File file;
    private String fileName;
    private String mimeType;
    private String data;
    private String customType;

    public FileMessageCreateParams(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }
}
