package c.b.b.h;

/**
 * Stands in for Fresco's CloseableReference: hands out a value until the reference is closed.
 * Closing drops the value only; the bitmap behind it stays in the memory cache.
 */
public class a_2<T> {
    private T value;

    public a_2(T value) {
        this.value = value;
    }

    public synchronized T b() {
        return value;
    }

    /**
     * Closes ref; a null ref is ignored.
     */
    public static void b(a_2<?> ref) {
        if (ref != null) {
            synchronized (ref) {
                ref.value = null;
            }
        }
    }
}
