/*
 * Stores and removes subscribers through the Datastore session, enforcing two rules first: a
 * subscriberId may belong to one subscriber only, and a subscriber still referenced by any Service
 * cannot be deleted. Breaking either rule raises a ServerValidationException carrying one
 * InvalidValue, whose message comes from SubscriberManagerConfig's translations. The bulk delete
 * reuses the single delete and reports rejected ids instead of throwing.
 */
package com.melletec.services.impl;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.subscribermanager.SubscriberManagerConfig;
import com.melletec.model.ManagedEntityBase;
import com.melletec.model.Service;
import com.melletec.model.Subscriber;
import com.melletec.persistence.Datastore;
import com.melletec.services.SubscriberManagementService;
import com.melletec.util.ServerValidationException;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.validator.InvalidValue;

public class SubscriberManagementServiceImpl implements SubscriberManagementService {

	public Subscriber save(Subscriber subscriber) throws ServerValidationException {
		// Ensure unique subscriber id
		List match = Datastore
				.session()
				.createQuery(" from " + Subscriber.class.getName() + " where subscriberId=:subscriberId and id!=:id")
				.setString("subscriberId", subscriber.getSubscriberId()).setLong("id", subscriber.getId())
				.list();
		// Any other row with this subscriberId is a clash; excluding the own id lets an existing
		// subscriber be saved unchanged. E.g. saving id 5 with subscriberId "A" while id 7 holds
		// "A" gives one match, and the save is refused.
		if(match.size()>0){
			Internationalizer i18n = Internationalizer.getInternationalizer(SubscriberManagerConfig.class);
			ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
			iValues.add(new InvalidValue(i18n.translateString("uniqueViolation"),Subscriber.class,"subscriberId",subscriber.getSubscriberId(),subscriber));
			throw new ServerValidationException(iValues);
		}
		// Id 0 marks a subscriber never stored, which goes through ManagedEntityBase.persist
		// first; every subscriber then goes through saveOrUpdate.
		if(subscriber.getId()==0){
			ManagedEntityBase.persist(Datastore.session(), subscriber);
		}
		Datastore.session().saveOrUpdate(subscriber);
		return subscriber;
	}

	public void delete(Subscriber subscriber) throws ServerValidationException {
		List match = Datastore
				.session()
				.createQuery(" from " + Service.class.getName() + " as serv where serv.subscriber.id=:id")
				.setLong("id", subscriber.getId())
				.list();
		if(match.size()>0){
			System.out.println(match);
			Internationalizer i18n = Internationalizer.getInternationalizer(SubscriberManagerConfig.class);
			ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
			iValues.add(new InvalidValue(i18n.translateString("serviceViolation"),Subscriber.class,"subscriberId",subscriber.getSubscriberId(),subscriber));
			throw new ServerValidationException(iValues);
		}
		Datastore.session().delete(subscriber);
	}

	public List<Long> delete(List<Subscriber> subscribers) {
		List<Long> notDeleted = new ArrayList<Long>();
		// Only ServerValidationException is caught, so any other failure stops the loop; the
		// returned ids are those still referenced by a Service, empty when all were deleted.
		for(Subscriber subscriber : subscribers){
			try {
				delete(subscriber);
			} catch (ServerValidationException e) {
				notDeleted.add(subscriber.getId());
			}
		}
		return notDeleted;
	}
}
