package c.b.b.b;

import java.util.concurrent.Executor;

/**
 * Stands in for Fresco's CallerThreadExecutor: runs each task at once on the thread that hands it
 * over.
 */
public class a_2 {
    private a_2() {
    }

    public static Executor a() {
        return Runnable::run;
    }
}
