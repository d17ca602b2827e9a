/*
 * Subscribes on construction to a messaging topic of task updates and passes each received Task
 * first to TaskManagerMediator's open editors, then to every registered TaskObserver.
 */
package com.melletec.gui.taskmanager;

import com.melletec.model.Task;
import com.melletec.model.TaskObserver;
import com.melletec.platform.PlatformFactory;

import java.util.ArrayList;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;

import org.apache.log4j.Logger;

class TaskObserverNotifyer implements MessageListener {

	private static final transient Logger log = Logger
			.getLogger(TaskObserverNotifyer.class);
	/**
	 * Guarded by its own monitor in add, remove and delivery, so observers can change while
	 * messages are delivered.
	 */
	private ArrayList<com.melletec.model.TaskObserver> observers = new ArrayList<TaskObserver>();

	public TaskObserverNotifyer() {
		PlatformFactory.getApplicationLayerPlatform().getMessaging()
				.addTopicListener("topic/TaskObserverTopic", this);
		log.info("REGISTERED ON TOPIC AND LISTENING");
		
	}

	public void addObservers(TaskObserver observer) {
		synchronized (observers) {
			observers.add(observer);
		}
	}

	public void removeObservers(TaskObserver observer) {
		synchronized (observers) {
			observers.remove(observer);
		}
	}

	public void onMessage(Message message) {
		try {
			Task task = (Task) ((ObjectMessage) message).getObject();
			TaskManagerMediator.notifyEditors(task);
			synchronized (observers) {
				for (TaskObserver observer : observers) {
					observer.taskStateChanged(task);
				}
			}
		} catch (Throwable e) {
			// Any failure, including a message that is not an ObjectMessage carrying a Task, is
			// printed and swallowed so that delivery of later messages continues.
			e.printStackTrace();
		}
	}
	public void closeConnection() {
	}
}
