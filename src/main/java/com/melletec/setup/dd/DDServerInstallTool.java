/*
 * Runs the server-side install and upgrade sequences for one dd, combining file copies under
 * infrInstallDir, shell scripts run through DDUtils.executeCmd, and SQL scripts sent over the
 * shared JDBC connection. doInstall copies the dd files, runs ocpinstall with -x and then -s, and
 * then creates only this dd's schema. doUpgrade first exports the database, drops the tables of
 * the infrastructure and of every installed dd, and deletes the old dd files. It then repeats the
 * copy and ocpinstall steps, recreates every schema and imports the export. Progress is written to
 * the log as "PROG:" percentages and "TASK:" labels, and any exception is logged and ends the JVM
 * with status 1.
 */
package com.melletec.setup.dd;

import com.melletec.util.IOUtil;

import java.io.File;
import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

/**
 * Tool to install or upgrade a device driver on the server.
 */
public class DDServerInstallTool extends DDAbstractInstallTool {

	/**
	 * Names the per-database subdirectory under each schema folder that the SQL scripts are read
	 * from, such as "oracle".
	 */
	private String dbType = null;
	/**
	 * Shared by every SQL step in both sequences; this class never closes it, so the caller keeps
	 * ownership.
	 */
	private Connection con = null;
	
	
	public DDServerInstallTool(File ddFile,	String ddCode, List<String> installedDD, String os, Connection con, String dbType) {
		super(ddFile, ddCode, installedDD, os);
		
		this.con = con;
		this.dbType = dbType;
	}

	/**
	 * The schema is created only after ocpinstall extract and seed have run, and only for
	 * this.ddCode, not for the other installed dds.
	 */
	protected void doInstall() {
		
		log.info("Installing " + this.ddCode);
		try { 	
			copyDD();
			
			server();
			client();
			//run ocpinstall -x
			log.info("Ocpinstall extract");
			log.info("TASK:Ocpinstall extract");
			runOcpinstallCmd("-x");
			log.info("Ocpinstall extract finished");
			
			//run ocpinstall -s 			
			log.info("Ocpinstall seeding");
			log.info("TASK:Ocpinstall seed");
			runOcpinstallCmd("-s");
			log.info("Ocpinstall seeding finished");
			
			schema();
			
			log.info("INSTALLATION FINISHED");
			
		} catch(Exception ex) { //catch all the exceptions that has happened
			log.error(ex.getMessage());
			
			// Exiting here means the caller never sees the exception, and steps that already
			// completed are not undone.
			System.exit(1);
		}
	}	

	/**
	 * backupDB must run before dropSchemaAll so the export is taken while the tables still exist,
	 * and restoreDB runs only after createSchemaAll has rebuilt them.
	 */
	public void doUpgrade() {
		
		log.info("Upgrading " + this.ddCode);
		try { 	
			//back up database, using export.sh script
			backupDB();
			
			//drop database schema
			dropSchemaAll();
			
			//delete dd related files			
			deleteDD();
			
			copyDD();
			
			server();
			client();
			
						
			//run ocpinstall -x
			log.info("Ocpinstall extract");
			log.info("TASK:Ocpinstall extract");
			runOcpinstallCmd("-x");
			log.info("Ocpinstall extract finished");
			
			
			//run ocpinstall -s 			
			log.info("Ocpinstall seeding");
			log.info("TASK:ocpinstall seed");
			runOcpinstallCmd("-s");
			log.info("Ocpinstall seeding finished");

			createSchemaAll();
			
	
			//restore database, using import.sh script
			restoreDB();
			
			log.info("UPGRADE FINISHED");
			
		} catch(Exception ex) { //catch all the exceptions that has happened
			log.error(ex.getMessage());
			
			System.exit(1);
		}
	}	
	
	/**
	 * Writes all four outputs under migration/temp; restoreDB reads the same security.ocp and
	 * backup.zip paths, so the two methods must be changed together. On Windows the script is
	 * launched through oware.cmd with each argument in single quotes.
	 */
	private void backupDB() throws Exception {
		log.info("Backup database");
		String cmdStr = null;
		String security = infrInstallDir + "/migration/temp/security.ocp";
		String backup =  infrInstallDir + "/migration/temp/backup.zip";
		String licenseBak =  infrInstallDir + "/migration/temp/License";
		String configBakPath = infrInstallDir + "/migration/temp/BackupFiles";
		if (os.equals("windows")) {

			cmdStr = infrInstallDir + "/oware.cmd " + infrInstallDir + "/migration/export.sh " + "'" + security + "' '" + backup + "' '" + licenseBak + "' '" + configBakPath + "'";
		} else {

			cmdStr = infrInstallDir + "/migration/export.sh " + security + " " + backup + " " + licenseBak + " " + configBakPath;
		}
		
		log.info(cmdStr);
		DDUtils.executeCmd(cmdStr);
		log.info("Backup database done");
	}
	
