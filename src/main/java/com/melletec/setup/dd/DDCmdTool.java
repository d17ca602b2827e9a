/*
 * Command-line entry point for installing a device-driver archive. It checks OWARE_USER_ROOT,
 * takes the OS from TERM and the install type from -s/-c, or otherwise from the installer's
 * installvariables.properties, and lists installed driver codes from inventory/dd. For -i it reads
 * dd.properties from inside the archive and checks the DD code. It then builds either a server
 * tool, with a database connection taken from hibernate.properties, or a client tool, and calls
 * doInstallOrUpgrade. Validation errors and any other throwable are logged and exit with status 1.
 * A missing variable or archive file only returns from main.
 */
package com.melletec.setup.dd;

import com.melletec.setup.migration.TrivialLogger;
import com.melletec.util.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DDCmdTool {

  private static final TrivialLogger log = TrivialLogger.getLogger();

  /**
   * Static holders that main replaces; getDBType reads hibernateProps from here rather than from
   * its argument, so main assigns it first.
   */
  private static Properties ddProperties = new Properties();
  private static Properties hibernateProps = new Properties();

  public static final int CLIENT = 0;
  public static final int SERVER = 1;
  public static final int NOT_VALID_TYPE = -1;

  public static void main(String[] args) {
    log.info("TASK:Preparing...");

    // Only args[0] to args[2] are used; extra arguments are ignored.
    if (args.length < 3) {
      System.out.println("usage : java DDCmdTool -i/-r -c/-s/-r NAME");
      System.exit(1);
    }

    String action = args[0];
    String dd = args[2];

    try {

      // check OWARE_USER_ROOT env variable
      String owareUserRoot = System.getenv(DDAbstractInstallTool.OWARE_USER_ROOT);
      if (owareUserRoot == null || owareUserRoot.length() == 0) {
        log.error("Variable %s not defined", DDAbstractInstallTool.OWARE_USER_ROOT);
        return;
      }

      String os = getOS();
      log.info("OS type = " + os);

      // get installation type
      int type;
      // Only "-s" and "-c" are taken literally; any other value, such as "-r", falls through to
      // detecting the type from the installer files.
      if (args[1].equals("-s")) {
        type = SERVER;
      } else if (args[1].equals("-c")) {
        type = CLIENT;
      } else {
        // throws ValidationException if fails
        type = getInstallationType();
      }

      // find installed dd
      log.info("Scanning installed device drivers...");
      List<String> installedDD = getInstalledDD();
      log.info("Found following device drivers : " + installedDD);

      // install or remove
      if (!action.equals("-i")) {
        // TODO : remove
      } else {
        // try to find dd properties
        File paramDDFile = new File(dd);
        // isFile is also false for a directory, so one given as the archive is rejected here.
        if (!paramDDFile.isFile()) {
          log.error("File not found");
          return;
        }

        // throws ValidationException
        ddProperties = loadDDProperties(paramDDFile);
        String ddCode = ddProperties.getProperty("DD");
        if (ddCode != null) {
          // The code becomes a directory name under owareapps and inventory/dd, including trees
          // that an upgrade deletes. Values such as "../x" or "" are refused here.
          if (!isPlainName(ddCode)) {
            throw new ValidationException("Invalid DD code " + ddCode);
          }
          DDInstallTool tool = null;
          if (type == SERVER) {
            hibernateProps = getHibernateProps();
            Connection con = getDBConnection(hibernateProps);

            String dbType = getDBType(hibernateProps);
            log.info("Database type = " + dbType);
            tool = new DDServerInstallTool(paramDDFile, ddCode, installedDD, os, con, dbType);

          } else if (type == CLIENT) {
            tool = new DDClientInstallTool(paramDDFile, ddCode, installedDD, os);
          }

          if (tool == null) {
            throw new AssertionError("Could not instantiate InstallTool");
            // NOTE: this should never happen so if it does AssertionError will be thrown
          }

          tool.doInstallOrUpgrade();
        } else {
          log.error("Property DD not found in dd.properties");
        }
      }
    } catch (ValidationException ex) {
      log.error(ex.getMessage());
      System.exit(1);
    } catch (Throwable t) {
      log.error(t.getMessage());
      System.exit(1);
    }
  }

  public static class ValidationException extends Exception {

    public ValidationException() {
    }

    public ValidationException(String string, Throwable throwable) {
      super(string, throwable);
    }

    public ValidationException(String string) {
      super(string);
    }

    public ValidationException(Throwable throwable) {
      super(throwable);
    }
  }

  /**
   * Needs exactly one subdirectory of OWARE_USER_ROOT whose name starts with "Uninstall_". It
   * reads INSTALLATION_MODE from that directory's installvariables.properties. Only the exact
   * values "server" and "client" are accepted; a missing key defaults to "" and is rejected like
   * any other value.
   */
  private static int getInstallationType() throws ValidationException {
    log.info("Reading infrastructure installation type");
    try {
      String owareUserRoot = System.getenv(DDAbstractInstallTool.OWARE_USER_ROOT);
      File f = new File(owareUserRoot);
      log.info("ScanningOWARE_USER_ROOT");

      String[] list = f.list(new FilenameFilter() {
        File f;
        public boolean accept(File dir, String s) {
          f = new File(dir + "/" + s);
          log.info("\tFile : " + dir.getAbsolutePath() + "/" + s);
          // The filter logs every entry it sees, including ones it rejects.
          return f.isDirectory() && s.startsWith("Uninstall_");
        }
      });

      if (list.length == 0) {
        log.error("Uninstall_* not found");
        throw new ValidationException("Could not determine installation type");
      }

      if (list.length > 1) {
        log.error("Multiple Uninstall_* found");
        throw new ValidationException("Could not determine installation type");
      }

      log.info("Looking for installvariables.properties at %s",
              owareUserRoot + "/" + list[0] + "/installvariables.properties");
      File iaVarsFile = new File(owareUserRoot + "/" + list[0] + "/installvariables.properties");
      if (!iaVarsFile.exists()) {
        log.error(iaVarsFile.getPath() + " not found");
        throw new ValidationException("Could not determine installation type");
      }
      FileInputStream input = new FileInputStream(iaVarsFile);
      Properties installVars = new Properties();
      installVars.load(input);
      String instMode = installVars.getProperty("INSTALLATION_MODE", "");
      if (instMode.equals("server")) {
        return SERVER;
      } else if (instMode.equals("client")) {
        return CLIENT;
      } else {
        throw new ValidationException(instMode + " is not a valid installation type");
      }
    } catch (IOException e) {
      throw new ValidationException(e.getMessage(), e);
    }
  }

  /**
   * Example: "abc" passes, while "", ".", "..", "a/b" and "a\b" fail. The last check also catches
   * any other separator the platform's File parsing strips off.
   */
  private static boolean isPlainName(String name) {
    return name.length() > 0 && !name.equals(".") && !name.equals("..")
            && name.indexOf('/') == -1 && name.indexOf('\\') == -1
            && new File(name).getName().equals(name);
  }

  /**
   * A subdirectory of inventory/dd counts as installed when it holds a file whose name ends in
   * "dd.properties", and its directory name is taken as the driver code. Plain files give a null
   * listing and are skipped. A missing inventory/dd gives an empty list.
   */
  private static List<String> getInstalledDD() {
    // DD - Device Driver
    List<String> ret = new ArrayList<String>();

    File ddDir = new File(System.getenv(DDAbstractInstallTool.OWARE_USER_ROOT) + "/inventory/dd");
    log.info("DD location : " + ddDir.getPath());
    if (!ddDir.isDirectory()) {
      return ret;
    }
    File[] ct = ddDir.listFiles();
    String[] ddCt;
    for (File f : ct) {
      ddCt = f.list();
      if (ddCt != null && ddCt.length > 0) {
        for (String ddCtFile : ddCt) {
          if (ddCtFile.endsWith("dd.properties")) {
            ret.add(f.getName());
            break;
          }
        }
      }
    }

    return ret;
  }

  /**
   * Reads the first zip entry named exactly "dd.properties", so a nested path such as
   * "x/dd.properties" does not match. The entry is buffered in memory, which lets the zip stream
   * be closed in the finally block on every path.
   */
  private static Properties loadDDProperties(File ddFile) throws ValidationException {
    log.info("Scan archive content for dd.properties");
    ZipInputStream zip = null;
    ByteArrayInputStream in = null;
    try {
      zip = new ZipInputStream(new FileInputStream(ddFile));
      ZipEntry entry = null;
      String name = null;
      while ((entry = zip.getNextEntry()) != null) {
        name = entry.getName();
        if (name.equals("dd.properties")) { // found properties file
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          IOUtil.copyStream(zip, out);
          in = new ByteArrayInputStream(out.toByteArray());
          break;
        }
      }
      // Still null here means no matching entry was found before the end of the archive.
      if (in == null) {
        throw new ValidationException("File dd.properties not found in DD file");
      } else {
        Properties ddProps = new Properties();
        ddProps.load(in);
        return ddProps;
      } 
    } catch (IOException ex) {
      throw new ValidationException(ex.getMessage(), ex);
    } finally {
      try {
        if (zip != null) {
          zip.close();
        }
        if (in != null) {
          in.close();
        }
      } catch (IOException rex) {
        rex.printStackTrace();
      }
    }
  }

  private static Properties getHibernateProps() throws ValidationException {
    try {
      log.info("Load hibernate.properties file");
      Properties props = new Properties();
      // Server database settings come from hibernate.properties inside the deployed melletec.sar.
      props.load(new FileInputStream(System.getenv(DDAbstractInstallTool.OWARE_USER_ROOT)
              + "/" + DDAbstractInstallTool.JBOSS_DEPLOYMENT_FOLDER + "/" + "melletec.sar/hibernate.properties"));
      log.info("Hibernate properties loaded");
      return props;
    } catch (IOException ex) {
      throw new ValidationException(ex.getMessage(), ex);
    }
  }
  
  /**
   * Class.forName loads the driver class named in the properties so DriverManager can find it. The
   * open connection is handed to the server tool and is not closed here.
   */
  private static Connection getDBConnection(Properties conProps) throws ValidationException {
    try {
      log.info("Aquire a connection to the database");
      String driver = conProps.getProperty("hibernate.connection.driver_class");
      String url = conProps.getProperty("hibernate.connection.url");
      String userName = conProps.getProperty("hibernate.connection.username");
      String passwd = conProps.getProperty("hibernate.connection.password");

      log.info("Making a test connection using hibernate.properties");
      Class.forName(driver);
      Connection con = DriverManager.getConnection(url, userName, passwd);
      log.info("Connection to database succesfull");

      return con;
    } catch (ClassNotFoundException ex) { // driver not found
      throw new ValidationException(ex.getMessage(), ex);
    } catch (SQLException ex) {
      throw new ValidationException(ex.getMessage(), ex);
    }
  }

  private static String getDBType(Properties conProps) throws ValidationException {
    String url = hibernateProps.getProperty("hibernate.connection.url");
    if (url != null) {

      if (url.toLowerCase().indexOf("oracle") != -1) { // db url contains oracle
        return "oracle";
      } else if (url.toLowerCase().indexOf("mysql") != -1) {
        return "mysql";
      } else {
        throw new ValidationException("Unsupported database type");
      }


    } else {
      throw new AssertionError("This validatiomn should have been done already");
    }

  }
  
  /**
   * A TERM of "cygwin" in any case gives "windows", which is the value runOcpinstallCmd tests for.
   * Any other set value gives "solaris", and an unset TERM stops the run.
   */
  private static String getOS() throws ValidationException {
    String term = System.getenv("TERM");
    if (term == null) {
      throw new ValidationException("Could not determine OS type");
    }

    if (term.toLowerCase().equals("cygwin")) {
      return "windows";
    }
    
    return "solaris";
  }

}
