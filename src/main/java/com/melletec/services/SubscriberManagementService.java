/*
 * CRUD contract for Subscriber objects: single save and delete report validation failures through
 * ServerValidationException, while the batch delete declares no checked exception and returns a
 * list of Long values.
 */
package com.melletec.services;

import com.melletec.model.Subscriber;
import com.melletec.util.ServerValidationException;

import java.util.List;

/**
 * Service that handles CRUD operations on individual {@link Subscriber}s
 *  
 */
public interface SubscriberManagementService
{

	public Subscriber save(Subscriber subscriber) throws ServerValidationException;
	
	public void delete(Subscriber subscriber) throws ServerValidationException;

    public List<Long> delete(List<Subscriber> subscribers);

}
