/*
 * Mutable holder of a license's binding and terms, filled through the setters or the
 * three-argument constructor. Whether the license is bound to a MAC address depends on macAddress
 * alone. equals uses that choice when comparing a file license with this server's details.
 */
package com.samsung.nms.license;

/**
 * License information, read from the license file or gathered from this
 * server.
 * 
 * @see LicenseManager
 */
public class LicenseInfo {
	private String hostId = null;
	private String hostName = null;
	private String macAddress = null;
	/**
	 * Stays zero until set. The three-argument constructor sets it, and the no-argument one leaves
	 * it at zero.
	 */
	private int maxClientNum = 0;
	private String[] otherInfos = null;
	private boolean temporary = false;
	/**
	 * Kept as text exactly as given; nothing here parses or compares it.
	 */
	private String expiredDate = null;

	public LicenseInfo() {
	}

	public LicenseInfo(String hostId, String hostName, int maxClientNum) {
		this.hostId = hostId;
		this.hostName = hostName;
		this.maxClientNum = maxClientNum;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public void setMaxClientNum(int maxClientNum) {
		this.maxClientNum = maxClientNum;
	}

	public void setOtherInfos(String[] otherInfos) {
		this.otherInfos = otherInfos;
	}

	public void setTemporary(boolean temporary) {
		this.temporary = temporary;
	}

	public boolean isTemporary() {
		return temporary;
	}

	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}

	public String getExpiredDate() {
		return expiredDate;
	}

	/**
	 * @return true for a license bound to a MAC address
	 */
	public boolean isCheckMacAddress() {
		return macAddress != null;
	}

	/**
	 * A license bound to a MAC address matches that address alone, any other
	 * the host id and host name.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof LicenseInfo)) {
			return false;
		}
		LicenseInfo info = (LicenseInfo) obj;

		if (isCheckMacAddress()) {
			// For a bound license only the MAC is compared, so host id and name may differ. An
			// argument with no MAC never matches it.
			return macAddress.equals(info.macAddress);
		}
		return hostId.equals(info.hostId) && hostName.equals(info.hostName);
	}
}
