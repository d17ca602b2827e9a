package com.melletec.setup.migration;

/**
 * Handler to completely or partially export a class.
 *
 */
public interface ExportHandler
{
}
