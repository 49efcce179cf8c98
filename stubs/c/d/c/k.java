package c.d.c;

import java.io.IOException;

/**
 * Stands in for the obfuscated protobuf-lite parse error (invalid or truncated bytes).
 */
public class k extends IOException {
    private i<?, ?> unfinishedMessage;

    public k(String message) {
        super(message);
    }

    /**
     * Attaches the message that was being filled when parsing failed.
     */
    public k a(i<?, ?> message) {
        unfinishedMessage = message;
        return this;
    }
}
