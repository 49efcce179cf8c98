package wallpaper.proto;

import c.d.c.o;

/**
 * Shared by WallpaperInfo and its Builder. It declares nothing beyond o.
 */
public interface WallpaperInfoOrBuilder extends o {
}
