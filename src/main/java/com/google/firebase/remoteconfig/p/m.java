package com.google.firebase.remoteconfig.p;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by l and its Builder. It declares nothing beyond MessageLiteOrBuilder.
 */
public interface m extends MessageLiteOrBuilder {
}
