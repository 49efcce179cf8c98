package c.b.d.j;

/**
 * Stands in for Fresco's ImageInfo, the type controller listeners receive.
 */
public interface g_2 {
}
