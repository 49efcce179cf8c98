package wallpaper.proto;

import c.d.c.i;
import c.d.c.q;

import java.io.IOException;

/**
 * Protobuf-lite message with a single string field (field 1).
 */
public final class ImageItem extends
        i<ImageItem, ImageItem.Builder> implements
        ImageItemOrBuilder {
    private ImageItem() {
        url_ = "";
    }

    private String url_;

    @Override
    protected final Object a(
            i.j method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ImageItem();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                i.k visitor = (i.k) arg0;
                ImageItem other = (ImageItem) arg1;
                // As a proto3 string, url_ counts as present only when non-empty.
                url_ = visitor.a(!url_.isEmpty(), url_,
                        !other.url_.isEmpty(), other.url_);
                if (visitor == i.i_2.a) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                c.d.c.e_2 input = (c.d.c.e_2) arg0;
                c.d.c.g_2 extensionRegistry = (c.d.c.g_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag packs the field number and wire type: 10 = (1 << 3) | 2, meaning
                        // field 1, length-delimited. Tag 0 ends the loop.
                        int tag = input.q();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.d(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                String s = input.p();

                                url_ = s;
                                break;
                            }
                        }
                    } catch (c.d.c.k e) {
                        e.a(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        c.d.c.k exception = new c.d.c.k(
                                e.getMessage());
                        exception.a(this);
                        throw new RuntimeException(exception);
                    }
                }
            }
            // When the stream loop ends, control falls through from MERGE_FROM_STREAM to here and
            // returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: PARSER is volatile, so the instance built inside the
                // lock is seen fully by other threads.
                if (PARSER == null) {
                    synchronized (ImageItem.class) {
                        if (PARSER == null) {
                            PARSER = new i.c_2<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final ImageItem DEFAULT_INSTANCE;

    static {
        // DEFAULT_INSTANCE must exist before GET_PARSER builds a parser from it and before a
        // Builder is created.
        DEFAULT_INSTANCE = new ImageItem();
        DEFAULT_INSTANCE.e();
    }

    private static volatile q<ImageItem> PARSER;

    public static q<ImageItem> parser() {
        return DEFAULT_INSTANCE.c();
    }

    public static final class Builder extends
            i.b_2<
                    ImageItem, Builder> implements
            ImageItemOrBuilder {
        private Builder() {
            // Every Builder starts from the shared DEFAULT_INSTANCE.
            super(DEFAULT_INSTANCE);
        }
    }
}
