/*
 * Runs an external command line and blocks until the process has exited and its standard output
 * has been copied to the executor's stream. Standard error is read and thrown away on one thread,
 * while an OutputCatcher thread copies standard output. exec first waits for the process, then for
 * the catcher to finish. exec is synchronized, so concurrent calls on one instance run one after
 * another.
 */
package com.melletec.setup.dd;

import com.melletec.util.IOUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CommandExecutor {
  private String cmd;
  private OutputStream out;
  
  public CommandExecutor(String cmd, OutputStream out) {
    this.cmd = cmd;
    this.out = out;
  }
  
  /**
   * Interruptions in either wait are only printed, so exec still goes on to the next step and
   * returns normally.
   */
  public synchronized void exec() throws IOException {
    Runtime rt = Runtime.getRuntime();
    Process p = rt.exec(cmd);
    
    // The error pipe is drained so the child cannot stall once that pipe's buffer fills up; the
    // bytes are never kept.
    final InputStream err = p.getErrorStream();
    new Thread() {
      public void run() {
        byte[] buf = new byte[4096];
        try {
          while (err.read(buf) != -1) {
          }
        } catch (IOException ex) {
          ex.printStackTrace();
        }
      }
    }.start();
    
    InputStream in = p.getInputStream();
    OutputCatcher catcher = new OutputCatcher(in, out);
    catcher.start();
    
    try {
      // Process exit alone does not mean all output has been copied, which is why the catcher is
      // waited on afterwards.
      p.waitFor();
    } catch (InterruptedException ex) {
      ex.printStackTrace();
    }
    
    // a terminating thread notifies waiters on itself
    synchronized(catcher) {
      try {
        while(!catcher.isDone()) {
          catcher.wait();
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Copies into the enclosing executor's out field; the constructor's out argument is not stored.
   */
  class OutputCatcher extends Thread {
    
    public OutputCatcher(InputStream in, OutputStream out) {
      this.in = in;
    }
    
    private InputStream in;
    private final Lock lock = new ReentrantLock();
    private final Condition finished = lock.newCondition();
    private boolean done = false; 
    
    public void run() {
      done = false;
      try {
        IOUtil.copyStream(in, out);
      } catch (IOException ex) {
        ex.printStackTrace();
      }
      // Set after the copy ends or fails, so the wait loop in exec ends in both cases.
      done = true;
    }
    
    public void await() {
      lock.lock();
      try {
        finished.await();
      } catch (InterruptedException ex) {
        ex.printStackTrace();
      } finally {
        lock.unlock();
      }
    }
    
    public boolean isDone() {
      return done;
    }
  }
}
