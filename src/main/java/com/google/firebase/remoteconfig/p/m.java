package com.google.firebase.remoteconfig.p;

import c.d.c.o;

/**
 * Shared by l and its Builder. It declares nothing beyond o.
 */
public interface m extends o {
}
