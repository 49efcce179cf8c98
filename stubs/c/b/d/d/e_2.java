package c.b.d.d;

/**
 * Stands in for Fresco's ResizeOptions: decoding samples the image down toward this size.
 */
public class e_2 {
    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
