/*
 * Provides topic and queue messaging plus name binding over JMS and a JNDI context. The
 * constructor looks up one connection factory and opens one started, non-transacted,
 * auto-acknowledge connection and session for topics, and another pair for queues; every later
 * call shares those sessions. Topics and queues are created as temporary destinations and bound
 * under a name, so publish, send and the listener methods find them again by looking that name up.
 * Listener maps let removal close the right subscriber or receiver and keep each queue name to one
 * listener. Most JMS and naming failures are logged and swallowed, but the constructor, lookup,
 * bind and unbind rethrow them as RuntimeException.
 */
package com.melletec.platform.jboss;

import com.melletec.platform.Lookup;
import com.melletec.platform.Messaging;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;

import org.apache.log4j.Logger;
import org.jboss.naming.NonSerializableFactory;
import org.jboss.naming.Util;

public class JBossPlatformUtil implements Messaging, Lookup {
	private static final transient Logger log = Logger.getLogger(JBossPlatformUtil.class);

	private Context ctx;
    private ConnectionFactory factory;
    private TopicConnection topicConnection;
    private TopicSession topicSession;
    private QueueConnection queueConnection;
    private QueueSession queueSession;
    /**
     * Keyed by listener through HashMap equals/hashCode, so registering the same listener twice
     * replaces the entry and the earlier subscriber is no longer tracked.
     */
    Map<MessageListener, TopicSubscriber> subscribers;
    Map<MessageListener, QueueReceiver> receivers;
    /**
     * Holds one receiver per queue name so setQueueListener can refuse a second listener on the
     * same queue.
     */
    Map<String, QueueReceiver> queueNameToReceiverMap;
    
    public JBossPlatformUtil(Context initialContext, String connectionFactoryJNDI) {
        try {
        	ctx = initialContext;
        	// The same object is cast to both TopicConnectionFactory and QueueConnectionFactory
        	// below, so the bound factory must implement both; otherwise the ClassCastException is
        	// rethrown by the catch.
        	factory = (ConnectionFactory)ctx.lookup(connectionFactoryJNDI);
        	
        	subscribers = new HashMap<MessageListener, TopicSubscriber>();
            topicConnection = ((TopicConnectionFactory)factory).createTopicConnection();
            topicSession = topicConnection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
            // Asynchronous listeners receive nothing until their connection is started.
            topicConnection.start();

        	receivers = new HashMap<MessageListener, QueueReceiver>();
        	queueNameToReceiverMap = new HashMap<String, QueueReceiver>();
            queueConnection = ((QueueConnectionFactory)factory).createQueueConnection();
            queueSession = queueConnection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
            queueConnection.start();

            log.info("topic connection started");
        	log.info("MESSAGING SUBSySTEM INITIALIZED on "+ connectionFactoryJNDI);
        } catch (Exception ex) {
            // Any failure here is logged and rethrown as an unchecked exception.
            log.error(ex,ex);
            throw new RuntimeException(ex);
        }
    }
    
    public void createTopic(String topicName) {
        try {
            // A temporary topic exists only while topicConnection is open; binding it under
            // topicName is what lets other calls find it by name.
            TemporaryTopic topic = topicSession.createTemporaryTopic();
            bind(topicName, topic);
            log.info("Bound topic '"+topicName+"' on JNDI");
        } catch (JMSException e) {
            log.error(e,e);
        }
    }
    
    
    
    public void addTopicListener(String topicName, MessageListener listener) {
    	try {
    	    Topic topic = (Topic)ctx.lookup(topicName);
    		// The subscriber is created on the shared topic session.
    		TopicSubscriber receiver = topicSession.createSubscriber(topic);
    	    receiver.setMessageListener(listener);
    	    subscribers.put(listener, receiver);
    	} catch(NamingException e) {
    	    log.error(e,e);
    	} catch(JMSException e) {
    	    log.error(e,e);
    	}
    }

