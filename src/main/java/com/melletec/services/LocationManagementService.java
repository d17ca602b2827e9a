/*
 * Deprecated contract for saving, deleting and loading Location objects, where loads go by numeric
 * id or by name.
 */
package com.melletec.services;

import com.melletec.model.Location;

@Deprecated
public interface LocationManagementService {

	public Location updateLocation(Location location) throws ServiceException;

	public void deleteLocation(long locationId) throws ServiceException;
	
	public Location loadLocation(long locationId);

	public Location loadLocationByName(String name);

}
