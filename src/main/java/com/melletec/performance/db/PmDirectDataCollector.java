package com.melletec.performance.db;

import com.ngnms.apps.pmcollection.db.AvPmDataItem;
import com.ngnms.apps.pmcollection.db.AvPmDisplayData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 *
 * Data collector for direct sessions.
 *
 *
 */
public class PmDirectDataCollector extends PmDataCollector
{
	private static final Logger logger = Logger.getLogger(PmDirectDataCollector.class);

	/**
	 * Both values can be overridden by system properties. The defaults are 400 and 100.
	 */
	private static int COMMIT_SIZE = Integer.getInteger(
		"com.ngnms.apps.pmcollection.db.AvPmDirectSessionDataCollector.commitSize", 400);

	private static int oldDataCheckInterval = Integer.getInteger(
	"com.ngnms.apps.pmcollection.db.AvPmDirectSessionDataCollector.checkOldDataInterval", 100);

	private static final String PM_DATA_TABLE_NAME 		= "AVPMCOLLECTIONRDATA";

	private static final String PM_CONFIG_TABLE_NAME   	= "AVPMCOLLECTIONRCONFIG";

	private static int[] rraCollIntervals;
	private static int[] rraNumberOfRows;

	/**
	 * rraCollIntervals[i] pairs with rraNumberOfRows[i]. Both describe level i + 1 of
	 * configValues.
	 */
	static
	{
		int n = RRA_COLLECTION_INTERVALS_SEC.length;
		rraCollIntervals= new int[n];
		rraNumberOfRows	= new int[n];

		for (int i = 0; i < n; i++ )
		{
			rraCollIntervals[i] = RRA_COLLECTION_INTERVALS_SEC[i];
			rraNumberOfRows[i] = RRA_COLLECTION_ROW_COUNT[i];
		}
		// A single cleanup thread is started per class load, not per collector.
		new CleanUpThread().start();

		sequenceIdBase = 0;

	}

	private String sessionID;
	private int interval;
	private int numberOfRows;
	/** Index 0 for base level (live data) and 1 to N for RRAs */
	private TreeMap[] configValues;

	private int timeToNextOldDataCheck = oldDataCheckInterval;
	private PmSQLHelper pmSQLHelper;



	public PmDirectDataCollector(String pSessionID, int pInterval)
	{
		sessionID		= pSessionID;
		interval		= pInterval;
		// One week of samples at the base interval, but never fewer than 10 rows. For example, 300
		// s gives 604800 / 300 = 2016 rows and 86400 s gives 7, which is raised to 10. An interval
		// of 0 throws ArithmeticException.
		numberOfRows 	= Math.max(24 * 3600 * 7 / pInterval, 10);

		logger.debug("PmDirectSessionDataCollector: -------------------------------------------------- ");
		logger.debug("sessionID: " + sessionID + "\tinterval: " + interval + " number of rows " + numberOfRows);

		pmSQLHelper = new PmSQLHelper();

		// read old values
		long _tm = System.currentTimeMillis();
		// The constructor throws RuntimeException if the saved state cannot be read.
		initSession();
		logger.debug("PmDirectSessionDataCollector: initSession() in " + (System.currentTimeMillis() - _tm) + " millis.");

	}

