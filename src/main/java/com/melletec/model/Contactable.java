/*
 * Lets an entity's Contact be read and replaced, as Equipment does.
 */
package com.melletec.model;

public interface Contactable
{
    public Contact getContact();

    public void setContact(Contact contact);
}
