/*
 * Protobuf-lite message that holds one UTF-8 string, url_, as field 1. dynamicMethod is the entry
 * point the lite runtime calls to create instances and builders, merge by visitor, parse a stream
 * and freeze the message. writeTo and getSerializedSize serialize it and leave the field out when
 * the string is empty. An immutable DEFAULT_INSTANCE, built in the static block, backs Builder,
 * parser() and the lazily created PARSER.
 */
package wallpaper.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf-lite message with a single string field (field 1).
 */
public final class ImageItem extends
        GeneratedMessageLite<ImageItem, ImageItem.Builder> implements
        ImageItemOrBuilder {
    private ImageItem() {
        // Unset is the empty string rather than null, and the isEmpty checks in VISIT, writeTo and
        // getSerializedSize rely on that.
        url_ = "";
    }

    private String url_;

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ImageItem();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // There are no repeated fields, so there is nothing to freeze.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ImageItem other = (ImageItem) arg1;
                // Each side's flag is whether its string is non-empty, so an empty value counts as
                // unset.
                url_ = visitor.visitString(!url_.isEmpty(), url_,
                        !other.url_.isEmpty(), other.url_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, and that ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped; skipField returns false on an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                            // string.
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                url_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly read message is attached before the error is rethrown
                        // unchecked, because dynamicMethod declares no checked exceptions.
                        e.setUnfinishedMessage(this);
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        InvalidProtocolBufferException exception = new InvalidProtocolBufferException(
                                e.getMessage());
                        exception.setUnfinishedMessage(this);
                        throw new RuntimeException(exception);
                    }
                }
            }
            // MERGE_FROM_STREAM has no return, so after its loop control falls through to this
            // case and returns DEFAULT_INSTANCE.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates the parser once across
                // threads.
                if (PARSER == null) {
                    synchronized (ImageItem.class) {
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


    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!url_.isEmpty()) {
            output.writeString(1, url_);
        }
    }

    @Override
    public int getSerializedSize() {
        // For "ab" the size is 1 tag byte, 1 length byte and 2 data bytes, 4 in all; it is
        // recomputed on every call.
        return url_.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, url_);
    }

    private static final ImageItem DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ImageItem();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<ImageItem> PARSER;

    public static Parser<ImageItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * The constructor is private, so builders come only from the NEW_BUILDER case, and each starts
     * from DEFAULT_INSTANCE.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ImageItem, Builder> implements
            ImageItemOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
