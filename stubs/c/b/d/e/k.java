package c.b.d.e;

/**
 * Stands in for Fresco's ImagePipelineFactory: holds the one pipeline built from the app's config.
 */
public class k {
    private static k instance;
    private final ImagePipeline pipeline;

    private k(i config) {
        pipeline = new ImagePipeline(config);
    }

    /**
     * Builds the pipeline; com.facebook.drawee.b.a.c_2.a(Context, i) calls it.
     */
    public static synchronized void initialize(i config) {
        instance = new k(config);
    }

    public static synchronized k o() {
        if (instance == null) {
            throw new IllegalStateException("Image pipeline not initialized");
        }
        return instance;
    }

    public ImagePipeline f() {
        return pipeline;
    }
}
