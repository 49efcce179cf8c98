package wallpaper.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by WallpaperInfo and its Builder. It declares nothing beyond MessageLiteOrBuilder.
 */
public interface WallpaperInfoOrBuilder extends MessageLiteOrBuilder {
}