	private void dropSchemaAll() throws  Exception {
		
		log.info("PROG:0");
		log.info("TASK:Drop Schema");
		
		//run sql scripts to drop the schema of the infrastructure and of all installed dds
		log.info("Drop database schema");
		
		String[] scripts = {"drop_table.sql"};
		
		// One step for the infrastructure plus one per installed dd. With 2 installed dds
		// totalSteps is 3, so the logged progress runs round(100/3)=33, then j=2 gives 67 and j=3
		// gives 100.
		int totalSteps = 1 + installedDD.size();
		
		int prog = 0;
		
		for (int i = 0; i < scripts.length; i++) {
			
			log.info("Run sql script : ", scripts[i]);
			log.info(installerFiles + "/infrastructure"+ "/schema/"+ dbType +"/"+ scripts[i] );
			DDUtils.executeSQL(installerFiles + "/infrastructure"+ "/schema/"+ dbType +"/"+ scripts[i],con);
			
			prog = Math.round(100.0f/totalSteps);
			
			log.info("PROG:" + prog);
			
			// Starts at 2 because step 1 is the infrastructure script just run.
			int j = 2;
			for (Iterator iter = installedDD.iterator(); iter.hasNext();) {
				
				String dd = (String) iter.next();
				
				log.info("Run sql script : ");
				log.info(installerFiles + "/dd" + "/"+dd+"/schema/"+ dbType +"/"+ scripts[i]);
				DDUtils.executeSQL(installerFiles + "/dd" + "/"+dd+"/schema/"+ dbType +"/"+ scripts[i],con);
				
				prog = Math.round(j*100f/totalSteps);
				
				log.info("PROG:" + prog);
				j++;
			}
			
			
		}
		
		log.info("Database schema dropped");
		
	}
	
	private void createSchemaAll() throws  Exception {
		
		log.info("PROG:0");
		log.info("TASK:Create schema");
		
		//run sql scripts to create the schema of the infrastructure and of all installed dds
		log.info("Create database schema");
		
		String[] scripts = {"create_table.sql", "create_idx.sql"};
		
		// Each of the two scripts counts one step for the infrastructure and one per installed dd.
		int totalSteps = 2 * (1 + installedDD.size());
		
		int prog = 0;
		for (int i = 0; i < scripts.length; i++) {
			
			log.info("Run sql script : ");
			log.info(installerFiles + "/infrastructure"+ "/schema/"+ dbType +"/"+ scripts[i] );
			// The infrastructure scripts run line by line with SQL errors ignored (batch=false,
			// failOnError=false), so an existing table does not stop the upgrade.
			DDUtils.executeSQL(installerFiles + "/infrastructure"+ "/schema/"+ dbType +"/"+ scripts[i], con, false, false);
			
			prog = Math.round((i+1)*100.0f/totalSteps);
			
			log.info("PROG:" + prog);
			
			int j=2;
			for (Iterator iter = installedDD.iterator(); iter.hasNext();) {
				String dd = (String) iter.next();
				
				log.info("Run sql script : ");
				log.info(installerFiles + "/dd" + "/"+dd+"/schema/"+ dbType +"/"+ scripts[i]);
				
				//the index script is run statement by statement, ignoring errors
				if (scripts[i].equals("create_idx.sql")) {
					// create_table.sql for a dd goes through the batch overload, where any SQL
					// error aborts the upgrade; only the index script tolerates errors.
					DDUtils.executeSQL(installerFiles + "/dd" + "/"+dd+"/schema/"+ dbType +"/"+ scripts[i],con, false, false);
				} else {
					DDUtils.executeSQL(installerFiles + "/dd" + "/"+dd+"/schema/"+ dbType +"/"+ scripts[i],con);
				}
				
				prog = Math.round((i+j)*100f/totalSteps);
				
				log.info("PROG:" + prog);
				
				j++;
			}
			
		}
		
		log.info("Database schema created");
		
	}
	
