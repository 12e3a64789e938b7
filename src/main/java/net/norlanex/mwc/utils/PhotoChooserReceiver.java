/*
 * Callbacks PhotoChooser uses to deliver a picked image Uri, a cropped and upright Bitmap, or a
 * cancellation.
 */
package net.norlanex.mwc.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public interface PhotoChooserReceiver {

	public void doSthWithImageUri(Uri selectedImage);
	
	public void doSthWithCroppedBitmap(Bitmap croppedBitmap);
	
	public void onChoosePhotoCancelled();
	
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
