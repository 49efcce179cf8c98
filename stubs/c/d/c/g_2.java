package c.d.c;

/**
 * Stands in for the obfuscated protobuf-lite extension registry. The messages only pass it on to
 * nested parsers; none of them declares extensions, so it carries nothing.
 */
public final class g_2 {
}
