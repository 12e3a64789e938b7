/*
 * Keeps the File the stream was opened on so getFileName can later report its absolute path, not
 * just the name.
 */
package net.norlanex.mwc.mapping.advancedmap.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FilenameAwareFileInputStream extends FileInputStream {

	private File file = null;

	public FilenameAwareFileInputStream(File file) throws FileNotFoundException {
		super(file);
		this.file = file;
	}

	public String getFileName() {
		return file.getAbsolutePath();
	}

}
