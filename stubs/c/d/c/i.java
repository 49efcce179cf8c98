package c.d.c;

import java.util.Collections;

/**
 * Stands in for the obfuscated protobuf-lite message base. A message implements a(j, Object, Object)
 * and this class drives it: new instance, merge from a stream, make immutable.
 */
public abstract class i<M extends i<M, B>, B extends i.b_2<M, B>> {

    /** The operations a message switches on in a(j, Object, Object). */
    public enum j {
        IS_INITIALIZED,
        VISIT,
        MERGE_FROM_STREAM,
        MAKE_IMMUTABLE,
        NEW_MUTABLE_INSTANCE,
        NEW_BUILDER,
        GET_DEFAULT_INSTANCE,
        GET_PARSER
    }

    /** Visits each field of two messages: presence flags and values of this one and the other. */
    public interface k {
        String a(boolean thisSet, String thisValue, boolean otherSet, String otherValue);

        long a(boolean thisSet, long thisValue, boolean otherSet, long otherValue);

        int a(boolean thisSet, int thisValue, boolean otherSet, int otherValue);

        <T> c.d.c.j.a_2<T> a(c.d.c.j.a_2<T> mine, c.d.c.j.a_2<T> other);
    }

    /** The merge visitor: a field set in the other message wins; repeated fields are appended. */
    public static final class i_2 implements k {
        public static final i_2 a = new i_2();

        private i_2() {
        }

        @Override
        public String a(boolean thisSet, String thisValue, boolean otherSet, String otherValue) {
            return otherSet ? otherValue : thisValue;
        }

        @Override
        public long a(boolean thisSet, long thisValue, boolean otherSet, long otherValue) {
            return otherSet ? otherValue : thisValue;
        }

        @Override
        public int a(boolean thisSet, int thisValue, boolean otherSet, int otherValue) {
            return otherSet ? otherValue : thisValue;
        }

        @Override
        public <T> c.d.c.j.a_2<T> a(c.d.c.j.a_2<T> mine, c.d.c.j.a_2<T> other) {
            if (other.isEmpty()) {
                return mine;
            }
            if (!mine.t()) {
                mine = i.a(mine);
            }
            mine.addAll(other);
            return mine;
        }
    }

    /** Builder base; it starts from a fresh mutable copy of the default instance. */
    public abstract static class b_2<M extends i<M, B>, B extends b_2<M, B>> {
        protected final M instance;

        @SuppressWarnings("unchecked")
        protected b_2(M defaultInstance) {
            instance = (M) defaultInstance.a(j.NEW_MUTABLE_INSTANCE, null, null);
        }
    }

    /** Parser that fills new instances of the default instance's message type. */
    public static final class c_2<T extends i<T, ?>> implements q<T> {
        private final T defaultInstance;

        public c_2(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public T a(e_2 input, g_2 registry) throws c.d.c.k {
            return parse(defaultInstance, input, registry);
        }
    }

    protected abstract Object a(j method, Object arg0, Object arg1);

    /** Makes this message immutable. */
    protected final void e() {
        a(j.MAKE_IMMUTABLE, null, null);
    }

    @SuppressWarnings("unchecked")
    protected final q<M> c() {
        return (q<M>) a(j.GET_PARSER, null, null);
    }

    /** Skips an unknown field; false when the tag ends a group. */
    protected boolean a(int tag, e_2 input) throws java.io.IOException {
        return input.d(tag);
    }

    /** An empty repeated field; it is immutable, so the first add goes through a(list). */
    protected static <E> c.d.c.j.a_2<E> g() {
        c.d.c.j.a_2<E> list = new c.d.c.j.a_2<>(Collections.<E>emptyList());
        list.q();
        return list;
    }

    /** A modifiable copy of a repeated field. */
    protected static <E> c.d.c.j.a_2<E> a(c.d.c.j.a_2<E> list) {
        return new c.d.c.j.a_2<>(list);
    }

    /** Parses a whole message of the default instance's type from bytes. */
    protected static <T extends i<T, ?>> T a(T defaultInstance, byte[] data) throws c.d.c.k {
        return parse(defaultInstance, new e_2(data), new g_2());
    }

    @SuppressWarnings("unchecked")
    private static <T extends i<T, ?>> T parse(T defaultInstance, e_2 input, g_2 registry)
            throws c.d.c.k {
        T message = (T) defaultInstance.a(j.NEW_MUTABLE_INSTANCE, null, null);
        try {
            message.a(j.MERGE_FROM_STREAM, input, registry);
        } catch (RuntimeException e) {
            // The messages wrap parse errors in RuntimeException inside their stream loop.
            if (e.getCause() instanceof c.d.c.k) {
                throw (c.d.c.k) e.getCause();
            }
            throw e;
        }
        message.e();
        return message;
    }
}
