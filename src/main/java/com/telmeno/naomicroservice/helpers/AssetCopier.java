/*
 * Copies bundled application assets out to the device filesystem, and deletes those copies again.
 * The constructor captures an AssetManager that every instance copy method checks first; when it
 * is null, they return without doing anything. The single-file copies underpin the directory
 * copies: copyAssetDirectory copies one level of entries, while copyAssetAllDirectories walks the
 * asset tree recursively and creates each folder before recursing into it, so nested files land in
 * a directory that exists. Errors are logged rather than thrown, so callers get no failure signal.
 */
package com.telmeno.naomicroservice.helpers;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier 
{
	private static final String LOG_TAG = "com.telmeno.AssetCopier";
	/**
	 * Buffer size for copyFile only; the two asset copy methods declare their own 2000-byte
	 * buffers.
	 */
	private static final int COPY_BUFFER_LENGTH = 2000;
	
	/**
	 * Evaluated once when the class loads, and ends with a slash so a relative name can be
	 * appended directly.
	 */
	public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().toString() + "/";
	
	/**
	 * Stays null when the constructor gets a null context, which turns every instance copy method
	 * into a no-op.
	 */
	private AssetManager assets;

	
	/**
	 * @param context
	 * 		The ContextWrapper on which the AssetCopier is running. 
	 * 		AssetCopier gets its assets from getAssets();
	 * 
	 */
	public AssetCopier(ContextWrapper context) 
	{
		// A null context is logged instead of throwing, so the object is still created but cannot
		// copy anything.
		if (context == null)
		{
			Log.e(this.getClass().getName(), "null reference in "
				+ "AssetCopier constructor");
			assets = null;
			return;
			
		}
		
		assets = context.getAssets();
	}
	
	/**
	 * Creates a directory
	 */
	public static void createDirectory(String path) {
		Log.d(LOG_TAG, "creating directory : " + path);

		// mkdirs also creates missing parents, and it reports failure or an already existing
		// directory by returning false, not by throwing, so the catch only sees runtime errors
		// such as a null path.
		try {
			(new File(path)).mkdirs();
		} catch (Exception e) 
		{
			Log.e(LOG_TAG, "ERROR : " + e.toString() + "\n");
		}
	}
	

	
	/**
	 * Reads srcDirectoryPath/srcFilename from the assets and writes it under destDirectoryPath
	 * with only its base name; for example, ("a.cnf", "cnf", "/x") reads cnf/a.cnf and writes
	 * /x/a.cnf. An existing destination file is overwritten, and the destination directory must
	 * already exist.
	 */
	public void copyAssetFile(String srcFilename, String srcDirectoryPath, String destDirectoryPath) 
	{
		if(assets == null) return;
		
		String completeFileName = "";
		InputStream in = null;
		OutputStream out = null;
		
		// An empty directory means the asset root, so no leading slash is added to the name.
		if(srcDirectoryPath.length() > 0) 
			completeFileName = srcDirectoryPath + "/" +srcFilename;
		else completeFileName = srcFilename;
	
		final int bufferSize = 2000;
		byte[] buffer = new byte[bufferSize]; 
		
		// open asset
		try
		{
			in = assets.open(completeFileName);
		} catch (IOException e)
		{
			Log.e(this.getClass().getName(), "ERROR in copyAssetFile(): "
				+ e.toString());
			return;
		}
		
		// open destination file
		try
		{
			out = new FileOutputStream(destDirectoryPath + "/" + srcFilename);
		} catch (Exception e)
		{
			Log.e(this.getClass().getName(), "ERROR in copyAssetFile(): "
				+ e.toString());
			try
			{
				// The asset stream is already open, so it is closed here before giving up on an
				// unopenable destination.
				in.close();
			} catch (IOException eIO)
			{}

			return;
		}
		
		// both are open, copy them
		int readStatus = 0;
		
		try
		{
			// read returns -1 at the end of the stream, and only readStatus bytes are written, so
			// a short final chunk is not padded with stale buffer bytes.
			while ((readStatus = in.read(buffer)) > 0) 
			{
			    out.write(buffer, 0, readStatus);
			}
			in.close();
			out.close();
			LogHelper.e("dbg", "dbg copyAssetFile()");
		} catch (IOException e)
		{
			// The two streams are closed in separate try blocks, so an error closing one still
			// lets the other close; any partly written destination file stays on disk.
			Log.e(this.getClass().getName(), "ERROR in copyAssetFile(): "
				+ e.toString());
			try
			{
				in.close();
			} catch (IOException eIO)
			{}
			try
			{
				out.close();
			} catch (IOException eIO)
			{}
		}
	}
	
	
	/**
	 * The asset path doubles as the destination name, so "cnf/a.cnf" is written to
	 * destDirectoryPath/cnf/a.cnf, which needs that subdirectory to exist already;
	 * copyAssetAllDirectories creates it before recursing.
	 */
	public void copyAssetFile(String filename, String destDirectoryPath) 
	{
		if(assets == null) return;
		
		String completeFileName = "";
		InputStream in = null;
		OutputStream out = null;
		
		completeFileName = filename;
	
		final int bufferSize = 2000;
		byte[] buffer = new byte[bufferSize]; 
		
		// open asset
		try
		{
			in = assets.open(completeFileName);
		} catch (IOException e)
		{
			Log.e(this.getClass().getName(), "ERROR in copyAssetFile(): "
				+ e.toString());
			return;
		}
		
		// open destination file
		try
		{
			out = new FileOutputStream(destDirectoryPath + "/" + filename);
		} catch (Exception e)
		{
			Log.e(this.getClass().getName(), "ERROR in copyAssetFile(): "
				+ e.toString());
			try
			{
				in.close();
			} catch (IOException eIO)
			{}

			return;
		}
		
		// both are open, copy them
		int readStatus = 0;
		
		try
		{
			while ((readStatus = in.read(buffer)) > 0) 
			{
			    out.write(buffer, 0, readStatus);
			}
			in.close();
			out.close();
		} catch (IOException e)
		{
			Log.e(this.getClass().getName(), "ERROR in copyAssetFile(): "
				+ e.toString());
			try
			{
				in.close();
			} catch (IOException eIO)
			{}
			try
			{
				out.close();
			} catch (IOException eIO)
			{}
		}
	}

	/**
	 * Filesystem-to-filesystem copy with the same open, copy, close pattern as copyAssetFile; it
	 * overwrites destFile and logs failures without reporting them.
	 */
	public static void copyFile(String sourceFile, String destFile)
	{
		InputStream in = null;
		OutputStream out = null;
		
		final int bufferSize = COPY_BUFFER_LENGTH;
		byte[] buffer = new byte[bufferSize]; 
		
		// open source file
		try
		{
			in = new FileInputStream(sourceFile);
		} catch (IOException e)
		{
			Log.e(LOG_TAG, "ERROR in copyFile: "
				+ e.toString());
			return;
		}
		
		// open destination file
		try
		{
			out = new FileOutputStream(destFile);
		} catch (Exception e)
		{
			Log.e(LOG_TAG, "ERROR in copyFile: "
				+ e.toString());
			try
			{
				in.close();
			} catch (IOException eIO)
			{}

			return;
		}
		
		// both are open, copy them
		int readStatus = 0;
		
		try
		{
			while ((readStatus = in.read(buffer)) > 0) 
			{
			    out.write(buffer, 0, readStatus);
			}
			in.close();
			out.close();
		} catch (IOException e)
		{
			Log.e(LOG_TAG, "ERROR in copyFile: "
				+ e.toString());
			try
			{
				in.close();
			} catch (IOException eIO)
			{}
			try
			{
				out.close();
			} catch (IOException eIO)
			{}
		}
	}
	
	/**
	 * Copies only the direct entries of assetDirectory into
	 * destDirectoryParentPath/assetDirectory, creating that folder first; with overWrite false,
	 * entries already present there are skipped.
	 */
	public void copyAssetDirectory(String assetDirectory, String destDirectoryParentPath, boolean overWrite)
	{
		if(assets == null) return;
	
		final String destPath = destDirectoryParentPath + "/" + assetDirectory;
		
		createDirectory(destPath);
		
	    String[] files;
	    
		try
		{
		    // list returns names relative to assetDirectory, which is why the three-argument
		    // copyAssetFile rejoins each name with assetDirectory.
		    files = assets.list(assetDirectory);
		    boolean testExist;
		    
		    for (int i = 0; i < files.length; i++) 
		    {
		    	testExist = false;
		    	
		    	File f = new File(destPath, files[i]); 
		    	if(f.exists()) {
			    	testExist = true;
			    }
		    	
		    	if(!testExist || overWrite){
		    		copyAssetFile(files[i], assetDirectory, destPath);
		    	}
		    	
		    }
	    } catch (IOException e1)
	    {
			Log.e(this.getClass().getName(), "ERROR in copyAssetDirectory : "
			 	+ e1.toString());
	    }
	}

	/**
	 * Recursive copy: a path whose listing is empty is copied as a file to destDirectoryPath/path,
	 * and anything else becomes a directory whose children are visited. At level 0, children are
	 * passed by their bare names, which resolve against the asset root; from level 1 on, they are
	 * prefixed with the parent path. For example, "cnf" at level 1 creates dest/cnf, then visits
	 * "cnf/a.cnf" at level 2, which is copied to dest/cnf/a.cnf.
	 */
	public void copyAssetAllDirectories(String filename, String destDirectoryPath, boolean overwrite, int level) 
	{
		if(assets == null) return;
		
		String[] filenames;
		String destPath; 
		try
		{
			// Check if is a directory or a file
		    filenames = assets.list(filename);
		    
		    // An empty listing is taken to mean a file.
		    if(filenames.length == 0)
		    {
		    	boolean testExist = false;
		    	// Checked at the same path where the two-argument copyAssetFile will write.
		    	File f = new File(destDirectoryPath, filename); 
		    	if(f.exists()) testExist = true;
		    	
		    	if(!testExist || overwrite)
		    	{
		    		Log.w(this.getClass().getName(), "copyAssetFile : " + filename);
					copyAssetFile(filename, destDirectoryPath);
		    	}
		    }
		    else
		    {
				destPath = destDirectoryPath + "/" + filename; 
		    
				createDirectory(destPath);
		    
			    for (int i = 0; i < filenames.length; i++) 
			    {
			    	// Entries named webkit, images or sounds, and any name containing ".jar", are
			    	// neither copied nor descended into.
			    	if((!filenames[i].equals("webkit")) && (!filenames[i].equals("images")) &&
			    		(!filenames[i].equals("sounds")) && (!filenames[i].contains(".jar")))
			    	{
			    		Log.w(this.getClass().getName(), "copyAssetDirectory : " + filename + "/" +filenames[i]);
			    		if(level >= 1)
			    			copyAssetAllDirectories(filename + "/" +filenames[i], destDirectoryPath, overwrite, level+1);
			    		else
			    			copyAssetAllDirectories(filenames[i] , destDirectoryPath, overwrite, level+1);
			    	}
			    }
		    }
	    } catch (IOException e1)
	    {
			Log.e(this.getClass().getName(), "ERROR in copyAssetDirectory : " + e1.toString());
	    }
	}

	/**
	 * Deletes each entry of the configuration directory, then that directory, then the root;
	 * File.delete removes only files and empty directories, so the root goes only if nothing else
	 * remains in it. Every failure, including a null root, ends up in a debug log entry.
	 */
	public static void deleteAllAssetsFromSDCard(File naoRootDirectory, File naoCnfDirectory)
	{
		try
		{
			if(naoCnfDirectory != null && naoCnfDirectory.exists()) 
			{
				// remove configuration files
				if(naoCnfDirectory.isDirectory())
				{
					for (String sub_dir_entry : naoCnfDirectory.list()) {
						File tmp = null;
						// Entries are resolved against the canonical path, so symbolic links in
						// the directory path are followed.
						tmp = new File(naoCnfDirectory.getCanonicalPath() + "/"
								+ sub_dir_entry);
					
						Boolean success = false;
						
						if(tmp != null)
						{
							success = tmp.delete();
						}

						if (!success) {
							Log.d(AssetCopier.class.getName(),
									"Error deleting file in "
											+ naoCnfDirectory.getCanonicalPath());
						}
					}
				}
				// removing empty directory
				Boolean success = naoCnfDirectory.delete();
				if (!success)
				{
					Log.d(AssetCopier.class.getName(), "Error deleting "
							+ naoCnfDirectory.getCanonicalPath());
				}
			}
			
			// Removing root directory (should be empty!)
			Boolean success = naoRootDirectory.delete();
			// A non-empty root is left in place and only logged.
			if (!success)
			{
				Log.d(AssetCopier.class.getName(), "Error deleting "
						+ naoRootDirectory.getCanonicalPath()
						+ " (directory is probably not empty)");
			}
		}
		catch (Exception e)
		{
			Log.d(AssetCopier.class.getName(), "Error managing data: "
					+ e.getMessage());
		}
	}
}
