package com.melletec.vl.tasks.swupgrade.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.model.Equipment;
import com.melletec.model.Task;
import com.melletec.model.TaskExecutor;
import com.melletec.model.Validatable;
import com.melletec.validation.IPv4Address;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;
import org.hibernate.validator.InvalidValue;
import org.hibernate.validator.Length;

/*****************************************************************************
 * The actual Hibernate (POJO) class presents no distributed details, besides
 * these from the <a href="http://www.hibernate.org/">Hibernate</a> mapping
 * its mapping. </p> </p> This means that this class should be able to seamlessly
 * be persisted.
 ******************************************************************************/

@Entity
public class VlSulSoftwareUpgradeTask extends Task implements Validatable
{
  public static final int PROTOCOL_TFTP = 1;
  public static final int PROTOCOL_FTP = 2;
  public static final int OP_NOT_UPGRADE = 1;
  public static final int OP_START_UPGRADE = 2;

  private Integer protocolType;

  private String serverIP;

  private String ftpUser;

  private String ftpPass;

  private String fileName;

  private List<VlSulSwUpgradeEquipmentWeakAssociation> targetEquipment;

  /**
   * @see com.melletec.model.Task#createExecutor()
   */
  public
  TaskExecutor createExecutor()
  {
    // Each call returns a new executor bound to this task.
    return new VlSulSoftwareUpgradeTaskExecutor(this);
  }

  /**
   * Retrieves all of the VL SUs and RBs that should be upgraded. Returns an
   * empty collection if none should be upgraded.
   */
  @Transient
  public
  List<VlEquipment> getEquipment()
  {
    List<VlEquipment> vlDevices = new ArrayList<VlEquipment>();

    // Only associations flagged for upgrade count, and of those only SUs and RBs are returned;
    // other VL equipment flagged for upgrade is left out.
    for (VlSulSwUpgradeEquipmentWeakAssociation assoc : getTargetEquipment())
    {
      Equipment equipment = (Equipment)assoc.getEntity();
      if (!assoc.getUpgrade())
        continue;
      VlEquipment vlEquipment = (VlEquipment)equipment;
      if (vlEquipment instanceof VlSU || vlEquipment instanceof VlRB)
        vlDevices.add(vlEquipment);
    }

    return vlDevices;
  }

  /**
   * Associations removed from this list are deleted as orphans. Saving or removing the task
   * cascades to all of them.
   */
  @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
  @JoinTable(name = "VlSulSwUpgrTask_EqWAssoc")
  @Cascade(value = {org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
  public
  List<VlSulSwUpgradeEquipmentWeakAssociation> getTargetEquipment()
  {
    // The list is created on first access, so callers such as validate can iterate it without a
    // null check.
    if (targetEquipment == null)
    {
      targetEquipment = new ArrayList<VlSulSwUpgradeEquipmentWeakAssociation>();
    }

    return targetEquipment;
  }

  public
  void setTargetEquipment(List<VlSulSwUpgradeEquipmentWeakAssociation>
      targetEquipment)
  {
    this.targetEquipment = targetEquipment;
  }

  /**
   * This method is here in order to be possible to see if a given VL
   * equipment should be upgraded.
   *
   * @param bs the equipment to test.
   *
   * @return true if the equipment is marked for upgrade and false if not.
   */
  @Transient
  public
  boolean shouldUpgradeVL(VlEquipment bs)
  {
    // The first association whose entity has the same id decides the answer. Equipment with no
    // association is treated as not marked.
    for (VlSulSwUpgradeEquipmentWeakAssociation assoc : getTargetEquipment())
    {
      Equipment equipment = (Equipment)assoc.getEntity();
      if (equipment.getId() == bs.getId())
        return assoc.getUpgrade();
    }
    return false;
  }

  /**
   * @see com.melletec.model.Validatable#validate(java.util.List)
   */
  @Override
  public
  void validate(List<InvalidValue> invalidValues)
  {
    // Base-class errors are collected first, and this check adds to the same list.
    super.validate(invalidValues);

    Internationalizer i18n =
        Internationalizer.getInternationalizer(getClass());

    // This passes when any association is flagged, even one that getEquipment would skip as
    // neither an SU nor an RB. A task can pass this check and still have nothing to upgrade.
    boolean hasTargets = false;
    for (VlSulSwUpgradeEquipmentWeakAssociation assoc :
        getTargetEquipment())
    {
      if (assoc.getUpgrade())
      {
        hasTargets = true;
        break;
      }
    }

    // The error is reported against the task as a whole, with an empty property name.
    if (!hasTargets)
      invalidValues.add(
          new InvalidValue(i18n.translateString("NoDevicesSelected"),
              VlSulSoftwareUpgradeTask.class, "", "", this));
  }

  /**
   * @return the protocolType
   */
  public
  Integer getProtocolType()
  {
    return protocolType;
  }

  /**
   * @param protocolType the protocolType to set
   */
  public
  void setProtocolType(Integer protocolType)
  {
    this.protocolType = protocolType;
  }

  /**
   * @return the serverIP
   */
  @IPv4Address
  public String getServerIP()
  {
    return serverIP;
  }

  /**
   * @param serverIP the serverIP to set
   */
  public void setServerIP(String serverIP)
  {
    this.serverIP = serverIP;
  }

  /**
   * @return the ftpUser
   */
  @Length(min = 1, max = 127)
  public String getFtpUser()
  {
    return ftpUser;
  }

  /**
   * @param ftpUser the ftpUser to set
   */
  public void setFtpUser(String ftpUser)
  {
    this.ftpUser = ftpUser;
  }

  /**
   * @return the ftpPassword
   */
  @Length(min = 1, max = 127)
  public String getFtpPass()
  {
    return ftpPass;
  }

  /**
   * @param ftpPass the ftpPassword to set
   */
  public void setFtpPass(String ftpPass)
  {
    this.ftpPass = ftpPass;
  }

  /**
   * @return the fileName
   */
  @Length(min = 1, max = 127)
  public String getFileName()
  {
    return fileName;
  }

  /**
   * @param fileName the fileName to set
   */
  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }
}
