package c.d.c;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * Stands in for the obfuscated protobuf-lite input reader; the wire format is read by
 * protobuf-javalite's CodedInputStream.
 */
public final class e_2 {
    private final CodedInputStream input;

    public e_2(byte[] data) {
        input = CodedInputStream.newInstance(data);
    }

    /** Next tag, or 0 at the end of the input or of the current nested message. */
    public int q() throws IOException {
        return input.readTag();
    }

    /** A proto3 string field, which must be valid UTF-8. */
    public String p() throws IOException {
        return input.readStringRequireUtf8();
    }

    /** A proto2 string field. */
    public String o() throws IOException {
        return input.readString();
    }

    /** A 64-bit varint. */
    public long h() throws IOException {
        return input.readInt64();
    }

    /** A 32-bit varint (enum field). */
    public int d() throws IOException {
        return input.readEnum();
    }

    /** A 32-bit varint. */
    public int g() throws IOException {
        return input.readInt32();
    }

    /** A fixed 64-bit value. */
    public long f() throws IOException {
        return input.readFixed64();
    }

    /** Skips the field of this tag; false when the tag ends a group. */
    public boolean d(int tag) throws IOException {
        return input.skipField(tag);
    }

    /** A length-delimited nested message read by the given parser. */
    public <T> T a(q<T> parser, g_2 registry) throws IOException {
        int length = input.readRawVarint32();
        int oldLimit = input.pushLimit(length);
        T message = parser.a(this, registry);
        input.checkLastTagWas(0);
        input.popLimit(oldLimit);
        return message;
    }
}
