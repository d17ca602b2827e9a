/*
 * Unchecked exception for an equipment manager that cannot be found. Its constructors only pass
 * the message and cause through to RuntimeException, so callers need not declare it.
 */
package com.melletec.gui.configuration;

public class EquipmentManagerNotFoundException extends RuntimeException
{
    private static final long serialVersionUID = -2097431270378439519L;

    public EquipmentManagerNotFoundException()
    {
    }

    public EquipmentManagerNotFoundException(String message)
    {
        super(message);
    }

    public EquipmentManagerNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public EquipmentManagerNotFoundException(Throwable cause)
    {
        super(cause);
    }
}
