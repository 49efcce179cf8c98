package c.d.c;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/**
 * Stands in for the obfuscated protobuf-lite internals holder; only its repeated-field list is used.
 */
public final class j {
    private j() {
    }

    /**
     * The list behind a repeated field. It can be modified until q() makes it immutable; t() tells
     * which state it is in.
     */
    public static final class a_2<E> extends AbstractList<E> implements RandomAccess {
        private final ArrayList<E> items;
        private boolean modifiable = true;

        a_2(List<E> from) {
            items = new ArrayList<>(from);
        }

        public void q() {
            modifiable = false;
        }

        public boolean t() {
            return modifiable;
        }

        @Override
        public E get(int index) {
            return items.get(index);
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public E set(int index, E element) {
            ensureModifiable();
            return items.set(index, element);
        }

        @Override
        public void add(int index, E element) {
            ensureModifiable();
            items.add(index, element);
            modCount++;
        }

        @Override
        public E remove(int index) {
            ensureModifiable();
            modCount++;
            return items.remove(index);
        }

        private void ensureModifiable() {
            if (!modifiable) {
                throw new UnsupportedOperationException();
            }
        }
    }
}
