/*
 * Builds the About text from the plugin registry and, in enterprise mode, checks that the client
 * install matches it. The constructor does all of this through configure, collecting plugin lines
 * in forPrint. The registry's plugins are labelled Server, and the plugins and DD folders under
 * OWARE_USER_ROOT are labelled Client. Each mismatch logs both sides, shows an error dialog
 * parented to getUI and exits the JVM; otherwise getUI later builds the form lazily and shows
 * forPrint.
 */
package com.melletec.gui.about;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.plugin.IPluginDefinition;
import com.melletec.plugin.impl.ExtensionRegistryImpl;
import com.melletec.plugin.impl.PluginScanner;
import com.melletec.util.MessageBox;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JTextPane;

import org.apache.log4j.Logger;

public class AboutView implements View {

  public static final Internationalizer i18n = Internationalizer.getInternationalizer(AboutView.class);
  protected AboutForm form;
  
  /**
   * The text shown in the form, with Infrastructure's line kept first; the exit paths add
   * Server/Client sections to it.
   */
  protected StringBuffer forPrint = new StringBuffer();

  private static final Logger log = Logger.getLogger(AboutView.class);

  public AboutView() {
    configure();
  }

  private void configure() {
    // The registry counts as having server DDs only when it lists more than one plugin, so a lone
    // plugin does not count: 3 plugins give true, 1 gives false, and none or a null registry
    // leaves false.
    boolean ddsInstalledOnServer = false, ddsInstalledOnClient = false;
    IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
    IPluginDefinition[] plugins = null;
    if (extensionRegistry!=null) {
      plugins = extensionRegistry.getPlugins();
      if (plugins!=null && plugins.length>0) {
        ddsInstalledOnServer = plugins.length>1;
      }
    }

    // Plugin names are translated with the ddi bundle when it exists, and otherwise with this
    // class's own.
    Internationalizer ddiI18n = Internationalizer.getInternationalizer("com.melletec.ddi");
    if (ddiI18n==null) {
      // DDI plugin is missing
      ddiI18n = i18n;
    }


    IPluginDefinition infrPlugin = null;
    if (plugins!=null) {
      // Infrastructure entries go to the front so they head the text, and all others follow in
      // registry order; infrPlugin ends up as the last matching entry, or stays null if none
      // matches.
      for (IPluginDefinition plugin : plugins) {
        if ("Infrastructure".equalsIgnoreCase(plugin.getName())) {
          forPrint.insert(0, formatPluginInfo(plugin, ddiI18n));
          infrPlugin = plugin;
        } else {
          forPrint.append(formatPluginInfo(plugin, ddiI18n));
        }
      }
    }

    if (isEnterprise()) {

      // Client DD folders live under OWARE_USER_ROOT/inventory/dd; if the variable is unset,
      // StringBuffer appends the text null, so the path will not exist.
      StringBuffer path = new StringBuffer();
      path.append(System.getenv("OWARE_USER_ROOT"))
          .append(File.separator)
          .append("inventory")
          .append(File.separator)
          .append("dd");

      File ddDir = new File(path.toString());
      // listFiles returns null when the path is not a readable directory, which leaves ddProps
      // null.
      File[] dds = ddDir.listFiles(new FileFilter() {
        public boolean accept(File file) {
          return file.isDirectory();
        }
      });

      List<Properties> ddProps = null;
      if (dds!=null && dds.length>0) {
        ddProps = new ArrayList<Properties>(dds.length);
        for (int i=0;i<dds.length;i++) {
          // Each subfolder must hold a dd.properties; one that fails to open or parse is printed
          // and skipped, so ddProps can be shorter than dds.
          try (FileInputStream in = new FileInputStream(dds[i].getPath()+File.separator+"dd.properties")) {
            Properties props = new Properties();
            props.load(in);
            ddProps.add(props);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        if (ddProps!=null && ddProps.size()>0) {
          ddsInstalledOnClient = true;
        }
      }

      IPluginDefinition infrPluginClient = null;
      try {
        path.setLength(0); // clear
        path.append(System.getenv("OWARE_USER_ROOT"))
            .append(File.separator)
            .append("owareapps")
            .append(File.separator)
            .append("ngnms")
            .append(File.separator)
            .append("lib");

        ExtensionRegistryImpl ereg = new ExtensionRegistryImpl();
        // A second registry is built from the plugin.xml resources the scanner finds in jars under
        // the client lib folder, apart from the registry read above.
        ereg.configureFromStrings(PluginScanner.scanFolderForJaredTextResources(new File(path.toString()), "plugin.xml"));
        for (IPluginDefinition plugin : ereg.getPlugins()) {
          if ("Infrastructure".equalsIgnoreCase(plugin.getName())) {
            // The client Infrastructure version must equal the server one, ignoring case; any
            // exception thrown in this block, from the scan or the comparison, goes to the catch
            // below and ends the same way.
            if (!plugin.getVersion().equalsIgnoreCase(infrPlugin.getVersion())) {
              // The exit pattern repeated below: prefix Server, append the client details and DD
              // lines, log it all as an error, show the dialog and exit with status 0.
              forPrint.insert(0, "\r\nServer \r\n");
              forPrint.append("Client \r\n").append(formatPluginInfo(plugin, ddiI18n));
              forPrint.append(getClientDDInfo(ddProps));
              log.error(forPrint.toString());
              MessageBox.Error.quickShow(
                  getUI(),
                  String.format(
                      "%s!\n%s!",
                      i18n.translateString("InstallInconsistency"),
                      i18n.translateString("AppExit")));
              System.exit(0);
            }
            infrPluginClient = plugin;
          }
        }
      } catch (Exception e) {
        forPrint.insert(0, "\r\nServer \r\n");
        forPrint.append("Client \r\n").append("Infrastructure - null");
        forPrint.append(getClientDDInfo(ddProps));
        log.error(forPrint.toString());
        e.printStackTrace();
        MessageBox.Error.quickShow(
            getUI(),
            String.format(
                "%s!\n%s!",
                i18n.translateString("InstallInconsistency"),
                i18n.translateString("AppExit")));
        System.exit(0);
      }

      if (infrPluginClient==null) {
        forPrint.insert(0, "\r\nServer \r\n");
        forPrint.append("Client \r\n").append("Infrastructure - null");
        forPrint.append(getClientDDInfo(ddProps));
        log.error(forPrint.toString());
				MessageBox.Error.quickShow(
            getUI(),
            String.format(
                "%s!\n%s!",
                i18n.translateString("InstallInconsistency"),
                i18n.translateString("AppExit")));
        System.exit(0);
      }

      // DDs on both sides go to the one-to-one check; DDs only on the client fail as missing on
      // the server; none on the client fail as missing there, or on both when the server has none
      // either.
      if (ddsInstalledOnClient) {
        if (ddsInstalledOnServer) {
          // make sure DDs compatible; 1-to-1 relationship
          for (Properties props : ddProps) { // out
            // Declared outside the inner loop so that, after the break, plugins[i] is the matched
            // server plugin whose version is compared below.
            int i;
            String code = props.getProperty("DD");
            String namespace = props.getProperty("ID");
            String version = props.getProperty("Version");
            boolean found = false;
            // A client DD matches a server plugin when its ID equals the plugin namespace,
            // ignoring case; the versions must then match too.
            for (i=0;i<plugins.length;i++) { // in
              if (namespace.equalsIgnoreCase(plugins[i].getNamespace())) {
                found = true;
                break;
              }
            }
            if (!found) {
              forPrint.insert(0, "\r\nServer \r\n");
              forPrint.append("Client \r\n").append(formatPluginInfo(infrPluginClient, ddiI18n));
              forPrint.append(getClientDDInfo(ddProps));
              log.error(forPrint.toString());
							MessageBox.Error.quickShow(
                  getUI(),
                  String.format(
                      "%s!\n%s %s!\n%s!",
                      i18n.translateString("InstallInconsistency"),
                      i18n.translateString("DDNotInstalledEx", code),
                      i18n.translateString("OnServer"),
                      i18n.translateString("AppExit")));
              System.exit(0);
            }
            else if (!version.equalsIgnoreCase(plugins[i].getVersion())) {
              forPrint.insert(0, "\r\nServer \r\n");
              forPrint.append("Client \r\n").append(formatPluginInfo(infrPluginClient, ddiI18n));
              forPrint.append(getClientDDInfo(ddProps));
              log.error(forPrint.toString());
							MessageBox.Error.quickShow(
                  getUI(),
                  String.format(
                      "%s!\n%s!\n%s!",
                      i18n.translateString("InstallInconsistency"),
                      i18n.translateString("DDMismatch", code),
                      i18n.translateString("AppExit")));
              System.exit(0);
            }
          }

          // The reverse direction: every server plugin other than Infrastructure needs a client
          // dd.properties whose ID equals its namespace.
          for (IPluginDefinition plugin : plugins) { // out
            String name = plugin.getName();
            String namespace = plugin.getNamespace();
            if (!"Infrastructure".equalsIgnoreCase(name)) {
              boolean found = false;
              for (Properties props : ddProps) { // in
                if (namespace.equalsIgnoreCase(props.getProperty("ID"))) {
                  found = true;
                  break;
                }
              }
              if (!found) {
                forPrint.insert(0, "\r\nServer \r\n");
                forPrint.append("Client \r\n").append(formatPluginInfo(infrPluginClient, ddiI18n));
                forPrint.append(getClientDDInfo(ddProps));
                log.error(forPrint.toString());
                MessageBox.Error.quickShow(
                    getUI(),
                    String.format(
                        "%s!\n%s %s!\n%s!",
                        i18n.translateString("InstallInconsistency"),
                        i18n.translateString("DDNotInstalledEx", name),
                        i18n.translateString("OnClient"),
                        i18n.translateString("AppExit")));
                System.exit(0);
              }
            }
          }

        } else {
          forPrint.insert(0, "\r\nServer \r\n");
          forPrint.append("Client \r\n").append(formatPluginInfo(infrPluginClient, ddiI18n));
          forPrint.append(getClientDDInfo(ddProps));
          log.error(forPrint.toString());
					MessageBox.Error.quickShow(
              getUI(),
              String.format(
                  "%s!\n%s %s!\n%s!",
                  i18n.translateString("InstallInconsistency"),
                  i18n.translateString("DDNotInstalled"),
                  i18n.translateString("OnServer"),
                  i18n.translateString("AppExit")));
          System.exit(0);
        }
      } else {
        forPrint.insert(0, "\r\nServer \r\n");
        forPrint.append("Client \r\n").append(formatPluginInfo(infrPluginClient, ddiI18n));
        forPrint.append(getClientDDInfo(ddProps));
        log.error(forPrint.toString());
				MessageBox.Error.quickShow(
            getUI(),
            String.format(
                "%s!\n%s %s!\n%s",
                i18n.translateString("InstallInconsistency"),
                i18n.translateString("DDNotInstalled"),
                i18n.translateString(ddsInstalledOnServer?"OnClient":"OnBoth"),
                i18n.translateString("AppExit")));
        System.exit(0);
      }

      // On success the Server/Client layout is built in a copy for the info log only, so forPrint,
      // and so the displayed text, keeps just the registry lines.
      StringBuffer inf = new StringBuffer(forPrint.toString());
      inf.insert(0, "\r\nServer \r\n");
      inf.append("Client \r\n").append(formatPluginInfo(infrPluginClient, ddiI18n));
      inf.append(getClientDDInfo(ddProps));
      log.info(inf.toString());
    }
  }

  /**
   * Gives one code - version line per loaded DD, so DD=X and Version=2 give X - 2 followed by
   * CRLF; a null list gives an empty string, and absent keys print as null.
   */
  private String getClientDDInfo(List<Properties> ddProps) {
    StringBuffer strb = new StringBuffer();

    if (ddProps!=null) {
      for (Properties props : ddProps) {
        String code = props.getProperty("DD");
        String version = props.getProperty("Version");
        strb.append(code).append(" - ").append(version).append("\r\n");
      }
    }

    return strb.toString();
  }

  /**
   * The checks run unless com.melletec.platform is local or debug in any case; when unset it
   * defaults to remote, which counts as enterprise.
   */
  private boolean isEnterprise() {
    String platform = System.getProperty("com.melletec.platform", "remote");
    return !("local".equalsIgnoreCase(platform) || "debug".equalsIgnoreCase(platform));
  }

  /**
   * Builds one line: the translated name, then a dash set off by two spaces on each side, then the
   * version, then the translated SupportedVersions label and the info only when the info is
   * non-empty, ending in CRLF.
   */
  private String formatPluginInfo(IPluginDefinition plugin, Internationalizer ddiI18n) {
    StringBuffer buffer = new StringBuffer();
    String pluginName = plugin.getName();
    String pluginVersion = plugin.getVersion();
    String pluginInfo = plugin.getInfo();

    buffer.append(ddiI18n.translateString(pluginName)).append("  -  ").append(pluginVersion);
    if (pluginInfo!=null && pluginInfo.length()>0)
      buffer.append(" ").append(i18n.translateString("SupportedVersions"))
        .append(" ").append(pluginInfo);

    buffer.append("\r\n");
    return buffer.toString();
  }

  /**
   * The form is created once, and its text is taken from forPrint at that moment, so later changes
   * are not shown; the exit dialogs call this during configure, so the form then carries the
   * appended Client section.
   */
  public JComponent getUI() {
    if (form == null) {
      initForm();

      JTextPane textPanel = form.getTextPanel();
      textPanel.setText(forPrint.toString());
    }

    return form;
  }

  /**
   * Protected so a subclass can supply another form; getUI expects form to be non-null afterwards.
   */
  protected void initForm() {
    form = new AboutForm();
  }

  public void cleanup() {
  }

  public String getTitle() {
    return i18n.translateString("AboutFormTitle");
  }

  public boolean close() {
    return true;
  }
}
