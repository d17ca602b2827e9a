/*
 * Keeps a bounded number of configuration backups per equipment by removing the oldest one before
 * each save.
 */
package com.melletec.services.impl;

import com.melletec.model.ConfigurationBackup;
import com.melletec.persistence.Datastore;
import com.melletec.services.ConfigurationBackupService;
import com.melletec.services.ServiceException;

import java.util.List;

public class ConfigurationBackupServiceImpl  implements ConfigurationBackupService {

	private static int RETENTION_INTERVAL;
	//Number of backups kept per equipment
	static{
		try{
			// Read once at class load. A missing property defaults to 3, and a non-numeric value
			// falls back to 3.
			RETENTION_INTERVAL = Integer.parseInt(System.getProperty("RbConfigBackupRetentionInterval","3"));
		}
		catch (NumberFormatException e) {
			e.printStackTrace();
			RETENTION_INTERVAL = 3;
		}
	} 
	
	public ConfigurationBackup saveBackup(ConfigurationBackup backup) throws ServiceException {
		if(backup.getEquipment() != null){
			 List<ConfigurationBackup> temp = Datastore.session()
            	.createQuery("from " + ConfigurationBackup.class.getName() + " c where c.equipment = :equipment order by dateLong asc")
            	.setEntity("equipment", backup.getEquipment())
            	.list();
			// With a limit of 3 and 3 stored, the oldest by dateLong is deleted and the new backup
			// saved, leaving 3. Only one backup is deleted per save. Backups without equipment are
			// saved without pruning.
			if(temp.size() >= RETENTION_INTERVAL){
				Datastore.session().delete(temp.get(0));
			}
		}
		Datastore.session().save(backup);
		return backup;
	}
}
