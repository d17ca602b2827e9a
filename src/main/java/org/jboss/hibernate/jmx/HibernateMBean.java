/*
 * JMX management interface for the Hibernate service: the SAR home path, a running flag and a
 * rebuild operation.
 */
package org.jboss.hibernate.jmx;

import org.jboss.system.ServiceMBean;

public interface HibernateMBean extends ServiceMBean {
  public String getMelleTecSarHome();
  
  public void setMelleTecSarHome(String melleTecSarHome);
  
  public boolean isSessionFactoryRunning();
  
  public void rebuildSessionFactory() throws Exception;
}
