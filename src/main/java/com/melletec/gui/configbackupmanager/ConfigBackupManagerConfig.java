/*
 * Configures a generic entity manager to list, filter and act on stored configuration backups. The
 * constructor builds everything once: five columns, a row provider that formats the date and
 * file-type cells, four search criteria and the Restore/Delete/Export/Import actions. The base
 * EntityManagerConfig reads that state through the protected getters. When a user triggers an
 * action, ConfingBackupManagerAction.performAction picks its behaviour by the action name and
 * works on the manager view's current selection. It opens a restore task editor, deletes in a
 * cancelable background operation, writes one backup to a file, or imports a file through the
 * first plugin importer that accepts its bytes. setSelectorListener swaps the default action for a
 * Select action that hands the selection to a callback.
 */
package com.melletec.gui.configbackupmanager;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.gui.ExceptionUtil;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.longoperation.AbstractLongOperation;
import com.melletec.gui.longoperation.LongOperation;
import com.melletec.gui.longoperation.LongOperationUtil;
import com.melletec.gui.manager.DefaultRowCreator;
import com.melletec.gui.manager.EntitiesSelectedCallback;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ManagerView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteria;
import com.melletec.gui.manager.generic.EntityManagerRowDisplayComparator;
import com.melletec.gui.manager.generic.InvalidFilterValueException;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.gui.manager.generic.ManagerFilterCriteriaTranslator;
import com.melletec.gui.manager.generic.SimpleEntityQueryStrategy;
import com.melletec.gui.taskmanager.VolatileTaskEditorFormContainer;
import com.melletec.model.ConfigFileImporter;
import com.melletec.model.ConfigurationBackup;
import com.melletec.model.ConfigurationRestoreTask;
import com.melletec.model.Task;
import com.melletec.security.Security;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.ExtensionFileFilter;
import com.melletec.util.ConfigurationPluginUtil;
import com.melletec.util.DateFormatter;
import com.melletec.util.FrameUtil;
import com.melletec.util.IpAddress;
import com.melletec.util.MessageBox;
import com.melletec.util.TaskPluginUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import lombok.SneakyThrows;

import org.apache.log4j.Logger;

/**
 * Konfiguration für den ConfigBackupManager
 *
 */
public class ConfigBackupManagerConfig extends EntityManagerConfig
{
//===== BENUTZERDEFINIERTE ATTRIBUTE =======================================
   private static final Logger log =
      Logger.getLogger(ConfigBackupManagerConfig.class);
   public static final Internationalizer i18n =
      Internationalizer.getInternationalizer(ConfigBackupManagerConfig.class);
   
   public static final Internationalizer i18nTask =
      Internationalizer.getInternationalizer("com.melletec.tasks");
   
   /**
    * The two arrays must stay parallel and in this order. Entry i becomes column i, and the row
    * provider overwrites display positions 3 (Date) and 4 (FileType) by index.
    */
   private static String [] columnNames =
      { "EquipmentName", "EquipmentLocation", "EquipmentIp", "Date", "FileType" }; 
   private static String [] columnAttribNames =
      { "EquipmentName", "EquipmentLocation", "EquipmentIp", "Date", "FileType" };