	/**
	 * pStartTime or pEndTime set to -1 leaves that end of the range open. A null or empty pRowIDs
	 * selects all rows. The level is chosen from the requested time span.
	 */
	public static List getDisplayDataValues(String pSessionID, String pDeviceID, Vector pRowIDs,
											long pStartTime, long pEndTime)
		throws Exception
	{
		if (null == pSessionID || null == pDeviceID)
		{
			throw new IllegalArgumentException("SessionID and DeviceID cannot be null.");
		}

		long crtTime = System.currentTimeMillis();
		int level = getDisplayLevel(crtTime, pStartTime, pEndTime);
		logger.debug("getDisplayDataValues() - get data using level: " + level);

		Vector<AvPmDisplayData> ret = new Vector<AvPmDisplayData>();

		PmSQLHelper pmSQLHelper = new PmSQLHelper();
		Connection conn = null;
		try
		{
			conn = pmSQLHelper.getConnection();

			StringBuffer query = new StringBuffer("SELECT TBL_CFG.TROWID AS DROWID, TBL_DATA.COLLECTIONTIME AS DTIME, TBL_DATA.CDATA AS DDATA FROM ");
			query.append(PM_CONFIG_TABLE_NAME).append(" TBL_CFG, ");
			query.append(PM_DATA_TABLE_NAME).append(" TBL_DATA");
			query.append(" WHERE TBL_CFG.SESSIONID = ? AND TBL_CFG.DEVICEID = ?");
			// The placeholders are appended here in the same order they are bound below. Any new
			// condition must be added in both places.
			if (null != pRowIDs && pRowIDs.size() > 0)
			{
				query.append(" AND TBL_CFG.TROWID IN (?");
				for (int i = 1; i < pRowIDs.size(); i++ )
				{
					query.append(",?");
				}
				query.append(')');
			}
			query.append(" AND TBL_CFG.CLEVEL = ?");
			query.append(" AND TBL_CFG.COLLECTIONTIME > 0");
			query.append(" AND TBL_CFG.SEQID = TBL_DATA.SEQID");
			// start time / end time
			if (-1 != pStartTime)
			{
				query.append(" AND TBL_DATA.COLLECTIONTIME >= ?");
			}

			if (-1 != pEndTime)
			{
				query.append(" AND TBL_DATA.COLLECTIONTIME <= ?");
			}

			// Rows are ordered by TROWID within each time only when several row ids were
			// requested.
			if (null != pRowIDs && pRowIDs.size() > 1)
			{
				query.append(" ORDER BY TBL_DATA.COLLECTIONTIME, TBL_CFG.TROWID");
			}
			else
			{
				query.append(" ORDER BY TBL_DATA.COLLECTIONTIME");
			}

			logger.debug("getDisplayDataValues() - QUERY is [" + query.toString() + "]");

			PreparedStatement stat = conn.prepareStatement(query.toString());
			int _par = 1;
			stat.setString(_par++, pSessionID);
			stat.setString(_par++, pDeviceID);
			if (null != pRowIDs && pRowIDs.size() > 0)
			{
				for (int i = 0; i < pRowIDs.size(); i++ )
				{
					stat.setString(_par++, (String)pRowIDs.get(i));
				}
			}
			stat.setInt(_par++, level);
			if (-1 != pStartTime)
			{
				stat.setLong(_par++, pStartTime);
			}
			if (-1 != pEndTime)
			{
				stat.setLong(_par++, pEndTime);
			}

			ResultSet rs = stat.executeQuery();
			while (rs.next())
			{
				AvPmDisplayData dData = new AvPmDisplayData(rs.getString("DROWID"), rs.getLong("DTIME"),
															PmSQLHelper.deserializeDoubles(rs.getBinaryStream("DDATA")));
				ret.add(dData);
			}

			rs.close();
			stat.close();

		}
		finally
		{
			pmSQLHelper.returnConnection(conn);
		}

		return ret;
	}

	public static List getRowInstances(String pSessionID, String pDeviceID)
	{
		if (null == pSessionID || null == pDeviceID)
		{
			throw new IllegalArgumentException("SessionID and DeviceID cannot be null.");
		}

		Vector<String> ret = new Vector<String>();

		PmSQLHelper sqlHelper = new PmSQLHelper();
		Connection conn = null;
		try
		{
			conn = sqlHelper.getConnection();
			String query = "SELECT DISTINCT TROWID FROM " + PM_CONFIG_TABLE_NAME +
							" WHERE SESSIONID = ? AND DEVICEID = ? AND COLLECTIONTIME > 0";
			PreparedStatement stat = conn.prepareStatement(query);
			stat.setString(1, pSessionID);
			stat.setString(2, pDeviceID);
			ResultSet rs = stat.executeQuery();

			while (rs.next())
			{
				ret.add(rs.getString("TROWID"));
			}

			rs.close();
			stat.close();

			logger.debug("getRowInstances() - SELECTED ROWIDs size: " + ret.size());
		}
		catch (Exception e)
		{
			// Errors are logged only, so the caller gets an empty or partial list.
			logger.error(e);
		}
		finally
		{
			sqlHelper.returnConnection(conn);
		}


		return ret;
	}

	public static void deleteSessionData(String pSessionID)
		throws Exception
	{
		deleteData(pSessionID, null);
	}

	/**
	 * This is a soft delete that sets COLLECTIONTIME to 0. CleanUpThread later removes the rows. A
	 * null pDeviceID deletes the whole session.
	 */
	public static void deleteData(String pSessionID, String pDeviceID)
		throws Exception
	{
		if (null == pSessionID)
		{
			throw new Exception("Delete with NO session specified!  NOT SUPPORTED.");
		}

		PmSQLHelper pmSQLHelper = new PmSQLHelper();
		Connection conn = null;
		try
		{
			conn = pmSQLHelper.getConnection();
			conn.setAutoCommit(false);

			StringBuffer query = new StringBuffer("UPDATE ");
			query.append(PM_CONFIG_TABLE_NAME).append(" SET COLLECTIONTIME = 0");
			query.append(" WHERE SESSIONID = ?");

			if (null != pDeviceID) 		query.append(" AND DEVICEID = ?");

			PreparedStatement stat = conn.prepareStatement(query.toString());

			int _par = 1;
			stat.setString(_par++, pSessionID);
			if (null != pDeviceID) 
			{
				stat.setString(_par++, pDeviceID);
			}

			stat.execute();

			conn.commit();
			int updateCount = stat.getUpdateCount();
			stat.close();

			logger.debug("Updated " + updateCount + " CONFIG records.");
		}
		finally
		{
			pmSQLHelper.returnConnection(conn);
		}

	}

