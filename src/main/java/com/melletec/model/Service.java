package com.melletec.model;

import com.melletec.model.events.EntityEvent;
import com.melletec.services.impl.EntityEventFilter;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Index;

/**
 * A representation of the service configured in an subscriber's CPE.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "BwService")
@org.hibernate.annotations.Table(appliesTo = "BwService",
        indexes = @Index(name = "IDX_SERVICE_CPE_EUID", columnNames = "subscriberUnitEUID"))
public abstract class Service implements ManagedEntity, Serializable, Identifiable
{
    public static int STATUS_ENABLE = 1;
	public static int STATUS_DISABLE = 2;

	/**
	 * Service profile.
	 */
	private ServiceProfile serviceProfile;

	/**
	 * Subscriber that owns this service. A service can be owned only by one subscriber, but one subscriber can own many services.
	 */
	private Subscriber subscriber;

	/**
	 * EU of the Subscriber unit that is configured with this service. A service can be configured in only one Subscriber unit, but one Subscriber unit can contain many services.
	 */
	private String subscriberUnitEUID;

	/**
	 * Administrative status of the service.
	 */
	private Integer adminStatus;

    private long id;

	/**
	 * setState is empty in this class, so the -1 default takes effect only where a subclass
	 * overrides it. Such an override runs before the subclass's own field initializers.
	 */
	public Service()
    {
       setState(-1);  // unavailable state is default when creating a new instance
	}

	@ManyToOne
	@JoinColumn(name = "serviceProfileId")
	public ServiceProfile getServiceProfile()
    {
		return serviceProfile;
	}

	public void setServiceProfile(ServiceProfile serviceProfile)
    {
		this.serviceProfile = serviceProfile;
	}

	@ManyToOne
	@JoinColumn(name = "subscriberId")
	public Subscriber getSubscriber()
    {
		return subscriber;
	}

	public void setSubscriber(Subscriber subscriber)
    {
		this.subscriber = subscriber;
	}

	/**
	 * @return the EUID of the {@link Equipment} held by the corresponding {@link Subscriber}
	 */
	public String getSubscriberUnitEUID()
    {
		return subscriberUnitEUID;
	}

	/**
	 * Kept as a plain string column indexed by IDX_SERVICE_CPE_EUID, not as a relation to
	 * Equipment.
	 */
	public void setSubscriberUnitEUID(String subscriberEquipment)
    {
		this.subscriberUnitEUID = subscriberEquipment;
	}

	/**
	 * Gets the administrative status of this Service as returned by the Subscriber Unit.
	 * @return an Integer (could be null)
	 */
	public Integer getAdminStatus()
    {
		return adminStatus;
	}

	/**
	 * Null is allowed and means no status has been read from the unit.
	 */
	public void setAdminStatus(Integer adminStatus)
    {
		this.adminStatus = adminStatus;
	}

    /**
     * Returns 0 unless getState is overridden. ServiceStateEnum.toString throws on 0.
     */
    @Transient
    public int getOpStatus()
    {
        return getState();
    }

    /**
     * @return the last <em>active</em> {@link Equipment} associated with this service or null,
     * if this Subscriber Unit has not been polled or discovered.
     */

    @Transient
    abstract public Equipment getLastActiveInstance();

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

   /********************************************************
    * ManagedEntity interface implementation is below      *
    ********************************************************/
    /**
     * Not implemented for services; always returns null.
     * @return null
     */
    @Transient
    public String getName()
    {
        return  null; // TODO issue some exception ???
    }

    //not implemented for this type of object yet
    public void setName(String name) {}

    /**
     * Events added to a Service are discarded, and computeAlarmState and getAlarmState keep the
     * alarm state at 0.
     */
    public void addEvent(EntityEvent event) {}

    @Transient
    public int getState()
    {
        return 0; // TODO issue some exception ???
    }

    public void setState(int state) {}

    @Transient
    public int getAlarmState()
    {
        return 0; //TODO issue some exception ???
    }

    public void computeAlarmState() {}

    public void clearEvent(EntityEvent event) {}

    /**
     * Currently not implemented, calling this will return null
     */
    public List<EntityEvent> clearEvents(EntityEvent event, EntityEventFilter filter){ return null;}//entity not queriable
    
    /********************************************************
     * ManagedEntity interface implementation end            *
     ********************************************************/
}