   private List<EntityManagerColumn> columns = new Vector<EntityManagerColumn>();
   private EntityManagerRowProvider entityRowProvider;
   private Vector<ManagerFilterCriteria> filterCriteria;
   private List<ManagerAction> declaredActions;
   private ManagerAction defaultAction;
   
//===== KONSTRUKTOREN ======================================================
   /**
    * Konstruktor
    */
   @SneakyThrows
   public ConfigBackupManagerConfig()
   {
	   super();
	   // Each column's comparator gets the column's own index i, so sorting on column 2 compares
	   // the third display value of each row.
	   for (int i = 0; i < columnNames.length; ++i)
		   columns.add(new EntityManagerColumn(columnNames[i],
				   							   columnAttribNames[i],
				   							   i18n.translateString(columnNames[i]),
				   							   new EntityManagerRowDisplayComparator(i)));

	   // The row provider gets the attribute names in the same order as the columns, which keeps
	   // display value positions lined up with the column indexes above.
	   entityRowProvider = new ConfigBackupManagerRowProvider(getColumnAttributeNames(columns));
		   
      // Suchkriterien
      filterCriteria = new Vector<ManagerFilterCriteria>();
      filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("EquipmentName"), "equipment.name", 1, 1, null, false));
      filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("EquipmentLocation"), "equipment.location.name", 1, 1, null, false));
      EntityManagerFilterCriteria filterCrit;
      filterCrit = new EntityManagerFilterCriteria(i18n.translateString("EquipmentIp"), "equipment.ipAddr", 3, 2, null, true, false);
      // The IP filter translator rewrites the user's values in place, replacing each non-blank
      // entry with the IpAddress that IpAddress.parse returns. Blank entries become an empty
      // string. Any parse failure is reported as an InvalidFilterValueException carrying the
      // trimmed text.
      filterCrit.setTranslator(new ManagerFilterCriteriaTranslator()
      {
    	  public List<Object> translateFilterValues(List<Object> selectedValues) throws InvalidFilterValueException
    	  {
    		  String val;
    		  for(int i = 0;i < selectedValues.size();i++)
    		  {
    			  val = selectedValues.get(i).toString().trim();
    			  if(!"".equals(val))
					  try
					  {
						  selectedValues.set(i, IpAddress.parse(val));
					  }
					  catch(Exception e)
					  {
						  throw new InvalidFilterValueException(val);
					  }
    			  else
    				  selectedValues.set(i, val);
    		  }
    		  return selectedValues;
    	  }
      });
      filterCriteria.add(filterCrit);
      // The date criterion filters on the numeric "dateLong" property, so its translator has to
      // turn the typed text into a long rather than a Date.
      filterCrit = new EntityManagerFilterCriteria(i18n.translateString("Date"), "dateLong", 3, 2, null, false);
	   filterCrit.setTranslator(new ManagerFilterCriteriaTranslator()
	   {
		   public List<Object> translateFilterValues(List<Object> selectedValues) throws InvalidFilterValueException
		   {
			   String val;
			   for (int i = 0; i < selectedValues.size(); ++i)
			   {
				   val = selectedValues.get(i).toString().trim();
				   if (!"".equals(val))
					   try
					   {
						   // getTime gives milliseconds since the epoch, matching the long stored
						   // in "dateLong". A string that dateFromSimpleString rejects becomes an
						   // InvalidFilterValueException.
						   selectedValues.set(i, (DateFormatter.dateFromSimpleString(val)).getTime());
					   }
					   catch(Exception e)
					   {
						   throw new InvalidFilterValueException(val);
					   }
				   else
					   selectedValues.set(i, val);
			   }
			   return selectedValues;
		   }
	   });
      filterCriteria.add(filterCrit);
      Vector<Object> vec;
      vec = new Vector<Object>();
      Iterator<String> iter;
      String backupType;
      Internationalizer intern;
      // The file-type choices are gathered from every configuration backup class the plugin
      // utility reports. Each type becomes a ComboItem whose label is translated with that backup
      // class's own Internationalizer.
      for (ConfigurationBackup backup : ConfigurationPluginUtil.getInstance().getAvailableConfigurationBackupClasses())
      {
    	  intern = backup.getI18n();
         iter = backup.getAvailableFileTypes().iterator();
         while(iter.hasNext())
         {
            backupType = iter.next();
            vec.add(new ComboItem(backupType, intern.translateString(backupType)));
         }
      }
	   filterCriteria.add(new EntityManagerFilterCriteria(i18n.translateString("FileType"),
			   											  "fileType",
			   											  1,
			   											  3,
			   											  vec,
			   											  false));

	   // Deklarierte Aktionen
	   declaredActions = new Vector<ManagerAction>();
	   // Restore is declared first and is also the default action. setSelectorListener relies on
	   // slot 0 when it replaces the default.
	   defaultAction = new ConfingBackupManagerAction("Restore", 1);
	   declaredActions.add(defaultAction);
	   declaredActions.add(new ConfingBackupManagerAction("Delete", 1));
	   declaredActions.add(new ConfingBackupManagerAction("Export", 1));
	   declaredActions.add(new ConfingBackupManagerAction("Import", 1));
   }

//===== METHODEN ===========================================================
   /**
    * Liefert den Namen der zu verwaltenden Entity.
    * 
    * @return Entity-Name
    */
   protected String getBaseName()
   {
      return ConfigurationBackup.class.getName();
   }

