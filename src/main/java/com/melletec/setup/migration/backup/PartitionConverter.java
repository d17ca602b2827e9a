/*
 * Exports and imports a Partition's database rows as an XML tree, through Hibernate and the
 * XStream converter API. On export, marshal queries every row of each type the partition names and
 * walks each bean's properties recursively. It writes object, refobj, primitive, stream, array,
 * collection, map and null nodes, and a uid set kept in the marshalling context lets an entity be
 * written in full once and as a refobj after that. On import, unmarshal reads the top-level object
 * nodes and creates each entity. It caches the entity by uid before filling its properties, so
 * refobj nodes can resolve to it, and then saves it through the session given to the constructor.
 */
package com.melletec.setup.migration.backup;

import com.melletec.model.ObjectID;
import com.melletec.setup.migration.HibernateUtil;
import com.melletec.setup.migration.TrivialLogger;
import com.melletec.setup.migration.Utils;
import com.ngnms.setup.migration.Base64Decoder;
import com.ngnms.setup.migration.Base64Encoder;
import com.ngnms.setup.migration.Base64FormatException;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Entity;

import org.hibernate.Criteria;
import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.metadata.ClassMetadata;

/**
 * The partition converter is responsible for export/import the objects from the database.<br/>
 * The <code>marshal<code/> function obtains all objects of type present on the {@code Partition} and<br/>
 * uses the {@code Session } to lookup for the object. The Lookup utilizes a {@code Criteria}.<br/>
 * The <code>unmarshal<code/> method instantiates the objects, sets the attributes using the {@code ClassMetadata}
 * and the associated {@code Session}.
 */
public class PartitionConverter implements Converter {

  private static final TrivialLogger log = TrivialLogger.getLogger(PartitionConverter.class);

  /**
   * Context key under which both directions keep their uid cache: a map of seen uids (with null
   * values) during marshal, and a uid-to-instance map during unmarshal.
   */
  private static final String UID_KEY = "UID_KEY";
  private static final String TAG_OBJECT = "object";
  private static final String TAG_REFOBJ = "refobj";
  private static final String TAG_ATTRIBUTE = "attribute";
  private static final String TAG_PRIMITIVE = "primitive";
  private static final String TAG_STREAM = "stream";
  private static final String TAG_MAP = "map";
  private static final String TAG_COLLECTION = "collection";
  private static final String TAG_ARRAY = "array";
  private static final String TAG_NULL = "null";
  private static final String TAG_VALUE = "value";
  private static final String TAG_ENTRY = "entry";
  private static final String TAG_KEY = "key";
  
  /**
   * Values of the collection node's type attribute, chosen by getCollectionType and read back by
   * unmarshalCollection.
   */
  private static final String LIST="list";
  private static final String SET="set";
  
  /**
   * wrapper types and String, written as plain text values
   */
  private static HashSet<Class> primitives;

  static {
    // Exact classes that marshalPrimitive writes as text and unmarshalPrimitive rebuilds through a
    // String constructor; subclasses are not matched, since lookups use contains on the runtime
    // class.
    primitives = new HashSet<Class>();
    primitives.add(Integer.class);
    primitives.add(Long.class);
    primitives.add(Byte.class);
    primitives.add(Short.class);
    primitives.add(Float.class);
    primitives.add(Double.class);
    primitives.add(Boolean.class);
    primitives.add(String.class);
  }

  /**
   * classes besides the program's own that a stream may hold: the exporter streams strings, dates,
   * enums and object ids with their identifiers
   */
  private static HashSet<Class> streamClasses;

  static {
    // Starts from the primitive set, so every text-writable type may also appear in a stream.
    streamClasses = new HashSet<Class>(primitives);
    streamClasses.add(Character.class);
    streamClasses.add(Number.class);
    streamClasses.add(Enum.class);
    streamClasses.add(Date.class);
    streamClasses.add(java.sql.Date.class);
    streamClasses.add(java.sql.Time.class);
    streamClasses.add(java.sql.Timestamp.class);
  }

