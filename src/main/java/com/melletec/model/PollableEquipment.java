package com.melletec.model;

/**
 * A type of equipment meant to be used for performing polling tasks.
 */
public interface PollableEquipment
{
}
