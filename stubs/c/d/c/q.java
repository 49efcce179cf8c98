package c.d.c;

/**
 * Stands in for the obfuscated protobuf-lite parser type.
 */
public interface q<T> {
    /**
     * Reads one message from the input up to its end (tag 0 or the current limit).
     */
    T a(e_2 input, g_2 registry) throws k;
}
