package com.google.firebase.remoteconfig.p;

import c.d.c.q;

import java.io.IOException;

/**
 * Message with three optional fields. Bits 1, 2 and 4 of bitField record which of d, e and f were
 * set; j(), h() and i() read those bits.
 */
public final class l extends c.d.c.i<l, l.Builder> implements m {
    private static final l DEFAULT_INSTANCE = new l();
    private static volatile q<l> PARSER;
    private int bitField;
    private int d;
    private String f = "";
    private long e;

    public static final class Builder extends c.d.c.i.b_2<l, Builder> implements m {
        private Builder() {
            super(l.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object a(c.d.c.i.j method, Object arg0, Object arg1) {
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
                c.d.c.i.k visitor = (c.d.c.i.k) arg0;
                l other = (l) arg1;
                // Each field goes through the visitor together with the presence flags of both
                // messages.
                this.d = visitor.a(j(), this.d, other.j(), other.d);
                this.e = visitor.a(h(), this.e, other.h(), other.e);
                this.f = visitor.a(i(), this.f, other.i(), other.f);
                // The presence mask is merged only for this one visitor.
                if (visitor == c.d.c.i.i_2.a) {
                    this.bitField |= other.bitField;
                }
                return this;
            case MERGE_FROM_STREAM:
                c.d.c.e_2 input = (c.d.c.e_2) arg0;
                c.d.c.g_2 extensionRegistry = (c.d.c.g_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is the field number shifted left by 3, plus the wire type. 8 is
                        // field 1 varint, 17 is field 2 fixed 64-bit, and 26 is field 3
                        // length-delimited. 0 means end of input.
                        int tag = input.q();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.bitField |= 1;
                            this.d = input.g();
                        } else if (tag == 17) {
                            this.bitField |= 2;
                            this.e = input.f();
                        } else if (tag == 26) {
                            String value = input.o();
                            this.bitField |= 4;
                            this.f = value;
                        } else if (!a(tag, input)) {
                            done = true;
                        }
                    } catch (c.d.c.k ex) {
                        // This message is attached before the parse error is rethrown unchecked.
                        ex.a(this);
                        throw new RuntimeException(ex);
                    } catch (IOException ioException) {
                        c.d.c.k wrapped = new c.d.c.k(ioException.getMessage());
                        wrapped.a(this);
                        throw new RuntimeException(wrapped);
                    }
                }
                break;
            case GET_PARSER:
                // Double-checked lazy init. PARSER is volatile, so the unlocked read sees a fully
                // built parser.
                if (PARSER == null) {
                    synchronized (l.class) {
                        if (PARSER == null) {
                            PARSER = new c.d.c.i.c_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static q<l> parser() {
        return DEFAULT_INSTANCE.c();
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
        DEFAULT_INSTANCE.e();
    }
}