	/**
	 * Failed items are skipped. The level-0 memory values are updated before writing. Writes go in
	 * chunks of COMMIT_SIZE, each committed on its own, before aggregation runs on the whole list.
	 * Errors are logged and not rethrown.
	 */
	@Override
	public void storePmData(List pDataItems)
	{
		if (null == configValues)
		{
			initSession();
		}

		Connection conn = pmSQLHelper.getConnection();

		try
		{
			int _sz = pDataItems.size();
			Vector<PmDataEntry> allValues = new Vector<PmDataEntry>(_sz);

			for (int d = 0; d < _sz; d++)
			{
				AvPmDataItem dataItem = (AvPmDataItem)pDataItems.get(d);
				if (!dataItem.isSuccess()) continue;

				PmDataEntry rcdata = new PmDataEntry();

				String devID = dataItem.getEntityID();
				rcdata.setDeviceID(devID);
				String rowID = dataItem.getRowID();
				rcdata.setRowID(rowID);
				rcdata.setCLevel(0);
				rcdata.setCollectionTime(dataItem.getTimestamp());
				double[] values = dataItem.getValues();

				rcdata.setData(values);
				allValues.add(rcdata);

				// update the memory value for the level 0
				PmCollectionConfig crtDevVals = getConfigValue(devID, rowID, 0);
				if (null != crtDevVals)
				{
					crtDevVals.cTime = rcdata.getCollectionTime();
					crtDevVals.values = rcdata.getData();
				}
			}

			long _st1tm = System.currentTimeMillis();

			for (int _startIdx = 0; _startIdx < allValues.size(); _startIdx += COMMIT_SIZE)
			{
				List toWrite = allValues.subList(_startIdx, Math.min(_startIdx + COMMIT_SIZE, allValues.size()));
				addPmValues(conn, toWrite);
			}

			logger.debug("storePmData(): STEP 1 DONE IN " + (System.currentTimeMillis() - _st1tm) + " ms.   ( size is "
						 + allValues.size() + " )");

			long _st2tm = System.currentTimeMillis();
			aggregatePmData(conn, allValues);
			logger.debug("storePmData(): STEP 2 DONE IN " + (System.currentTimeMillis() - _st2tm) + " ms.   ( size is "
						 + allValues.size() + " )");

		}
		catch (Exception e)
		{
			logger.error(e);
		}
		finally
		{
			pmSQLHelper.returnConnection(conn);
		}

	}

	public Map getLastValues(long pCrtTime)
	{
		HashMap ret = new HashMap();
		return ret;
	}

	@Override
	public void cycleStarted()
	{
	}

	@Override
	public void cycleFinished()
	{
		logger.debug("CYCLE FINISHED.");

		// The old-data scan runs once every oldDataCheckInterval cycles, which is 100 by default.
		if (0 >= --timeToNextOldDataCheck)
		{
			timeToNextOldDataCheck = oldDataCheckInterval;

			long crtTime = System.currentTimeMillis();

			// start the process to check for data that has to be removed from the DB
			// step 1. build a list of all devices used in any RRA or level 0.
			//			[ for each of those devices, for each of the rows, take every level - check
			//				if the last collection has a time less than the oldest time ]
			//
			// if all levels are older, collect their sequence ids for deletion

			if (null == configValues)
			{
				initSession();
			}

			// This records device/row pairs already checked, so a pair found at several levels is
			// judged once.
			TreeMap<String, TreeSet<String>> verified = new TreeMap<String, TreeSet<String>>();
			Vector<Long> tempIDs = new Vector<Long>(configValues.length);
			TreeSet<Long> _toDelete = new TreeSet<Long>();
			String devID, rowID;
			TreeSet<String> vtrows;
			TreeMap ltrows;

			for (int i = 0; i < configValues.length; i++ )
			{
				Iterator it = configValues[i].keySet().iterator();
				while (it.hasNext())
				{
					devID = (String)it.next();
					vtrows = verified.get(devID);
					if (null == vtrows)
					{
						vtrows = new TreeSet<String>();
						verified.put(devID, vtrows);
					}

					ltrows = (TreeMap)configValues[i].get(devID);
					Iterator itr = ltrows.keySet().iterator();
					while (itr.hasNext())
					{
						rowID = (String)itr.next();
						if (!vtrows.contains(rowID))
						{
							vtrows.add(rowID);

							boolean bToDelete = true;
							tempIDs.clear();

							for (int l = 0; l < configValues.length; l++ )
							{
								PmCollectionConfig devVals = getConfigValue(devID, rowID, l);
								if (null != devVals)
								{
									// check its time. use a local function and decide on delete.
									long _int = ( 0 == l ? interval : rraCollIntervals[l - 1]);
									long _numrows = ( 0 == l ? numberOfRows : rraNumberOfRows[l - 1]);
									// This is the retention window of the level in milliseconds.
									// It is computed in long because _int is long. For example,
									// 300 s times 2016 rows times 1000 gives 604800000 ms, which
									// is 7 days.
									long limitTime = crtTime -  _int * _numrows * 1000;

									if (devVals.cTime >= limitTime)
									{
										bToDelete = false;
										break;
									}
									else
									{
										tempIDs.add(new Long(devVals.sequenceID));
									}
								}
							}

							// A device/row is marked only when every level it has is older than
							// its window. One recent level keeps all of them.
							if (bToDelete)
							{
								_toDelete.addAll(tempIDs);
							}
						}
					}
				}
			}

			logger.debug("cycleFinished: TO DELETE size is " + _toDelete.size());
			if (_toDelete.size() > 0)
			{
				// mark the entries in the config table for delete!
				Connection conn = null;

				try
				{
					conn = pmSQLHelper.getConnection();
					String updateCfg = "UPDATE " + PM_CONFIG_TABLE_NAME + " SET COLLECTIONTIME = 0 WHERE SEQID = ?";
					PreparedStatement stat = conn.prepareStatement(updateCfg);

					// commit in batches of the commit size
					int _sz = 0;
					Iterator<Long> it = _toDelete.iterator();
					while (it.hasNext())
					{
						Long id = it.next();
						stat.setLong(1, id.longValue());
						stat.addBatch();
						_sz++ ;

						// The batch is executed and committed every COMMIT_SIZE ids and at the
						// last id. The statement is prepared again only if more ids remain.
						if (_sz == COMMIT_SIZE || !it.hasNext())
						{
							_sz = 0;
							stat.executeBatch();
							conn.commit();
							stat.close();

							if (it.hasNext())
							{
								stat = conn.prepareStatement(updateCfg);
							}
						}
					}
				}
				catch (Exception e)
				{
					logger.error(e);
					return;
				}
				finally
				{
					pmSQLHelper.returnConnection(conn);
				}


				// Marked rows have COLLECTIONTIME = 0, which the reload filters out, so they leave
				// the memory maps.
				initSession();
			}
		}
	}

