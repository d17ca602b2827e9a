/*
 * Management interface with all FileSystemService operations plus a read-only root directory
 * attribute.
 */
package com.melletec.mediation.ejb;

import com.melletec.mediation.FileSystemService;

import org.jboss.system.ServiceMBean;

public interface DiskFileSystemServiceMBean extends FileSystemService, ServiceMBean
{
    String getRootDirectory();
}
