/*
 * Creates threads through the JDK default factory and renames them "name-pool-N-thread-M", where N
 * is a counter shared by all instances and M counts threads within one factory.
 */
package com.melletec.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory
{
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private AtomicInteger threadNumber = new AtomicInteger(1);
    private String namePrefix;

    public NamedThreadFactory(String factoryName)
    {
        // The first factory built with "scan" names its threads scan-pool-1-thread-1,
        // scan-pool-1-thread-2, and so on.
        namePrefix = factoryName + "-pool-" + poolNumber.getAndIncrement() + "-thread-";
    }

    public Thread newThread(Runnable r)
    {
        Thread ret = Executors.defaultThreadFactory().newThread(r);
        ret.setName(namePrefix + threadNumber.getAndIncrement());
        return ret;
    }
}
