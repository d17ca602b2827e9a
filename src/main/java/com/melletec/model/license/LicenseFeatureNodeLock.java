/*
 * Ties a license to particular hosts: the feature stores allowed IP and MAC addresses as child
 * rows, and checkNode compares them with the addresses of the machine it runs on. IP addresses
 * come from the Java network interfaces. MAC addresses are scraped from ipconfig output on Windows
 * or ifconfig output on Solaris and normalized to uppercase, dash-separated pairs. checkSumCode
 * folds the sorted address lists into the license checksum, so adding or removing an address
 * changes it. LicensingInfo also uses the static address readers.
 */
package com.melletec.model.license;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity(name="LicenseFeatureNodeLock")
@Table(name="BwLicenseFeatureNodeLock")
public class LicenseFeatureNodeLock extends LicenseFeature {

    private List<LFNodeLockIP> ipAddresses;
    private List<LFNodeLockMAC> macAddresses;

    /**
     * Select the command and MAC pattern; getSystem returns one of these two codes or throws.
     */
    private static final int WINDOWS = 0x00;
    private static final int SOLARIS = 0x01;

    public @Transient List<String> getMacAddressList() {
        ArrayList<String> ret = new ArrayList<String>();
        for (final LFNodeLockMAC mac : getMacAddresses()) {
            ret.add(mac.getMacAddress());
        }
        return ret;
    }

    public @Transient List<String> getIpAddressList() {
        ArrayList<String> ret = new ArrayList<String>();
        for (final LFNodeLockIP ip : getIpAddresses()) {
            ret.add(ip.getIpAddress());
        }
        return ret;
    }

    public void addIpAddress(final String ipAddress) {
        LFNodeLockIP ip = new LFNodeLockIP(ipAddress);
        ip.setFeature(this);
        getIpAddresses().add(ip);
    }

    public void addMacAddress(final String macAddress) {
        LFNodeLockMAC mac = new LFNodeLockMAC(macAddress);
        mac.setFeature(this);
        getMacAddresses().add(mac);
    }

    @Override
    public int checkSumCode() {
        StringBuffer checkSum = new StringBuffer(getCheckSumPrefix());

        //the list has to be sorted before going into the checkSum
        List<String> ips = getIpAddressList();
        Collections.sort(ips);
        for (final String ip : ips) {
            checkSum.append(ip);
        }

        List<String> macs = getMacAddressList();
        Collections.sort(macs);
        for (final String mac : macs) {
            checkSum.append(mac);
        }
        // Prefix, IPs and MACs are concatenated without separators before the single String hash.
        return checkSum.toString().hashCode();
    }

    public boolean checkNode() throws IOException {
        // retainAll on these fresh copies keeps only configured addresses present on this host.
        // The result is true only if at least one MAC and at least one IP match, so a feature with
        // an empty list never passes. Matching is exact string equality, so stored MACs must be in
        // the normalized form, such as "00-03-BA-01-2F-0C".
        List<String> macs = getMacAddressList();
        macs.retainAll(getSystemMacAddresses());
        List<String> ips = getIpAddressList();
        ips.retainAll(getSystemIpAddresses());   
        return !(macs.isEmpty() || ips.isEmpty());
    }

    /**
     * Collects every address of every interface, loopback included, in the textual form given by
     * getHostAddress.
     */
    protected static List<String> getSystemIpAddresses() throws IOException {
        ArrayList<String>ips = new ArrayList<String>();
        Enumeration<NetworkInterface> ifs = NetworkInterface.getNetworkInterfaces();
        while(ifs.hasMoreElements()) {
            NetworkInterface intf = ifs.nextElement();
            Enumeration<InetAddress> addresses = intf.getInetAddresses();
            while (addresses.hasMoreElements()) {
                ips.add(addresses.nextElement().getHostAddress());
            }
        }
        return ips;
    }

