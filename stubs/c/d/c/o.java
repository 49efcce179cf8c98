package c.d.c;

/**
 * Stands in for the obfuscated protobuf-lite "message or builder" base interface. The messages and
 * their builders implement it through their own OrBuilder interfaces; nothing calls a member of it.
 */
public interface o {
}
