/*
 * ObjectMessage kept wholly in fields, with all properties in one HashMap keyed by name. Typed
 * setters store boxed values. The typed getters, except getObjectProperty and getStringProperty,
 * turn the stored value into text with String.valueOf and parse that text, so a property can be
 * read as any type whose parser accepts it. Header values are only stored and returned.
 */
package com.melletec.platform.local;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Destination;
import javax.jms.ObjectMessage;

/**
 * In-memory JMS object message that the local queue and topic messaging hand to their listeners.
 * Headers and properties are kept as set; nothing is sent over a wire.
 */
public class SimpleObjectMessage implements ObjectMessage {

	/**
	 * setObject keeps the reference, not a serialized copy, so the receiver sees the very object
	 * the sender set.
	 */
	private Serializable object;
	/**
	 * One map serves every property type; setting a name again replaces the earlier value,
	 * whatever its type.
	 */
	private final Map<String, Object> properties = new HashMap<String, Object>();
	private String messageID;
	/**
	 * Stamped when the message object is created, not when it is sent; setJMSTimestamp overwrites
	 * it.
	 */
	private long timestamp = System.currentTimeMillis();
	private String correlationID;
	private Destination replyTo;
	private Destination destination;
	/**
	 * Delivery mode, priority and expiration all start at 0 and are stored as given.
	 */
	private int deliveryMode;
	private boolean redelivered;
	private String type;
	private long expiration;
	private int priority;

	public void setObject(Serializable object) { this.object = object; }
	public Serializable getObject() { return object; }

	public String getJMSMessageID() { return messageID; }
	public void setJMSMessageID(String id) { this.messageID = id; }
	public long getJMSTimestamp() { return timestamp; }
	public void setJMSTimestamp(long timestamp) { this.timestamp = timestamp; }
	/**
	 * Both byte forms convert through the platform default charset, so an ID set as bytes and read
	 * back as a string matches only for text that charset can represent.
	 */
	public byte[] getJMSCorrelationIDAsBytes() { return correlationID == null ? null : correlationID.getBytes(); }
	public void setJMSCorrelationIDAsBytes(byte[] id) { this.correlationID = id == null ? null : new String(id); }
	public void setJMSCorrelationID(String id) { this.correlationID = id; }
	public String getJMSCorrelationID() { return correlationID; }
	public Destination getJMSReplyTo() { return replyTo; }
	public void setJMSReplyTo(Destination replyTo) { this.replyTo = replyTo; }
	public Destination getJMSDestination() { return destination; }
	public void setJMSDestination(Destination destination) { this.destination = destination; }
	public int getJMSDeliveryMode() { return deliveryMode; }
	public void setJMSDeliveryMode(int mode) { this.deliveryMode = mode; }
	public boolean getJMSRedelivered() { return redelivered; }
	public void setJMSRedelivered(boolean redelivered) { this.redelivered = redelivered; }
	public String getJMSType() { return type; }
	public void setJMSType(String type) { this.type = type; }
	public long getJMSExpiration() { return expiration; }
	public void setJMSExpiration(long expiration) { this.expiration = expiration; }
	public int getJMSPriority() { return priority; }
	public void setJMSPriority(int priority) { this.priority = priority; }

	public void clearProperties() { properties.clear(); }
	public boolean propertyExists(String name) { return properties.containsKey(name); }
	public Object getObjectProperty(String name) { return properties.get(name); }
	/**
	 * Boolean.valueOf accepts "true" in any letter case and gives false for anything else, so a
	 * missing property, whose text is "null", reads as false.
	 */
	public boolean getBooleanProperty(String name) { return Boolean.valueOf(String.valueOf(properties.get(name))); }
	/**
	 * For the numeric getters, a missing property parses the text "null" and throws
	 * NumberFormatException. A value whose text the parser rejects throws too, such as a double
	 * 1.5 read through getIntProperty, while an int 7 read through getLongProperty gives 7.
	 */
	public byte getByteProperty(String name) { return Byte.parseByte(String.valueOf(properties.get(name))); }
	public short getShortProperty(String name) { return Short.parseShort(String.valueOf(properties.get(name))); }
	public int getIntProperty(String name) { return Integer.parseInt(String.valueOf(properties.get(name))); }
	public long getLongProperty(String name) { return Long.parseLong(String.valueOf(properties.get(name))); }
	public float getFloatProperty(String name) { return Float.parseFloat(String.valueOf(properties.get(name))); }
	public double getDoubleProperty(String name) { return Double.parseDouble(String.valueOf(properties.get(name))); }
	/**
	 * Unlike the typed getters, a missing property gives null here rather than the text "null".
	 */
	public String getStringProperty(String name) { Object v = properties.get(name); return v == null ? null : v.toString(); }
	/**
	 * Enumerates the current key set in HashMap order, not in the order the properties were set.
	 */
	public Enumeration getPropertyNames() { return Collections.enumeration(properties.keySet()); }
	public void setBooleanProperty(String name, boolean value) { properties.put(name, value); }
	public void setByteProperty(String name, byte value) { properties.put(name, value); }
	public void setShortProperty(String name, short value) { properties.put(name, value); }
	public void setIntProperty(String name, int value) { properties.put(name, value); }
	public void setLongProperty(String name, long value) { properties.put(name, value); }
	public void setFloatProperty(String name, float value) { properties.put(name, value); }
	public void setDoubleProperty(String name, double value) { properties.put(name, value); }
	public void setStringProperty(String name, String value) { properties.put(name, value); }
	public void setObjectProperty(String name, Object value) { properties.put(name, value); }

	/**
	 * A message kept in memory has nothing to acknowledge, so this does nothing.
	 */
	public void acknowledge() { }
	/**
	 * Clears only the body; headers and properties stay, and clearProperties clears the properties
	 * separately.
	 */
	public void clearBody() { object = null; }
}
