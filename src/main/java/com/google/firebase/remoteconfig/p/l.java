/*
 * Protocol buffer lite message with three optional fields: field 1 is an int32 in d, field 2 a
 * fixed64 in e, and field 3 a string in f. Presence is tracked in bitField, with bit 1 for d, 2
 * for e and 4 for f, and is read through j(), h() and i(). writeTo and getSerializedSize both
 * handle only present fields, in field-number order, so the computed size matches the bytes
 * written. The runtime drives parsing, merging, builder creation and parser lookup through
 * dynamicMethod, and the shared default instance is frozen once at class load.
 */
package com.google.firebase.remoteconfig.p;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class l extends GeneratedMessageLite<l, l.Builder> implements m {
    /**
     * Shared empty message; new builders start from it and GET_DEFAULT_INSTANCE returns it.
     */
    private static final l DEFAULT_INSTANCE = new l();
    /**
     * Created lazily under a class lock; volatile so the double-checked test in GET_PARSER sees a
     * fully built parser.
     */
    private static volatile Parser<l> PARSER;
    /**
     * Presence mask: a field whose bit is set is written even if it holds its default value.
     */
    private int bitField;
    private int d;
    private String f = "";
    private long e;

    public static final class Builder extends GeneratedMessageLite.Builder<l, Builder> implements m {
        private Builder() {
            super(l.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new l();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                l other = (l) arg1;
                // Each visit call gets both presence flags, so a merge copies other's value only
                // where other has that field set.
                this.d = visitor.visitInt(j(), this.d, other.j(), other.d);
                this.e = visitor.visitLong(h(), this.e, other.h(), other.e);
                this.f = visitor.visitString(i(), this.f, other.i(), other.f);
                // Only a merge unions the presence bits; other visitors leave bitField as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag is field number shifted left 3 plus wire type: 8 = 1<<3|0 varint, 17
                        // = 2<<3|1 fixed64, 26 = 3<<3|2 length-delimited; tag 0 means end of
                        // input.
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField |= 1;
                            this.d = input.readInt32();
                        } else if (tag == 17) {
                            this.bitField |= 2;
                            this.e = input.readFixed64();
                        } else if (tag == 26) {
                            // The presence bit is set only after readString returns.
                            String value = input.readString();
                            this.bitField |= 4;
                            this.f = value;
                        } else if (!parseUnknownField(tag, input)) {
                            // A false return from parseUnknownField, such as at an end-group tag,
                            // ends parsing; other unknown fields are skipped and kept.
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException ex) {
                        ex.setUnfinishedMessage(this);
                        throw new RuntimeException(ex);
                    } catch (IOException ioException) {
                        // Plain I/O errors get the same treatment after conversion to
                        // InvalidProtocolBufferException.
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ioException.getMessage());
                        wrapped.setUnfinishedMessage(this);
                        throw new RuntimeException(wrapped);
                    }
                }
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (l.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
        // Only MERGE_FROM_STREAM falls through to here.
        return DEFAULT_INSTANCE;
    }

    public static Parser<l> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Example: with only e set, the output is tag byte 17 followed by 8 little-endian bytes, 9
        // bytes in all, the same as getSerializedSize gives.
        if (j()) {
            output.writeInt32(1, this.d);
        }
        if (h()) {
            output.writeFixed64(2, this.e);
        }
        if (i()) {
            output.writeString(3, this.f);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (j()) {
            size += CodedOutputStream.computeInt32Size(1, this.d);
        }
        if (h()) {
            size += CodedOutputStream.computeFixed64Size(2, this.e);
        }
        if (i()) {
            // A string costs tag, length varint and UTF-8 bytes: "abc" gives 1 + 1 + 3 = 5.
            size += CodedOutputStream.computeStringSize(3, this.f);
        }
        return size;
    }

    public boolean h() {
        return (this.bitField & 2) == 2;
    }

    public boolean i() {
        return (this.bitField & 4) == 4;
    }

    public boolean j() {
        return (this.bitField & 1) == 1;
    }

    private l() {
    }

    static {
        // Frozen once so every user of the default instance sees the same fixed empty message.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
