/*
 * Validates the installed license for this server and keeps the license data once validation
 * succeeds. checkLicense calls readLicenseFile, which decrypts the license file with an RSA key
 * read from disk and splits the result into a LicenseInfo. A temporary license is checked against
 * today's date. Any other license is compared with a LicenseInfo built from this host, either from
 * its MAC address or from its host id and host name, each obtained by running a system command
 * through execCommand. getInstance lazily creates the single instance that holds the validated
 * result.
 */
package com.samsung.nms.license;

import com.samsung.nms.util.EnvUtil;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.Platform;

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
 * License Check Module.
 * 
 * @see LicenseInfo
 */
public class LicenseManager {
	/**
	 * Singleton instance
	 * 
	 */
	private static LicenseManager licenseManager = null;

	/**
	 * Successfully checked license information
	 * 
	 */
	private LicenseInfo validLicenseInfo = null;

	/**
	 * private Constructor
	 * 
	 */
	private LicenseManager() {
		// Registers the Cryptix JCE provider; any Exception or Error thrown while doing so is
		// swallowed, so construction always continues.
		try {
			Security.addProvider(new CryptixCrypto());
		} catch (Exception e) {
		} catch (Error err) {
		}
	}

	/**
	 * get LicenseManager Instance
	 * 
	 * @return LicenseManager singleton instance
	 */
	public static LicenseManager getInstance() {
		// The instance is created on the first call and reused by later calls.
		if (licenseManager == null) {
			licenseManager = new LicenseManager();
		}

		return licenseManager;
	}

	/**
	 * decrypt encrypted character string
	 * 
	 * @param encrypt
	 *            encrypted character string
	 * @param rsaPriKey
	 *            decryption key
	 * @return decrypted character string
	 */
	private String decrypt(byte[] encrypt, Key rsaPriKey) {

		// An empty string is returned if decryption fails. readLicenseFile then sees one empty
		// token and exits as for an invalid file.
		String cleanStr = "";
		byte[] decryptData = null;

		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS#1");
			cipher.init(Cipher.DECRYPT_MODE, rsaPriKey);
			decryptData = cipher.doFinal(encrypt);
		} catch (Exception e) {
			LogUtil.warning(e);
		}

		if (decryptData != null) {
			cleanStr = new String(decryptData);
		}

