/*
 * Represents one stored document of a company, with its dates, codes, reference period and links
 * to related records: type, area, group, status, customer or supplier, staff, user and the store
 * location. Each link is held as a DTO that may be only a stub carrying an oid. The Oid setters
 * create or update such stubs, and the Oid getters read the id without loading. The DTO getters
 * replace a stub flagged by isDirtyData with the object fetched from its loader or manager. The
 * file location is the stored path unless a pending upload file is attached, and the file path,
 * extension, expiry flag, month name and QR text are all derived from these fields on request.
 */
package com.garsavan.db.dto.doc;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentCompanyDTO;
import com.garsavan.db.dto.acnt.CustomerSupplierDTO;
import com.garsavan.db.dto.org.CompanyDTO;
import com.garsavan.db.dto.org.DepartmentDTO;
import com.garsavan.db.dto.org.OfficeDTO;
import com.garsavan.db.dto.org.StaffDTO;
import com.garsavan.db.dto.plaf.UserDTO;
import com.torratia.j_imsmobile.R;
import com.torratia.j_imsmobile.application.AppHolder;

import accounting.CustomerSupplierLoader;

import docdao.DocAreaLoader;
import docdao.DocGroupLoader;
import docdao.DocSendReceiveModeLoader;
import docdao.DocStatusLoader;

import java.io.File;
import java.util.Date;

import app.model.org.CompanyManager;
import app.model.org.DepartmentManager;
import app.model.org.OfficeManager;
import app.model.org.StaffManager;

import docdao.DocTypeLoader;

