/*
 * Defines a persistent system task whose executor scans the discovery ranges through a
 * network-scan mediation session and collects the results, which arrive asynchronously on a
 * messaging topic. execute reads the ranges and submits one request per range. It also sets up
 * per-range result arrays keyed by range id, registers the executor as topic listener and then
 * starts the session. onMessage fills those arrays, creates and saves equipment for found devices
 * whose OID resolves to a class, and counts completed requests. After the last request the session
 * is closed. The closed or aborted message removes the listener and reports the task finished.
 * getStatus and getReport read the same maps that onMessage fills.
 */
package com.melletec.model;

import com.melletec.ddi.DDRegistry;
import com.melletec.domain.logic.ManagedNetworkHelper;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.taskmanager.xsl.XMLUtil;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.NetworkScanMediationRequest;
import com.melletec.mediation.ejb.NetworkScanSessionMessage;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.platform.PlatformFactory;
import com.melletec.services.EntityAlreadyExistsException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.DDPluginUtil;
import com.melletec.util.IpAddressRange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;

/**
 * A task that scans the network ranges configured for discovery.
 */
@Entity
@Table(name="BwNetworkScanTask")
public class NetworkScanTask extends Task implements SystemTask
{
	private static final long serialVersionUID = 3906410600257298231L;

	private static Logger log=Logger.getLogger(NetworkScanTask.class);

	/**
	 * retries and timeout go unchanged into every scan request and into the SNMP management
	 * interface of each equipment the executor creates.
	 */
	private Integer retries;
	private Long timeout;    

	/**
	 * The executor fills its own local list from ManagedNetworkHelper rather than reading this
	 * field.
	 */
	private List<NetworkIpAddressRange> ranges=new ArrayList<NetworkIpAddressRange>();

	/**
	 * Creates the Executor for the current operation
	 * 
	 * @return the operation to be executed when the Task is up for execution.
	 */
	public TaskExecutor createExecutor(){

		// Each call builds a new executor, so each run has its own session, maps and counters.
		return new TaskExecutorImpl(this);
	}

	private static class TaskExecutorImpl implements TaskExecutor,MessageListener
	{
		/**
		 * Assigned by execute and then used by onMessage and getExecutionResult, so execute must
		 * run before either.
		 */
		private transient TaskExecutionContext ctx;
		private NetworkScanTask task; //the task to be executed

		/**
		 * Messages carrying any other session id are ignored in onMessage.
		 */
		private long sessionId;

		/**
		 * Maps a range id to an array sized to the number of addresses in that range. Slots are
		 * filled in arrival order, not address order.
		 */
		private Map<Integer, IPScanResult[]> results;

		//keeps the user ranges that are submitted for discovery
		private Map<Integer,NetworkIpAddressRange> userRanges;

		/**
		 * Per range id, the number of filled slots, which is also the next index addIpScanResult
		 * writes to.
		 */
		private Map<Integer,Integer> resultsCounters;

		private int requestsCounter;  //keeps count of how many requests are still pending

		private int key=0;

		/**
		 * Set only when no ranges are configured for discovery.
		 */
		private boolean taskFailed; //indicates if task failed to start

		public TaskExecutorImpl(NetworkScanTask task)
		{
			this.task=task;

			results=new HashMap<Integer, IPScanResult[]>();

			resultsCounters=new HashMap<Integer, Integer>();

			userRanges=new HashMap<Integer, NetworkIpAddressRange>();

			taskFailed=false;
		} 

		@SuppressWarnings("unchecked")
		public void execute(TaskExecutionContext ctx) {

			this.ctx=ctx;

			sessionId=MediationServiceRegistry.getNetworkScanMediationService().createSession();

			final List<NetworkIpAddressRange> ranges=new ArrayList<NetworkIpAddressRange>();

			// The lookup runs inside the decorator when decorator.run() is called, before the list
			// is read below. The list is final so the anonymous Runnable can add to it.
			RunnableDatastoreDecorator decorator = new RunnableDatastoreDecorator(new Runnable(){ 
				public void run()
				{
					ranges.addAll(ManagedNetworkHelper.getRangesForDiscovery());
				}

			});

			decorator.run();

			// The global communities are appended after each range's own read/write pair, so each
			// request lists the range's pair first.
			List<NetworkSNMPCommunity> globalCommunities= ServiceRegistry.getEntityManagerService().retrieveAll(NetworkSNMPCommunity.class);

			if(ranges.size()>0)
			{
				for(NetworkIpAddressRange range:ranges)
				{
					// The range id, cut to int, is the key for all three maps and travels in the
					// request, so replies can be routed back to their range. For example, range id
					// 7 gets results key 7.
					int userId=(new Long(range.getId())).intValue();

					key++;

					IpAddressRange ipRange=range.toIpAddressRange();

					List<NetworkSNMPCommunity> communities=new ArrayList<NetworkSNMPCommunity>();
					communities.add(new NetworkSNMPCommunity(range.getReadCommunity(),range.getWriteCommunity()));

					communities.addAll(globalCommunities);

					log.debug("-NETWORK SCAN TASK-submitting for scanning range "+range.getStartIp()+" ... "+range.getEndIp()+"  ( "+task.getRetries()+" retries, "+task.getTimeout()+" )");

					NetworkScanMediationRequest req=new NetworkScanMediationRequest(ipRange, new ArrayList(communities),task.getRetries(),task.getTimeout(),userId);

					MediationServiceRegistry.getNetworkScanMediationService().addRequest(sessionId, req);
					
					// A range whose IpAddressRange reports 256 addresses gets a 256-slot array,
					// and its counter starts at 0.
					results.put(userId,new IPScanResult[ipRange.size()]);
					
					userRanges.put(userId,range);
					resultsCounters.put(userId,0);
				}    

				// Set only after every request is added. The topic listener is registered before
				// startSession, so result messages from the started session reach onMessage.
				requestsCounter=ranges.size();

				log.debug("-NETWORK SCAN TASK-"+requestsCounter+" ranges submitted for scanning ");

				// add the task as listener for the mediation result messages
				PlatformFactory.getApplicationLayerPlatform().getMessaging().addTopicListener("topic/NetworkScanMediationTopic", this);

				// start the discovery session
				MediationServiceRegistry.getNetworkScanMediationService().startSession(sessionId);
				
			}
			else   // no ranges configured for discovery
			{
				// With no ranges, no listener is registered and the task finishes at once.
				// getExecutionResult then returns 3 unless an abort was requested.
				this.taskFailed=true;

				ctx.taskFinished();
			}

		}


