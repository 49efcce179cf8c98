/*
 * Protobuf-lite message for one wallpaper. It has twelve scalar fields numbered 1 to 12: strings,
 * three int64 counts and an enum kept as an int. Field 13 holds repeated ImageItem entries.
 * dynamicMethod serves the lite runtime: it creates instances and builders, merges by visitor,
 * parses a CodedInputStream tag by tag, and freezes the image list. writeTo and getSerializedSize
 * walk the same fields in number order and leave out empty strings and zero numbers; the size is
 * cached after its first computation. parseFrom and Builder both work from the immutable
 * DEFAULT_INSTANCE made in the static block.
 */
package wallpaper.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.Internal.ProtobufList;

import java.io.IOException;

/**
 * Protobuf-lite message describing a wallpaper; field 13 holds repeated {@link ImageItem}s.
 */
public final class WallpaperInfo extends
        GeneratedMessageLite<WallpaperInfo, WallpaperInfo.Builder> implements
        WallpaperInfoOrBuilder {
    /**
     * Strings start as "" and images_ as the shared empty list, which is not modifiable; parsing
     * copies that list on the first field-13 entry.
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
        images_ = emptyProtobufList();
    }

    /**
     * Changed only in VISIT, by OR-ing in the other message's bits when the visitor is MergeFromVisitor.INSTANCE.
     */
    private int bitField0;
    /**
     * Field 1; "" means unset, here and for every string field.
     */
    private String id_;

    public String getId() {
        return id_;
    }

    private String title_;

    public String getTitle() {
        return title_;
    }

    /**
     * Field 3, read and written as a varint int64; 0 means unset, as for downloads_ (field 5) and
     * likes_ (field 6).
     */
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

    /**
     * Field 12 holds the enum's number as returned by readEnum; 0 means unset and is not written.
     */
    private int type_;

    /**
     * Field 13, one ImageItem per entry, in the order read.
     */
    private ProtobufList<ImageItem> images_;

    /**
     * Parse errors raise InvalidProtocolBufferException. Inside the stream loop they are wrapped in RuntimeException.
     */
    public static WallpaperInfo parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        // Parses the whole array with DEFAULT_INSTANCE as the template; the fields are filled in
        // by the MERGE_FROM_STREAM case below.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new WallpaperInfo();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // After this the images list reports itself as not modifiable, which is why
                // MERGE_FROM_STREAM copies it before adding.
                images_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                WallpaperInfo other = (WallpaperInfo) arg1;
                // For each field the two flags say whether each side holds a value, with "" and 0
                // meaning unset, and the visitor chooses the result from them.
                id_ = visitor.visitString(!id_.isEmpty(), id_,
                        !other.id_.isEmpty(), other.id_);
                title_ = visitor.visitString(!title_.isEmpty(), title_,
                        !other.title_.isEmpty(), other.title_);
                views_ = visitor.visitLong(views_ != 0L, views_,
                        other.views_ != 0L, other.views_);
                imageUrl_ = visitor.visitString(!imageUrl_.isEmpty(), imageUrl_,
                        !other.imageUrl_.isEmpty(), other.imageUrl_);
                downloads_ = visitor.visitLong(downloads_ != 0L, downloads_,
                        other.downloads_ != 0L, other.downloads_);
                likes_ = visitor.visitLong(likes_ != 0L, likes_,
                        other.likes_ != 0L, other.likes_);
                thumbUrl_ = visitor.visitString(!thumbUrl_.isEmpty(), thumbUrl_,
                        !other.thumbUrl_.isEmpty(), other.thumbUrl_);
                fullUrl_ = visitor.visitString(!fullUrl_.isEmpty(), fullUrl_,
                        !other.fullUrl_.isEmpty(), other.fullUrl_);
                author_ = visitor.visitString(!author_.isEmpty(), author_,
                        !other.author_.isEmpty(), other.author_);
                category_ = visitor.visitString(!category_.isEmpty(), category_,
                        !other.category_.isEmpty(), other.category_);
                tags_ = visitor.visitString(!tags_.isEmpty(), tags_,
                        !other.tags_.isEmpty(), other.tags_);
                type_ = visitor.visitInt(type_ != 0, type_,
                        other.type_ != 0, other.type_);
                // visitList takes both lists whole, with no flags.
                images_ = visitor.visitList(images_, other.images_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number << 3 | the wire type; 0 marks the end of
                        // input and ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Fields outside 1 to 13 are skipped, so they do not stop the
                                // parse; false from skipField, on an end-group tag, ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2 (length-delimited); each string
                            // case requires valid UTF-8 and throws if it is not.
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                id_ = s;
                                break;
                            }
                            // Tag 18 = 2 << 3 | 2, field 2.
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                title_ = s;
                                break;
                            }
                            // Tag 24 = 3 << 3 | 0, field 3 as a varint.
                            case 24: {

                                // Fields 3, 5 and 6 are read with readInt64 into longs. Field 12
                                // uses readEnum into an int.
                                views_ = input.readInt64();
                                break;
                            }
                            // Tag 34 = 4 << 3 | 2, field 4.
                            case 34: {
                                String s = input.readStringRequireUtf8();

                                imageUrl_ = s;
                                break;
                            }
                            // Tags 40 and 48 are fields 5 and 6 as varints (5 << 3 and 6 << 3).
                            case 40: {

                                downloads_ = input.readInt64();
                                break;
                            }
                            case 48: {

                                likes_ = input.readInt64();
                                break;
                            }
                            // Tags 58 to 90 step by 8 for fields 7 to 11, each length-delimited;
                            // for example, 7 << 3 | 2 = 58.
                            case 58: {
                                String s = input.readStringRequireUtf8();

                                thumbUrl_ = s;
                                break;
                            }
                            case 66: {
                                String s = input.readStringRequireUtf8();

                                fullUrl_ = s;
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();

                                author_ = s;
                                break;
                            }
                            case 82: {
                                String s = input.readStringRequireUtf8();

                                category_ = s;
                                break;
                            }
                            case 90: {
                                String s = input.readStringRequireUtf8();

                                tags_ = s;
                                break;
                            }
                            // Tag 96 = 12 << 3 | 0, the enum as a varint.
                            case 96: {

                                type_ = input.readEnum();
                                break;
                            }
                            // Tag 106 = 13 << 3 | 2, one embedded ImageItem.
                            case 106: {
                                // When images_ is not modifiable, it is replaced by mutableCopy(images_)
                                // before the add. Each field-13 entry appends one ImageItem, so
                                // repeated tags accumulate.
                                if (!images_.isModifiable()) {
                                    images_ = mutableCopy(
                                            images_);
                                }
                                // readMessage reads the length prefix and passes exactly those
                                // bytes to ImageItem.parser().
                                images_.add(
                                        input.readMessage(ImageItem.parser(),
                                                extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the error before it is rethrown
                        // unchecked, because dynamicMethod declares no checked exceptions.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O errors are turned into InvalidProtocolBufferException and
                        // wrapped the same way.
                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(
                                e.getMessage());
                        exception.setUnfinishedMessage(this);
                        throw new RuntimeException(exception);
                    }
                }
            }
            // MERGE_FROM_STREAM has no return, so once its loop ends control falls through to this
            // case and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates one parser for all
                // threads; without volatile, another thread could see a partly built one.
                if (PARSER == null) {
                    synchronized (WallpaperInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Writes the fields in number order; as in VISIT, "" and 0 count as unset and are left out.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!id_.isEmpty()) {
            output.writeString(1, id_);
        }
        if (!title_.isEmpty()) {
            output.writeString(2, title_);
        }
        if (views_ != 0L) {
            // As a varint, 300 takes two bytes and any negative value takes ten.
            output.writeInt64(3, views_);
        }
        if (!imageUrl_.isEmpty()) {
            output.writeString(4, imageUrl_);
        }
        if (downloads_ != 0L) {
            output.writeInt64(5, downloads_);
        }
        if (likes_ != 0L) {
            output.writeInt64(6, likes_);
        }
        if (!thumbUrl_.isEmpty()) {
            output.writeString(7, thumbUrl_);
        }
        if (!fullUrl_.isEmpty()) {
            output.writeString(8, fullUrl_);
        }
        if (!author_.isEmpty()) {
            output.writeString(9, author_);
        }
        if (!category_.isEmpty()) {
            output.writeString(10, category_);
        }
        if (!tags_.isEmpty()) {
            output.writeString(11, tags_);
        }
        if (type_ != 0) {
            output.writeEnum(12, type_);
        }
        // Each image is written as its own field-13 entry, so the count and order survive a round
        // trip.
        for (ImageItem image : images_) {
            output.writeMessage(13, image);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first computation; after that the cached sum is
        // returned.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!id_.isEmpty()) {
            // For id_ "ab" this adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
            size += CodedOutputStream.computeStringSize(1, id_);
        }
        if (!title_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, title_);
        }
        if (views_ != 0L) {
            // A views_ of 300 adds 1 tag byte and a 2-byte varint, 3 in all.
            size += CodedOutputStream.computeInt64Size(3, views_);
        }
        if (!imageUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, imageUrl_);
        }
        if (downloads_ != 0L) {
            size += CodedOutputStream.computeInt64Size(5, downloads_);
        }
        if (likes_ != 0L) {
            size += CodedOutputStream.computeInt64Size(6, likes_);
        }
        if (!thumbUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, thumbUrl_);
        }
        if (!fullUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, fullUrl_);
        }
        if (!author_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, author_);
        }
        if (!category_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, category_);
        }
        if (!tags_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, tags_);
        }
        if (type_ != 0) {
            size += CodedOutputStream.computeEnumSize(12, type_);
        }
        for (ImageItem image : images_) {
            // Each entry counts its tag, its length prefix and the ImageItem's own size.
            size += CodedOutputStream.computeMessageSize(13, image);
        }
        memoizedSerializedSize = size;
        return size;
    }

    private static final WallpaperInfo DEFAULT_INSTANCE;

    static {
        // Built once and frozen by makeImmutable, which runs the MAKE_IMMUTABLE case; Builder and
        // parseFrom both start from it.
        DEFAULT_INSTANCE = new WallpaperInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Created on the first GET_PARSER request.
     */
    private static volatile Parser<WallpaperInfo> PARSER;

    /**
     * The constructor is private, so builders come only from the NEW_BUILDER case, each starting
     * from DEFAULT_INSTANCE.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    WallpaperInfo, Builder> implements
            WallpaperInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
