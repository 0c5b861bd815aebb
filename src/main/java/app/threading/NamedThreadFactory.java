/*
 * Creates daemon threads whose names come from a prefix, with an optional counter suffix. The only
 * constructor sets mode 1 and the prefix "reCaptcha", so each thread gets the bare prefix and the
 * counter is never advanced.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final int namingMode;
    public final String namePrefix;
    public final AtomicInteger threadCounter;

    public NamedThreadFactory(AtomicInteger threadCounter) {
        this.namingMode = 1;
        this.namePrefix = "reCaptcha";
        this.threadCounter = threadCounter;
    }

    @Override
    public final Thread newThread(Runnable r) {
        String name;
        name = this.namePrefix;

        // In any mode other than 1, the shared counter is incremented before it is used, so names
        // run prefix-1, prefix-2 and so on.
        if (this.namingMode != 1) name += "-" + this.threadCounter.incrementAndGet();

        Thread t = new Thread(r, name);
        // Daemon threads do not keep the JVM running once the other threads finish.
        t.setDaemon(true);
        return t;
    }
}
