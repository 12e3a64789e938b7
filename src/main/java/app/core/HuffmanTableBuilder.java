package app.core;

/**
 * Builds a two-level Huffman lookup table from code lengths. Each entry holds the code length
 * in its upper 16 bits and the symbol, or the offset of a sub-table, in its lower 16 bits.
 */
public abstract class HuffmanTableBuilder
{
   public static void buildTable(int[] table, int tableOffset, int rootBits, int[] codeLengths, int codeLengthsSize) {
      int[] sorted = new int[codeLengthsSize];
      // Indexed by code length, so every length must be 0 to 15. Length 0 marks an unused symbol;
      // it is counted but never placed.
      int[] count = new int[16];
      int[] offset = new int[16];
      int symbol = 0;

      for(int i = 0; i < codeLengthsSize; ++i) {
         int codeLength = codeLengths[i];
         ++count[codeLength];
      }

      offset[1] = 0;

      // offset[len] is where codes of that length start in sorted. For example, one length-1 code
      // and two length-2 codes give offset[2] = 1 and offset[3] = 3.
      for(int len = 1; len < 15; ++len) {
         offset[len + 1] = offset[len] + count[len];
      }

      // Sort symbols by code length, keeping symbol order within each length.
      for(int i = 0; i < codeLengthsSize; ++i) {
         int codeLength = codeLengths[i];
         if (codeLength != 0) {
            int position = offset[codeLength]++;
            sorted[position] = i;
         }
      }

      int tableSize = 1 << rootBits;
      // After sorting, offset[15] has advanced to the number of symbols with a non-zero length, so
      // 1 means a single used symbol.
      if (offset[15] == 1) {
         // A single symbol fills the whole root table.
         for(int key = 0; key < tableSize; ++key) {
            table[tableOffset + key] = sorted[0];
         }
      } else {
         int subStep = 2;
         int rootStep = 2;
         int key = 0;
         int len = 1;

         // Codes that fit in the root table.
         while(len <= rootBits) {
            while(count[len] > 0) {
               fillTable(table, tableOffset + key, rootStep, tableSize, sorted[symbol] | len << 16);
               // Keys are bit-reversed, so the first code bit is the lowest bit of the table
               // index.
               key = incrementReversedCode(key, len);
               --count[len];
               ++symbol;
            }

            ++len;
            rootStep <<= 1;
         }

         // Longer codes go into sub-tables linked from the root table.
         int mask = tableSize - 1;
         int subLen = rootBits + 1;
         int low = -1;
         int currentOffset = tableOffset;

         while(subLen <= 15) {
            while(count[subLen] > 0) {
               int lowBits = key & mask;
               if (lowBits != low) {
                  // Each sub-table follows the previous one. tableSize still holds the previous
                  // table's size, which is the root table's on the first pass.
                  currentOffset += tableSize;
                  int tableBits = computeSubTableBits(count, subLen, rootBits);
                  // The root entry holds the total bits (rootBits + tableBits) above and the
                  // sub-table's offset relative to this entry below.
                  table[tableOffset + lowBits] = tableBits + rootBits << 16 | currentOffset - tableOffset - lowBits;
                  tableSize = 1 << tableBits;
                  low = lowBits;
               }

               int nextSymbol = symbol + 1;
               fillTable(table, (key >> rootBits) + currentOffset, subStep, tableSize, subLen - rootBits << 16 | sorted[symbol]);
               key = incrementReversedCode(key, subLen);
               --count[subLen];
               symbol = nextSymbol;
            }

            ++subLen;
            subStep <<= 1;
         }
      }

   }

   // Returns the next bit-reversed code of the given length.
   public static int incrementReversedCode(int key, int len) {
      // For len 3, key 6 (011 in code order) becomes 1 (100 in code order).
      int step = 1 << len - 1;

      while((key & step) != 0) {
         step >>= 1;
      }

      return (key & step - 1) + step;
   }

   // Returns the bit width of the sub-table needed for codes starting at the given length.
   public static int computeSubTableBits(int[] count, int len, int rootBits) {
      // left counts the free slots at length len. Each step subtracts that length's codes and
      // doubles the rest for one more bit, stopping once they are used up.
      int left = 1 << len - rootBits;

      while(len < 15) {
         int remaining = left - count[len];
         if (remaining <= 0) {
            break;
         }

         ++len;
         left = remaining << 1;
      }

      return len - rootBits;
   }

   // Writes the value into every step-th entry, going down from end.
   public static void fillTable(int[] table, int offset, int step, int end, int value) {
      // end must be a positive multiple of step. With step 4 and end 16, this writes offsets 12,
      // 8, 4 and 0.
      do {
         end -= step;
         table[offset + end] = value;
      } while(end > 0);

   }
}
