/*
 * XI2 subclass that passes both arguments to its parent and answers k with S92.b.b.
 */
package app.core;

import app.core.S92;
import app.core.Ti2;
import app.core.W11;
import app.core.XI2;

public final class ReadOnlyMembers extends XI2 {

   public ReadOnlyMembers(Ti2 visitable, W11 fqName) {
      super(visitable, fqName);
   }

   @Override
   public S92.b k() {
      return S92.b.b;
   }
}
