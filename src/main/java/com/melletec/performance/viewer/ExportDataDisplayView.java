/*
 * Writes performance counter time series to one CSV file per entity in a folder the user picks,
 * rather than drawing them. Counters are registered with addCounter and export details with
 * setExportEntityInfo; setCounterValues then buffers series for one entity at a time. When a
 * counter of another entity arrives, or setBusy(false) ends the session, the buffered entity is
 * flushed. The flush merges all of that entity's series into rows keyed by timestamps rounded to
 * the minute. The Swing form holds the folder path and shows translated status text throughout.
 */
package com.melletec.performance.viewer;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.ui.components.ExtensionFileFilter;
import com.melletec.util.MessageBox;
import com.melletec.util.NameValuePair;
import com.ngnms.apps.pmcollection.AvPMCounterNode;
import com.ngnms.apps.pmcollection.IAvGPMCounterDefinition;
import com.ngnms.apps.pmcollection.IAvGPMDataDisplay;
import com.ngnms.apps.pmcollection.IAvPMDataDisplayListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JComponent;
import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

public class ExportDataDisplayView
  implements View, IAvGPMDataDisplay
{
  private static Logger logger = Logger.getLogger(ExportDataDisplayView.class);
  public static final Internationalizer i18n = Internationalizer.getInternationalizer(ExportDataDisplayView.class);
  /**
   * These constants match the literals in getRoundTime: adding half a minute and then truncating
   * to whole minutes rounds to the nearest minute.
   */
  public static final long ROUNDING_OFFSET = 30000L;
  public static final long ROUNDING_INTERVAL = 60000L;
  private ExportDataDisplayPanel form;
  /**
   * Export file name and extra fixed columns per entity ID, set by setExportEntityInfo;
   * flushCurrentEntity needs an entry for every entity it writes.
   */
  private Map<String, ExportEntityInfo> entityInfos = new Hashtable();
  /**
   * Registered counter definitions by counter ID; setCounterValues and the CSV header both look
   * counters up here.
   */
  private Map<String, IAvGPMCounterDefinition> counters = new Hashtable();
  private String currentEntity = null;
  /**
   * For the buffered entity, maps counter ID to a two-element array {long[] times, Number[]
   * values}; it and currentEntity are null when nothing is buffered.
   */
  private Map<String, Object[]> currentEntityValues = null;
  private CounterNodeInternationalizer counterInternationalizer;
  /**
   * Set when writing a file fails; setBusy reports it at session end and then clears it.
   */
  private boolean sessionError;
  
  public ExportDataDisplayView(CounterNodeInternationalizer i18nParam)
  {
    this.counterInternationalizer = i18nParam;
    initForm();
  }
  
  private void initForm()
  {
    this.form = new ExportDataDisplayPanel();
    this.form.getBtnBrowse().addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        ExportDataDisplayView.this.actionSelectFile();
      }
    });
  }
  
  /**
   * Lets the user pick one folder (mode 1 is directories only, dialog type 1 is a save dialog),
   * and copies its absolute path into the folder field only when the dialog returns the approve
   * option 0.
   */
  public void actionSelectFile()
  {
    JFileChooser fileChooser = new JFileChooser();
    fileChooser.setFileSelectionMode(1);
    fileChooser.setAcceptAllFileFilterUsed(false);
    fileChooser.setFileFilter(new ExtensionFileFilter(null, i18n.translateString("AllFolders")));
    fileChooser.setDialogType(1);
    fileChooser.setMultiSelectionEnabled(false);
    fileChooser.setFileHidingEnabled(false);
    String dialogTitle = i18n.translateString("SpecifyCSVFolder");
    fileChooser.setDialogTitle(dialogTitle);
    fileChooser.setApproveButtonMnemonic('S');
    int option = fileChooser.showDialog(this.form, "Select");
    if (0 == option)
    {
      String exportFolder = fileChooser.getSelectedFile().getAbsolutePath();
      if ((null == exportFolder) || (0 == exportFolder.length()))
      {
        this.form.getTxtExportFolder().setText("");
      }
      else
      {
        this.form.getTxtExportFolder().setText(exportFolder);
      }
    }
  }
  
  /**
   * Translates the node's labels before storing it, so header labels come out translated; the
   * definition must be an AvPMCounterNode, and a second definition with the same ID replaces the
   * first.
   */
  public void addCounter(IAvGPMCounterDefinition pCounterDef)
  {
    String counterID = pCounterDef.getCounterID();
    logger.debug("Adding counter: " + counterID + "  label: " + pCounterDef.getLabel());
    
    this.counterInternationalizer.translateNode((AvPMCounterNode)pCounterDef);
    this.counters.put(counterID, pCounterDef);
  }
  
  public void addStringValue(String pEntityID, String pCounterID, String pValue) {}
  
  /**
   * Wraps a single value into one-element arrays and passes them to addValues.
   */
  public void addValue(String pCounterID, Number pValue, long pTime)
  {
    addValues(new String[] { pCounterID }, new Number[] { pValue }, pTime);
  }
  
  public void addValues(String[] pCounterIDs, Number[] pValues, long pTime) {}
  
  /**
   * Writes the buffered entity to its CSV file. The header is Timestamp, then the extra column
   * names, then counter labels ordered by counter ID. Each later row merges the series at the next
   * rounded minute. If an entity has no counters, no file is written. An IOException sets
   * sessionError instead of propagating.
   */
  public void flushCurrentEntity()
  {
    try
    {
      logger.debug("flushCurrentEntity() : " + this.currentEntity);
      int counterCount = this.currentEntityValues.size();
      if (0 == counterCount)
      {
        logger.debug("No counters collected for: " + this.currentEntity + ". SKIPPING!");
        
        return;
      }
      // Precondition: setExportEntityInfo was called for this entity, otherwise entityInfo is null
      // here.
      ExportEntityInfo entityInfo = this.entityInfos.get(this.currentEntity);
      String fileName = getEntityFileName(entityInfo.getEntityFileName());
      NameValuePair[] additionalHeaderColumns = entityInfo.getAdditionalHeaderColumns();
      
      setStatus("WritingTo", new String[] { fileName });
      PrintWriter outWriter = new PrintWriter(new FileWriter(fileName));
      
      DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      
      // positions holds each series' next sample index, with -1 marking a finished series;
      // finishedSeries counts those, and the loop ends once it equals counterCount.
      int[] positions = new int[counterCount];
      Arrays.fill(positions, 0);
      Object[] times = new Object[counterCount];
      Object[] values = new Object[counterCount];
      int idx = 0;
      int finishedSeries = 0;
      
      logger.debug("counterCount: " + counterCount);
      
      outWriter.print("Timestamp");
      if (null != additionalHeaderColumns) {
        for (NameValuePair nvp : additionalHeaderColumns) {
          outWriter.print("," + nvp.getName());
        }
      }
      // Columns follow counter ID order, not label order, and times and values are filled in the
      // same order so column idx matches series idx.
      TreeSet<String> sortedHeaders = new TreeSet();
      sortedHeaders.addAll(this.currentEntityValues.keySet());
      Iterator headerIter = sortedHeaders.iterator();
      while (headerIter.hasNext())
      {
        String counterID = (String)headerIter.next();
        IAvGPMCounterDefinition counterDef = this.counters.get(counterID);
        
        outWriter.print(',');
        outWriter.print(counterDef.getLabel());
        
        Object[] vals = this.currentEntityValues.get(counterID);
        times[idx] = vals[0];
        // An empty series is finished from the start and only ever yields blank cells.
        if (((long[])times[idx]).length == 0)
        {
          positions[idx] = -1;
          finishedSeries++;
        }
        values[idx] = vals[1];
        idx++;
      }
      outWriter.println();
      
      long lastExportTime = 0L;
      // Each pass advances at least one series: the first unfinished series always sets cTime
      // because cTime starts at 0, so the loop terminates.
      while (finishedSeries < counterCount)
      {
        long cTime;
        if (logger.isDebugEnabled())
        {
          StringBuffer posBuf = new StringBuffer();
          for (int i = 0; i < counterCount; i++)
          {
            posBuf.append(positions[i]);
            posBuf.append(' ');
          }
          logger.debug("positions : " + posBuf.toString());
        }
        double[] currentRow = new double[counterCount];
        byte[] positionAdvance = new byte[counterCount];
        cTime = 0L;
        // Finds the earliest rounded time among the heads of the unfinished series and collects
        // every series whose head shares it. For example, heads at 10:00:40, 10:01:10 and 10:02:00
        // round to 10:01, 10:01 and 10:02, so the row for 10:01 takes the first two series and the
        // third waits.
        for (int i = 0; i < counterCount; i++) {
          if (positions[i] != -1)
          {
            long[] cTimes = (long[])times[i];
            long roundTime = getRoundTime(cTimes[positions[i]]);
            if ((cTime == 0L) || (roundTime < cTime))
            {
              // An earlier time discards whatever was collected for a later time in this pass; NaN
              // marks cells with no value.
              Arrays.fill(currentRow, (0.0D / 0.0D));
              Arrays.fill(positionAdvance, (byte)0);
              
              positionAdvance[i] = 1;
              currentRow[i] = ((Number[])values[i])[positions[i]].doubleValue();
              cTime = roundTime;
            }
            else if (roundTime == cTime)
            {
              currentRow[i] = ((Number[])values[i])[positions[i]].doubleValue();
              positionAdvance[i] = 1;
            }
          }
        }
        StringBuffer line = new StringBuffer();
        line.append(dateFormat.format(new Date(cTime)));
        if (null != additionalHeaderColumns) {
          for (NameValuePair nvp : additionalHeaderColumns)
          {
            line.append(',');
            line.append(nvp.getValue());
          }
        }
        boolean allNaNs = true;
        for (int i = 0; i < counterCount; i++)
        {
          line.append(',');
          if (!Double.isNaN(currentRow[i]))
          {
            line.append(Double.toString(currentRow[i]));
            allNaNs = false;
          }
          // Only series that supplied a value this row move on, so a series whose next sample is
          // later keeps its position.
          if (positionAdvance[i] > 0)
          {
            long[] cTimes = (long[])times[i];
            positions[i] += positionAdvance[i];
            if (positions[i] >= cTimes.length)
            {
              positions[i] = -1;
              finishedSeries++;
            }
          }
        }
        // A row is written only if some cell has a value and its minute is later than the previous
        // row's. A second sample of one series that rounds to an already written minute therefore
        // produces no line.
        if ((!allNaNs) && (cTime > lastExportTime)) {
          outWriter.println(line.toString());
        }
        lastExportTime = cTime;
      }
      outWriter.flush();
      outWriter.close();
      
      logger.debug("flushCurrentEntity() : " + this.currentEntity + " Done");
      
      setStatus("", null);
    }
    catch (IOException ex)
    {
      this.sessionError = true;
      logger.error(ex, ex);
    }
  }
  
  /**
   * Joins the chosen folder, a separator if it is missing, the name and ".csv"; for example,
   * folder /data/out and name siteA give /data/out/siteA.csv with a / separator.
   */
  public String getEntityFileName(String fileName)
  {
    String fn = this.form.getTxtExportFolder().getText();
    fn = fn + (fn.endsWith(File.separator) ? "" : File.separator);
    fn = fn + fileName + ".csv";
    return fn;
  }
  
  /**
   * Rounds to the nearest whole minute, with half a minute rounding up: 89999 ms gives 60000, and
   * 90000 ms gives 120000.
   */
  public static long getRoundTime(long pTime)
  {
    return (pTime + 30000L) / 60000L * 60000L;
  }
  
  /**
   * Returns whether export may start. An empty path warns and focuses the field. An existing
   * directory passes, but asks for confirmation first if it already holds a .csv file. Any other
   * path offers to create the directory: declining returns false, a failed mkdirs shows an error
   * and returns false.
   */
  public boolean isReadyToExport()
  {
    String selPath = this.form.getTxtExportFolder().getText();
    if (!"".equals(selPath))
    {
      File pathFile = new File(selPath);
      if ((pathFile.exists()) && (pathFile.isDirectory()))
      {
        if (pathFile.list().length > 0)
        {
          boolean csvFileExists = false;
          for (String fileName : pathFile.list()) {
            if (fileName.endsWith(".csv"))
            {
              csvFileExists = true;
              break;
            }
          }
          if (csvFileExists) {
            return MessageBox.WarnConfirm.showResult(this.form, i18n.translateString("OverwriteExistingCSVFiles"), i18n.translateString("WarningTitle"));
          }
        }
        return true;
      }
      int createOption = MessageBox.WarnConfirm.showOption(this.form, i18n.translateString("ConfirmCreateNewDir", new Object[] { pathFile.getAbsolutePath() }), i18n.translateString("CreateNewDirTitle"));
      if (createOption != 0) {
        return false;
      }
      if (pathFile.mkdirs()) {
        return true;
      }
      MessageBox.Error.showResult(this.form, i18n.translateString("CreateNewDirError", new Object[] { pathFile.getAbsolutePath() }), i18n.translateString("CreateNewDirTitle"));
      
      return false;
    }
    MessageBox.WarnConfirm.showResult(this.form, i18n.translateString("NoExportDirSelected"));
    this.form.getTxtExportFolder().requestFocusInWindow();
    return false;
  }
  
  public void removeCounter(String pCounterID) {}
  
  /**
   * Ending a busy period flushes the last buffered entity before reporting success or failure. The
   * flag is cleared for both values, so a new session starts without an error, and folder browsing
   * is disabled while busy.
   */
  public void setBusy(boolean pBusy)
  {
    if (!pBusy)
    {
      if (this.currentEntity != null)
      {
        flushCurrentEntity();
        this.currentEntity = null;
        this.currentEntityValues = null;
      }
      setStatus(this.sessionError ? "ErrorExportingData" : "ExportedDataSuccessfully", null);
    }
    this.sessionError = false;
    this.form.getBtnBrowse().setEnabled(!pBusy);
  }
  
  /**
   * Buffers a counter's series under its entity. The counter must already be registered with
   * addCounter. A counter of the buffered entity is added, replacing an earlier series with the
   * same ID. A counter of any other entity first flushes the buffered one. A counter with a null
   * entity ID is dropped.
   */
  public void setCounterValues(String pCounterID, long[] pTimes, Number[] pValues)
  {
    IAvGPMCounterDefinition counterDef = this.counters.get(pCounterID);
    String entityID = counterDef.getEntityID();
    if ((entityID != null) && (entityID.equals(this.currentEntity)))
    {
      this.currentEntityValues.put(pCounterID, new Object[] { pTimes, pValues });
    }
    else
    {
      if (null != this.currentEntity)
      {
        flushCurrentEntity();
        this.currentEntity = null;
        this.currentEntityValues = null;
      }
      if (null != entityID)
      {
        setStatus("CollectingDataFor", new String[] { counterDef.getEntityLabel() });
        this.currentEntity = entityID;
        this.currentEntityValues = new Hashtable();
        this.currentEntityValues.put(pCounterID, new Object[] { pTimes, pValues });
      }
    }
  }
  
  public void setCounterVisible(String pCounterID, boolean pVisible) {}
  
  public void setExportEntityInfo(String entityID, String fileName, NameValuePair[] additionalHeaderColumns)
  {
    ExportEntityInfo info = new ExportEntityInfo();
    info.setEntityFileName(fileName);
    info.setAdditionalHeaderColumns(additionalHeaderColumns);
    this.entityInfos.put(entityID, info);
  }
  
  /**
   * Treats pStatusText as a translation key and fills in pParams when they are given, then shows
   * the result in the form's status label.
   */
  public void setStatus(String pStatusText, String[] pParams)
  {
    String statusText = pStatusText;
    if (null == pParams) {
      statusText = i18n.translateString(pStatusText);
    } else {
      statusText = i18n.translateString(pStatusText, (Object[]) pParams);
    }
    this.form.getLblStatus().setText(statusText);
  }
  
  public void addPMDataDisplayListener(IAvPMDataDisplayListener pListener) {}
  
  public void updateCounter(IAvGPMCounterDefinition pCounterDef) {}
  
  public void removePMDataDisplayListener(IAvPMDataDisplayListener pListener) {}
  
  public JComponent getUI()
  {
    return this.form;
  }
  
  public boolean close()
  {
    return true;
  }
  
  public void cleanup() {}
  
  public String getTitle()
  {
    return null;
  }
  
  /**
   * Holder for one entity's export file base name and the name/value pairs written as fixed extra
   * columns in every row.
   */
  private static class ExportEntityInfo
  {
    private String entityFileName;
    private NameValuePair[] additionalHeaderColumns;
    
    public String getEntityFileName()
    {
      return this.entityFileName;
    }
    
    public void setEntityFileName(String entityFileName)
    {
      this.entityFileName = entityFileName;
    }
    
    public NameValuePair[] getAdditionalHeaderColumns()
    {
      return this.additionalHeaderColumns;
    }
    
    public void setAdditionalHeaderColumns(NameValuePair[] additionalHeaderColumns)
    {
      this.additionalHeaderColumns = additionalHeaderColumns;
    }
  }
}
