package com.facebook.datasource;

import java.util.concurrent.Executor;

/**
 * Stands in for Fresco's DataSource: the result of one image request, once it is ready.
 */
public interface c_2 {
    /**
     * Hands the result to subscriber on executor: a(bitmap) on success, e(this) on failure.
     */
    void a(c.b.d.f.b_2 subscriber, Executor executor);

    /**
     * A new reference to the decoded image; null while unfinished, after a failure or once closed.
     */
    c.b.b.h.a_2<c.b.d.j.b_2> e();

    /**
     * Drops the result and stops any delivery still to come.
     */
    void close();
}
