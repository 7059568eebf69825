/*
 * Iterator over a CircularArrayDeque that walks indices from head to tail with the buffer's
 * increment and decrement wrap helpers, and detects outside changes by comparing modCount with the
 * value captured at construction.
 */
package app.core;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

class RingBufferIterator<E> implements Iterator<E> {

    private int cursor;
    private final int expectedStart;
    final CircularArrayDeque buffer;

    private boolean canRemove;

    RingBufferIterator(CircularArrayDeque buffer) {
        this.buffer = buffer;
        this.cursor = buffer.head;
        expectedStart = buffer.modCount;
        canRemove = false;
    }

    /**
     * When cursor equals tail in a full buffer, the Full && !canRemove term lets the first pass
     * start instead of reporting an empty buffer.
     */
    private boolean hasMore() {
        return this.cursor != buffer.tail || buffer.state == BufferStatus.Full && !canRemove;
    }

    @Override
    public boolean hasNext() {
        // hasNext returns false after an outside change rather than throwing; next() throws
        // instead.
        if(expectedStart != buffer.modCount) {
            return false;
        }

        return hasMore();
    }

    @Override
    public E next() {
        if (!hasMore()) throw new NoSuchElementException();
        E result = (E)buffer.elements[this.cursor];
        if (expectedStart == buffer.modCount && null != result) {
            canRemove = true;
            this.cursor = buffer.increment(this.cursor);
            return result;
        } else {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public void remove() {
        if (!canRemove) throw new IllegalStateException();

        // The element last returned by next() sits one slot before cursor.
        int removeIndex = buffer.decrement(this.cursor);
        if (expectedStart == buffer.modCount
                && null != buffer.elements[removeIndex]) {

            buffer.delete(removeIndex, true);
            canRemove = false;
        } else {
            throw new ConcurrentModificationException();
        }
    }
}
