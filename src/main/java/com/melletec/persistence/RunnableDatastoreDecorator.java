/*
 * Makes a Runnable's run() pass through the invocation handler that
 * ServiceTransactionManagementInterceptor installs, by calling a proxy of it.
 */
package com.melletec.persistence;

public class RunnableDatastoreDecorator implements Runnable {

  private Runnable runnable;
  
  public RunnableDatastoreDecorator(Runnable runnable) {
    this.runnable = (Runnable)ServiceTransactionManagementInterceptor.install(runnable, Runnable.class);
  }

  public void run() {
    runnable.run();  
  }
}