import platform.UserService;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE,
	getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentDTO extends PersistentCompanyDTO {

	private static final long serialVersionUID = 1L;

	/**
	 * The creation timestamp is written and parsed as text with minute precision, while docDate
	 * and expirationDate below use a date-only pattern, so any time of day on those two is lost in
	 * a JSON round trip.
	 */
	@JsonFormat(pattern = "dd/MM/yyyy HH:mm", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date creationTs;
	/**
	 * Reference fields are private, so other classes reach them only through the getters, which
	 * may swap a stub for the loaded object.
	 */
	@JsonProperty
	private CustomerSupplierDTO customerSupplierDTO;
	@JsonProperty
	protected String description;
	@JsonProperty
	private DocAreaDTO docAreaDTO;
	@JsonFormat(pattern = "dd/MM/yyyy", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date docDate;
	@JsonProperty
	private DocGroupDTO docGroupDTO;
	@JsonProperty
	private DocSendReceiveModeDTO docSendReceiveModeDTO;
	@JsonProperty
	private DocStatusDTO docStatusDTO;
	@JsonProperty
	protected String docStoreArchiveCode;
	@JsonProperty
	private CompanyDTO docStoreCompanyDTO;
	@JsonProperty
	private DepartmentDTO docStoreDepartmentDTO;
	@JsonProperty
	protected String docStoreFolderCode;
	@JsonProperty
	private OfficeDTO docStoreOfficeDTO;
	@JsonProperty
	protected String docStoreShelfCode;
	@JsonProperty
	private DocTypeDTO docTypeDTO;
	@JsonFormat(pattern = "dd/MM/yyyy", shape = JsonFormat.Shape.STRING)
	@JsonProperty
	protected Date expirationDate;
	@JsonProperty
	protected String externalCode;
	@JsonProperty
	protected String historicalCode;
	@JsonProperty
	protected String name;
	/**
	 * refMonth and refYear, not docDate, supply the last two segments of calculateFilePath, and
	 * refMonth is also the index used by getRefMonthName.
	 */
	@JsonProperty
	protected Integer refMonth;
	@JsonProperty
	protected Integer refYear;
	@JsonProperty
	private StaffDTO staffDTO;
	/**
	 * The persisted path; getStorageFileFullPath may return the upload file's path instead, while
	 * getStorageFileFullPathIgnoreNewUpload always returns this value.
	 */
	@JsonProperty
	protected String storageFileFullPath;
	/**
	 * Transient and unannotated, so it is kept out of both Java serialization and JSON; while set,
	 * it overrides storageFileFullPath in getStorageFileFullPath.
	 */
	private transient File uploadTempFile;
	@JsonProperty
	private UserDTO userDTO;
	
	// Builds baseDir/company/docType/year/month, or null when company, type or date is missing
	public String calculateFilePath(String baseDir) {
		// The fields are read directly, not through the reloading getters, so a stub docTypeDTO
		// contributes whatever acronym it already holds, and docDate only gates the result without
		// entering it. With base /docs, company acronym C, type acronym T, refYear Y and refMonth
		// 3, the result on a system using / is /docs/C/T/Y/3, with the month not zero-padded.
		String result = null;
		if (this.companyDTO != null && this.docTypeDTO != null && this.docDate != null) {
			result = baseDir + File.separator + companyDTO.getAcronym();
			result += File.separator + docTypeDTO.getAcronym();
			result += File.separator + refYear;
			result += File.separator + refMonth;
		}
		return result;
	}
	
	public Date getCreationTs() {
		return creationTs;
	}

	// Referenced DTOs holding only an oid are reloaded on first access
	public CustomerSupplierDTO getCustomerSupplierDTO() throws Exception {
		// A reload happens only when the reference exists, has an oid and reports isDirtyData; the
		// field is then replaced by whatever findByOid returns, and any exception from the loader
		// reaches the caller. Every other DTO getter in this class follows the same pattern with
		// its own loader or manager.
		if (this.customerSupplierDTO != null && this.customerSupplierDTO.getOid() != null && this.customerSupplierDTO.isDirtyData())  {
			this.customerSupplierDTO = CustomerSupplierLoader.getInstance().findByOid(this.customerSupplierDTO.getOid());
		}
		return customerSupplierDTO;
	}

	/**
	 * Reads the id without triggering a reload, so it works on a stub and throws nothing; it is
	 * null when no reference is set.
	 */
	public Long getCustomerSupplierOid() {
		return customerSupplierDTO != null ? customerSupplierDTO.getOid() : null;
	}

	public String getDescription() {
		return description;
	}

	public DocAreaDTO getDocAreaDTO() throws Exception {
		if (this.docAreaDTO != null && this.docAreaDTO.getOid() != null && this.docAreaDTO.isDirtyData())  {
			this.docAreaDTO = DocAreaLoader.getInstance().findByOid(this.docAreaDTO.getOid());
		}
		return docAreaDTO;
	}

	public Long getDocAreaOid() {
		return docAreaDTO != null ? docAreaDTO.getOid() : null;
	}

	public Date getDocDate() {
		return docDate;
	}

	public DocGroupDTO getDocGroupDTO() throws Exception {
		if (this.docGroupDTO != null && this.docGroupDTO.getOid() != null && this.docGroupDTO.isDirtyData())  {
			this.docGroupDTO = DocGroupLoader.getInstance().findByOid(this.docGroupDTO.getOid());
		}
		return docGroupDTO;
	}

	public Long getDocGroupOid() {
		return docGroupDTO != null ? docGroupDTO.getOid() : null;
	}

	public DocSendReceiveModeDTO getDocSendReceiveModeDTO() throws Exception {
		if (this.docSendReceiveModeDTO != null && this.docSendReceiveModeDTO.getOid() != null && this.docSendReceiveModeDTO.isDirtyData())  {
			this.docSendReceiveModeDTO = DocSendReceiveModeLoader.getInstance().findByOid(this.docSendReceiveModeDTO.getOid());
		}
		return docSendReceiveModeDTO;
	}

	public Long getDocSendReceiveModeOid() {
		return docSendReceiveModeDTO != null ? docSendReceiveModeDTO.getOid() : null;
	}

	public DocStatusDTO getDocStatusDTO() throws Exception {
		if (this.docStatusDTO != null && this.docStatusDTO.getOid() != null && this.docStatusDTO.isDirtyData())  {
			this.docStatusDTO = DocStatusLoader.getInstance().findByOid(this.docStatusDTO.getOid());
		}
		return docStatusDTO;
	}

	public Long getDocStatusOid() {
		return docStatusDTO != null ? docStatusDTO.getOid() : null;
	}

	public String getDocStoreArchiveCode() {
		return docStoreArchiveCode;
	}

	public CompanyDTO getDocStoreCompanyDTO() throws Exception {
		if (this.docStoreCompanyDTO != null && this.docStoreCompanyDTO.getOid() != null && this.docStoreCompanyDTO.isDirtyData())  {
			this.docStoreCompanyDTO = CompanyManager.getInstance().findByOid(this.docStoreCompanyDTO.getOid());
		}
		return docStoreCompanyDTO;
	}

	public Long getDocStoreCompanyOid() {
		return docStoreCompanyDTO != null ? docStoreCompanyDTO.getOid() : null;
	}

	public DepartmentDTO getDocStoreDepartmentDTO() throws Exception {
		if (this.docStoreDepartmentDTO != null && this.docStoreDepartmentDTO.getOid() != null && this.docStoreDepartmentDTO.isDirtyData())  {
			this.docStoreDepartmentDTO = DepartmentManager.getInstance().findByOid(this.docStoreDepartmentDTO.getOid());
		}
		return docStoreDepartmentDTO;
	}

	public Long getDocStoreDepartmentOid() {
		return docStoreDepartmentDTO != null ? docStoreDepartmentDTO.getOid() : null;
	}

	public String getDocStoreFolderCode() {
		return docStoreFolderCode;
	}

	public OfficeDTO getDocStoreOfficeDTO() throws Exception {
		if (this.docStoreOfficeDTO != null && this.docStoreOfficeDTO.getOid() != null && this.docStoreOfficeDTO.isDirtyData())  {
			this.docStoreOfficeDTO = OfficeManager.getInstance().findByOid(this.docStoreOfficeDTO.getOid());
		}
		return docStoreOfficeDTO;
	}

	public Long getDocStoreOfficeOid() {
		return docStoreOfficeDTO != null ? docStoreOfficeDTO.getOid() : null;
	}

	public String getDocStoreShelfCode() {
		return docStoreShelfCode;
	}

	public DocTypeDTO getDocTypeDTO() throws Exception {
		if (this.docTypeDTO != null && this.docTypeDTO.getOid() != null && this.docTypeDTO.isDirtyData())  {
			this.docTypeDTO = DocTypeLoader.getInstance().findByOid(this.docTypeDTO.getOid());
		}
		return docTypeDTO;
	}

	public Long getDocTypeOid() {
		return docTypeDTO != null ? docTypeDTO.getOid() : null;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public String getExternalCode() {
		return externalCode;
	}

	/**
	 * Takes the text after the last dot of the effective path, so a pending upload's extension
	 * wins, and lowercases it: "/x/Report.PDF" gives "pdf". With no dot, lastIndexOf gives -1 and
	 * the whole path comes back lowercased, and a dot only in a directory name yields the text
	 * after that dot; a null or empty path gives "".
	 */
	public String getFileExtension() {
		return getStorageFileFullPath() != null && !getStorageFileFullPath().isEmpty() ? getStorageFileFullPath().substring(getStorageFileFullPath().lastIndexOf(".") + 1, getStorageFileFullPath().length()).toLowerCase() : "";
	}

	public String getHistoricalCode() {
		return historicalCode;
	}

	public String getName() {
		return name;
	}

	/**
	 * Builds newline-separated text starting with the document code and company name, then the
	 * stored path and the store location. The "Store:" header is written only before the store
	 * company acronym, so department and office acronyms can appear without it. Each store getter
	 * may reload its reference and throw.
	 */
	public String getQRCodeDescr() throws Exception {
		String result = getCode() + "\n" + getCompanyDTO().getName();
		if (getStorageFileFullPath() != null && !getStorageFileFullPath().isEmpty()) {
			result += "\n" + getStorageFileFullPath();
		}
		if (getDocStoreCompanyDTO() != null) {
			result += "\nStore:\n" + getDocStoreCompanyDTO().getAcronym();
		}
		if (getDocStoreDepartmentDTO() != null) {
			result += "\n" + getDocStoreDepartmentDTO().getAcronym();
		}
		if (getDocStoreOfficeDTO() != null) {
			result += "\n" + getDocStoreOfficeDTO().getAcronym();
		}
		// Empty codes are treated like null, so they add no line.
		if (getDocStoreArchiveCode() != null && !getDocStoreArchiveCode().isEmpty()) {
			result += "\n" + getDocStoreArchiveCode();
		}
		if (getDocStoreShelfCode() != null && !getDocStoreShelfCode().isEmpty()) {
			result += "\n" + getDocStoreShelfCode();
		}
		if (getDocStoreFolderCode() != null && !getDocStoreFolderCode().isEmpty()) {
			result += "\n" + getDocStoreFolderCode();
		}
		return result;
	}

	public Integer getRefMonth() {
		return refMonth;
	}

	public String getRefMonthName() {
		// refMonth is used directly as an index into the monthEntries string array, so 0 selects
		// the first entry; it must be non-null and within the array's bounds, or the unboxing or
		// the indexing throws.
		return AppHolder.getInstance().getResources().getStringArray(R.array.monthEntries)[refMonth];
	}

	public Integer getRefYear() {
		return refYear;
	}

	public StaffDTO getStaffDTO() throws Exception {
		if (this.staffDTO != null && this.staffDTO.getOid() != null && this.staffDTO.isDirtyData())  {
			this.staffDTO = StaffManager.getInstance().findByOid(this.staffDTO.getOid());
		}
		return staffDTO;
	}

	public Long getStaffOid() {
		return staffDTO != null ? staffDTO.getOid() : null;
	}

	// A pending upload takes precedence over the stored path
	public String getStorageFileFullPath() {
		// Attaching a file changes what getFileExtension and getQRCodeDescr report even before the
		// stored path is updated.
		String result = storageFileFullPath;
		if (uploadTempFile != null) {
			result = uploadTempFile.getPath();
		}
		return result;
	}

	/**
	 * Returns the persisted location even while an upload file is attached.
	 */
	public String getStorageFileFullPathIgnoreNewUpload() {
		return storageFileFullPath;
	}

	public File getUploadTempFile() {
		return uploadTempFile;
	}

	public UserDTO getUserDTO() throws Exception {
		if (this.userDTO != null && this.userDTO.getOid() != null && this.userDTO.isDirtyData())  {
			this.userDTO = UserService.getInstance().findByOid(this.userDTO.getOid());
		}
		return userDTO;
	}

	public Long getUserOid() {
		return userDTO != null ? userDTO.getOid() : null;
	}

	public boolean isExpired() {
		// The comparison is inclusive, so a document is expired from the exact expiration instant.
		// A date read from the date-only JSON form has midnight as its time, so it counts as
		// expired from the start of that day. A null expirationDate is never expired.
		return expirationDate != null && expirationDate.getTime() <= System.currentTimeMillis();
	}

	public void setCreationTs(Date creationTs) {
		this.creationTs = creationTs;
	}

	public void setCustomerSupplierDTO(CustomerSupplierDTO customerSupplierDTO) {
		this.customerSupplierDTO = customerSupplierDTO;
	}

	public void setCustomerSupplierOid(Long id) {
		// An existing reference object is reused with only its oid changed, so other data it held
		// stays on it; a new stub is created only when none is set. Passing null leaves a stub
		// with a null oid, so the Oid getter returns null while the DTO getter still returns the
		// stub. The other Oid setters follow the same pattern.
		this.customerSupplierDTO = this.customerSupplierDTO != null ?this.customerSupplierDTO : new CustomerSupplierDTO();
		this.customerSupplierDTO.setOid(id);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDocAreaDTO(DocAreaDTO docAreaDTO) {
		this.docAreaDTO = docAreaDTO;
	}


	public void setDocAreaOid(Long id) {
		this.docAreaDTO = this.docAreaDTO != null ? this.docAreaDTO : new DocAreaDTO();
		this.docAreaDTO.setOid(id);
	}

	public void setDocDate(Date docDate) {
		this.docDate = docDate;
	}

	public void setDocGroupDTO(DocGroupDTO docGroupDTO) {
		this.docGroupDTO = docGroupDTO;
	}


	public void setDocGroupOid(Long id) {
		this.docGroupDTO = this.docGroupDTO != null ? this.docGroupDTO : new DocGroupDTO();
		this.docGroupDTO.setOid(id);
	}

	public void setDocSendReceiveModeDTO(DocSendReceiveModeDTO docSendReceiveModeDTO) {
		this.docSendReceiveModeDTO = docSendReceiveModeDTO;
	}


	public void setDocSendReceiveModeOid(Long id) {
		this.docSendReceiveModeDTO = this.docSendReceiveModeDTO != null ? this.docSendReceiveModeDTO : new DocSendReceiveModeDTO();
		this.docSendReceiveModeDTO.setOid(id);
	}

	public void setDocStatusDTO(DocStatusDTO docStatusDTO) {
		this.docStatusDTO = docStatusDTO;
	}


	public void setDocStatusOid(Long id) {
		this.docStatusDTO = this.docStatusDTO != null ? this.docStatusDTO : new DocStatusDTO();
		this.docStatusDTO.setOid(id);
	}

	public void setDocStoreArchiveCode(String docStoreArchiveCode) {
		this.docStoreArchiveCode = docStoreArchiveCode;
	}

	public void setDocStoreCompanyDTO(CompanyDTO docStoreCompanyDTO) {
		this.docStoreCompanyDTO = docStoreCompanyDTO;
	}


	public void setDocStoreCompanyOid(Long id) {
		this.docStoreCompanyDTO = this.docStoreCompanyDTO != null ? this.docStoreCompanyDTO : new CompanyDTO();
		this.docStoreCompanyDTO.setOid(id);
	}

	public void setDocStoreDepartmentDTO(DepartmentDTO docStoreDepartmentDTO) {
		this.docStoreDepartmentDTO = docStoreDepartmentDTO;
	}


	public void setDocStoreDepartmentOid(Long id) {
		this.docStoreDepartmentDTO = this.docStoreDepartmentDTO != null ? this.docStoreDepartmentDTO : new DepartmentDTO();
		this.docStoreDepartmentDTO.setOid(id);
	}

	public void setDocStoreFolderCode(String docStoreFolderCode) {
		this.docStoreFolderCode = docStoreFolderCode;
	}

	public void setDocStoreOfficeDTO(OfficeDTO docStoreOfficeDTO) {
		this.docStoreOfficeDTO = docStoreOfficeDTO;
	}


	public void setDocStoreOfficeOid(Long id) {
		this.docStoreOfficeDTO = this.docStoreOfficeDTO != null ? this.docStoreOfficeDTO : new OfficeDTO();
		this.docStoreOfficeDTO.setOid(id);
	}

	public void setDocStoreShelfCode(String docStoreShelfCode) {
		this.docStoreShelfCode = docStoreShelfCode;
	}

	public void setDocTypeDTO(DocTypeDTO docTypeDTO) {
		this.docTypeDTO = docTypeDTO;
	}


	public void setDocTypeOid(Long id) {
		this.docTypeDTO = this.docTypeDTO != null ? this.docTypeDTO : new DocTypeDTO();
		this.docTypeDTO.setOid(id);
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setExternalCode(String externalCode) {
		this.externalCode = externalCode;
	}

	public void setHistoricalCode(String historicalCode) {
		this.historicalCode = historicalCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * No range check here; a value outside the month array makes getRefMonthName throw.
	 */
	public void setRefMonth(Integer refMonth) {
		this.refMonth = refMonth;
	}

	public void setRefYear(Integer refYear) {
		this.refYear = refYear;
	}

	public void setStaffDTO(StaffDTO staffDTO) {
		this.staffDTO = staffDTO;
	}


	public void setStaffOid(Long id) {
		this.staffDTO = this.staffDTO != null ? this.staffDTO : new StaffDTO();
		this.staffDTO.setOid(id);
	}

	public void setStorageFileFullPath(String storageFileFullPath) {
		this.storageFileFullPath = storageFileFullPath;
	}

	/**
	 * A non-null file makes getStorageFileFullPath return its path, and null falls back to
	 * storageFileFullPath; the file is not serialized, so it exists only on this in-memory
	 * instance.
	 */
	public void setUploadTempFile(File uploadTempFile) {
		this.uploadTempFile = uploadTempFile;
	}

	public void setUserDTO(UserDTO userDTO) {
		this.userDTO = userDTO;
	}


	public void setUserOid(Long id) {
		// Same reuse-or-create handling as the other Oid setters; getUserDTO reloads the stub only
		// if it reports isDirtyData.
		this.userDTO = this.userDTO != null ? this.userDTO : new UserDTO();
		this.userDTO.setOid(id);
	}


}
