/*
 * Implements the bitmap allocator with no pooling: each get or getOrCreate makes a fresh bitmap,
 * put recycles the given bitmap at once, and both memory hooks do nothing.
 */
package app.core;

import android.graphics.Bitmap;

public class BitmapRecycler implements BitmapAllocator {
	@Override
	public void clearMemory() {
	}

	@Override
	public void put(Bitmap value) {
		value.recycle();
	}

	@Override
	public Bitmap get(int width, int height, Bitmap.Config config) {
		return Bitmap.createBitmap(width, height, config);
	}

	@Override
	public Bitmap getOrCreate(int width, int height, Bitmap.Config config) {
		return get(width, height, config);
	}

	@Override
	public void trimMemory(int level) {

	}

}
