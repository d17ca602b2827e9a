package com.melletec.model;

/**
 * For even more consistent and generic treatement,
 * persisted entities can be considered Identifiable by this interface.
 * 
 * As there is additionally use to handle identification for both hibernate and jpa,
 * superclasses for both must be provided... :-(
 */
public interface Identifiable
{
    long getId();
}