	/**
	 * Removes this dd from the server deploy directory and from owareapps, and then removes the
	 * installer's own copy. That copy is deleted last because the earlier deleteFiles calls take
	 * paths inside it.
	 */
	protected void deleteDD() throws Exception {
		log.info("PROG:0");
		log.info("TASK:Delete " + this.ddCode);
		log.info("Delete existing %s device driver files", this.ddCode);

		String instDDDir = installerFiles + "/dd/" + this.ddCode;
		
		//oware server deploy dir
		String destinationDir = infrInstallDir + "/" + "oware/jboss-3.2.3/server/oware/deploy";
		//delete files that already exist
		IOUtil.deleteFiles(instDDDir + "/server/melletec.sar/lib", destinationDir + "/melletec.sar/lib/", false, new String[0]);
		log.info("PROG:33.3");
		
		//melletec.sar/lib/dd dir
		IOUtil.deleteFiles(instDDDir + "/server/melletec.sar/lib/dd", destinationDir + "/melletec.sar/lib/dd", false, new String[0]);
		
		log.info("PROG:66.6");
		//melletec.sar dir
		IOUtil.deleteFiles(instDDDir + "/server/", destinationDir, true, new String[]{"melletec.sar"});
		
		//all the other files except for melletec.sar are not in oware but in owareapps
		IOUtil.deleteDir(new File(infrInstallDir + "/" + "owareapps" + "/" + this.ddCode));
		
		IOUtil.deleteDir(new File(instDDDir));
		
		log.info("PROG:100");
		
		log.info("%s deleted", this.ddCode);
	}

	/**
	 * Copies the whole server subtree of the dd into the deploy directory, including its
	 * melletec.sar contents.
	 */
	private void server() throws Exception {
		log.info("PROG:0");
		log.info("TASK:Copy server files");
		
		File source = new File(installerFiles + "/dd/" + this.ddCode + "/server");
		File dest   = new File(infrInstallDir + "/" + "oware/jboss-3.2.3/server/oware/deploy");

		log.info("Copy server files:");
		log.info("Source      : " + source.getPath());
    log.info("Destination : " + dest.getPath());

		IOUtil.copyDir(source, dest);

		log.info("PROG:100");
		log.info("Server files copied");
	}
	
	/**
	 * Throws if the schema directory for dbType is missing; doInstall catches the exception and
	 * exits. The PROG value for each script (50, then 100) is logged before that script runs.
	 */
	private void schema() throws Exception {
		log.info("PROG:0");
		log.info("TASK:Create %s schema", this.ddCode);
		log.info("Create %s schema", this.ddCode);
		
		File schemaDir = new File(installerFiles + "/dd/" + this.ddCode + "/schema/"+dbType+"/");
		
		if(schemaDir.isDirectory()) {			
			String[] scripts = {"create_table.sql", "create_idx.sql"};
			
			int i = 1;
			
			for (String script : scripts) {
				log.info("Run script : ");
		    log.info(schemaDir.getPath() + "/" + script);
		    
		    log.info("PROG:" + (i * 50));
				// On Oracle the index script runs statement by statement with errors ignored;
				// every other combination runs as one batch that fails on any error.
				if (dbType.equals("oracle") && script.equals("create_idx.sql")) {
					DDUtils.executeSQL(schemaDir.getAbsolutePath() + "/" + script, con, false, false);
				} else {
					DDUtils.executeSQL(schemaDir.getAbsolutePath() + "/" + script, con);
				}
				
				i++;
			}			
			log.info("Schema for %s created", this.ddCode);
		} else {
			throw new Exception("Could not create schema. Path " + 
					installerFiles + "/dd/" + this.ddCode + "/schema/"+ dbType +" not found");
		}
	}
	
	
	/**
	 * Runs import.sh twice, first with -s and the security file and then with -c and the backup
	 * archive, both written by backupDB.
	 */
	private void restoreDB() throws Exception{
		log.info("Restore database");
		String security = infrInstallDir + "/migration/temp/security.ocp";
		String backup =  infrInstallDir + "/migration/temp/backup.zip";
		if (os.equals("windows")) {
			log.info(infrInstallDir + "/oware.cmd " + infrInstallDir + "/migration/import.sh -s '" + security + "'");
			DDUtils.executeCmd(infrInstallDir + "/oware.cmd " + infrInstallDir + "/migration/import.sh -s '" + security + "'");
			log.info(infrInstallDir + "/oware.cmd " + infrInstallDir + "/migration/import.sh -c '" + backup + "'");
			DDUtils.executeCmd(infrInstallDir + "/oware.cmd " + infrInstallDir + "/migration/import.sh -c '" + backup + "'");
		} else {
			log.info(infrInstallDir + "/migration/import.sh -s " + security);
			DDUtils.executeCmd(infrInstallDir + "/migration/import.sh -s " + security);
			log.info(infrInstallDir + "/migration/import.sh -c " + backup);
			DDUtils.executeCmd(infrInstallDir + "/migration/import.sh -c " + backup);
			
		}
		
		log.info("Restore database ended");
	}
}
