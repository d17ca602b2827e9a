/*
 * Returns a newly constructed ServerTime on every call to getTime, with nothing cached.
 */
package com.melletec.services.impl;

import com.melletec.services.ServerUtilService;
import com.melletec.util.ServerTime;

public class ServerUtilServiceImpl implements ServerUtilService {


    public ServerTime getTime() {
        ServerTime serverTime = new ServerTime();
        return serverTime;
    }
}
