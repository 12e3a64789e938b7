/*
 * Walks a trie depth first, with one TrieNodeBaseIterator per level in path and currentIndex
 * marking the level whose iterator gives the next key. The constructor points level 0 at the root
 * and calls advance, which moves currentIndex to a level that holds a key or clears hasMore when
 * none is left. next takes the key from the current level and then advances, while currentValue
 * reads the current key without moving.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class TreePathIterator implements Iterator, KMappedMarker
{
    public final TrieNodeBaseIterator[] path;
    public boolean hasMore;
    public int currentIndex;

    public TreePathIterator(TrieNode source, TrieNodeBaseIterator[] path) {
        this.path = path;

        hasMore = true;

        // Level 0 is limited to twice source.i() entries of the root's buffer, not the whole
        // buffer.
        path[0].reset(source.m(), source.i() * 2);

        currentIndex = 0;

        advance();
    }

    @Override
    public Object next() {
        checkHasNext();

        TrieNodeBaseIterator current = path[currentIndex];
        Object descriptor = current.next();
        advance();
        return descriptor;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void checkHasNext() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
    }

    public final Object currentValue() {
        checkHasNext();
        TrieNodeBaseIterator current = path[currentIndex];
        return current.currentKey();
    }

    public final void advance() {
        if (path[currentIndex].hasNextKey()) {
            return;
        }

        // Works upward from the current level: each level first tries to descend, then steps to
        // its next child node and tries again; a level with nothing left is reset and its parent
        // moved on.
        for (int i = currentIndex; i > -1; i--) {
            int nextIndex;
            if ((nextIndex = descend(i)) == -1 && path[i].hasNextNode()) {
                path[i].moveToNextNode();
                nextIndex = descend(i);
            }

            if (nextIndex != -1) {
                currentIndex = nextIndex;
                return;
            } else {
                if (i > 0) {
                    TrieNodeBaseIterator top = path[i - 1];
                    top.moveToNextNode();
                }
                TrieNodeBaseIterator next = path[i];
                // The exhausted level is reset with a limit of 0 before the loop moves up to its
                // parent.
                next.reset(TrieNode.e.a().m(), 0);
            }
        }

        // Reached only when no level from currentIndex down to 0 found a key.
        hasMore = false;
    }

    public final TrieNodeBaseIterator[] getPathStack() {
        return path;
    }

    public final int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the level, i or deeper, that can give a key, following current child nodes downward,
     * or -1 when level i has neither a key nor a node. path needs a slot one level below the
     * deepest level reached, so descending from level 6 writes path[7].
     */
    public final int descend(int i) {
        // The iterator at this index still has a key to return
        TrieNodeBaseIterator iterator = path[i];
        if (iterator.hasNextKey()) {
            return i;
        }

        if (iterator.hasNextNode()) {
            // Not at a leaf, descend down to a leaf
            TrieNode nextNode = iterator.currentNode();
            // Below the last regular level the whole buffer is iterated
            if (i == 6) {
                path[i + 1].reset(nextNode.m(), nextNode.m().length);
            } else {
                path[i + 1].reset(nextNode.m(), nextNode.i() * 2);
            }
            return descend(i + 1);
        } else {
            // dead end
            return -1;
        }
    }

    public final void setCurrentIndex(int index) {
        currentIndex = index;
    }
}
