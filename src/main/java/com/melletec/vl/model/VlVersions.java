package com.melletec.vl.model;

import com.melletec.util.version.Version;
import com.melletec.util.version.impl.DefaultVersion;

public class VlVersions {

    private VlVersions() {
        //not to be instantiated
    }

    // supported SW versions
    public static final Version V_5_0 = new DefaultVersion("5.0");

    /**
     * Filters equipment to support only 5.0 version and newer
     * @param version
     * @return TRUE if version is 5.0 or newer
     */
    public static boolean isSupportedSWVersion(Version version) {

        // Equal counts as supported, so 5.0 itself passes.
        if (version.isNewerOrEqualWith(V_5_0)) {
            //is newer
            return true;
        }

        return false;
    }

    /**
     * Filters equipment to support only 5.0 version and newer
     * @param versionAsStr
     * @return TRUE if version is 5.0 or newer
     */
    public static boolean isSupportedSWVersion(String versionAsStr) {

        // Parses the string with DefaultVersion, then applies the same 5.0 floor as the Version
        // overload.
        Version version = new DefaultVersion(versionAsStr);

        if (version.isNewerOrEqualWith(V_5_0)) {
            //is newer
            return true;
        }

        return false;
    }

}
