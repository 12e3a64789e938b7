/*
 * Source element tied to one dC1 package fragment; b always reports mR3.a, and toString lists the
 * fragment together with I0().keySet().
 */
package app.core;

import app.core.dC1;
import app.core.kR3;
import app.core.mR3;
import app.core.pp1;

public final class PackageSourceElement implements kR3 {
   public final dC1 packageFragment;

   public PackageSourceElement(dC1 packageFragment) {
      pp1.l(packageFragment, "packageFragment");
      this.packageFragment = packageFragment;
   }

   @Override
   public mR3 b() {
      mR3 sourceFile = mR3.a;
      pp1.k(sourceFile, "NO_SOURCE_FILE");
      return sourceFile;
   }

   /**
    * Output shape: the fragment's own toString, then ": ", then the key set printed as a
    * collection.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append((Object)this.packageFragment);
      builder.append(": ");
      builder.append(this.packageFragment.I0().keySet());
      return builder.toString();
   }
}