//===== METHODS FROM EntityManagerConfig ===================================
   /**
    * Liefert die Spalten-Konfiguration
    * 
    * @return Spaltenkonfiguration
    */
   protected List<EntityManagerColumn> getColumns()
   {
      return columns;
   }

   /**
    * Liefert den <code>RowProvider</code>, welcher für die Erstellung
    * von <code>EntityManagerRow</code>-Objekten aus den
    * <code>Entity</code>-Objekten sorgt.
    * 
    * @return  <code>DefaultRowCreator</code>-Instanz
    */
   protected EntityManagerRowProvider getEntityRowProvider()
   {
      return entityRowProvider;
   }

   /**
    * Erzeugt eine Liste von <code>ManagerFilterCriteria</code>-Objekten
    * zum Suchen innerhalb der zu verwaltenden Entität.
    *
    * @return  Liste von konfigurierten <code>ManagerFilterCriteria</code>
    *          Objekten.
    */
   protected List<ManagerFilterCriteria> getFilterCriteria()
   {
      return filterCriteria;
   }

   /**
    * Liefert die Liste von deklarierten Aktionen.
    * @return Liste der deklarierten Aktionen
    */
   protected List<ManagerAction> getDeclaredActions()
   {
      return declaredActions;
   }

   /**
    * Liefert die default-Aktion.
    * 
    * @return  default-<code>ManagerAction</code>.
    */
   protected ManagerAction getDefaultAction()
   {
      return defaultAction;
   }

   /**
    * Liefert die für den <code>EntityManager</code> zu verwendende
    * <code>EntityQueryStrategy</code>.
    * 
    * @return  ausführende <code>EntityQueryStrategy</code>.
    */
   public EntityQueryStrategy getQueryStrategy()
   {
      // A new query strategy is created on every call; none is cached in this config.
      return new SimpleEntityQueryStrategy();
   }
   
   /**
    * Serializable holder of an id and three display strings (equipment, date and type), each with
    * a plain getter and setter.
    */
   public static class ConfigBackupDummy implements Serializable
   {
	   private static final long serialVersionUID = 241912756671575338L;

	   private long id;
	   private String equipment, date, type;
	   
	   public ConfigBackupDummy(long id, String equipment, String date, String type)
	   {
		   this.id = id;
		   this.equipment = equipment;
		   this.date = date;
		   this.type = type;
	   }

	   public long getId()
	   {
		   return id;
	   }

	   public void setId(long id)
	   {
		   this.id = id;
	   }

	   public String getDate()
	   {
		   return date;
	   }

	   public void setDate(String date)
	   {
		   this.date = date;
	   }

	   public String getEquipment()
	   {
		   return equipment;
	   }

	   public void setEquipment(String equipment)
	   {
		   this.equipment = equipment;
	   }
	   
	   public String getType()
	   {
		   return type;
	   }
	   
	   public void setType(String type)
	   {
		   this.type = type;
	   }
   }
   
   /**
    * One action class serves every declared action. The name given to the constructor decides both
    * what performAction does and what isEnabled returns.
    */
   private static class ConfingBackupManagerAction extends ManagerAction
   {
	   /**
	    * Only the Select action made by setSelectorListener gets a callback. Actions created
	    * through the two-argument constructor keep it null.
	    */
	   private EntitiesSelectedCallback selectorListener;
	   
	   public ConfingBackupManagerAction(String name, int category)
	   {
		   this(name, category, null);
	   }
	   
	   public ConfingBackupManagerAction(String name, int category, EntitiesSelectedCallback selectorListener)
	   {
		   this.name = name;
		   this.category = category;
		   this.selectorListener = selectorListener;
	   }

	   @SuppressWarnings("unchecked")
	   public void performAction(ManagerView manager)
	   {
		   // selections is captured by the anonymous delete operation below, so it must stay
		   // effectively final.
		   List<Serializable> selections = manager.getSelection();
		   if ("Restore".equals(name))
		   {
			   // Restore uses only the first selected entry. TaskPluginUtil maps the backup's
			   // concrete class to its restore task class, and a new instance of that class is
			   // given the backup. The editor container then opens with that task.
			   ConfigurationBackup backup = (ConfigurationBackup)manager.getSelection().get(0);
				try
				{
					Class<? extends Task> taskClass = TaskPluginUtil.getConfigRestoreTaskForClass(backup.getClass());
					ConfigurationRestoreTask task = (ConfigurationRestoreTask)taskClass.newInstance();
					task.setBackup(backup);
					new VolatileTaskEditorFormContainer(taskClass, task);
				}
				catch (InstantiationException e)
				{
					throw new RuntimeException(e);
				}
				catch (IllegalAccessException e)
				{
					throw new RuntimeException(e);
				}
		   }
		   else if ("Delete".equals(name) && !selections.isEmpty())
		   {
			   // The user must confirm the deletion first. Declining returns before any background
			   // work starts.
			   if (!MessageBox.WarnConfirm.showResult(manager.getUI(), i18n.translateString("DeleteConfirmation"), i18n.translateString("DeleteConfirmationTitle")))
			   {
				   return;
			   }
			   
			   LongOperation deleteOperation = new AbstractLongOperation()
			   {

				   public String getTitle()
				   {
					   return i18n.translateString("DeleteTitle");
				   }

				   public boolean isCancelable()
				   {
					   return true;
				   }

				   public long getMaxProgress()
				   {
					   return selections.size();
				   }

				   // Runs in the long-operation framework and deletes the selected backups one by
				   // one. The cancel flag is checked before each backup, so a cancel stops before
				   // the next item and never in the middle of one. With three selected backups and
				   // a cancel after the first, one is deleted and "Canceled" is logged.
				   public void run()
				   {
					   long progress = 0;
					   EntityChangeListener<ConfigurationBackup> listener = null;
					   
					   // The view is told about each removal only if it implements
					   // EntityChangeListener; otherwise the rows are deleted from storage without
					   // that notification.
					   if (manager instanceof EntityChangeListener)
					   {
						   listener = (EntityChangeListener<ConfigurationBackup>)manager;
					   }

					   for (Iterator<Serializable> selIt = selections.iterator(); selIt.hasNext(); )
					   {
						   if (this.shouldCancel)
						   {
							   this.monitor.logMessage(i18n.translateString("Canceled"));
							   break;
						   }
						   ConfigurationBackup backup = (ConfigurationBackup) selIt.next();
						   String message = i18n.translateString("DeletingBackup", new Object[]{ backup.getEquipmentName(), DateFormatter.formatSimple(backup.getDate()) });
						   // Progress is reported before and after each item. With maxProgress
						   // equal to the selection size, the bar reaches its maximum after the
						   // last backup.
						   this.monitor.updateProgress(progress, message);
						   try
						   {
							   ServiceRegistry.getEntityManagerService().delete(backup);
							   if (null != listener)
							   {
								   listener.entityRemoved(backup);
							   }
							   this.monitor.logMessage(i18n.translateString("SuccesfullyDeleted", new Object[]{ backup.getEquipmentName(), DateFormatter.formatSimple(backup.getDate()) }));
						   }
						   catch (ServiceException e)
						   {
							   // A failed delete is logged and reported in the monitor, and the
							   // loop goes on with the next backup instead of aborting the whole
							   // run.
							   log.error(e, e);
							   this.monitor.logMessage(i18n.translateString("DeletingError", new Object[]{ backup.getEquipmentName(), DateFormatter.formatSimple(backup.getDate()) }));
						   }
						   this.monitor.updateProgress(++progress, message);
					   }
					   // Completion is signalled whether the loop finished, was canceled or hit
					   // errors.
					   this.monitor.operationCompleted(false);
				   }
			   };
			   LongOperationUtil.startDetailLongOperationDialog(manager.getUI(), deleteOperation);
		   }
		   else if ("Export".equals(name) && 1 == selections.size())
		   {
			   // Export works only on a single selection; with zero or several selected entries
			   // the branch is skipped and nothing happens.
			   ConfigurationBackup backup = (ConfigurationBackup)manager.getSelection().get(0);
			   
			   final JFileChooser chooser = new JFileChooser();
			   Date date = backup.getDate();
			   if (null == date)
			   {
				   date = Calendar.getInstance().getTime();
			   }
			   // The suggested name joins equipment name, translated file type and dotted date
			   // with underscores and adds ".res". A backup without a date uses the current time,
			   // so the name can still be built.
			   chooser.setSelectedFile(new File(String.format("%s_%s_%s.res", backup.getEquipmentName(), i18nTask.translateString(backup.getFileType()), DateFormatter.formatDotted(date))));
			   
			   JFrame frame = FrameUtil.createFrame();
			   int returnVal = chooser.showSaveDialog(frame);

			   if (JFileChooser.APPROVE_OPTION == returnVal)
			   {
				   File file = chooser.getSelectedFile();
				   boolean overwrite = false;
				   boolean cancel    = false;

				   // While the chosen file already exists, the user either confirms overwriting or
				   // picks again in a reopened dialog. Cancelling that dialog ends the export
				   // without writing anything.
				   while (file.exists() && !overwrite && !cancel)
				   {
					   if (MessageBox.Confirm.showResult(frame, i18n.translateString("OverwriteFile")))
					   {
						   overwrite = true;
					   }
					   else
					   {
						   chooser.setSelectedFile(file);
						   returnVal = chooser.showSaveDialog(frame);
						   if (JFileChooser.APPROVE_OPTION != returnVal)
						   {
							   cancel = true;
						   }
						   else
						   {
							   file = chooser.getSelectedFile();
						   }
					   }
				   }

				   if (!cancel)
				   {
					   try
					   {
						   // Writes the stored configuration bytes as the whole file content. An
						   // I/O failure is logged at debug level and shown to the user in an
						   // error box.
						   FileOutputStream fileOut = new FileOutputStream(file);
						   fileOut.write(backup.getConfigurationFile());
						   fileOut.flush();
						   fileOut.close();
					   }
					   catch (IOException e)
					   {
						   log.debug(e, e);
						   MessageBox.Error.quickShow(frame, i18n.translateString("ExportError", new Object[]{ ExceptionUtil.getMessage(e) }));
					   }
				   }
			   }
		   }
		   else if ("Import".equals(name))
		   {
			   // Import accepts exactly one file, and the filter shows only the ".res" extension,
			   // the same one Export suggests.
			   final JFileChooser chooser = new JFileChooser();
			   chooser.setAcceptAllFileFilterUsed(false);
			   chooser.setMultiSelectionEnabled(false);

			   chooser.setDialogTitle(i18n.translateString("ImportFileChooserTitle"));
			   chooser.setApproveButtonText(i18n.translateString("ImportFileChooserApproveButton"));
			   chooser.setApproveButtonToolTipText(i18n.translateString("ImportFileChooserApproveButtonToolTip"));

			   ExtensionFileFilter fileExtFilter = new ExtensionFileFilter();
			   fileExtFilter.addExtension("res");
			   fileExtFilter.setDescription(i18n.translateString("ImportConfigFileFilterDescr", "*.res"));
			   chooser.setFileFilter(fileExtFilter);

			   JFrame frame = FrameUtil.createFrame();
			   int returnVal = chooser.showOpenDialog(frame);
			   
			   if (JFileChooser.APPROVE_OPTION == returnVal)
			   {
				   File file = chooser.getSelectedFile();
				   try (FileInputStream   in  = new FileInputStream(file))
				   {
					   ByteArrayOutputStream out = new ByteArrayOutputStream();
					   byte[] buff = new byte[1024];
					   int count = 0;

					   // read returns -1 at end of file, so the loop copies every chunk. A
					   // 2500-byte file arrives as 1024, 1024 and 452 bytes.
					   while ((count = in.read(buff)) >= 0)
					   {
						   out.write(buff, 0, count);
					   }

					   byte[] content = out.toByteArray();
					   List<ConfigFileImporter> importers = ConfigurationPluginUtil.getInstance().getConfigFileImporters();
					   // Importers are consulted in order; the first one that accepts the content
					   // saves its backup. If none accepts it, an ImportError is shown for the file.
					   boolean imported = false;
					   for (ConfigFileImporter importer : importers)
					   {
						   // Each importer checks the raw bytes itself; the backup it builds is
						   // then persisted. The saved instance returned by the service replaces
						   // the local one before the view is notified.
						   if (importer.accept(content))
						   {
							   ConfigurationBackup backup = importer.getBackup();
							   try
							   {
								   backup = ServiceRegistry.getConfigurationBackupService().saveBackup(backup);
								   if (manager instanceof EntityChangeListener)
								   {
									   EntityChangeListener<ConfigurationBackup> listener = (EntityChangeListener<ConfigurationBackup>)manager;
									   listener.entityAdded(backup);
								   }
							   }
							   catch (ServiceException e)
							   {
								   log.debug(e, e);
								   MessageBox.Error.quickShow(frame, i18n.translateString("PersistenceError", new Object[]{ ExceptionUtil.getMessage(e) }));
							   }
							   // imported is set even when saving fails, because the persistence
							   // error has already been shown. ImportError is shown only when no
							   // importer accepts the content.
							   imported = true;
							   break;
						   }
					   }
					   if (!imported)
					   {
						   MessageBox.Error.quickShow(frame, i18n.translateString("ImportError", new Object[]{ file.getAbsolutePath() }));
					   }
				   }
				   catch (IOException e)
				   {
					   log.debug(e, e);
					   MessageBox.Error.quickShow(frame, i18n.translateString("PersistenceError", new Object[]{ ExceptionUtil.getMessage(e) }));
				   }
			   }
		   }
		   else if ("Select".equals(name) && 1 == selections.size())
		   {
			   // Select passes the current selection to the callback given to setSelectorListener,
			   // and only when exactly one entry is selected.
			   selectorListener.entitiesSelected(manager.getSelection());
		   }
	   }

	   public boolean isEnabled(List<Serializable> selection)
	   {
		   // A null selection counts as empty, so every size check below sees 0.
		   int selectionSize = (null != selection) ? selection.size() : 0;
		   if (name.equals("Open"))
		   {
			   return (1 == selectionSize);
		   }
		   if (name.equals("Delete"))
		   {
			   // Delete also needs the delete permission on "Av:ConfigureEquipment"; without it
			   // the action stays disabled whatever is selected.
			   if (!Security.getSecurity().checkPermissions("Av:ConfigureEquipment", "delete"))
			   {
				   return false;
			   }
			   return (selectionSize > 0);
		   }
		   if (name.equals("Restore"))
		   {
			   return (1 == selectionSize);
		   }
		   if (name.equals("Export"))
		   {
			   return (1 == selectionSize);
		   }
		   // Names not checked above, such as Import and Select, are always enabled.
		   return true;
	   }

	   public Internationalizer getI18n()
	   {
		   return i18n;
	   }
   };
   
