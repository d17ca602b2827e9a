package com.melletec.model;

/**
 * The changes done to an object must be detected by some heuristics.
 * The mechanism will keep track of changes and verifications will be done
 * by keeping a copy of the first received object and comparing it 
 * when the object is acknowledged.
 * Only the changeable fields will be detected and recorded for action.
 *
 * To save memory, objects will directly compare themselves -
 * so a reference to an accepted object needs to be handled in objects (singular fields only).
 * Collections are treated special inside {@link DefaultManagedObjectChangeStrategy}
 * 
 * 
 */
public interface Changeable extends Cloneable
{
    /**
     * Strategies use clone for their reference copy, so clone must copy every compared property
     * rather than share it.
     */
    ChangeStrategy getChangeStrategy();

    /**
     * The object returned has everything returned exactly the same
     * as its original.
     */
    Changeable clone();

}
