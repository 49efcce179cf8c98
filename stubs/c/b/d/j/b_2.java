package c.b.d.j;

/**
 * Stands in for Fresco's CloseableImage, the decoded image a data source holds.
 */
public abstract class b_2 implements g_2 {
}