		return cleanStr;
	}

	/**
	 * read license file
	 * 
	 * @return LicenseInfo from licenseFile
	 */
	LicenseInfo readLicenseFile() {

		// These placeholder values stay in place only for fields that the token layout below does
		// not set.
		LicenseInfo licenseInfo = new LicenseInfo("N/A", "N/A", -1);
		BufferedInputStream inputStream = null;

		String filePath = System.getProperty("nms.home") + "/data/license/";
		try {
			inputStream = new BufferedInputStream(new FileInputStream(filePath
					+ "/licenseFile"));
			// available() sizes the buffer to the whole license file, which is then read as the
			// RSA-encrypted payload.
			int byteCount = inputStream.available();
			byte encryptData[] = new byte[byteCount];
			inputStream.read(encryptData, 0, byteCount);

			ObjectInputStream in = new ObjectInputStream(new FileInputStream(
					filePath + "/licenseKey"));
			// The license key file holds a Java-serialized Key object used as the decryption key.
			Key rsaPriKey = (Key) in.readObject();
			in.close();

			String cleanStr = decrypt(encryptData, rsaPriKey);
			// The plain text is "main;others". Example: "a:b:5;x:y" gives host id a, host name b,
			// 5 clients, and other infos {x, y}.
			String[] infos = cleanStr.split(";");
			if (infos.length > 1) {
				licenseInfo.setOtherInfos(infos[1].split(":"));
			}

			String[] token = infos[0].split(":");

			// Only two or three colon-separated fields are accepted; any other count ends the
			// process.
			if ((token.length < 2) || (token.length > 3)) {
				LogUtil.warning("invalid License file info");
				inputStream.close();
				System.exit(-1);
			}

			// Two fields are a MAC address and a client count. Three fields starting with
			// "temporaryLicense" carry an expiry date and a count. Any other three fields are a
			// host id, a host name and a count.
			if (token.length == 2) {
				licenseInfo.setMacAddress(token[0]);
				licenseInfo.setMaxClientNum(Integer.parseInt(token[1]));
			} else if ("temporaryLicense".equals(token[0])) {
				licenseInfo.setTemporary(true);
				licenseInfo.setExpiredDate(token[1]);
				licenseInfo.setMaxClientNum(Integer.parseInt(token[2]));
			} else {
				licenseInfo.setHostId(token[0]);
				licenseInfo.setHostName(token[1]);
				licenseInfo.setMaxClientNum(Integer.parseInt(token[2]));
			}

			inputStream.close();

		} catch (Exception e) {
			// Any failure lands here, including a missing file, a bad key or a non-numeric client
			// count, and the process exits.
			LogUtil.warning("Can't read License/LicenseKey File or Invalid license file");

			try {
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e1) {
			}

			System.exit(-1);
		}

		return licenseInfo;
	}

	/**
	 * execute command
	 * 
	 * @param cmdStr
	 *            command to be executed
	 * @return execution result
	 */
	private String execCommand(String cmdStr) {
		return execCommand(cmdStr, null, null);
	}

	/**
	 * execute command
	 * 
	 * @param cmdStr
	 *            command to be executed
	 * @param filter
	 *            filtering String
	 * @param pattern
	 *            pattern check String
	 * @return Command Execution Result
	 */
	private String execCommand(String cmdStr, String filter, String pattern) {
		// "-" is the result on a non-zero exit status, an unmatched pattern or an exception.
		// Callers test for this value.
		String result = "-";
		BufferedReader br = null;

		try {
			Runtime rt = Runtime.getRuntime();
			Process cmd = rt.exec(cmdStr);

			br = new BufferedReader(new InputStreamReader(cmd.getInputStream()));
			Platform.handleInputStream(cmd.getErrorStream());

			StringBuffer sb = new StringBuffer();
			String line = br.readLine();

			while (line != null) {
				// With a filter, only output lines containing it are kept. The kept lines are
				// joined with spaces so the pattern can search them as one string.
				if (filter == null || line.indexOf(filter) > -1) {
					sb.append(line);
					sb.append(" ");
				}
				line = br.readLine();
			}

			int status = cmd.waitFor();
			cmd.getOutputStream().close();
			if (0 == status) {
				if (pattern != null) {
					Pattern macPattern = Pattern.compile(pattern);
					Matcher macMatcher = macPattern.matcher(sb.toString());

					// Only the first match is returned, so on a host with several interfaces the
					// first MAC address printed wins.
					if (macMatcher.find()) {
						result = macMatcher.group();
					} else {
						LogUtil.warning("not found pattern");
					}
				} else {
					result = sb.toString().trim();
				}
			} else {
				LogUtil.warning(cmdStr + " returned s=" + status + " "
						+ sb.toString());
			}
		} catch (Exception e) {
			LogUtil.warning("Can't " + cmdStr + " of this server");
		} finally {
			if (br != null)
				try {
					br.close();
				} catch (Exception e1) {
				}
		}

		return result;
	}

	/**
	 * build host id and name information
	 * 
	 * @return server Host information
	 */
	LicenseInfo buildLicenseInfo() {
		LicenseInfo licenseInfo = new LicenseInfo();
		String hostName = execCommand("hostname");

		// If the hostname command fails, the name is taken from the local InetAddress instead.
		// That lookup's failure is ignored, which leaves "-".
		if (hostName.equals("-")) {
			try {
				hostName = InetAddress.getLocalHost().getHostName();
			} catch (Exception e) {
			}
		}

		licenseInfo.setHostName(hostName);
		String hostId = execCommand("hostid");

		licenseInfo.setHostId(hostId);

		return licenseInfo;
	}

	private static final String OS_WINDOWS = "windows";
	private static final String OS_LINUX = "linux";
	private static final String OS_UNIX = "unix";

	/**
	 * get Holding OS information
	 * 
	 * @return Holding OS information
	 */
	public String getPlatform() {
		// Any OS name that does not start with "windows" or "linux" is treated as unix.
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
	 * get MAC address information of host
	 * 
	 * @return LicenseInfo including by MAC address information
	 */
	LicenseInfo buildMacLicenseInfo() {
		LicenseInfo licenseInfo = new LicenseInfo();
		String platform = getPlatform();

		String command = null;
		String pattern = null;
		String filter = null;

		if (OS_WINDOWS.equals(platform)) {
			command = "ipconfig /all";
			// ipconfig prints MAC addresses with dashes and ifconfig with colons. The unix pattern
			// allows one-digit groups.
			pattern = "\\w\\w-\\w\\w-\\w\\w-\\w\\w-\\w\\w-\\w\\w";
		} else if (OS_LINUX.equals(platform)) {
			command = "ifconfig";
			pattern = "\\w\\w:\\w\\w:\\w\\w:\\w\\w:\\w\\w:\\w\\w";
		} else if (OS_UNIX.equals(platform)) {
			command = "netstat -np";
			pattern = "\\w{1,2}:\\w{1,2}:\\w{1,2}:\\w{1,2}:\\w{1,2}:\\w{1,2}";
			// On unix, netstat lines are first narrowed to those mentioning the local IP address
			// before the MAC pattern is applied.
			filter = EnvUtil.getLocalIpAddress();
		}

		String macAddr = execCommand(command, filter, pattern);
		licenseInfo.setMacAddress(macAddr);

		return licenseInfo;
	}

	/**
	 * check validity of licenseInfo by expiry date, Host Id and Host Name
	 * or MAC address
	 * 
	 * @return validity of licenseInfo
	 */
	public boolean checkLicense() {
		LicenseInfo fileLicenseInfo = readLicenseFile();

		if (fileLicenseInfo.isTemporary()) {
			try {
				// check Expired Date
				Date expiredDate = new java.text.SimpleDateFormat("yyyy-MM-dd")
						.parse(fileLicenseInfo.getExpiredDate());
				// Clearing the time fields makes getTime return today's midnight. The parsed
				// expiry date is also midnight, so a license expiring today still passes and fails
				// from the next day.
				Calendar calendar = Calendar.getInstance();

				calendar.clear(Calendar.HOUR_OF_DAY);
				calendar.clear(Calendar.HOUR);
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
				return false;
			}
		} else {
			// check Host Id and Host Name or MAC address
			LicenseInfo serverLicenseInfo = null;

			// The file's LicenseInfo decides which host data to collect. Matching then relies on
			// LicenseInfo.equals against the freshly built info.
			if (fileLicenseInfo.isCheckMacAddress()) {
				serverLicenseInfo = buildMacLicenseInfo();
			} else {
				serverLicenseInfo = buildLicenseInfo();
			}

			if (!fileLicenseInfo.equals(serverLicenseInfo)) {
				return false;
			}
		}

		// Set only after a successful check. Until then, and after any failed check before the
		// first success, getValidLicenseInfo returns null.
		validLicenseInfo = fileLicenseInfo;

		return true;
	}

	/**
	 * get successfully checked license information
	 * 
	 * @return successfully checked license information
	 */
	public LicenseInfo getValidLicenseInfo() {
		return validLicenseInfo;
	}
}
