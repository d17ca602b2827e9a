/*
 * Reads the command line, runs an export or an import of a zip archive, and turns the result into
 * the process exit status. Argument errors are thrown as CmdLineException so that they print usage
 * text. Any other failure is logged with the best message available. The exit always happens
 * through System.exit in the finally block, with status 0 on success and 1 otherwise.
 */
package com.melletec.setup.migration;

/**
 * Main class for the <code>Data Migrator</code> application.<br/>
 * This class has one method <code>main(String[])</code> which exports or<br/>
 * imports the archive given on the command line.<br/>
 *
 */
public class DataMigrator
{
    private static final TrivialLogger log = TrivialLogger.getLogger();

    /**
     * Marks argument errors so that main can tell them apart from runtime failures and show usage
     * instead of a stack trace.
     */
    private static class CmdLineException extends Exception
    {
        public CmdLineException(String message)
        {
            super(message);
        }
    }

    /**
     * Main application entry point.
     * @param args  Command line arguments
     */
    public static void main(String[] args)
    {
        boolean success = true;

        try
        {
            if (args.length <= 0)
            {
                throw new CmdLineException("Empty command line!");
            }
            // The command switch is compared case-sensitively, so "-Export" ends in the
            // wrong-command error.
            if (args[0].equals("-export"))
            {
                String owareStr = "OWARE";
                // The argument count decides the export kind. "-export out.zip" exports
                // configuration only, while "-export OWARE out.zip" runs the security export. The
                // OWARE word is matched ignoring case.
                switch (args.length)
                {
                    case 2: // args[0] = export method and args[1] = export file name
                        System.out.println("\nDATA MIGRATOR - Export Configuration\n");

                        success = exportData(args[1], false);
                        break;
                    case 3: // args[0] = export method, args[1] = oware key and args[2] = export file name
                        if (args[1].equalsIgnoreCase(owareStr))
                        {
                            System.out.println("\nDATA MIGRATOR - Export Security\n");
                            success = exportData(args[2], true);
                        }
                        else
                            throw new CmdLineException("Wrong command line format!");
                        break;
                    default:
                        throw new CmdLineException("Wrong command line format!");
                }
            }
            else if (args[0].equals("-import"))
            {
                // Import takes exactly one file name and has no security variant.
                if (args.length == 2) // args[0] = import method and args[1] = import file name
                {
                    System.out.println("\nDATA MIGRATOR - Import Configuration\n");
                    success = importData(args[1]);
                }
                else
                    throw new CmdLineException("Wrong command line format!");
            }
            else
                throw new CmdLineException("Wrong command : <" + args[0] + ">!");

            // Reached whenever no exception was thrown, even if success is false.
            log.info("Done.");
        }
        catch (CmdLineException cE)
        {
            System.out.println("15:14:29,404 ERROR " + cE.getMessage());
            System.out.println("\nUsage : owlaunch com.melletec.setup.migration.DataMigrator -<command> [oware] <fileName>");
            System.out.println("\t<command>: export / import");
            System.out.println("\t[oware]: oware flag (only for export)");
            System.out.println("\t<fileName>: archive file name\n");
            success = false;
        }
        catch (Throwable x)
        {
            x.printStackTrace();
            String msg = x.getMessage();
            // When the throwable carries no message, the cause's message is used instead, and
            // fixed text is used when there is no cause.
            if (msg == null || msg.length() == 0)
            {
                Throwable cause = x.getCause();
                if (cause != null)
                    msg = cause.getMessage();
                else
                    msg = "Unknown application or system error";
            }
            log.error(msg);
            success = false;
        }
        finally
        {
            // Runs on every path, including uncaught Throwables, so the JVM always ends here, with
            // status 0 only when every step reported success.
            System.exit(success ? 0 : 1);
        }
    }

    /**
     * Export to file
     * @param outputFile Output file name
     * @param oware If <code>true</code> store securities also,
     *              otherwise only configuration
     * @return <code>true</code> if the output process was successful
     * @throws Exception
     */
    private static boolean exportData(String outputFile, boolean oware) throws Exception
    {
        // The oware flag alone chooses the exporter, and both constructors receive the same
        // archive path.
        Exporter exporter = null;
        if (oware)
            exporter = new OwareExporter(outputFile);
        else
            exporter = new NMSExporter(outputFile);

        if (exporter == null)
        {
            log.error("Exporter not found!");
            return false;
        }

        // A false return from doExport becomes a logged failure, while exceptions propagate to the
        // catch blocks in main.
        if (!exporter.doExport())
        {
            log.error("Export failure!");
            return false;
        }

        return true;
    }

    /**
     * Import from file
     * @param inputFile Input file name
     * @return <code>true</code> if the import process was successful
     * @throws Exception
     */
    private static boolean importData(String inputFile) throws Exception
    {
        // Only NMSImporter is used. Its constructor already opens the archive, so a missing file
        // fails here, before doImport runs.
        Importer importer = new NMSImporter(inputFile);

        if (importer == null)
        {
            log.error("Importer not found!");
            return false;
        }

        if (!importer.doImport())
        {
            log.error("Import failure!");
            return false;
        }

        return true;
    }
}
