package app.update2;

/**
 * Plain holder of installer details. Setters other than setProductCode are final and
 * package-private, so only this package fills them in.
 */
public class InstallerInfo {

	private String productCode;
	private String releaseName;
	private String installerVersion;
	private String serialNumber;
	private String email;
	private String licenseeName;
	private String buildLabel;

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductCode() {
		// A null code is derived from the edition code on first read and kept; unknown edition
		// codes fall to the default. Setting null makes the next read derive it again.
		if (productCode == null) {
			switch (app.core.AppContext.getInstance().getEditionCode()) {
			case 'b':
				productCode = "bpva";
				break;
			case 'c':
				productCode = "ev";
				break;
			case 'd':
				productCode = "bpvawf";
				break;
			default:
				productCode = "vpuml";
				break;
			}
		}
		return productCode;
	}

	/**
	 * Get release name.
	 * @return release name
	 */
	public String getReleaseName() {
		return releaseName;
	}

	final void setReleaseName(String releaseName) {
		this.releaseName = releaseName;
	}

	/**
	 * Get installer version number.
	 * @return installer version
	 */
	public String getInstallerVersion() {
		return installerVersion;
	}

	final void setInstallerVersion(String installerVersion) {
		this.installerVersion = installerVersion;
	}

	/**
	 * Get serial number.
	 * @return serial number
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	final void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	/**
	 * Get registered email.
	 * @return email
	 */
	public String getEmail() {
		return email;
	}

	final void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Get licensee's name.
	 * @return licensee's name
	 */
	public String getLicenseeName() {
		return licenseeName;
	}

	final void setLicenseeName(String licenseeName) {
		this.licenseeName = licenseeName;
	}

	/**
	 * Get build label.
	 * @return build label
	 */
	public String getBuildLabel() {
		return buildLabel;
	}

	final void setBuildLabel(String buildLabel) {
		this.buildLabel = buildLabel;
	}

}
