/*
 * Wraps a topic publish or a queue send in a Runnable so it can be handed to an executor or run
 * later. Each operation keeps only its destination name and its message. The messaging service is
 * looked up from the platform factory when run is called, not when the operation is built.
 */
package com.melletec.util;

import com.melletec.platform.PlatformFactory;

import java.io.Serializable;

/**
 * Utility class for constructing <i>Runnable</i> objects that perform topic
 * publish or queue send operation on the platform's <i>Messaging</i>
 * service.
 */
public class DatastoreOperationUtil {

    public static Runnable publishMessageOperation(String topicName,
            Serializable message) {
        return new PublishMessageOperation(topicName, message);
    }

    public static Runnable sendMessageOperation(String queueName,
            Serializable message) {
        return new SendMessageOperation(queueName, message);
    }

    private static class PublishMessageOperation implements Runnable {

        private String topicName;
        private Serializable message;

        public PublishMessageOperation(String topicName, Serializable message) {
            this.topicName = topicName;
            this.message = message;
        }

        @Override
        public void run() {
            // Each call to run publishes again, so running the same object twice calls publish
            // twice.
            PlatformFactory.getApplicationLayerPlatform().getMessaging().
                publish(topicName, message);
        }
    }

    private static class SendMessageOperation implements Runnable {

        private String queueName;
        private Serializable message;

        public SendMessageOperation(String queueName, Serializable message) {
            this.queueName = queueName;
            this.message = message;
        }

        @Override
        public void run() {
            PlatformFactory.getApplicationLayerPlatform().getMessaging().
                send(queueName, message);
        }
    }
}