    protected static List<String> getSystemMacAddresses() throws IOException {
        Process ipcProc = null;
        // getSystem throws for any other operating system, and that RuntimeException passes
        // through callers that catch only IOException; otherwise one of the two cases always sets
        // ipcProc before it is read.
        int os = getSystem();
        switch (os) {
            case WINDOWS:
                ipcProc = Runtime.getRuntime().exec("ipconfig.exe /all");
                break;
            case SOLARIS:
                ipcProc = Runtime.getRuntime().exec("/usr/sbin/ifconfig -a");
                break;
        }
        InputStream cmdOutput = ipcProc.getInputStream();
        DataInputStream din = new DataInputStream(cmdOutput);
        StringBuffer buff = new StringBuffer();
        String line = null;
        // Lines are joined with newlines, and since '.' does not match a newline, no MAC match
        // spans two lines.
        while((line = din.readLine()) != null) {
            buff.append("\n");
            buff.append(line);
        }
        String output = buff.toString();
        Pattern macPattern = null;
        Matcher macMatcher = null;
        switch (os) {
            case WINDOWS:
                // Six groups of any two characters joined by dashes.
                macPattern = Pattern.compile(".{2}?\\-.{2}?\\-.{2}?\\-.{2}?\\-.{2}?\\-.{2}?");
                break;
            case SOLARIS:
                // Groups of one or two characters joined by colons, because ifconfig may drop a
                // leading zero.
                macPattern = Pattern.compile(".{1,2}?\\:.{1,2}?\\:.{1,2}?\\:.{1,2}?\\:.{1,2}?\\:.{1,2}?");
                break;
        }
        macMatcher = macPattern.matcher(output);
        ArrayList<String>macs = new ArrayList<String>();
        while (macMatcher.find()) {
            switch (os) {
                case WINDOWS:
                    // Uppercased so Windows and Solaris results compare alike.
                    macs.add(macMatcher.group().toUpperCase());
                    break;
                case SOLARIS:
                    // normalize to the dash-separated, two-digit form used on Windows
                    String[] macParts = macMatcher.group().split("\\:");
                    StringBuffer macBuff = new StringBuffer();
                    for (int i = 0; i < macParts.length; i++) {
                        // Example: "0:3:ba:1:2f:c" splits into six parts, each one-character part
                        // gets a leading 0, a dash follows every part and the final dash is cut,
                        // giving "00-03-BA-01-2F-0C".
                        if (macParts[i].length() < 2) {
                            macBuff.append('0');
                        }
                        macBuff.append(macParts[i]);
                        macBuff.append("-");
                    }
                    macBuff.setLength(macBuff.length() - 1);
                    macs.add(macBuff.toString().toUpperCase());
                    break;
            }
        }
        return macs;
    }

    private static int getSystem() {
        // Matches substrings of the lowercased os.name property.
        String osName = System.getProperty("os.name").toLowerCase();
        if (osName.indexOf("windows") != -1) return WINDOWS;
        if (osName.indexOf("sunos") != -1) return SOLARIS;
        throw new RuntimeException("Unknown operating system");
    }

    /**
     * @return the ipAddresses
     */
    // Both node-lock lists load by their own select: joined into the licence's eager features they
    // would be more bags in one fetch, which Hibernate refuses.
    private @OneToMany(mappedBy="feature", fetch=FetchType.EAGER, cascade=CascadeType.ALL) @Fetch(FetchMode.SELECT)
    List<LFNodeLockIP> getIpAddresses() {
        // Lazily creating the list lets addIpAddress work on a new, unsaved feature.
        if (ipAddresses == null) {
            ipAddresses = new ArrayList<LFNodeLockIP>();
        }
        return ipAddresses;
    }

    /**
     * @param ipAddresses the ipAddresses to set
     */
    private void setIpAddresses(List<LFNodeLockIP> ipAddresses) {
        this.ipAddresses = ipAddresses;
    }

    /**
     * @return the macAddresses
     */
    private @OneToMany(mappedBy="feature", fetch=FetchType.EAGER, cascade=CascadeType.ALL) @Fetch(FetchMode.SELECT)
    List<LFNodeLockMAC> getMacAddresses() {
        if (macAddresses == null) {
            macAddresses = new ArrayList<LFNodeLockMAC>();
        }
        return macAddresses;
    }

    /**
     * @param macAddresses the macAddresses to set
     */
    private void setMacAddresses(List<LFNodeLockMAC> macAddresses) {
        this.macAddresses = macAddresses;
    }

}