		/**
		 * Returns the task execution status.
		 * 
		 *  @param clientData        the range for which the status is to be displayed ; null if overall status is required
		 */

		public synchronized TaskRuntimeStatus getStatus(Object clientData) 
		{ 
			// clientData is an Integer range id and selects per-range progress. null selects the
			// list of submitted ranges.
			if(clientData!=null)
			{
				NetworkScanTaskRuntimeStatus runtimeStatus=new NetworkScanTaskRuntimeStatus();
				Integer userId=((Integer)clientData).intValue();

				List<IPScanResult> tempList=new ArrayList<IPScanResult>();

				int nrScanned=resultsCounters.get(userId);

				IPScanResult[] tempResults=results.get(userId);
				// Only the filled prefix is copied, so the client never receives empty slots.
				for(int i=0;i<nrScanned;i++)
					tempList.add(tempResults[i]);

				runtimeStatus.setResults(tempList);
				// Integer arithmetic truncates: 37 of 256 scanned gives 3700/256 = 14 percent.
				runtimeStatus.setOverallPercentage(nrScanned*100/tempResults.length);
				runtimeStatus.setUserId(userId);

				return runtimeStatus;  
			}
			else
			{
				log.info(" ------------------ SENDING RANGES TO CLIENT");
				// This type extends NetworkScanTaskRuntimeStatus, so both branches share the
				// declared return type.
				NetworkScanTaskRuntimeRanges runtimeRanges=new NetworkScanTaskRuntimeRanges();
				List<NetworkIpAddressRange> temp=new ArrayList<NetworkIpAddressRange>();

				temp.addAll(userRanges.values());

				runtimeRanges.setRanges(temp);

				return runtimeRanges;		
			}
		}

		/**
		 * The result of the executing task. This XML is generic in form, but it will
		 * be transformed and formatted on the client side.
		 * 
		 * @return a String with the execution result, in XML format.
		 */
		public String getReport()
		{
			Internationalizer i18n=Internationalizer.getInternationalizer(NetworkScanTask.class);

			// The full result arrays are passed, so slots not yet filled are still empty when the
			// scan has not ended.
			String report=XMLUtil.createReportForNetworkTask(i18n.translateString("NetworkScanTaskReport"),userRanges,results, task);
			return report;
		}

