package com.melletec.vl.configfile;

import com.melletec.protocols.Protocol;

/**
 * Protocol type returned by the config-file session from getProtocol().
 */
public interface VlConfigFileProtocol extends Protocol {

}
