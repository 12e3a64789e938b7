/*
 * Abstracts an image source so the same decode, orientation and type queries work over a file
 * descriptor, an input stream or a byte buffer. Each read first goes through a rewind call on its
 * source, so the queries can be made in any order and repeated. Header parsing goes through
 * Glide's ImageHeaderParserUtils with the supplied parser list and array pool.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public interface ImageSourceReader {
	public Bitmap decodeBitmap(BitmapFactory.Options options);
	public int getOrientation() throws IOException;
	public ImageHeaderParser.ImageType getImageType() throws IOException;
	public void close();

	/**
	 * Reads through a ParcelFileDescriptorRewinder, which seeks the descriptor back to the start
	 * before each use. close is empty here, so this reader never closes the descriptor.
	 */
	public final class ParcelFileDescriptorReader implements ImageSourceReader {
		public final ByteArrayPool byteArrayPool;
		public final List parsers;
		public final ParcelFileDescriptorRewinder rewinder;

		public ParcelFileDescriptorReader(ParcelFileDescriptor parcelFileDescriptor, List parsers, ByteArrayPool byteArrayPool) {
			this.byteArrayPool = (ByteArrayPool) Checks.checkNotNull(byteArrayPool);
			this.parsers = (List) Checks.checkNotNull(parsers);
			this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
		}

		@Override
		public Bitmap decodeBitmap(BitmapFactory.Options options) {
			return BitmapFactory.decodeFileDescriptor(this.rewinder.rewindAndGet().getFileDescriptor(), null, options);
		}

		@Override
		public int getOrientation() throws IOException {
			return ImageHeaderParserUtils.getOrientation(this.parsers, this.rewinder, this.byteArrayPool);
		}

		@Override
		public ImageHeaderParser.ImageType getImageType() throws IOException {
			return ImageHeaderParserUtils.getType(this.parsers, this.rewinder, this.byteArrayPool);
		}

		@Override
		public void close() {
		}
	}

	/**
	 * Wraps the stream in Glide's InputStreamRewinder, which buffers using the pool and resets to
	 * its mark on each rewindAndGet. This is what allows header parsing and decoding to read the
	 * same stream.
	 */
	public final class InputStreamReader2 implements ImageSourceReader {
		public final ByteArrayPool byteArrayPool;
		public final List parsers;
		public final InputStreamRewinder stream;

		public InputStreamReader2(InputStream is, List parsers, ByteArrayPool byteArrayPool) {
			this.byteArrayPool = (ByteArrayPool) Checks.checkNotNull(byteArrayPool);
			this.parsers = (List) Checks.checkNotNull(parsers);
			this.stream = new InputStreamRewinder(is, byteArrayPool);
		}

		@Override
		public Bitmap decodeBitmap(BitmapFactory.Options options) {
			return BitmapFactory.decodeStream(this.stream.rewindAndGet(), null, options);
		}

		@Override
		public int getOrientation() throws IOException {
			return ImageHeaderParserUtils.getOrientation(this.parsers, this.stream.rewindAndGet(), this.byteArrayPool);
		}

		@Override
		public ImageHeaderParser.ImageType getImageType() throws IOException {
			return ImageHeaderParserUtils.getType(this.parsers, this.stream.rewindAndGet(), this.byteArrayPool);
		}

		@Override
		public void close() {
			// Only adjusts the rewinder's mark limit and does not close the underlying stream.
			this.stream.fixMarkLimits();
		}
	}

	/**
	 * Unlike the other readers, this one stores its constructor arguments without null checks.
	 */
	public final class ByteBufferReader implements ImageSourceReader {
		public final ByteBuffer buffer;
		public final List parsers;
		public final ByteArrayPool byteArrayPool;


		public ByteBufferReader(ByteBuffer byteBuffer, List parsers, ByteArrayPool byteArrayPool) {
			this.buffer = byteBuffer;
			this.parsers = parsers;
			this.byteArrayPool = byteArrayPool;
		}

		/**
		 * Each call builds a new stream over the rewound buffer for decodeStream.
		 */
		public final InputStream getInputStream() {
			return ByteBuffers.toStream(ByteBuffers.rewind(this.buffer));
		}

		@Override
		public Bitmap decodeBitmap(BitmapFactory.Options options) {
			return BitmapFactory.decodeStream(getInputStream(), null, options);
		}

		@Override
		public int getOrientation() throws IOException {
			return ImageHeaderParserUtils.getOrientation(this.parsers, ByteBuffers.rewind(this.buffer), this.byteArrayPool);
		}

		@Override
		public ImageHeaderParser.ImageType getImageType() throws IOException {
			// Unlike getOrientation, this calls getType without the array pool.
			return ImageHeaderParserUtils.getType(this.parsers, ByteBuffers.rewind(this.buffer));
		}

		@Override
		public void close() {
		}
	}
}
