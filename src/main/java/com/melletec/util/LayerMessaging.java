/*
 * Declares a topic-based publish/subscribe contract: topics are created and destroyed by name, and
 * JMS message listeners are attached per topic.
 */
package com.melletec.util;

import javax.jms.MessageListener;

public interface LayerMessaging {
	public void createTopic(String topicName);
	public void addTopicListener(String topicName, MessageListener listener);
	public void removeTopicListener(MessageListener listener);
	public void publish(String topicName, Object message);
	public void destroyTopic(String topicName);
}
