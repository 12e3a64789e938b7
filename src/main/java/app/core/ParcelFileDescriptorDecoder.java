/*
 * Adapts ParcelFileDescriptor sources to the Fetcher interface. fetch and exists cast the source
 * and hand it to the wrapped Wz0: through its d method when fetching, and its o method when
 * checking existence. A source of any other type fails with ClassCastException.
 */
package app.core;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import app.core.Wz0;
import app.core.vH2;

public final class ParcelFileDescriptorDecoder implements Fetcher {
   public final Wz0 downsampler;

   public ParcelFileDescriptorDecoder(Wz0 downsampler) {
      this.downsampler = downsampler;
   }

   @Override
   public RecyclableResource fetch(Object source, int width, int height, vH2 options) throws IOException {
      return this.decodeFileDescriptor((ParcelFileDescriptor) source, width, height, options);
   }

   @Override
   public boolean exists(Object source, vH2 options) {
      return this.canHandle((ParcelFileDescriptor) source, options);
   }

   public RecyclableResource decodeFileDescriptor(ParcelFileDescriptor descriptor, int width, int height, vH2 options) throws IOException {
      return this.downsampler.d(descriptor, width, height, options);
   }

   public boolean canHandle(ParcelFileDescriptor descriptor, vH2 options) {
      // The size check runs first, and because && short-circuits, o is not called for an oversized
      // descriptor on the restricted devices.
      return this.isWithinSizeLimit(descriptor) && this.downsampler.o(descriptor);
   }

   // On Huawei and Honor devices only descriptors up to 512 MiB are accepted
   public final boolean isWithinSizeLimit(ParcelFileDescriptor descriptor) {
      String manufacturer = Build.MANUFACTURER;
      // 536870912 is 512 × 1024 × 1024. The manufacturer match ignores case, and devices from
      // other makers pass without calling getStatSize.
      return !"HUAWEI".equalsIgnoreCase(manufacturer) && !"HONOR".equalsIgnoreCase(manufacturer) ? true : descriptor.getStatSize() <= 536870912L;
   }
}
