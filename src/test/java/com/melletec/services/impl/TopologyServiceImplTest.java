/*
 * Starts the in-memory datastore, the lock manager and the topology service, in that order, and
 * counts TopologyServiceImpl log events that carry a throwable. It then saves a Contact inside a
 * datastore run and reports a topology change for it. The test waits up to 10 s for two failures,
 * plus a further second, before stopping the service. It expects exactly two: the first attempt
 * and one retry.
 */
package com.melletec.services.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletec.domain.logic.TopologyServiceHelper;
import com.melletec.model.Contact;
import com.melletec.model.ObjectID;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.InMemoryDatastore;
import com.melletec.services.local.LockManagerServiceLocal;
import com.melletec.services.local.TopologyServiceLocal;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * The alarm state recalculation of the topology service, as the program starts it: a request
 * whose recalculation keeps failing is tried again once and then dropped.
 */
public class TopologyServiceImplTest {

    @Test
    public void requestThatKeepsFailingIsRetriedOnce() throws Exception {
        InMemoryDatastore.start();
        LockManagerServiceLocal.getInstance().start();
        TopologyServiceLocal.getInstance().start();
        final AtomicInteger failures = new AtomicInteger();
        Logger log = Logger.getLogger(TopologyServiceImpl.class);
        // DEBUG lets events of every level from DEBUG up reach the appender, so a failure logged
        // at a low level still counts.
        log.setLevel(Level.DEBUG);
        log.addAppender(new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                // Only events with an exception attached count; plain log messages are ignored.
                if (event.getThrowableInformation() != null) failures.incrementAndGet();
            }
            public void close() {}
            public boolean requiresLayout() { return false; }
        });

        // a contact is no link end point: its recalculation fails each time
        InMemoryDatastore.run(new Runnable() {
            public void run() {
                Contact contact = new Contact();
                contact.setContactId("NOC-9");
                contact.setLastName("Smith");
                Datastore.session().save(contact);
                TopologyServiceHelper.topologyChanged(new ObjectID(contact));
            }
        });
        // The loop has an empty body; it sleeps 100 ms in its update step until two failures or
        // the deadline.
        for (long end = System.currentTimeMillis() + 10000; failures.get() < 2 && System.currentTimeMillis() < end; Thread.sleep(100));
        // The extra second lets a third attempt, if one ran, be counted before the exact check.
        Thread.sleep(1000);
        TopologyServiceLocal.getInstance().stop();
        // Checked first so that no failure at all fails with its own message rather than as a
        // count mismatch.
        assertTrue("no failure", failures.get() > 0);
        assertEquals(2, failures.get());
    }
}