    public void removeTopicListener(MessageListener listener) {
    	try {
      	    // If the listener was never added, remove returns null and the NullPointerException is
      	    // caught and logged by the generic catch.
      	    subscribers.remove(listener).close();
      	    log.info("removed listener");
    	} catch(Exception e) {
    	    log.error(e,e);
    	}
    }


    public void publish(String topicName, Serializable message) {
    	TopicPublisher publisher = null;
        try {
    		log.debug(" PUBLISHING MESSAGE ON TOPIC "+topicName);
            Topic topic = (Topic)ctx.lookup(topicName);
            // A new publisher is created for each message and closed in the finally block, whether
            // or not publishing succeeds.
            publisher = topicSession.createPublisher(topic);
			ObjectMessage objectMessage = topicSession.createObjectMessage();
            objectMessage.setObject(message);
            publisher.publish(objectMessage);
    		log.debug("MESSAGE PUBLISED");
        } catch (NamingException e) {
            log.error(e,e);
        } catch (JMSException e) {
            log.error(e,e);
        } finally {
        	if (publisher!=null) {
        		try {
					publisher.close();
				} catch (JMSException e) {
		            log.error(e,e);
				}
        	}
        }
    }
    

    public void destroyTopic(String topicName) {
        try {
            // Only the name binding is removed; the temporary topic itself stays alive until its
            // connection closes.
            ctx.unbind(topicName);
            log.info("topic '"+topicName+"' destroyed");
        } catch (NamingException e) {
            log.error(e,e);
        }
    }

    public void cleanup() {
        try {
            // Under JMS, closing a connection also closes the sessions created on it.
            topicConnection.close();
            topicSession.close();
            queueConnection.close();
            log.info("connection closed");
        } catch (JMSException e) {
            log.error(e,e);
        }
    }
    
    public Object lookup(String name) {
        try {
            return ctx.lookup(name);
        } catch (NamingException e) {
            throw new RuntimeException(e);
        }
    }

    public void bind(String name, Object object) {
        try {
            try {
                // Tries an ordinary rebind first; any Throwable, for example an object that cannot
                // be bound as-is, falls through to the non-serializable binding path.
                Util.rebind(ctx, name, object);
            log.debug("Bound(serializable) name: "+ name +" with "+ object.getClass().getName());
            } catch (Throwable e) {
                // Fall back to non-serializable binding
                log.debug("BindING(non-serializable) name: "+ name +" with "+ object.getClass().getName());
                // NonSerializableFactory.rebind takes a Name, so the string is parsed with the
                // context's own name parser.
                Name fullName = ctx.getNameParser("").parse(name);
                NonSerializableFactory.rebind(fullName, object, true);
                log.debug("Bound(non-serializable) name: "+ name +" with "+ object.getClass().getName());
            }
        } catch (Throwable e) {
            // Any failure, including one from the fallback path, reaches the caller unchecked.
            throw new RuntimeException(e);
        }
    }


    public void unbind(String name) {
        try {
            ctx.unbind(name);
        } catch (NamingException e) {
            throw new RuntimeException(e);
        }
    }


// messaging - queues ---------------------------------------------------------------------------------------------

    public void createQueue(String queueName) {
        try {
       	   TemporaryQueue queue = queueSession.createTemporaryQueue();
           bind(queueName, queue);
           log.debug("Created Queue "+queueName);
        } catch (JMSException e) {
            log.error(e,e);
        }
    }
    

	public void setQueueListener(String queueName, MessageListener listener) {
		
		// Refuses a second listener per queue name before any JMS work; if the lookup below fails,
		// nothing is recorded, so a later retry is allowed.
		if (queueNameToReceiverMap.containsKey(queueName)) {
			throw new RuntimeException("Illegal operation. Cannot add another listener to queue "+queueName);
		}
		
    	try {
    	    Queue queue = (Queue)ctx.lookup(queueName);
    	    QueueReceiver receiver = queueSession.createReceiver(queue);
    	    receiver.setMessageListener(listener);
    	    receivers.put(listener, receiver);
    	    queueNameToReceiverMap.put(queueName, receiver);
    	} catch(NamingException e) {
    	    log.error(e,e);
    	} catch(JMSException e) {
    	    log.error(e,e);
    	}
	}
	
