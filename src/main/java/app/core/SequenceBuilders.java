/*
 * iterate creates a pA3, passes the block and that iterator twice to qp1.a, stores the result in
 * the iterator through k, and returns it. asIterable calls iterate again for every iterator()
 * request, so each request starts over on the same block.
 */
package app.core;

import java.util.Iterator;

public class SequenceBuilders {
    public static Iterator iterate(final U41 block) {
        pp1.l(block, "block");
        final pA3 iterator = new pA3();
        iterator.k(qp1.a(block, iterator, iterator));
        return iterator;
    }

    public static oA3 asIterable(final U41 block) {
        pp1.l(block, "block");
        return new oA3() {
            @Override
            public Iterator iterator() {
                return iterate(block);
            }
        };
    }
}
