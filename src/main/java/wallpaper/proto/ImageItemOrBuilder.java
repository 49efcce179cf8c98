package wallpaper.proto;

import c.d.c.o;

/**
 * Shared by ImageItem and its Builder. It declares nothing beyond o.
 */
public interface ImageItemOrBuilder extends o {
}
