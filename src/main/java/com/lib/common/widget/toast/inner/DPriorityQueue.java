/*
 * Implements a binary min-heap priority queue in an array, ordered by the given comparator or,
 * when there is none, by the elements' own Comparable ordering. offer puts a new element at the
 * end and sifts it up. poll and removeAt fill the vacated slot with the last element and sift it
 * down, and removeAt may sift it up instead. modCount counts structural changes for the fail-fast
 * iterator, which also keeps a side deque so that removing through it neither skips nor repeats
 * elements.
 */
package com.lib.common.widget.toast.inner;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractQueue;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

class DPriorityQueue<E> extends AbstractQueue<E> implements Serializable {
    private static final long serialVersionUID = 156525540690621702L;
    /**
     * When null, elements are cast to Comparable during sifting, which throws ClassCastException
     * for elements that do not implement it.
     */
    public final Comparator<? super E> comparator;
    /**
     * Heap layout: slot 0 holds the least element, the children of slot k are at 2k+1 and 2k+2,
     * and slots from size upward are null.
     */
    public transient Object[] queue;
    public int size;
    public transient int modCount = 0;

    public DPriorityQueue() {
        this.queue = new Object[11];
        this.comparator = null;
    }

    @Override
    public final boolean add(E object) {
        return offer(object);
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final Iterator<E> iterator() {
        return new Itr();
    }

    @Override
    public final E peek() {
        return this.size == 0 ? null : (E) this.queue[0];
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Removes the element at index i and normally returns null. If the last element, moved into
     * the hole, ends up at an index below i, that element is returned instead, because an iterator
     * has already passed that index and would otherwise never yield it.
     */
    public final E removeAt(int i) {
        this.modCount++;
        int last = this.size - 1;
        this.size = last;
        if (last == i) {
            this.queue[i] = null;
        } else {
            E moved = (E) this.queue[last];
            Object[] elements = this.queue;
            elements[last] = null;
            siftDown(i, moved);
            Object[] siftedElements = this.queue;
            // If sifting down left the moved element at i, it may be smaller than its new parent,
            // so it is tried upward as well.
            if (siftedElements[i] == moved) {
                siftUp(i, moved);
                if (this.queue[i] != moved) {
                    return moved;
                }
            }
        }
        return null;
    }

    @Override
    public final void clear() {
        this.modCount++;
        for (int i = 0; i < this.size; i++) {
            this.queue[i] = null;
        }
        this.size = 0;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The count written by writeObject is read only to skip it; the array is sized from the
        // deserialized size field.
        objectInputStream.readInt();
        this.queue = new Object[this.size];
        for (int i = 0; i < this.size; i++) {
            this.queue[i] = objectInputStream.readObject();
        }
        int count = this.size;
        // rebuild the heap from the last parent down to the root
        for (int index = (count >>> 1) - 1; index >= 0; index--) {
            // For example, with size 7 this sifts indices 2, 1 and 0, the only ones that have
            // children.
            siftDown(index, (E) this.queue[index]);
        }
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        // Writes max(2, size + 1) ahead of the elements, for example 4 for three elements.
        objectOutputStream.writeInt(Math.max(2, this.size + 1));
        for (int i = 0; i < this.size; i++) {
            objectOutputStream.writeObject(this.queue[i]);
        }
    }

    public DPriorityQueue(Comparator<? super E> comparator) {
        this.queue = new Object[11];
        this.comparator = comparator;
    }

    @Override
    public final boolean offer(E object) {
        // Null elements are rejected with NullPointerException, which lets peek and poll use null
        // to mean an empty queue.
        Objects.requireNonNull(object);
        this.modCount++;
        int oldSize = this.size;
        Object[] elements = this.queue;
        if (oldSize >= elements.length) {
            int length = elements.length;
            // Small arrays grow to 2n+2 and larger ones by half: a capacity of 11 becomes 24, and
            // 64 becomes 96.
            int newCapacity = length + (length < 64 ? length + 2 : length >> 1);
            // Beyond Integer.MAX_VALUE minus 8, the capacity is clamped to that limit, or to
            // Integer.MAX_VALUE if one more slot than the current size already exceeds it. A
            // negative minCapacity means the size overflowed.
            if (newCapacity - 2147483639 > 0) {
                int minCapacity = oldSize + 1;
                if (minCapacity < 0) {
                    throw new OutOfMemoryError();
                }
                if (minCapacity > 2147483639) {
                    newCapacity = Integer.MAX_VALUE;
                } else {
                    newCapacity = 2147483639;
                }
            }
            this.queue = Arrays.copyOf(elements, newCapacity);
        }
        this.size = oldSize + 1;
        // An empty heap needs no comparison, so the first element is stored without being compared
        // or cast.
        if (oldSize == 0) {
            this.queue[0] = object;
        } else {
            siftUp(oldSize, object);
        }
        return true;
    }

    @Override
    public final Object[] toArray() {
        return Arrays.copyOf(this.queue, this.size);
    }

    @Override
    public final E poll() {
        int oldSize = this.size;
        if (oldSize == 0) {
            return null;
        }
        int last = oldSize - 1;
        this.size = last;
        this.modCount++;
        Object[] elements = this.queue;
        E result = (E) elements[0];
        E lastElement = (E) elements[last];
        elements[last] = null;
        // When last is 0, the removed root was the only element and nothing is left to re-sift.
        if (last != 0) {
            siftDown(0, lastElement);
        }
        return result;
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        int count = this.size;
        if (array.length < count) {
            return (T[]) Arrays.copyOf(this.queue, count, array.getClass());
        }
        System.arraycopy(this.queue, 0, array, 0, count);
        int length = array.length;
        int currentSize = this.size;
        if (length > currentSize) {
            array[currentSize] = null;
        }
        return array;
    }

    /**
     * Moves e upward from hole i, shifting each greater parent down one level, and stops at the
     * first parent that is not greater than e.
     */
    public final void siftUp(int i, E e) {
        if (this.comparator != null) {
            while (i > 0) {
                int parent = (i - 1) >>> 1;
                E parentElement = (E) this.queue[parent];
                if (this.comparator.compare(e, parentElement) >= 0) {
                    break;
                }
                this.queue[i] = parentElement;
                i = parent;
            }
            this.queue[i] = e;
            return;
        }
        Comparable comparable = (Comparable) e;
        while (i > 0) {
            int parent = (i - 1) >>> 1;
            Object parentElement = this.queue[parent];
            if (comparable.compareTo(parentElement) >= 0) {
                break;
            }
            this.queue[i] = parentElement;
            i = parent;
        }
        this.queue[i] = comparable;
    }

    public final void siftDown(int i, E e) {
        if (this.comparator != null) {
            // Indices from size/2 upward are leaves. With size 5, only 0 and 1 have children, and
            // those of 1 are 3 and 4.
            int half = this.size >>> 1;
            while (i < half) {
                int child = (i << 1) + 1;
                E childElement = (E) this.queue[child];
                int right = child + 1;
                // Picks the smaller child. The right index is checked against size because the
                // last parent may have only a left child.
                if (right < this.size && this.comparator.compare(childElement, (E) this.queue[right]) > 0) {
                    childElement = (E) this.queue[right];
                    child = right;
                }
                if (this.comparator.compare(e, childElement) <= 0) {
                    break;
                }
                this.queue[i] = childElement;
                i = child;
            }
            this.queue[i] = e;
            return;
        }
        Comparable comparable = (Comparable) e;
        int half = this.size >>> 1;
        while (i < half) {
            int child = (i << 1) + 1;
            Object childElement = this.queue[child];
            int right = child + 1;
            if (right < this.size && ((Comparable) childElement).compareTo(this.queue[right]) > 0) {
                childElement = this.queue[right];
                child = right;
            }
            if (comparable.compareTo(childElement) <= 0) {
                break;
            }
            this.queue[i] = childElement;
            i = child;
        }
        this.queue[i] = comparable;
    }

    /**
     * Linear scan using equals. Null never matches, so contains(null) and remove(null) return
     * false.
     */
    public final int indexOf(Object obj) {
        if (obj != null) {
            for (int i = 0; i < this.size; i++) {
                if (obj.equals(this.queue[i])) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final boolean remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf == -1) {
            return false;
        }
        removeAt(indexOf);
        return true;
    }

    public final class Itr implements Iterator<E> {
        public int cursor;
        /**
         * Holds elements that removeAt moved to an index the cursor had already passed. They are
         * returned after the array part is exhausted.
         */
        public ArrayDeque<E> forgetMeNot;
        /**
         * The last element taken from forgetMeNot, kept so that remove() can find it by identity
         * in the heap.
         */
        public E lastPolled;
        public int lastRet = -1;
        public int expectedModCount = DPriorityQueue.this.modCount;

        public Itr() {
        }

        @Override
        public final boolean hasNext() {
            int position = this.cursor;
            if (position >= DPriorityQueue.this.size) {
                ArrayDeque<E> pending = this.forgetMeNot;
                if (pending == null || pending.isEmpty()) {
                    return false;
                }
                return true;
            }
            return true;
        }

        @Override
        public final E next() {
            if (this.expectedModCount != DPriorityQueue.this.modCount) {
                throw new ConcurrentModificationException();
            }
            int position = this.cursor;
            if (position < DPriorityQueue.this.size) {
                int current = this.cursor;
                this.cursor = current + 1;
                this.lastRet = current;
                return (E) DPriorityQueue.this.queue[current];
            }
            ArrayDeque<E> pending = this.forgetMeNot;
            if (pending != null) {
                this.lastRet = -1;
                E polled = pending.poll();
                this.lastPolled = polled;
                if (polled != null) {
                    return polled;
                }
            }
            throw new NoSuchElementException();
        }

        @Override
        public final void remove() {
            if (this.expectedModCount != DPriorityQueue.this.modCount) {
                throw new ConcurrentModificationException();
            }
            int ret = this.lastRet;
            if (ret != -1) {
                E moved = DPriorityQueue.this.removeAt(ret);
                this.lastRet = -1;
                if (moved == null) {
                    // No element jumped behind the cursor, so the element now at lastRet has not
                    // been returned yet. Stepping back makes next() return it.
                    this.cursor--;
                } else {
                    if (this.forgetMeNot == null) {
                        this.forgetMeNot = new ArrayDeque<>();
                    }
                    // The moved element now sits at an index already passed, and queuing it here
                    // ensures it is still returned.
                    this.forgetMeNot.add(moved);
                }
            } else {
                E polled = this.lastPolled;
                if (polled != null) {
                    int index = 0;
                    while (true) {
                        if (index >= DPriorityQueue.this.size) {
                            break;
                        } else if (polled == DPriorityQueue.this.queue[index]) {
                            DPriorityQueue.this.removeAt(index);
                            break;
                        } else {
                            index++;
                        }
                    }
                    this.lastPolled = null;
                } else {
                    // Reached when remove is called twice in a row or before any next.
                    throw new IllegalStateException();
                }
            }
            // Resyncs the count so that this iterator's own removal does not trip the
            // concurrent-modification check in the next call.
            this.expectedModCount = DPriorityQueue.this.modCount;
        }
    }
}
