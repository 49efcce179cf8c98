package wallpaper.proto;

import c.d.c.i;
import c.d.c.q;

import java.io.IOException;

/**
 * Protobuf-lite message describing a wallpaper; field 13 holds repeated {@link ImageItem}s.
 */
public final class WallpaperInfo extends
        i<WallpaperInfo, WallpaperInfo.Builder> implements
        WallpaperInfoOrBuilder {
    /**
     * Every string field starts as "" so the VISIT presence checks never meet null.
     */
    private WallpaperInfo() {
        id_ = "";
        title_ = "";
        imageUrl_ = "";
        thumbUrl_ = "";
        fullUrl_ = "";
        author_ = "";
        category_ = "";
        tags_ = "";
        images_ = i.g();
    }

    /**
     * Changed only in VISIT, by OR-ing in the other message's bits when the visitor is i.i_2.a.
     */
    private int bitField0;
    private String id_;

    public String getId() {
        return id_;
    }

    private String title_;

    public String getTitle() {
        return title_;
    }

    private long views_;

    public long getViews() {
        return views_;
    }

    private String imageUrl_;

    public String getImageUrl() {
        return imageUrl_;
    }

    private long downloads_;

    public long getDownloads() {
        return downloads_;
    }

    private long likes_;

    public long getLikes() {
        return likes_;
    }

    private String thumbUrl_;

    private String fullUrl_;

    private String author_;

    private String category_;

    private String tags_;

    private int type_;

    private c.d.c.j.a_2<ImageItem> images_;

    /**
     * Parse errors raise c.d.c.k. Inside the stream loop they are wrapped in RuntimeException.
     */
    public static WallpaperInfo parseFrom(
            byte[] data)
            throws c.d.c.k {
        return i.a(DEFAULT_INSTANCE, data);
    }

    @Override
    protected final Object a(
            i.j method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new WallpaperInfo();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // images_ is the only field that needs work in MAKE_IMMUTABLE; every other field
                // is an immutable String or a primitive.
                images_.q();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                i.k visitor = (i.k) arg0;
                WallpaperInfo other = (WallpaperInfo) arg1;
                // Proto3 scalars have no separate presence flag. Strings count as set when
                // non-empty and numbers when non-zero, so an explicit 0 or "" is treated as unset.
                id_ = visitor.a(!id_.isEmpty(), id_,
                        !other.id_.isEmpty(), other.id_);
                title_ = visitor.a(!title_.isEmpty(), title_,
                        !other.title_.isEmpty(), other.title_);
                views_ = visitor.a(views_ != 0L, views_,
                        other.views_ != 0L, other.views_);
                imageUrl_ = visitor.a(!imageUrl_.isEmpty(), imageUrl_,
                        !other.imageUrl_.isEmpty(), other.imageUrl_);
                downloads_ = visitor.a(downloads_ != 0L, downloads_,
                        other.downloads_ != 0L, other.downloads_);
                likes_ = visitor.a(likes_ != 0L, likes_,
                        other.likes_ != 0L, other.likes_);
                thumbUrl_ = visitor.a(!thumbUrl_.isEmpty(), thumbUrl_,
                        !other.thumbUrl_.isEmpty(), other.thumbUrl_);
                fullUrl_ = visitor.a(!fullUrl_.isEmpty(), fullUrl_,
                        !other.fullUrl_.isEmpty(), other.fullUrl_);
                author_ = visitor.a(!author_.isEmpty(), author_,
                        !other.author_.isEmpty(), other.author_);
                category_ = visitor.a(!category_.isEmpty(), category_,
                        !other.category_.isEmpty(), other.category_);
                tags_ = visitor.a(!tags_.isEmpty(), tags_,
                        !other.tags_.isEmpty(), other.tags_);
                type_ = visitor.a(type_ != 0, type_,
                        other.type_ != 0, other.type_);
                // The repeated images take a two-argument overload with no presence flags.
                images_ = visitor.a(images_, other.images_);
                if (visitor == i.i_2.a) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                c.d.c.e_2 input = (c.d.c.e_2) arg0;
                c.d.c.g_2 extensionRegistry = (c.d.c.g_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag = (field << 3) | wire type. 18 = field 2 length-delimited, 24 =
                        // field 3 varint, 96 = field 12 varint, and 106 = field 13
                        // length-delimited. Unknown tags go to the default branch.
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

                                id_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.p();

                                title_ = s;
                                break;
                            }
                            case 24: {

                                // Fields 3, 5 and 6 are read with input.h() into longs. Field 12
                                // uses input.d() into an int.
                                views_ = input.h();
                                break;
                            }
                            case 34: {
                                String s = input.p();

                                imageUrl_ = s;
                                break;
                            }
                            case 40: {

                                downloads_ = input.h();
                                break;
                            }
                            case 48: {

                                likes_ = input.h();
                                break;
                            }
                            case 58: {
                                String s = input.p();

                                thumbUrl_ = s;
                                break;
                            }
                            case 66: {
                                String s = input.p();

                                fullUrl_ = s;
                                break;
                            }
                            case 74: {
                                String s = input.p();

                                author_ = s;
                                break;
                            }
                            case 82: {
                                String s = input.p();

                                category_ = s;
                                break;
                            }
                            case 90: {
                                String s = input.p();

                                tags_ = s;
                                break;
                            }
                            case 96: {

                                type_ = input.d();
                                break;
                            }
                            case 106: {
                                // When images_.t() is false, images_ is replaced by i.a(images_)
                                // before the add. Each field-13 entry appends one ImageItem, so
                                // repeated tags accumulate.
                                if (!images_.t()) {
                                    images_ = i.a(
                                            images_);
                                }
                                images_.add(
                                        input.a(ImageItem.parser(),
                                                extensionRegistry));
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
                // Double-checked locking on WallpaperInfo.class. PARSER is volatile, so the parser
                // built inside the lock is published fully to other threads.
                if (PARSER == null) {
                    synchronized (WallpaperInfo.class) {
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


    private static final WallpaperInfo DEFAULT_INSTANCE;

    static {
        // Must run before any parse or Builder, since parseFrom, GET_PARSER and Builder all start
        // from DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new WallpaperInfo();
        DEFAULT_INSTANCE.e();
    }

    private static volatile q<WallpaperInfo> PARSER;

    public static final class Builder extends
            i.b_2<
                    WallpaperInfo, Builder> implements
            WallpaperInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
