package wallpaper.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by ImageItem and its Builder. It declares nothing beyond MessageLiteOrBuilder.
 */
public interface ImageItemOrBuilder extends MessageLiteOrBuilder {
}
