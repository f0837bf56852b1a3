package com.samsung.nms.license;

import com.samsung.nms.util.EnvUtil;
import com.samsung.nms.util.LogUtil;

import cryptix.jce.provider.CryptixCrypto;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.security.Key;
import java.security.Security;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * Singleton that decrypts the license file and checks it against this host (hostname and hostid,
 * or MAC address) or, for a temporary license, against today's date.
 */
public class LicenseManager {
    private static LicenseManager licenseManager = null;
    private LicenseInfo validLicenseInfo = null;

    private static final String OS_WINDOWS = "windows";
    private static final String OS_LINUX = "linux";
    private static final String OS_UNIX = "unix";

    /**
     * Constructor.
     *
     */
    private LicenseManager() {
        // Any Exception or Error from registering the provider is swallowed, so a missing provider
        // only shows up later, when Cipher.getInstance fails in decrypt.
        try {
            // register the Cryptix provider for RSA
            Security.addProvider(new CryptixCrypto());
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    /**
     * get a instance of LicenseManager
     *
     * @return LicenseManager
     */
    public static LicenseManager getInstance() {
        if (licenseManager == null) {
            licenseManager = new LicenseManager();
        }
        return licenseManager;
    }

    /**
     * To decrypt the input using the rsaPriKey
     *
     * @param encrypt encoded bytes array
     * @param rsaPriKey RSA private key
     * @return decoded string
     */
    private String decrypt(byte[] encrypt, Key rsaPriKey) {
        // Returns an empty string rather than null when decryption fails, so callers can split the
        // result without a null check.
        String cleanStr = "";
        byte[] decryptData = null;
        try {
            // This transformation name must be resolvable by an installed provider, which is why
            // the constructor registers Cryptix.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS#1");
            cipher.init(Cipher.DECRYPT_MODE, rsaPriKey);
            decryptData = cipher.doFinal(encrypt);
        } catch (Exception ex) {
            LogUtil.warning(ex);
        }

        if (decryptData != null) {
            // Decoded with the platform default charset.
            cleanStr = new String(decryptData);
        }
        return cleanStr;
    }

    /**
     * To read license file and decode license info
     *
     * @return LicenseInfo
     */
    LicenseInfo readLicenseFile() {
        // All failure paths below end the process, so these defaults are only seen for fields the
        // license text does not set.
        LicenseInfo licenseInfo = new LicenseInfo("N/A", "N/A", -1);

        BufferedInputStream inputStream = null;
        String filePath = System.getProperty("nms.home") + "/data/license/";
        try {
            inputStream = new BufferedInputStream(new FileInputStream(filePath + "/licenseFile"));
            int byteCount = inputStream.available();

            byte[] encryptData = new byte[byteCount];
            inputStream.read(encryptData, 0, byteCount);

            // licenseKey holds a Java-serialized Key object, so its class must be loadable here or
            // the read fails.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(filePath + "/licenseKey"));
            Key rsaPriKey = (Key)in.readObject();
            in.close();

            String cleanStr = decrypt(encryptData, rsaPriKey);

            // The text before ";" holds the main fields and the optional part after it holds other
            // infos, both colon-separated. The main part is "mac:max",
            // "temporaryLicense:expiry:max" or "hostId:hostName:max", e.g. "ab12:node1:25" gives
            // hostId ab12, hostName node1 and max clients 25.
            String infos[] = cleanStr.split(";");

            if (infos.length > 1) {
                // other infos
                licenseInfo.setOtherInfos(infos[1].split(":"));
            }
            // parse main infos
            String token[] = infos[0].split(":");
            // A wrong field count ends the process with status -1 rather than returning an invalid
            // license.
            if ((token.length < 2) || (token.length > 3)) {
                LogUtil.warning("invalid License file info");
                inputStream.close();
                System.exit(-1);
            }
            // check mac address
            if (token.length == 2) {
                licenseInfo.setMacAddress(token[0]);
                // A non-numeric client count throws NumberFormatException, which the catch below
                // turns into a process exit.
                licenseInfo.setMaxClientNum(Integer.parseInt(token[1]));
            } else {
                // check temporary license
                if ("temporaryLicense".equals(token[0])) {
                    licenseInfo.setTemporary(true);
                    licenseInfo.setExpiredDate(token[1]);
                    licenseInfo.setMaxClientNum(Integer.parseInt(token[2]));
                } else {
                    licenseInfo.setHostId(token[0]);
                    licenseInfo.setHostName(token[1]);
                    licenseInfo.setMaxClientNum(Integer.parseInt(token[2]));
                }
            }
            inputStream.close();
        } catch (Exception ex) {
            LogUtil.warning("Can't read License/LicenseKey File or Invalid license file");
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
            System.exit(-1);
        }

        return licenseInfo;
    }

    /**
     * To execute system command
     *
     * @param cmdStr command string
     * @return command result or "-". "-" means failed
     */
    private String execCommand(String cmdStr) {
        // With no filter or pattern, the whole output is returned, joined by spaces and trimmed.
        return execCommand(cmdStr, null, null);
    }

    /**
     * To execute system command
     *
     * @param cmdStr command string
     * @param filter only output lines containing this string are kept
     * @param pattern result validation pattern,see <code>java.util.regex.Pattern</code>
     * @return command result or "-". "-" means failed
     */
    private String execCommand(String cmdStr, String filter, String pattern) {
        String result = "-";
        BufferedReader br = null;
        try {
            Runtime rt = Runtime.getRuntime();
            Process cmd = rt.exec(cmdStr);

            br = new BufferedReader(new InputStreamReader(cmd.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line;
            for (line = br.readLine(); line != null; line = br.readLine()) {
                // A line is kept only if it contains the filter.
                if (filter != null && line.indexOf(filter) <= -1) {
                    continue;
                }
                sb.append(line);
                sb.append(" ");
            }

            // Output is fully read before waiting, so the child cannot block on a full output
            // pipe.
            int status = cmd.waitFor();
            if (status != 0) {
                LogUtil.warning(cmdStr + " returned s=" + status + " " + sb.toString());
                return result;
            }

            if (pattern != null) {
                Pattern macPattern = Pattern.compile(pattern);
                Matcher macMatcher = macPattern.matcher(sb.toString());
                // Only the first match is returned; with no match the result stays "-".
                if (macMatcher.find()) {
                    result = macMatcher.group();
                } else {
                    LogUtil.warning("not found pattern");
                }
            } else {
                result = sb.toString().trim();
            }
        } catch (Exception e) {
            LogUtil.warning("Can't " + cmdStr + " of this server");
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) { // discard
                }
            }
        }

        return (result);
    }

    /**
     * to build the hardware and software info of this system
     *
     * @return LicenseInfo
     */
    LicenseInfo buildLicenseInfo() {
        LicenseInfo licenseInfo = new LicenseInfo();
        // get hostname
        String hostName = execCommand("hostname");
        // "-" is the failure marker from execCommand. If the fallback also throws, the host name
        // stays "-".
        if (hostName.equals("-")) {
            try {
                hostName = InetAddress.getLocalHost().getHostName();
            } catch (Exception e) { // discard
            }
        }
        licenseInfo.setHostName(hostName);

        // get hostId
        String hostId = execCommand("hostid");
        licenseInfo.setHostId(hostId);
        return licenseInfo;
    }

    public String getPlatform() {
        // Anything that is neither Windows nor Linux is treated as generic Unix.
        String os = System.getProperty("os.name").toLowerCase();
        if (os.startsWith(OS_WINDOWS)) {
            return OS_WINDOWS;
        } else if (os.startsWith(OS_LINUX)) {
            return OS_LINUX;
        } else {
            return OS_UNIX;
        }
    }

    /**
     * to build the mac info of this system
     *
     * @return LicenseInfo
     */
    LicenseInfo buildMacLicenseInfo() {
        LicenseInfo licenseInfo = new LicenseInfo();
        String platform = getPlatform();

        // command to get the mac address
        String command = null;
        // mac pattern
        String pattern = null;
        // output line filter
        String filter = null;
        if (OS_WINDOWS.equals(platform)) {
            // windows
            command = "ipconfig /all";
            // Windows prints the MAC as six dash-separated pairs, while ifconfig uses colons. The
            // netstat pattern accepts one- or two-character groups.
            pattern = "\\w\\w-\\w\\w-\\w\\w-\\w\\w-\\w\\w-\\w\\w";
        } else if (OS_LINUX.equals(platform)) {
            // linux
            command = "ifconfig";
            pattern = "\\w\\w:\\w\\w:\\w\\w:\\w\\w:\\w\\w:\\w\\w";
        } else if (OS_UNIX.equals(platform)) {
            // for other unix
            command = "netstat -np";
            pattern = "\\w{1,2}:\\w{1,2}:\\w{1,2}:\\w{1,2}:\\w{1,2}:\\w{1,2}";
            // Only netstat lines containing the local IP are searched for a MAC.
            filter = EnvUtil.getLocalIpAddress();
        }

        // get macInfo
        String macAddr = execCommand(command, filter, pattern);
        licenseInfo.setMacAddress(macAddr);

        return licenseInfo;
    }

    /**
     * check license. The license is valid if the information that you get from
     * license file is matched with that of this system.
     *
     * @return true if license is valid, otherwise false
     */
    public boolean checkLicense() {
        LicenseInfo fileLicenseInfo = readLicenseFile();
        if (fileLicenseInfo.isTemporary()) {
            // if temporary license , then check expired date
            // expired date format is yyyy-MM-dd
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range day rolls over into
                // the next month instead of failing.
                Date expiredDate = new SimpleDateFormat("yyyy-MM-dd").parse(fileLicenseInfo.getExpiredDate());
                Calendar calendar = Calendar.getInstance();
                // The time fields are cleared so the comparison is by day, keeping the license
                // valid through the whole expiry day.
                calendar.clear(Calendar.HOUR_OF_DAY);
                calendar.clear(Calendar.HOUR);
                // AM_PM must be cleared too, otherwise afternoon truncates to noon
                calendar.clear(Calendar.AM_PM);
                calendar.clear(Calendar.MINUTE);
                calendar.clear(Calendar.SECOND);
                calendar.clear(Calendar.MILLISECOND);
                Date currentDate = calendar.getTime();
                if (expiredDate.before(currentDate)) {
                    return false;
                }
            } catch (ParseException e) {
                LogUtil.warning(e);
                // An unparsable expiry date makes the license invalid but does not exit.
                return false;
            }
        } else {
            LicenseInfo serverLicenseInfo = null;
            if (fileLicenseInfo.isCheckMacAddress()) {
                serverLicenseInfo = buildMacLicenseInfo();
            } else {
                serverLicenseInfo = buildLicenseInfo();
            }

            if (!fileLicenseInfo.equals(serverLicenseInfo)) {
                return false;
            }
        }

        // Set only on success, so a later failed check keeps the previous valid info.
        validLicenseInfo = fileLicenseInfo;
        return true;
    }

    /**
     * Return last valid licenseInfo.
     *
     * @return LicenseInfo object
     */
    public LicenseInfo getValidLicenseInfo() {
        // Null until checkLicense has succeeded once.
        return validLicenseInfo;
    }

}