	public void removeQueueListener(MessageListener listener) {
		try {
	  	    QueueReceiver receiver = receivers.remove(listener);
	  	    if (receiver != null) {
	  	    	// Removes the map entry whose value is this receiver, which frees the queue name
	  	    	// for a new setQueueListener call.
	  	    	queueNameToReceiverMap.values().remove(receiver);
	  	    	receiver.close();
	  	    } else {
	  	    	log.warn("Attempted to close non-listening listener");
	  	    }
		} catch(JMSException e) {
		    log.error(e,e);
		}
	}
    
    public void send(String queueName, Serializable message) {
        QueueSender sender = null;
        try {
            Queue queue = (Queue)ctx.lookup(queueName);
            sender = queueSession.createSender(queue);
			ObjectMessage objectMessage = queueSession.createObjectMessage();
            objectMessage.setObject(message);
            sender.send(objectMessage);
        } catch (NamingException e) {
            log.error(e,e);
        } catch (JMSException e) {
            log.error(e,e);
        } finally {
        	if (sender!=null) {
        		try {
					sender.close();
				} catch (JMSException e) {
		            log.error(e,e);
				}
        	}
        }
    }
    
	public void sendNonDurable(String queueName, Serializable message, long ttl) {
		QueueSender sender = null;
		try {
            Queue queue = (Queue) ctx.lookup(queueName);
            sender = queueSession.createSender(queue);
            // The message is not persisted, and under JMS it expires ttl milliseconds after
            // sending; a ttl of 0 means it never expires.
            sender.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
            sender.setTimeToLive(ttl);
			ObjectMessage objectMessage = queueSession.createObjectMessage();
            objectMessage.setObject(message);
            sender.send(objectMessage);
        } catch (NamingException e) {
            log.error(e,e);
        } catch (JMSException e) {
            log.error(e,e);
        } finally {
        	if (sender!=null) {
        		try {
					sender.close();
				} catch (JMSException e) {
		            log.error(e,e);
				}
        	}
        }
	}
    
    /**
     * Each call creates a new temporary queue for the reply and points JMSReplyTo at it. Once the
     * reply is handled, its receiver is closed and the queue deleted.
     */
    public void sendWithReplyRequest(String queueName, Serializable message, MessageListener replyRequestor) {
    	try {
    		Queue queue = (Queue)ctx.lookup(queueName);
    		QueueSender sender = queueSession.createSender(queue);
    		ObjectMessage objectMessage = queueSession.createObjectMessage();
    		objectMessage.setObject(message);

            // Each request gets its own reply queue, so replies to different requests cannot reach
            // the wrong requestor.
            TemporaryQueue temporaryQueue = queueSession.createTemporaryQueue();
    		objectMessage.setJMSReplyTo(temporaryQueue);
    		QueueReceiver tempReceiver = queueSession.createReceiver(temporaryQueue);
    		// After the first reply is handed to replyRequestor, the receiver is closed and the
    		// queue deleted, so only one reply is handled; the finally block runs this cleanup
    		// even if the requestor throws.
    		tempReceiver.setMessageListener(new MessageListener() {
    			public void onMessage(Message reply) {
    				try {
    					replyRequestor.onMessage(reply);
    				} finally {
    					try {
    						tempReceiver.close();
    						temporaryQueue.delete();
    					} catch (JMSException e) {
    						log.error(e,e);
    					}
    				}
    			}
    		});

    		// The reply queue and its listener are in place before the request goes out; the
    		// sender is closed even if send fails.
    		try {
    			sender.send(objectMessage);
    		} finally {
    			sender.close();
    		}
    	} catch (NamingException e) {
    		log.error(e,e);
    	} catch (JMSException e) {
    		log.error(e,e);
    	}
	}


    public void destroyQueue(String queueName) {
        try {
            // As with destroyTopic, only the JNDI name is removed.
            ctx.unbind(queueName);
            log.info("queue '"+queueName+"' destroyed");
        } catch (NamingException e) {
            log.error(e,e);
        }
    }

}
