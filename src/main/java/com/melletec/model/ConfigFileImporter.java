package com.melletec.model;

/**
 * Callers test accept on the raw bytes first; getBackup returns null for unsupported files, so its
 * result must be checked.
 */
public interface ConfigFileImporter
{
    /**
     * Determines the type of configuration file passed along by its format.
     * @param configFile    data
     * @return  true if supported, false otherwise
     */
    boolean accept(byte[] configFile);

    /**
     * Extracts the information from the passed backup file,
     * and returns an import object describing the backup contents,
     * by returning an instance of the setup backup.
     * @return  null If file is not supported by this importer
     */
    ConfigurationBackup getBackup();
}