		/**
		 * Callback from the mediation result queue
		 */
		public void onMessage(Message message)
		{
			IPScanResult ipScanResult=new IPScanResult();

			try
			{
				// A message that is not an ObjectMessage holding a NetworkScanSessionMessage fails
				// the cast, is caught by the Throwable handler below, and is dropped.
				NetworkScanSessionMessage result=(NetworkScanSessionMessage)((ObjectMessage)message).getObject();

				// The topic is joined by name, so messages from other sessions can arrive here and
				// are skipped.
				if(result.getSessionId()!=sessionId)  // the reply didn't came for this task
					return;

				ipScanResult.setIpAddress(result.getIpAddress());

				if(result.getStatus()==3)   // device found
				{
					String readCommunity = ((SNMPAgentAuthentication)result.getCredentials()).getReadCommunity();
					String writeCommunity= ((SNMPAgentAuthentication)result.getCredentials()).getWriteCommunity();

					log.debug("------------GOT RESULT:"+result.getSysName()+" "+result.getIpAddress()+":"+result.getPort()+" ---- "+result.getSysObjID());

					// A found device defaults to not supported and is raised to supported only
					// when its OID resolves to a class name.
					ipScanResult.setResult(IPScanResult.NOT_SUPPORTED_EQUIPMENT_FOUND);

					ipScanResult.setReadCommunity(readCommunity);
					ipScanResult.setWriteCommunity(writeCommunity);

					ipScanResult.setOID(result.getSysObjID());
					ipScanResult.setEqName(result.getSysName());

					// Any failure in the OID lookup, equipment creation or save is printed and
					// swallowed, so the address result is still recorded below.
					try
					{
						String className=DDPluginUtil.getClassNameForOId(result.getSysObjID());

						if(className!=null)
						{
							log.info(" ------------------------OID:"+result.getSysObjID()+" IS SUPPORTED WITH CLASS:"+className);
							ipScanResult.setResult(IPScanResult.SUPPORTED_EQUIPMENT_FOUND);

							//we have an equipment to be created
							Equipment equipment=DDRegistry.getInstance().createEquipment(new SNMPManagementInterface( result.getIpAddress(),
									com.melletec.util.Settings.instance().getSNMPSettingsDefaultPort(),
									readCommunity,writeCommunity,task.getRetries(),task.getTimeout()),
									DDPluginUtil.getClassNameForOId(result.getSysObjID()),
									result.getSysName());

							try
							{
								// The location comes from the range that produced the request. An
								// equipment that already exists leaves the result marked
								// supported.
								equipment.setLocation(userRanges.get(result.getRequest().getUserId()).getLocation());

								ServiceRegistry.getEntityManagerService().save(equipment);

								log.info("++++++++++++++++++++++++++EQ CREATED++++++++++++++++++++++++++");
							}
							catch(EntityAlreadyExistsException e)
							{
								log.info("++++++++++++++++EQ WAS ALREADY DISCOVERED+++++++++++");            		
							}
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}

					addIpScanResult(ipScanResult, result);  
					
					// An abort request is acted on only when an address result arrives, by asking
					// the mediation service to abort the session.
					if(ctx.shouldAbort())
						MediationServiceRegistry.getNetworkScanMediationService().abortSession(sessionId);
				}
				else if(result.getStatus()==5)   // no response
				{
					log.debug("------------NO DEVICE AT : "+result.getIpAddress()+"---------------");

					ipScanResult.setResult(IPScanResult.NO_DEVICE_FOUND);

					addIpScanResult(ipScanResult, result); 

					if(ctx.shouldAbort())
						MediationServiceRegistry.getNetworkScanMediationService().abortSession(sessionId);
				}
				else if(result.getStatus()==1)   // session closed
				{
					log.debug("------------SESSION CLOSED MESSAGE RECEIVED---------------");

					//remove the listener
					PlatformFactory.getApplicationLayerPlatform().getMessaging().removeTopicListener(this);

					// taskFinished is called only here, in the aborted branch, or in execute when
					// there are no ranges.
					ctx.taskFinished();
				}
				else if(result.getStatus()==2)   // session aborted
				{
					log.debug("------------SESSION ABORTED MESSAGE RECEIVED---------------");

					//remove the listener
					PlatformFactory.getApplicationLayerPlatform().getMessaging().removeTopicListener(this);

					ctx.taskFinished();
				}
				else if(result.getStatus()==4)   // request completed
				{
					log.debug("------------REQUEST COMPLETED MESSAGE RECEIVED---------------");

					if(allRequestsCompleted())     //last request finished
					{
						MediationServiceRegistry.getNetworkScanMediationService().closeSession(sessionId);
						//this will trigger a SESSION_CLOSED notification
					}
				}

			} catch (JMSException e) {
				e.printStackTrace();
			} catch (Throwable e) {
				// this is called asynchronously, so any failure is caught here
				e.printStackTrace();
			}

		}

		/**
		 * Writes at the current counter, then increments it. With counter 4, the result goes to
		 * slot 4 and the counter becomes 5.
		 */
		private void addIpScanResult(IPScanResult ipScanResult, NetworkScanSessionMessage result){

			Integer userId=result.getRequest().getUserId();

			int counter=resultsCounters.get(userId);
			results.get(userId)[counter]=ipScanResult;
			resultsCounters.put(userId, ++counter);

		}

		/**
		 * Synchronized so that concurrent completion messages each decrement once. With three
		 * ranges the counter goes 2, 1, 0, and only the third completion returns true and closes
		 * the session.
		 */
		private synchronized boolean allRequestsCompleted()
		{
			if(--requestsCounter>0)
				return false;

			return true;
		}

		public int getExecutionResult() {
			// An abort request takes precedence over taskFailed. Otherwise the result is 1.
			if(ctx.shouldAbort())
				return 2;
			if(taskFailed)
				return 3;

			return 1;
		}
	}


	public Integer getRetries() {
		return retries;
	}
	public void setRetries(Integer retries) {
		this.retries = retries;
	}


	public Long getTimeout() {
		return timeout;
	}

	public void setTimeout(Long timeout) {
		this.timeout = timeout;
	}

	@Transient 
	public List<NetworkIpAddressRange> getRanges() {
		return ranges;
	}
}
