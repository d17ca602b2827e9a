package com.melletec.util;

/**
 * Use it when you have an Enum that wrapes specific POJO class.
 *
 * Json mapper (https://github.com/FasterXML/jackson-databind/) uses Enum methods on serialization/deserialization,
 * but it is impossible to serialize POJO class by using it's methods. Use {@link PlainClass} for deserialization.
 * Just define abstract methods in enum to do a mapping between {@link this} enum and {@link PlainClass} (it is
 * recomended to use switch).
 *
 */
public interface CastableEnum<PlainClass, E extends Enum<E> & CastableEnum<PlainClass, E>> {

    /**
     * E is the implementing enum itself. toEnum is an instance method, so calling it needs an
     * existing constant.
     */
    PlainClass toPlain();
    E toEnum(PlainClass plain);

}
