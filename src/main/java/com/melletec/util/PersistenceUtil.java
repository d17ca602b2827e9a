/*
 * Finds the database table name for an entity class: from Hibernate's entity metadata when the
 * persister implements Joinable, otherwise from a JPA @Table annotation, otherwise the fully
 * qualified class name.
 */
package com.melletec.util;

import javax.persistence.Table;

import org.hibernate.Session;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.Joinable;

public class PersistenceUtil {
    public static String getEntityTableName(Session session, Class<?> clazz) {
        // If this is null, instanceof is false and the annotation is tried next.
        ClassMetadata classMetadata = session.getSessionFactory().getClassMetadata(clazz);

        if (classMetadata instanceof Joinable) {
            return ((Joinable) classMetadata).getTableName();
        } else {
            Table javaxTableAnno = clazz.getAnnotation(Table.class);

            if (null != javaxTableAnno) {
                return javaxTableAnno.name();
            } else {
                // no @Table annotation: fall back to the class name
                return clazz.getName();
            }
        }
    }
}
