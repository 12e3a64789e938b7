package app.core;

import java.util.Map;

public final class ArrayEntryIterator extends ArrayMapIteratorBase {
   // Keys and values sit side by side in the buffer, so each entry advances the index by two.
   @Override
   public Map.Entry next() {
      IteratorChecks.check(this.hasNextEntry());
      this.setIndex(this.getIndex() + 2);
      // The index now points past the pair, so the key sits at index - 2 and the value at index -
      // 1.
      return new SimpleEntry(this.getBuffer()[this.getIndex() - 2], this.getBuffer()[this.getIndex() - 1]);
   }
}
