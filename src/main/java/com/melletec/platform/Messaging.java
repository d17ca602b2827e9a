package com.melletec.platform;

import java.io.Serializable;

import javax.jms.MessageListener;

/**
 * Topic and queue messaging. Destinations are named by their id in the naming context.
 */
public interface Messaging {

    /**
     * Creates a topic. Calling this method on an already existing topic has no side effect.
     *
     * @param topicName id of the topic as stored in the naming context.
     */
    void createTopic(String topicName);

    /**
     * Adds a listener to a topic.
     *
     * @param topicName id of the topic as stored in the naming context.
     */
    void addTopicListener(String topicName, MessageListener listener);

    /**
     * Takes only the listener, not a topic name; the listener alone identifies what to remove.
     */
    void removeTopicListener(MessageListener listener);

    /**
     * Publishes a message on a topic.
     *
     * @param topicName id of the topic
     * @param message   message object to publish.
     */
    void publish(String topicName, Serializable message);

    /**
     * Removes a topic.
     *
     * @param topicName id of the topic
     */
    void destroyTopic(String topicName);

    /**
     * Creates a queue. Calling this method on an already existing queue has no side effect.
     *
     * @param queueName id of the queue as stored in the naming context.
     */
    void createQueue(String queueName);

    /**
     * Attaches a listener to a queue named as in createQueue.
     */
    void setQueueListener(String queueName, MessageListener listener);

    /**
     * Takes only the listener, not a queue name; the listener alone identifies what to remove.
     */
    void removeQueueListener(MessageListener listener);

    void send(String queueName, Serializable message);

    void sendNonDurable(String queueName, Serializable message, long timeToLive);

    /**
     * Sends like send, passing a listener for the reply.
     */
    void sendWithReplyRequest(String queueName, Serializable message, MessageListener replyListener);

    /**
     * Destroys a queue and its content.
     *
     * @param queueName id of the queue
     */
    void destroyQueue(String queueName);

    /**
     * Cleans up any resources allocated by the creation of this instance.
     */
    void cleanup();

}
