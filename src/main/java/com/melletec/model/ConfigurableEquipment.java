package com.melletec.model;

/**
 * Marker interface indicating, that an equipment has a configuration, that can be retrieved and set.
 *
 */
public interface ConfigurableEquipment
{
}