	/**
	 * This rebuilds the per-level maps from every live config row of the session. On failure
	 * configValues is left null so that storePmData and cycleFinished load again.
	 */
	private void initSession()
	{
		int n = RRA_COLLECTION_INTERVALS_SEC.length;
		configValues 	= new TreeMap[n + 1];
		for (int i = 0; i < configValues.length; i++ )
		{
			configValues[i] = new TreeMap();
		}

		Connection conn = pmSQLHelper.getConnection();
		try
		{
			PreparedStatement stat = conn.prepareStatement("SELECT DEVICEID, TROWID, CLEVEL, COLLECTIONTIME, SEQID, CRTSEQ, SEQTOUPDATE, CDATA, CCOUNTS FROM " + PM_CONFIG_TABLE_NAME +
											 " WHERE SESSIONID = ? AND COLLECTIONTIME > 0");
			stat.setString(1, sessionID);

			ResultSet rs = stat.executeQuery();

			while (rs.next())
			{
				String devID = rs.getString("DEVICEID");
				String rowID = rs.getString("TROWID");
				int clevel = rs.getInt("CLEVEL");
				long ctime = rs.getLong("COLLECTIONTIME");
				PmCollectionConfig crtDevVals = new PmCollectionConfig(ctime, rs.getLong("SEQID"),
																	 rs.getInt("CRTSEQ"), (1 == rs.getInt("SEQTOUPDATE")),
																	 PmSQLHelper.deserializeDoubles(rs.getBinaryStream("CDATA")),
																	 PmSQLHelper.deserializeIntegers(rs.getBinaryStream("CCOUNTS")));
				putConfigValue(devID, rowID, clevel, crtDevVals);
			}

			rs.close();
			stat.close();
		}
		catch (Exception sqle)
		{
			logger.error(sqle);
			configValues = null;
			throw new RuntimeException(sqle.getMessage());
		}
		finally
		{
			pmSQLHelper.returnConnection(conn);
		}
	}

