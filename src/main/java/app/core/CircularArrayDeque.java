/*
 * A growable ring-buffer queue that accepts only non-null elements. head indexes the oldest
 * element and tail the next free slot, and state (Empty, Normal or Full) tells full from empty
 * when the two meet. Adds write at tail and polls and removals take from head, with increment and
 * decrement wrapping indices at the array's end. When the array is full, the next add first
 * doubles it and unrolls the contents so they start at index 0. delete closes a gap inside the
 * buffer by shifting one side of it, and serialization writes the elements in queue order and
 * rebuilds them from index 0.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class CircularArrayDeque<E> extends AbstractCollection<E>
    implements Serializable, Cloneable, SimpleQueue<E> {

    /**
     * head equals tail both when the buffer is empty and when it is full, which is why state is
     * tracked separately.
     */
    transient int head;
    
    transient int tail;
    
    transient E[] elements;

    transient BufferStatus state;

    /**
     * Incremented by each add and each removal from head, and reset to 0 by clear.
     */
    transient int modCount;

    public CircularArrayDeque() {
        this(16);
    }

    public CircularArrayDeque(int capacity) {
        
        int realCapacity = calculateCapacity(capacity);

        elements = (E[]) new Object[realCapacity];
        head = tail = 0;
        state = BufferStatus.Empty;
        modCount = 0;

    }

    public CircularArrayDeque<E> copy() {
        try {
            
          // The shallow clone copies head, tail, state and modCount, and the array is cloned
          // separately so the two buffers don't write into shared slots. The elements themselves
          // are shared.
          CircularArrayDeque<E> res = (CircularArrayDeque<E>) super.clone();
            res.elements = elements.clone();

            return res;

        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Rounds up to a power of two that is at least 16. For 20: max gives 20, minus 1 is 19, the
     * highest one bit is 16, shifted gives 32. For 16: 15, then 8, then 16. For 2^30+1 the shift
     * overflows to a negative value, so the final max returns the requested capacity unchanged.
     * Negative requests become 16.
     */
    private int calculateCapacity(int capacity) {

        int newCapacity = 0;

        newCapacity = Math.max(capacity, 16);
        newCapacity -= 1;
        newCapacity = Integer.highestOneBit(newCapacity) << 1;

        return Math.max(newCapacity, capacity);

    }
    
    // Closes the gap at offset by shifting the elements on one side toward it.
    final void delete(int offset, boolean isastartPart){
        
        int previous;
        int curr = offset;

        // With isastartPart, the elements from head up to offset move one slot forward and head
        // advances. Otherwise, the elements after offset move one slot back and tail retreats.
        // Example with head 2, tail 6, offset 3, start part: slot 3 takes slot 2, curr becomes 2
        // and the loop stops, head becomes 3, and slot 2 is nulled.
        if (isastartPart) {

            while (curr != head) {
              
                previous = this.decrement(curr);
                elements[curr] = elements[previous];
                curr = previous;

            }

            head = this.increment(head);

        } else {

            int next;
            // tail is moved back first, so the loop stops at the last occupied slot, which is
            // nulled after its contents have been pulled down.
            tail = this.decrement(tail);
            

            while (curr !=  tail) {
              
                next = this.increment(curr);
                elements[curr] = elements[next];
                curr = next;

            }

        }

        elements[curr] = null;
        // If head now meets tail, the buffer is marked Empty.
        updateState(false);

    }
    
    /**
     * All fields are transient, so the default write adds nothing of them. Capacity, count and the
     * elements in head-to-tail order follow.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        s.defaultWriteObject();
        Object[] contents = toArray();
        s.writeInt(elements.length);
        s.writeInt(contents.length);
        for (Object o : contents) {
            s.writeObject(o);
        }
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        s.defaultReadObject();
        int capacity = s.readInt();
        int size = s.readInt();
        // The elements are packed from index 0, so head is 0. A full buffer gets tail 0 because
        // tail wraps to the start.
        elements = (E[]) new Object[capacity];
        for (int i = 0; i < size; i++) {
            elements[i] = (E) s.readObject();
        }
        head = 0;
        tail = (size == capacity) ? 0 : size;
        state = (size == 0) ? BufferStatus.Empty
            : (size == capacity) ? BufferStatus.Full : BufferStatus.Normal;
        modCount = 0;
    }

    private void checkNotNull(E t) {
        
        if(null == t) throw new NullPointerException();
        
    }

    private void updateState(boolean isAdding) {

        // head == tail is ambiguous, and the caller's direction settles it: after an add it means
        // Full, after a removal Empty.
        if (head == tail) {
            state = isAdding ? BufferStatus.Full : BufferStatus.Empty;
        } else {
            state = BufferStatus.Normal;
        }

    }
    
    /**
     * Steps back one slot, wrapping from 0 to the last index.
     */
    final int decrement(int val) {

        return ((val - 1) < 0) ? (elements.length - 1) : val - 1;

    }
    
   private void checkNotEmpty() {

        if (state == BufferStatus.Empty) {

           throw new NoSuchElementException();

        }
    }

    /**
     * Acts only when the buffer is full, where head == tail. It copies head..end and then 0..head
     * into a doubled array, so the elements sit in order from 0 and tail becomes the old length.
     * Example with length 16 and head 5: slots 5–15 go to 0–10, slots 0–4 go to 11–15, and tail
     * becomes 16.
     */
    private void grow() {

        if (state != BufferStatus.Full) {
            return;
        }

        if (Integer.MAX_VALUE == elements.length) {
            throw new IllegalStateException();
        }

        // From a length of 2^30 upward the shift overflows to a negative value, which is clamped
        // to Integer.MAX_VALUE.
        int newCapacity = elements.length << 1;

        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }

        Object[] newElements = new Object[newCapacity];

        System.arraycopy(elements, head, newElements, 0, elements.length - head);
        System.arraycopy(elements, 0, newElements, elements.length - head, head);

        head = 0;
        tail = elements.length;
        state = BufferStatus.Normal;
        elements = (E[]) newElements;
    }
    
    @Override
    public boolean add(E object) {

        return addInternal(object);

    }

    private boolean addInternal(E object) {


        checkNotNull(object);
        
        // grow must run before the write, because when the buffer is full tail equals head and the
        // write would overwrite the oldest element.
        grow();
        elements[tail] = object;
        tail = this.increment(tail);
        updateState(true);
        modCount++;
        return true;
    }

    @Override
    public void clear() {

        // A do-while is used because a full buffer has head == tail, and a plain while loop would
        // clear nothing.
        if (state != BufferStatus.Empty) {
          
         int curr = head;

            do {

                elements[curr] = null;
                curr = this.increment(curr);
                
            } while (curr != tail);

            state = BufferStatus.Empty;

        }

        tail = 0;
        head = 0;
        modCount = 0;
    }

    @Override
    public Object clone() {

        return this.copy();

    }

    @Override
    public boolean contains(Object element) {

        boolean res = false;

        // null is never stored, so a null query returns false without iterating.
        if (null != element) {

            Iterator<E> thisIt = new RingBufferIterator<>(this);
            E current;

            while (thisIt.hasNext()) {

                current = thisIt.next();

                if (element.equals(current)) {

                    res = true;
                    break;

                }

            }

        }

        return res;
    }

    private boolean removeElement(Object element) {

        // Nulls are never stored, so null can never match.
        if (null == element)
            return false;

        Iterator<E> it = iterator();

        while (it.hasNext()) {

            E curr = it.next();

            if (curr.equals(element)) {
                it.remove();
                return true;
            }

        }

        return false;
    }

    @Override
    public boolean isEmpty() {

        return size() == 0;

    }

    @Override
    public Iterator<E> iterator() {

        return new RingBufferIterator<>(this);

    }

    final int increment(int val) {

        return ((val + 1) >= elements.length) ? 0 : val + 1;

    }

    @Override
    public boolean remove(Object object) {

        return removeElement(object);

    }

    @Override
    public int size() {

        // Full must be checked first, since head == tail would otherwise give 0. Wrapped example
        // with length 16, head 12 and tail 3: 3 + 16 - 12 = 7.
        if (state == BufferStatus.Full) {

            return elements.length;

        }

        return (head <= tail) ? (tail - head) : tail + elements.length - head;

    }

    @Override
    public Object[] toArray() {
      
        return (Object[]) toArrayInternal(new Object[size()]);

    }

    /**
     * A new array of the caller's component type is allocated only when the given one is too
     * small. A larger array gets null after the last element, as the Collection contract
     * describes.
     */
    private <T> T[] toArrayInternal(T[] contents) {
        
        T[] array = contents;
        int size = size();

        if (size > array.length) {
          
            Class<?> componentClazz = array.getClass().getComponentType();
            array = (T[]) Array.newInstance(componentClazz, size);

        }

        // head < tail means one contiguous run. Otherwise, whether wrapped or full with head ==
        // tail, the part from head to the end is copied first and then 0..tail. The empty case
        // copies nothing.
        if (head < tail) {
            System.arraycopy(elements, head, array, 0, size);
        } else {

            if (size != 0) {
              
                int copyLength = elements.length - head;
                System.arraycopy(elements, head, array, 0, copyLength);
                System.arraycopy(elements, 0, array, copyLength, tail);

            }

        }

        if (size < array.length) {
            array[size] = null;
        }

        return array;
    }

    @Override
    public <T> T[] toArray(T[] contents) {
      
        return toArrayInternal(contents);

    }

    @Override
    public boolean offer(E e) {


        return addInternal(e);
      
    }
    

    @Override
    public E poll() {
        return pollFirst();
    }
    
    /**
     * Returns null when empty, where removeFirst throws NoSuchElementException.
     */
    public E pollFirst(){

        if (state == BufferStatus.Empty) {

          return null;

        }

        return removeFirstInternal();
  
    }

    public E getFirst() {
      
        checkNotEmpty();

        return elements[head];

    }

    public E removeFirst() {
      
        checkNotEmpty();

        return removeFirstInternal();
    }

    /**
     * Callers check emptiness first. The vacated slot is nulled so the buffer stops referencing
     * the element.
     */
    private E removeFirstInternal() {
      
        E result = elements[head];

        elements[head] = null;
        head = this.increment(head);
        updateState(false);
        modCount++;

        return result;
    }
    

    @Override
    public E peek() {


        // Returns null on empty rather than throwing, unlike element.
        return state == BufferStatus.Empty ? null : elements[head];

    }
    

    @Override
    public E remove() {
      
        return removeFirst();

    }

    @Override
    public E element() {
      
       return getFirst();

    }

}