//===== OTHER METHODS ======================================================
	public void setSelectorListener(EntitiesSelectedCallback selectorListener)
	{
		// Turns the manager into a picker. The Select action takes slot 0 and becomes the default,
		// so in this class's own list it replaces Restore.
		if (declaredActions.get(0).getName().equals("New"))
		{
			declaredActions.remove(0);
		}
		
		defaultAction = new ConfingBackupManagerAction("Select", 1, selectorListener);
		declaredActions.set(0, defaultAction);
	}
   
   public String getTitle()
   {
      return i18n.translateString("ConfigBackupManager");
   }
   
   //====== INNERE KLASSEN ======================================================
   private static class ConfigBackupManagerRowProvider extends DefaultRowCreator
   {
      private static final long serialVersionUID = 6762642696642313629L;
      
      public ConfigBackupManagerRowProvider(List<String> attributes)
      {
         super(attributes);
      }
      
      @SuppressWarnings("unchecked")
      public List<String> getDisplayValues(EntityManagerRow entityRow)
      {
         // The raw Date is read before the superclass builds the display list, because positions 3
         // and 4 of that list are then overwritten. The date becomes simple-formatted text, and
         // the file-type key is translated with the backup's own Internationalizer.
         Date date = (Date)entityRow.getAttributeValue("Date");
         List<String> ret = super.getDisplayValues(entityRow);
         ret.set(3, DateFormatter.formatSimple(date));
         ret.set(4, ((ConfigurationBackup)entityRow.getEntity()).getI18n().translateString((String)entityRow.getAttributeValue("FileType")));
         return ret;
      }

      public String readEntityId(Serializable entity)
      {
    	  // A row's identity is the backup's id as a string, so two rows with the same id are
    	  // treated as the same entity.
    	  return String.valueOf(((ConfigurationBackup)entity).getId());
      }
   }
   
   public String getHelpTopic()
   {
      return "backup_manager";
   }
}