  /**
   * Used for the criteria queries on export, and for save and getIdentifier on import.
   */
  private Session session = null;

  public PartitionConverter(Session session) {
    this.session = session;
  }

  public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
    Partition partition = (Partition) source;

    writer.addAttribute("module", partition.getModule());
    writer.addAttribute("version", partition.getVersion());

    // The uid map is created only when absent, so it lasts across every partition written with the
    // same context, and a later partition emits refobj for entities already written by an earlier
    // one.
    if (context.get(UID_KEY) == null) {
      context.put(UID_KEY, new HashMap<String, Boolean>());
    }

    Map<String, ObjectType> objects = partition.getObjects();

    Iterator<ObjectType> iter = objects.values().iterator();
    while (iter.hasNext()) {
      ObjectType objectType = iter.next();

      String className = objectType.getType();
      // Takes the text after the last dot for the log line, e.g. "a.b.Device" gives "Device"; a
      // name with no dot leaves simpleName empty.
      int pos = className.lastIndexOf('.');
      String simpleName = "";
      if (pos > -1) {
        simpleName = className.substring(pos + 1);
      }

      String msg = "Exporting... " + simpleName;
      log.info(msg);
      log.info("TASK:" + msg);

      // Loads every row of the type at once, with no restriction added to the criteria.
      Criteria criteria = session.createCriteria(className);
      List beans = criteria.list();

      int size = beans.size();
      int count = 0;
      log.info("PROG:0");

      Iterator iterator = beans.iterator();
      while (iterator.hasNext()) {
        Object bean = iterator.next();
        count++;

        ClassMetadata classMetadata = HibernateUtil.getClassMetadata(bean.getClass().getName());

        // checking on the cache
        String uid = objectType.getType() + "." + classMetadata.getIdentifier(bean, EntityMode.POJO);

        // A bean already written as a nested attribute of an earlier bean is skipped here
        // entirely, rather than being written again as a top-level refobj.
        if (!marshalledObject(uid, context)) {
          marshallObject(writer, objects, bean, context);
        }

        log.info("PROG:" + Utils.progress(count, size));
      }
    }
  }

  /**
   * Checks key presence only, because cacheUID stores null values.
   */
  private boolean marshalledObject(String uid, MarshallingContext context) {
    return ((HashMap<String, Boolean>) context.get(UID_KEY)).containsKey(uid);

  }

  private void cacheUID(String uid, MarshallingContext context) {
    HashMap<String, Object> cache = (HashMap<String, Object>) context.get(UID_KEY);
    cache.put(uid, null);
  }

  private void marshallObject(HierarchicalStreamWriter writer, Map<String, ObjectType> objects, Object bean, MarshallingContext context) {

    Class<? extends Object> beanClass = bean.getClass();

    if (beanClass.isArray()) {

      marshallArray(bean, writer, objects, context);

    } else if (beanClass.getAnnotation(Entity.class) != null) {

      marshallEntity(writer, objects, bean, context);

    } else if (bean instanceof Collection) {

      marshalCollection((Collection) bean, writer, objects, context);

    } else if (bean instanceof Map) {

      marshalMap((Map) bean, writer, objects, context);

    } else if (beanClass.isPrimitive() || primitives.contains(beanClass)) { // Primitive Class

      // strings containing non printable (identifier-ignorable) characters are serialized instead of written as text
      boolean stringWorkaround = false;
      if (String.class.isAssignableFrom(beanClass)) {
        String str = (String) bean;
        int i = 0;
        int len = str.length();
        while (i < len && Character.isIdentifierIgnorable(str.charAt(i)) == false) i++;
        stringWorkaround = i < len;
      }
      // end workaround

      if (stringWorkaround) {
        marshallStream((Serializable) bean, writer, objects, context);
      } else {
        marshalPrimitive(bean, writer);
      }
    } else { // Objects

      // all other objects must be serializable
      if (bean instanceof Serializable) {
        marshallStream((Serializable) bean, writer, objects, context);
      } else {
        ConversionException conversionException = new ConversionException("unsupported attribute type (not Serializable) " + bean.getClass());
        throw conversionException;
      }
    }
  }

  private void marshallArray(Object bean, HierarchicalStreamWriter writer, Map<String, ObjectType> objects, MarshallingContext context) {
    Class<? extends Object> beanClass = bean.getClass();
    Class<?> componentType = beanClass.getComponentType();
    writer.startNode(TAG_ARRAY);
    // The component type name is what umarshalArray later reads, e.g. "byte" for byte[] or a fully
    // qualified class name for object arrays.
    writer.addAttribute("type", componentType.getName());

    if (componentType.isPrimitive()) {
      // byte[] is the only primitive array written; it becomes one Base64 value child. Any other
      // primitive array aborts the export.
      if (byte[].class.equals(beanClass)) {
        writer.startNode(TAG_VALUE);
        writer.setValue(new String(encodeBase64((byte[]) bean)));
        writer.endNode();
      } else {
        throw new ConversionException(" array of primitive " + componentType + " not supported");
      }
    } else {

      // Each element becomes a child node with no wrapper, so the reader rebuilds the array from
      // its children in order.
      Object[] values = (Object[]) bean;
      for (int i = 0; i < values.length; i++) {
        marshallObject(writer, objects, values[i], context);
      }
    }
    writer.endNode();
  }

  private void marshallEntity(HierarchicalStreamWriter writer,
                              Map<String, ObjectType> objects, Object bean, MarshallingContext context) {

    ClassMetadata classMetadata = HibernateUtil.getClassMetadata(bean.getClass().getName());

    // Prefers the partition's declared ObjectType so that only its listed attributes are exported;
    // entities reached through references but not listed in the partition get a type built from
    // their metadata.
    ObjectType objectType = objects.get(bean.getClass().getName());
    if (objectType == null)
      objectType = Utils.createObjectType(bean, classMetadata);

    String uid = objectType.getType() + "." + classMetadata.getIdentifier(bean, EntityMode.POJO);

    log.info("\tuid: " + uid);

    // Repeat visits, including cycles back to an entity still being written, produce a refobj
    // carrying only type and uid.
    if (marshalledObject(uid, context)) {

      writer.startNode(TAG_REFOBJ);
      writer.addAttribute("type", objectType.getType());
      writer.addAttribute("uid", uid);
      writer.endNode();

      return;

    }

    // The uid is recorded before the attributes are walked, so a property that leads back to this
    // bean ends in a refobj and the recursion stops.
    cacheUID(uid, context);

    writer.startNode(TAG_OBJECT);

    writer.addAttribute("type", objectType.getType());

    log.debug("bean " + bean + " metadata for class " + classMetadata.getEntityName());
    log.debug("entityname " + classMetadata.getEntityName() + " mappedClass " + classMetadata.getMappedClass(EntityMode.POJO));

    writer.addAttribute("uid", uid);

    List<Attribute> attributes = objectType.getAttributes();
    Iterator<Attribute> iterAttributes = attributes.iterator();
    while (iterAttributes.hasNext()) {
      Attribute attribute = iterAttributes.next();

      writer.startNode(TAG_ATTRIBUTE);

      writer.addAttribute("name", attribute.getName());

      log.debug("attribute " + attribute.getName());

      // Each attribute wraps exactly one child: either a null node or the value's own node.
      // unmarshalAttribute relies on this single-child form.
      Object propertyValue = classMetadata.getPropertyValue(bean, attribute.getName(), EntityMode.POJO);

      log.debug(" value " + propertyValue);

      if (propertyValue == null)
      {
        writer.startNode(TAG_NULL);
        writer.endNode();
      } else {
        marshallObject(writer, objects, propertyValue, context);
      }

      writer.endNode();
    }

    writer.endNode();
  }

  /**
   * The value is Java-serialized and then Base64 encoded; the type attribute is informational,
   * since unmarshalStream decodes from the text alone.
   */
  private void marshallStream(Serializable value, HierarchicalStreamWriter writer, Map<String, ObjectType> objects, MarshallingContext context) {
    writer.startNode(TAG_STREAM);
    writer.addAttribute("type", value.getClass().getName());
    writer.setValue(new String(encodeBase64(value)));
    writer.endNode();

  }

  /**
   * Writes map, then entry, then key and value, each holding one encoded node; unmarshalMap walks
   * exactly this three-level nesting.
   */
  private void marshalMap(Map map, HierarchicalStreamWriter writer, Map<String, ObjectType> objects, MarshallingContext context) {
    writer.startNode(TAG_MAP);
    if (map != null) {
      Iterator<?> iter = map.entrySet().iterator();
      while (iter.hasNext()) {
        Map.Entry entry = (Map.Entry) iter.next();
        writer.startNode(TAG_ENTRY);
        writer.startNode(TAG_KEY);
        marshallObject(writer, objects, entry.getKey(), context);
        writer.endNode();
        writer.startNode(TAG_VALUE);
        marshallObject(writer, objects, entry.getValue(), context);
        writer.endNode();
        writer.endNode();
      }
    }
    writer.endNode();
  }

  private void marshalPrimitive(Object propertyValue, HierarchicalStreamWriter writer) {
    writer.startNode(TAG_PRIMITIVE);
    writer.addAttribute("type", propertyValue.getClass().getName());
    writer.setValue(propertyValue.toString());
    writer.endNode();
  }

  private void marshalCollection(Collection collection, HierarchicalStreamWriter writer, Map<String, ObjectType> objects, MarshallingContext context) {
    writer.startNode(TAG_COLLECTION);
    // Only List and Set subtypes get a type tag, so other collections make getCollectionType throw
    // before any element is written.
    writer.addAttribute("type", getCollectionType(collection.getClass()));
    Iterator iter = collection.iterator();
    while (iter.hasNext()) {
      marshallObject(writer, objects, iter.next(), context);
    }
    writer.endNode();
  }

  private String getCollectionType(Class clazz) {
    if (!Collection.class.isAssignableFrom(clazz)) {
      throw new ConversionException("class " + clazz + " is not a Collection");
    }
    // List is tested first, so a class implementing both List and Set is tagged as a list.
    if (List.class.isAssignableFrom(clazz)) {
      return LIST;
    } else if (Set.class.isAssignableFrom(clazz)) {
      return SET;
    } else {
      throw new ConversionException("Collection of subtype " + clazz + " not supported!");
    }
  }

  /**
   * Serializes the object with ObjectOutputStream and passes the bytes to the byte overload; an
   * IOException, such as one from a non-serializable field, becomes a ConversionException.
   */
  private byte[] encodeBase64(Object bean) {

    try {

      ByteArrayOutputStream buff = new ByteArrayOutputStream();
      ObjectOutputStream outObj = new ObjectOutputStream(buff);

      outObj.writeObject(bean);
      outObj.close();

      return encodeBase64(buff.toByteArray());

    } catch (IOException e) {
      throw new ConversionException(e);
    }
  }

  private byte[] encodeBase64(byte[] bytes) {

    ByteArrayOutputStream out64 = new ByteArrayOutputStream();
    Base64Encoder encoder = new Base64Encoder(new ByteArrayInputStream(bytes), out64);
    try {
      encoder.process();
    } catch (IOException e) {
      throw new ConversionException(e);
    }
    return out64.toByteArray();
  }

  private Object decodeObjectBase64(String value) {

    // Decodes the Base64 text, then deserializes with a stream whose resolveClass checks every
    // class the stream names before it is used.
    InputStream in = new ByteArrayInputStream(value.getBytes());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Base64Decoder decoder = new Base64Decoder(in, out);
    try {
      decoder.process();
      byte[] bytes = out.toByteArray();

      ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
          // Array classes are unwrapped to their base element type, e.g. String[][] is checked as
          // String.
          Class<?> clazz = super.resolveClass(desc);
          Class<?> type = clazz;
          while (type.isArray()) {
            type = type.getComponentType();
          }
          // A class passes only if it is primitive, is exactly one of streamClasses, or is in the
          // com.melletec package tree; any other class makes deserialization fail with
          // InvalidClassException, which is wrapped below.
          if (!type.isPrimitive() && !streamClasses.contains(type) && !type.getName().startsWith("com.melletec.")) {
            throw new InvalidClassException(desc.getName(), "not allowed in a backup stream");
          }
          return clazz;
        }
      };
      return ois.readObject();

    } catch (IOException e) {
      throw new ConversionException(e);
    } catch (Base64FormatException e) {
      throw new ConversionException(e);
    } catch (ClassNotFoundException e) {
      throw new ConversionException(e);
    }
  }

  /**
   * Same decoding as decodeObjectBase64 but returns the raw bytes, used for byte[] array values.
   */
  private byte[] decodeBytesBase64(String value) {

    InputStream in = new ByteArrayInputStream(value.getBytes());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Base64Decoder decoder = new Base64Decoder(in, out);
    try {
      decoder.process();
      return out.toByteArray();
    } catch (IOException e) {
      throw new ConversionException(e);
    } catch (Base64FormatException e) {
      throw new ConversionException(e);
    }
  }


  public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
    Partition partition = new Partition();

    partition.setModule(reader.getAttribute("module"));
    partition.setVersion(reader.getAttribute("version"));

    String msg = "Importing... " + partition.getModule();
    log.info(msg);
    log.info("TASK:" + msg);
    log.info("PROG:0");

    log.debug("start UNMARSHALLING module " + partition.getModule());

    // Holds uid-to-instance entries that refobj and ObjectID streams resolve against, and lasts
    // across partitions read with the same context.
    if (context.get(UID_KEY) == null) {
      context.put(UID_KEY, new HashMap<String, Object>());
    }

    try {

      while (reader.hasMoreChildren()) {
        reader.moveDown();

        String nodeName = reader.getNodeName();

        // Only object children are read; any other top-level node is skipped without error.
        if (TAG_OBJECT.equals(nodeName)) {
          umarshalObject(reader, context);
        }

        reader.moveUp();
      }

    } catch (HibernateException e) {
      throw e;
    }

    // Progress jumps from 0 to 100 with no steps in between, since the number of objects is not
    // known in advance.
    log.info("PROG:100");

    return partition;

  }

  /**
   * Rebuilds one entity from an object node and saves it, returning the instance so that nested
   * object nodes can be assigned as property values.
   */
  private Object umarshalObject(HierarchicalStreamReader reader, UnmarshallingContext context) {
    log.debug("umarshal Object");

    String objType = reader.getAttribute("type");
    String uid = reader.getAttribute("uid");

    log.debug("type " + objType + " uid " + uid);
    log.info("\tuid: " + uid);

    try {
      Class<?> objClass = Class.forName(objType);
      // The uid is split on a regex made from the type plus a dot, e.g. "a.b.Device.42" split on
      // "a.b.Device." gives ["", "42"], and the second element is the identifier text.
      String objId = uid.split(objType + ".")[1];

      log.debug("obj id " + objId);

      ClassMetadata classMetadata = HibernateUtil.getClassMetadata(objClass);

      // The identifier class must have a public String constructor, such as Long(String);
      // otherwise getConstructor fails and the whole object fails with a ConversionException.
      Class idClass = classMetadata.getIdentifierType().getReturnedClass();
      Constructor constructor = idClass.getConstructor(new Class[]{String.class});
      Serializable idInstance = (Serializable) constructor.newInstance(new Object[]{objId});

      log.debug("identifier class " + idClass);

      // instantiate the entity with the given identifier
      Object bean = classMetadata.instantiate(idInstance, EntityMode.POJO);

      log.debug("instance " + bean);

      // Caching before the attributes are read is required: nested refobj nodes pointing back at
      // this entity resolve to this instance; read after the attributes, they would get null.
      cacheObject(uid, context, bean);

      // set properties
      while (reader.hasMoreChildren()) {
        reader.moveDown();

        //process atributes
        if (!TAG_ATTRIBUTE.equals(reader.getNodeName())) {
          // Every child of an object must be an attribute node; anything else aborts the import of
          // this object.
          throw new ConversionException("tag not suported " + reader.getNodeName());
        }

        Object value = unmarshalAttribute(reader, context);

        String attribute = reader.getAttribute("name");

        classMetadata.setPropertyValue(bean, attribute, value, EntityMode.POJO);

        reader.moveUp();
      }

      log.debug("saving entity " + bean);

      // Saved only after all properties are set, so nested entities met inside the attributes are
      // saved before their owner.
      session.save(bean);
      return bean;

    } catch (Exception e) {
      // Every failure, including reflection and Hibernate errors, is wrapped so the caller sees
      // only ConversionException.
      throw new ConversionException("", e);
    }

  }

  private void cacheObject(String uid, UnmarshallingContext context, Object bean) {
    ((HashMap<String, Object>) context.get(UID_KEY)).put(uid, bean);
  }

  /**
   * Returns null for a uid not yet seen, which is what an unresolved refobj yields.
   */
  private Object getCachedObject(String uid, UnmarshallingContext context) {
    return ((HashMap<String, Object>) context.get(UID_KEY)).get(uid);
  }

  private Object unmarshalAttribute(HierarchicalStreamReader reader, UnmarshallingContext context) {
    String nodeName = reader.getNodeName();

    log.debug("node " + nodeName + " name " + reader.getAttribute("name"));

    Object result = null;
    // An attribute with no child reads as null, as does one holding a null node.
    if (reader.hasMoreChildren()) {
      reader.moveDown();
      result = delegateUnmarshall(reader, context);
      reader.moveUp();
    }

    return result;
  }

  private Object umarshalArray(HierarchicalStreamReader reader, UnmarshallingContext context) {
    String type = reader.getAttribute("type");
    if (reader.hasMoreChildren()) {
      reader.moveDown();
      String childName = reader.getNodeName();

      Object result = null;
      // A value child marks the byte[] form; with type "byte" it is Base64-decoded, and any other
      // primitive type is rejected.
      if (TAG_VALUE.equals(childName)) {

        if ("byte".equals(type)) {
          result = decodeBytesBase64(reader.getValue());
        } else {
          throw new ConversionException(" array of primitive " + type + " not supported");
        }
        reader.moveUp();
      } else {

        // The first child has already been entered by moveDown above, so it is read before the
        // loop picks up the remaining siblings.
        List<Object> list = new LinkedList<Object>();
        list.add(delegateUnmarshall(reader, context));
        reader.moveUp();
        while (reader.hasMoreChildren()) {
          reader.moveDown();
          Object element = delegateUnmarshall(reader, context);
          list.add(element);
          reader.moveUp();
        }

        try {
          // The array is typed from the type attribute, e.g. "java.lang.String" gives a String[]
          // of the list's size; an array written with no children takes the hasMoreChildren-false
          // path and reads as null.
          result = list.toArray((Object[]) Array.newInstance(Class.forName(type), list.size()));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      return result;
    }

    return null;
  }

  private Object umarshalRefObj(HierarchicalStreamReader reader, UnmarshallingContext context) {

    // Resolves only against objects already created in this import; the writer caches a uid before
    // emitting the object, so a reference follows its object in document order.
    String attrUID = reader.getAttribute("uid");
    return getCachedObject(attrUID, context);

  }

  private Collection<Object> unmarshalCollection(HierarchicalStreamReader reader, UnmarshallingContext context) {

    try {

      String type = reader.getAttribute("type");

      Collection<Object> result;
      // Lists become ArrayList and sets become HashSet, whatever concrete class was exported.
      if (LIST.equals(type)) {
        result = new ArrayList<Object>();
      } else if (SET.equals(type)) {
        result = new HashSet<Object>();
      } else {
        throw new ConversionException("Collection of type " + type + " not supported!");
      }

      while (reader.hasMoreChildren()) {
        reader.moveDown();
        Object element = delegateUnmarshall(reader, context);
        result.add(element);
        reader.moveUp();
      }

      return result;

    } catch (SecurityException e) {
      throw new ConversionException("", e);
    }
  }

  /**
   * Central dispatch on the node name, used for attribute values, collection and array elements,
   * and map keys and values; the reader must already be positioned on the node.
   */
  private Object delegateUnmarshall(HierarchicalStreamReader reader, UnmarshallingContext context) {
    Object element = null;
    String nodeName = reader.getNodeName();
    if (TAG_PRIMITIVE.equals(nodeName)) {
      element = unmarshalPrimitive(reader, context);
    } else if (TAG_STREAM.equals(nodeName)) {
      element = unmarshalStream(reader, context);
    } else if (TAG_MAP.equals(nodeName)) {
      element = unmarshalMap(reader, context);
    } else if (TAG_COLLECTION.equals(nodeName)) {
      element = unmarshalCollection(reader, context);
    } else if (TAG_OBJECT.equals(nodeName)) {
      element = umarshalObject(reader, context);
    } else if (TAG_REFOBJ.equals(nodeName)) {
      element = umarshalRefObj(reader, context);
    } else if (TAG_ARRAY.equals(nodeName)) {
      element = umarshalArray(reader, context);
    } else if (TAG_NULL.equals(nodeName)) {
      // null node: element stays null
    } else {
      throw new UnsupportedOperationException("node not suported " + nodeName);
    }
    return element;
  }

  private Map unmarshalMap(HierarchicalStreamReader reader, UnmarshallingContext context) {

    HashMap<Object, Object> result = new HashMap<Object, Object>();

    while (reader.hasMoreChildren()) {
      // Enters the entry, then its key node, then the key's encoded child; the value side repeats
      // the last two steps.
      reader.moveDown();
      //entry
      reader.moveDown();
      //key
      reader.moveDown();
      Object key = delegateUnmarshall(reader, context);
      reader.moveUp();
      reader.moveUp();
      //value
      reader.moveDown();
      reader.moveDown();
      Object value = delegateUnmarshall(reader, context);
      reader.moveUp();
      reader.moveUp();

      result.put(key, value);

      reader.moveUp();
    }

    return result;
  }

  private Object unmarshalStream(HierarchicalStreamReader reader, UnmarshallingContext context) {

    String value = reader.getValue();

    Object obj = decodeObjectBase64(value);

    // An ObjectID naming an entity imported earlier in this run is rebuilt with the identifier the
    // session assigned to that entity. For example, a stream holding "a.b.Device" with id 42 maps
    // to whatever id the saved Device now has; unmatched ids are returned as decoded.
    if (obj instanceof ObjectID) {

      ObjectID objID = (ObjectID) obj;

      StringBuilder uid = new StringBuilder();
      uid.append(objID.getClassName()).append(".").append(objID.getIdentifier().toString());

      Object owner = getCachedObject(uid.toString(), context);

      if (owner != null) {
        return new ObjectID(objID.getClassName(), session.getIdentifier(owner));
      }
    }

    return obj;
  }

  private Object unmarshalPrimitive(HierarchicalStreamReader reader, UnmarshallingContext context) {
    try {
      log.debug("\tnode " + reader.getNodeName() + " type " + reader.getAttribute("type") + " value " + reader.getValue());

      Object result;
      // Strings are taken as raw text; every other type is rebuilt via its String constructor,
      // e.g. Integer with text "42" becomes new Integer("42").
      if (String.class.getName().equals(reader.getAttribute("type"))) {
        result = reader.getValue();
      } else {
        Class attClass = Class.forName(reader.getAttribute("type"));
        // The type attribute names a class that is loaded here, but only classes in the primitive
        // set are constructed.
        if (!primitives.contains(attClass)) {
          throw new ConversionException(attClass + " not supported as primitives!");
        }
        Constructor<?> constructor = attClass.getConstructor(String.class);
        result = constructor.newInstance(reader.getValue());
      }

      return result;
    } catch (Exception e) {
      throw new ConversionException("", e);
    }
  }

  @Override
  public boolean canConvert(Class type) {
    // Matches Partition exactly, so subclasses are not handled by this converter.
    return Partition.class.equals(type);
  }
}