	/**
	 * Entries whose config already has a SEQID take the update path. All others are inserted under
	 * a new SEQID. Each path commits on its own, and an error rolls back the open batch.
	 */
	private void addPmValues(Connection conn, List pValues)
	{
		try
		{
			conn.setAutoCommit(false);

			Vector<PmCollectionConfig> configToInsert = new Vector<PmCollectionConfig>();
			Vector<PmDataEntry> valuesToInsert = new Vector<PmDataEntry>();
			Vector<PmCollectionConfig> configToUpdate = new Vector<PmCollectionConfig>();
			Vector<PmDataEntry> valuesToUpdate = new Vector<PmDataEntry>();

			Iterator it = pValues.iterator();
			while (it.hasNext())
			{
				PmDataEntry rcdata = (PmDataEntry)it.next();
				PmCollectionConfig devVals = getConfigValue(rcdata.getDeviceID(), rcdata.getRowID(), rcdata.getCLevel());

				// just added or not saved in the db yet - since they are done sequentially
				// for the same device and rowid not an issue if the memory structure changes - means
				// that some modifications are already done
				if (null != devVals && -1 != devVals.sequenceID)
				{
					// already stored in db under both the CONFIG and DATA table
					configToUpdate.add(devVals);
					// Entries with null data update only the config row and keep their current
					// slot.
					valuesToUpdate.add(rcdata);
				}
				else
				{
					// not yet stored in the db
					// ! can never be a common object for a RRA and the level 0
					valuesToInsert.add(rcdata);

					// create the config for the level 0 and RRA if not yet in memory
					if (null == devVals)
					{
						// A level-0 config seen for the first time is created here and added to
						// memory only after the commit.
						devVals = new PmCollectionConfig(rcdata.getCollectionTime(), -1, 0, false, rcdata.getData());
					}

					// configToInsert and valuesToInsert are always appended together, so the
					// parallel iterators below stay aligned. The update lists follow the same
					// rule.
					configToInsert.add(devVals);
				}
			}

			// have the values to be inserted and to be updated.
			// first do the inserts
			if (!valuesToInsert.isEmpty())
			{
				PreparedStatement insertData = conn.prepareStatement("INSERT INTO " + PM_DATA_TABLE_NAME +
																	 " (SEQID, CRTSEQ, COLLECTIONTIME, CDATA) VALUES(?, ?, ?, ?)");
				PreparedStatement insertConfigData = conn.prepareStatement("INSERT INTO " + PM_CONFIG_TABLE_NAME +
																		   " (SESSIONID, DEVICEID, TROWID, CLEVEL, SEQID, SEQTOUPDATE, CRTSEQ, COLLECTIONTIME, CDATA, CCOUNTS) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");


				// bind and execute in batches commit insert
				Iterator it1 = valuesToInsert.iterator();
				Iterator itc = configToInsert.iterator();
				Vector<Long> seqIDs = new Vector<Long>();
				while (it1.hasNext())
				{
					long seqID = createNextSequenceId();
					PmDataEntry rcdata = (PmDataEntry)it1.next();
					PmCollectionConfig devVals = (PmCollectionConfig)itc.next();

					seqIDs.add(seqID);
					// A config stored without data gets slot -1, so the first real sample, handled
					// by the update path, increments it to slot 0.
					devVals.crtSequence = ((null == rcdata.getData()) ? -1 : 0);

					// insert into config
					// SESSIONID, DEVICEID, TROWID, CLEVEL, SEQID, SEQTOUPDATE, CRTSEQ, COLLECTIONTIME, CDATA, CCOUNTS
					insertConfigData.setString(1, sessionID);
					insertConfigData.setString(2, rcdata.getDeviceID());
					insertConfigData.setString(3, rcdata.getRowID());
					insertConfigData.setLong(4, rcdata.getCLevel());
					insertConfigData.setLong(5, seqID);
					insertConfigData.setInt(6, 0);
					insertConfigData.setInt(7, devVals.crtSequence);
					insertConfigData.setLong(8, devVals.cTime);
					insertConfigData.setBytes(9, PmSQLHelper.serializeDoubles(devVals.values));
					insertConfigData.setBytes(10, PmSQLHelper.serializeIntegers(devVals.counts));
					insertConfigData.addBatch();

					if (null != rcdata.getData())
					{
						// insert data

						// SEQID, CRTSEQ, COLLECTIONTIME, CDATA
						insertData.setLong(1, seqID);
						insertData.setInt(2, 0);
						insertData.setLong(3, rcdata.getCollectionTime());
						insertData.setBytes(4, PmSQLHelper.serializeDoubles(rcdata.getData()));
						insertData.addBatch();
					}
				}

				insertConfigData.executeBatch();
				insertData.executeBatch();

				conn.commit();

				// now for each insert, update memory
				it1 = valuesToInsert.iterator();
				itc = configToInsert.iterator();
				while (it1.hasNext())
				{
					PmDataEntry rcdata = (PmDataEntry)it1.next();
					PmCollectionConfig newDevVal = (PmCollectionConfig)itc.next();

					// The new configs are put in the memory map only after the commit succeeds.
					// sequenceID is set only now; crtSequence was already set on the objects above.
					newDevVal.sequenceID = seqIDs.remove(0);
					putConfigValue(rcdata.getDeviceID(), rcdata.getRowID(), rcdata.getCLevel(), newDevVal);
				}

				insertData.close();
				insertConfigData.close();
			}


			if (!valuesToUpdate.isEmpty())
			{
				// cache the statements
				PreparedStatement insertData = conn.prepareStatement("INSERT INTO " + PM_DATA_TABLE_NAME +
																	 " (SEQID, CRTSEQ, COLLECTIONTIME, CDATA) VALUES(?, ?, ?, ?)");
				PreparedStatement updateData = conn.prepareStatement("UPDATE " + PM_DATA_TABLE_NAME +
																	 " SET COLLECTIONTIME = ?, CDATA = ? WHERE SEQID = ? AND CRTSEQ = ?");
				PreparedStatement updateConfigData = conn.prepareStatement("UPDATE " + PM_CONFIG_TABLE_NAME +
																		   " SET CRTSEQ = ?, SEQTOUPDATE = ?, COLLECTIONTIME = ?, CDATA = ?, CCOUNTS = ? WHERE SEQID = ?");

				// bind and execute in batches commit insert
				Iterator it1 = valuesToUpdate.iterator();
				Iterator itc = configToUpdate.iterator();
				while (it1.hasNext())
				{
					PmDataEntry rcdata = (PmDataEntry)it1.next();
					PmCollectionConfig devVals = (PmCollectionConfig)itc.next();

					int clevel = rcdata.getCLevel();
					boolean toUpdate = devVals.toUpdate;
					int crtSeq = devVals.crtSequence;

					// calculate new crtSequence and toUpdate flag
					if (null != rcdata.getData())
					{
						// need to add new values
						int maxSeq = (0 == clevel ? numberOfRows : rraNumberOfRows[clevel - 1]);
						// The sequence slots run from 0 to maxSeq - 1. Past the last slot the
						// counter wraps to 0 and toUpdate becomes true. Nothing here sets it back
						// to false, so after the first wrap every new sample overwrites the DATA
						// row for its slot. With 2016 rows, slot 2015 is followed by slot 0.
						if (crtSeq == maxSeq - 1)
						{
							toUpdate = true;
							crtSeq = 0;
						}
						else
						{
							crtSeq++ ;
						}
					}
					// update the values of the data entry, needed if update to change data
					rcdata.setCrtSequence(crtSeq);
					rcdata.setToUpdate(toUpdate);

					// SET CRTSEQ = ?, SEQTOUPDATE = ?, COLLECTIONTIME = ?, CDATA = ?, CCOUNTS = ? WHERE SEQID = ?
					updateConfigData.setInt(1, crtSeq);
					updateConfigData.setInt(2, (toUpdate ? 1 : 0));
					updateConfigData.setLong(3, devVals.cTime);
					updateConfigData.setBytes(4, PmSQLHelper.serializeDoubles(devVals.values));
					updateConfigData.setBytes(5, PmSQLHelper.serializeIntegers(devVals.counts));
					updateConfigData.setLong(6, devVals.sequenceID);
					updateConfigData.addBatch();

					if (null != rcdata.getData())
					{
						if (!toUpdate)
						{
							// sequence not yet wrapped: add a new data row
							insertData.setLong(1, devVals.sequenceID);
							insertData.setInt(2, crtSeq);
							insertData.setLong(3, rcdata.getCollectionTime());
							insertData.setBytes(4, PmSQLHelper.serializeDoubles(rcdata.getData()));
							insertData.addBatch();
						}
						else
						{
							// sequence wrapped: overwrite the existing data row
							updateData.setLong(1, rcdata.getCollectionTime());
							updateData.setBytes(2, PmSQLHelper.serializeDoubles(rcdata.getData()));
							updateData.setLong(3, devVals.sequenceID);
							updateData.setInt(4, crtSeq);
							updateData.addBatch();
						}
					}
				}

				updateConfigData.executeBatch();
				updateData.executeBatch();
				insertData.executeBatch();

				conn.commit();

				// now for each update, update memory - the variables to use
				it1 = valuesToUpdate.iterator();
				itc = configToUpdate.iterator();
				while (it1.hasNext())
				{
					PmDataEntry rcdata = (PmDataEntry)it1.next();
					PmCollectionConfig devVals = (PmCollectionConfig)itc.next();

					// update the in-memory sequence state
					devVals.crtSequence = rcdata.getCrtSequence();
					// Memory takes the new slot and flag only after the commit.
					devVals.toUpdate = rcdata.isToUpdate();
				}

				updateConfigData.close();
				updateData.close();
				insertData.close();
			}
		}
		catch (SQLException sqle)
		{
			logger.error(sqle);

			try
			{
				conn.rollback();
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}
		catch (Exception e)
		{
			logger.error(e);

			try
			{
				conn.rollback();
			}
			catch (Exception sqle)
			{
				logger.error(sqle);
			}
		}
	}

	private static long sequenceIdBase;

	/**
	 * Returns the next sequence id, initialised lazily from the highest SEQID in the config table.
	 * Synchronized because collection executions may call it in parallel.
	 */
	private synchronized static long createNextSequenceId()
		throws SQLException
	{
		// Zero means not loaded yet. The first call continues from MAX(SEQID). On an empty table
		// MAX is NULL, which getLong reads as 0, so ids start at 1.
		if (0 == sequenceIdBase)
		{
			PmSQLHelper sqlHelper = new PmSQLHelper();
			Connection conn = sqlHelper.getConnection();
			try
			{
				Statement stat = conn.createStatement();
				ResultSet rs = stat.executeQuery("SELECT MAX( SEQID ) AS MAX_SEQID FROM " + PM_CONFIG_TABLE_NAME);
				if (rs.next())
				{
					sequenceIdBase = rs.getLong("MAX_SEQID");
				}
				else
				{
					sequenceIdBase = 0;
				}
				rs.close();
				stat.close();
			}
			finally
			{
				sqlHelper.returnConnection(conn);
			}
		}

		return ++sequenceIdBase;
	}

	/**
	 * Each sample is folded into the RRA levels from the lowest up. A level passes on to the next
	 * only when the sample starts a new bucket there.
	 */
	private void aggregatePmData(Connection conn, List pValues)
		throws Exception
	{
		// now do aggregation
		Vector<PmDataEntry> toCommit = new Vector<PmDataEntry>();

		Iterator dit = pValues.iterator();
		while (dit.hasNext())
		{
			PmDataEntry rdata = (PmDataEntry)dit.next();

			String devID = rdata.getDeviceID();
			String rowID = rdata.getRowID();
			long collTime = rdata.getCollectionTime();
			double[] values = rdata.getData();

			boolean bNextLevel = true;
			for (int l = 0; bNextLevel && l < rraCollIntervals.length; l++ )
			{
				// get the time to use for aggregation
				long rraTime = getRoundTime(collTime, rraCollIntervals[l]);
				// Loop index l maps to config level l + 1.
				PmCollectionConfig crtDevVals = getConfigValue(devID, rowID, l + 1);
				if (null != crtDevVals && rraTime > crtDevVals.cTime)
				{
					// aggregate on the next level
					// check if the values have at least half of the minimum values required for the aggregated value
					// if not shift it without storing anything
					int lastInterval = (0 == l ? interval : rraCollIntervals[l - 1]);
					// A closed bucket is stored only if at least one value has half the expected
					// number of samples. For example, a 300 s source feeding a 3600 s level needs
					// 3600 / 300 / 2 = 6 samples. The division is integer division.
					if (crtDevVals.checkValuesCount(rraCollIntervals[l] / lastInterval / 2))
					{
						// commit the current aggregate to the db on the current level
						PmDataEntry rcdata = new PmDataEntry();
						rcdata.setDeviceID(devID);
						rcdata.setRowID(rowID);
						rcdata.setCLevel(l + 1);
						rcdata.setCollectionTime(crtDevVals.cTime);
						rcdata.setData(crtDevVals.values);
						toCommit.add(rcdata);

						// after commit, shift the current aggregate and add the new one
						crtDevVals.resetValues(rraTime);
						crtDevVals.addValues(values);
						bNextLevel = true;
						// The next level continues with the time and values of the bucket just
						// started, not with the bucket just closed.
						values = crtDevVals.values;
						collTime = crtDevVals.cTime;
					}
					else
					{
						// An underfilled bucket is dropped without being stored. bNextLevel stays
						// true, so the next level still sees the unchanged sample.
						crtDevVals.resetValues(rraTime);
						crtDevVals.addValues(values);
					}
				}
				else
				{
					bNextLevel = false;

					if (null == crtDevVals)
					{
						// create first aggregate
						crtDevVals = new PmCollectionConfig(rraTime, -1, 0, false, values);
						// The first aggregate for a level starts with SEQID -1, so it is inserted
						// the next time it is written.
						putConfigValue(devID, rowID, l + 1, crtDevVals);
					}
					else
					{
						crtDevVals.addValues(values);
					}

					// Null-data entries only persist the config row and advance no slot. None is
					// queued for the highest level.
					if (l < rraCollIntervals.length - 1)
					{
						// create entry with null data for incrementing
						PmDataEntry rcdata = new PmDataEntry();
						rcdata.setDeviceID(devID);
						rcdata.setRowID(rowID);
						rcdata.setCLevel(l + 1);
						rcdata.setCollectionTime(crtDevVals.cTime);
						rcdata.setData(null);
						toCommit.add(rcdata);
					}
				}

				// The queue is flushed once it exceeds COMMIT_SIZE, so each addPmValues call
				// commits a bounded batch.
				if (COMMIT_SIZE < toCommit.size())
				{
					addPmValues(conn, toCommit);
					toCommit.clear();
				}
			}
		}

		if (toCommit.size() > 0)
		{
			addPmValues(conn, toCommit);
		}
	}

	/**
	 * This is a two-level map from device to row to config, kept per level. pCLevel must be
	 * between 0 and the number of RRA levels.
	 */
	private PmCollectionConfig getConfigValue(String pDeviceID, String pRowID, int pCLevel)
	{
		TreeMap trows = (TreeMap)configValues[pCLevel].get(pDeviceID);
		return (PmCollectionConfig)(( null != trows ) ? trows.get(pRowID) : null);
	}

	private void putConfigValue(String pDeviceID, String pRowID, int pCLevel, PmCollectionConfig pDevVals)
	{
		TreeMap trows = (TreeMap)configValues[pCLevel].get(pDeviceID);
		if (trows == null)
		{
			trows = new TreeMap();
			configValues[pCLevel].put(pDeviceID, trows);
		}
		trows.put(pRowID, pDevVals);
	}

	private static class PmCollectionConfig
	{
		/** The last collection time updated for this entry. As for the rra is the calculation time(ceiled). */
		long cTime;
		/** The sequence ID used for the DATA table to identify the whole storage file. */
		long sequenceID;
		/** The current sequence being used to insert the data into. */
		int crtSequence;
		/** If this flag is set to true then the data should be updated and not inserted at the end
		 * of the sequence (the last counter has been updated).
		 */
		boolean toUpdate;
		/** The accumulated values. */
		double[] values = new double[0];
		/** The number of elements accumulated for the current value. To count the NaNs properly. */
		int counts[] = new int[0];

		PmCollectionConfig(long pCTime, long pSequenceID, int pCrtSequence, boolean pToUpdate,
							double[] pValues, int[] pCounts)
		{
			cTime = pCTime;
			sequenceID = pSequenceID;
			crtSequence = pCrtSequence;
			toUpdate = pToUpdate;
			values = pValues;
			counts = pCounts;
		}

		PmCollectionConfig(long pCTime, long pSequenceID, int pCrtSequence, boolean pToUpdate,
							double[] pValues)
		{
			cTime = pCTime;
			sequenceID = pSequenceID;
			crtSequence = pCrtSequence;
			toUpdate = pToUpdate;

 			if (null != pValues)
 			{
				addValues(pValues);
 			}
		}

		void resetValues(long pTime)
		{
			cTime = pTime;
			values = new double[0];
			counts = new int[0];
		}

		void addValues(double[] pValues)
		{
			int _sz = pValues.length;
			double[] newvalues = new double[_sz];
			int[] newcounts = new int[_sz];

			double val, nval;
			int cnt;

			for (int i = 0; i < _sz; i++ )
			{
				// The result takes the length of the new sample. Extra old slots are dropped and
				// missing old slots start at value 0, count 0.
				val = ((i < values.length) ? values[i] : 0);
				cnt = ((i < counts.length) ? counts[i] : 0);

				if (!Double.isNaN(pValues[i]))
				{
					// calculate the average with all non NaN elements
					if (cnt > 0)
					{
						// Running mean over the non-NaN samples so far. For example, a mean of 4
						// over 2 samples plus a new 7 gives (2*4+7)/3 = 5 with count 3.
						nval = (cnt * val + pValues[i]) / (cnt + 1);
					}
					else
					{
						nval = pValues[i];
					}

					newvalues[i] = nval;
					newcounts[i] = (cnt + 1);
				}
				else
				{
					// ignore it
					newvalues[i] = val;
					newcounts[i] = cnt;
				}
			}

			values = newvalues;
			counts = newcounts;
		}

		boolean checkValuesCount(int pMinCount)
		{
			boolean _res = false;

			// check the counts for all values
			int _sz = values.length;
			for (int i = 0; i < _sz; i++ )
			{
				if (counts[i] < pMinCount)
				{
					// Slots with too few samples are stored as NaN. The method returns true if any
					// slot met the minimum.
					values[i] = Double.NaN;
				}
				else
				{
					_res = true;
				}
			}

			return _res;
		}
	}

	/**
	 * The thread sleeps intervalInMinutes, one day by default, in one-minute steps. Interrupts are
	 * ignored. It then purges the rows marked with COLLECTIONTIME = 0.
	 */
	private static class CleanUpThread
		extends Thread
	{
		static int intervalInMinutes = Integer.getInteger("com.ngnms.apps.pmcollection.AvPmCollectionCheckOldData.interval",
			24 * 60);

		@Override
		public void run()
		{
			while (true)
			{
				for (int i = 0; i < intervalInMinutes; i++ )
				{
					try
					{
						sleep(60 * 1000);
					}
					catch (InterruptedException ie)
					{
					}
				}

				logger.debug("PM Collection CleanUpThread woken.");

				checkOldData();

				logger.debug("PM Collection CleanUpThread done.");
			}
		}

		private static void checkOldData()
		{
			logger.debug("CHECK PM COLLECTION DATA MARKED FOR DELETION.");

			Connection conn = null;

			PmSQLHelper pmSQLHelper = new PmSQLHelper();
			try
			{
				conn = pmSQLHelper.getConnection();

				int batchSize = 40;
				boolean bNotDone = true;
				while (bNotDone)
				{
					Vector toDeleteSeqIDs = new Vector(batchSize);
					// select individually to have a faster delete and not delete in bulk.
					String queryStr = "SELECT SEQID FROM " + PM_CONFIG_TABLE_NAME + " WHERE COLLECTIONTIME = 0 AND ROWNUM <= " + batchSize;
					// Up to 40 marked SEQIDs are read per pass using Oracle ROWNUM. Passes repeat
					// until none are left.
					Statement stat = conn.createStatement();
					ResultSet rs = stat.executeQuery(queryStr);
					while (rs.next())
					{
						toDeleteSeqIDs.add(new Long(rs.getLong("SEQID")));
					}
					rs.close();
					stat.close();

					bNotDone = toDeleteSeqIDs.size() > 0;

					Iterator it = toDeleteSeqIDs.iterator();
					while (it.hasNext())
					{
						long _seqID = ((Long)it.next()).longValue();

						// delete
						Statement deleteData = conn.createStatement();
						deleteData.executeUpdate("DELETE FROM " + PM_DATA_TABLE_NAME + " WHERE SEQID = " + _seqID);
						Statement deleteCfg = conn.createStatement();
						deleteCfg.executeUpdate("DELETE FROM " + PM_CONFIG_TABLE_NAME + " WHERE SEQID = " + _seqID);

						logger.debug("checkOldData: Deleted Old Data for Sequence: " + _seqID);

						// The DATA and CONFIG deletes for one SEQID are committed together. A 10 s
						// pause follows each one.
						conn.commit();
						deleteData.close();
						deleteCfg.close();

						// sleep to give up lock
						try
						{
							Thread.sleep(10 * 1000);
						}
						catch (InterruptedException ie)
						{
						}
					}
				}
			}
			catch (Exception e)
			{
				logger.error(e);
			}
			finally
			{
				pmSQLHelper.returnConnection(conn);
			}

			logger.debug("DONE PM COLLECTION DATA CHECK.");
		}

	}

}
