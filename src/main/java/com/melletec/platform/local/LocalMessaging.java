/*
 * Implements Messaging for in-process use by forwarding topic calls to one LocalTopicMessaging and
 * queue calls to one LocalQueueMessaging, each running its own thread pool. Both delegates are
 * created with the instance, so no setup call is needed before use. cleanup stops the topic side
 * first, then the queue side.
 */
package com.melletec.platform.local;

import com.melletec.platform.Messaging;

import java.io.Serializable;

import javax.jms.MessageListener;

import org.apache.log4j.Logger;

class LocalMessaging implements Messaging {
		static final Logger logger = Logger.getLogger(LocalMessaging.class);
		private LocalTopicMessaging topicMessaging = new LocalTopicMessaging();
		private LocalQueueMessaging queueMessaging = new LocalQueueMessaging();
		
		/** topic specific ------------------------------------------- */
	    public void createTopic(String topicName) {
	        topicMessaging.createTopic(topicName);
	    }
	    
	    public void addTopicListener(String topicName, MessageListener listener) {
	    	topicMessaging.addTopicListener(topicName, listener);
	    }

	    public void removeTopicListener(MessageListener listener) {
	    	topicMessaging.removeTopicListener(listener);
	    }


	    public void publish(String topicName, Serializable message) {
	    	topicMessaging.publish(topicName, message);
	    }

	    public void destroyTopic(String topicName) {
	        topicMessaging.destroyTopic(topicName);
	    }
	    
	    public void cleanup() {
	        // After stop, dispatches still queued in a pool are skipped rather than delivered.
	        topicMessaging.stop();
	        queueMessaging.stop();
	    }
	    
	    /** queue specific ------------------------------------------- */ 
	    public void createQueue(String queueName) {
	        queueMessaging.createQueue(queueName);
	    }
	    
	    public void setQueueListener(String queueName, MessageListener listener) {
	        queueMessaging.setQueueListener(queueName, listener);
	    }
	    public void removeQueueListener(MessageListener listener) {
	        queueMessaging.removeQueueListener(listener);
	    }
	    
	    public void send(String queueName, Serializable message) {
	        queueMessaging.send(queueName,message);
	    }
	    
		public void sendNonDurable(String queueName, Serializable message, long ttl) {
	        // Delivery mode and ttl have no local meaning here: the message takes the ordinary
	        // send path and never expires.
	        send(queueName, message);
		}
		
	    public void sendWithReplyRequest(String queueName, Serializable message, MessageListener replyRequestor) {
	        // Request/reply is not supported locally; callers get UnsupportedOperationException.
	        throw new UnsupportedOperationException("Local implementation does not support this opperation");
	    }


	    public void destroyQueue(String queueName) {
	        queueMessaging.destroyQueue(queueName);
	    }
	}
