/*
 * Represents a platform user whose JSON form includes only the fields marked with JsonProperty. It
 * also keeps a per-user cache of the systems, applications and permissions granted to that user,
 * and of the companies linked to the user. getSystemDTOList and getCompanyDTOList fill those
 * caches on demand through the platform managers, using the inherited oid and dirtyData flags to
 * decide whether to query. hasSystem, hasApplication, hasPermission and isApplicationActive all
 * read through getSystemDTOList, so the first access may hit the data layer. Lockout is computed
 * from a retry counter against a limit that is static and so shared by every user.
 */
package com.garsavan.db.dto.plaf;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.garsavan.db.dto.PersistentDTO;
import com.garsavan.db.dto.org.CompanyDTO;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.model.org.CompanyManager;

import plafmanager.ApplicationManager;
import plafmanager.ApplicationPermissionManager;
import plafmanager.SystemManager;
import plafmanager.UserTypeManager;

/**
 * With all auto-detection turned off, getters such as getInfo or getLocale never become JSON
 * properties; only the annotated fields are read and written, and unknown incoming keys are
 * ignored.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE, getterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDTO extends PersistentDTO {

    private static final long serialVersionUID = 1L;
    @JsonProperty
    protected String userid;
    @JsonProperty
    protected String password;
    @JsonProperty
    protected String nickName; // Nome Completo
    @JsonProperty
    protected String email;
    @JsonProperty
    protected String mobilePhone; // Telefono cellulare
    @JsonProperty
    protected String localeCode;
    @JsonProperty
    protected String csvSeparator;
    @JsonProperty
    protected Boolean active;
    @JsonProperty
    protected Boolean policyPrivacy;
    /**
     * Dates travel as strings with minute precision, so seconds are lost on a round trip through
     * JSON.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy HH:mm")
    @JsonProperty
    protected Date lastLoginDate;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy HH:mm")
    @JsonProperty
    protected Date lastPasswordUpdateDate;
    @JsonProperty
    protected Integer passwordExpiationDays;
    @JsonProperty
    protected Boolean passwordPolicyDisabled;
    @JsonProperty
    protected Integer pinCode;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd/MM/yyyy HH:mm")
    @JsonProperty
    protected Date activationDate;
    @JsonProperty
    protected Integer accessRetry; //Tentativi di accesso
    @JsonProperty
    protected CompanyDTO loggedInCompanyDTO; // Azienda corrente

    /**
     * Neither cache list is annotated, so neither appears in JSON; being transient, they are also
     * dropped by Java serialization and rebuilt on the next getter call.
     */
    protected transient List<SystemDTO> systemDTOList; // Lista dei sistemi con relativi permessi
    protected transient List<CompanyDTO> companyDTOList; // Lista delle aziende
    @JsonProperty
    private ApplicationDTO defaultApplicationDTO; // Applicazione di default
    @JsonProperty
    private UserTypeDTO userTypeDTO;
    @JsonProperty
    private CompanyDTO defaultCompanyDTO; // Azienda di default
    private static final String TAG = UserDTO.class.getSimpleName();
    /**
     * Static, so one value applies to every user; it starts at MAX_RETRY_ACCESS and
     * setMaxRetryAccess changes it for all instances.
     */
    private static int maxRetryAccess;// Tentativi di login max
    private static final int MAX_RETRY_ACCESS = 10; // Tentativi di login max default

    static {
        maxRetryAccess = MAX_RETRY_ACCESS;
    }

    public static int getMaxRetryAccess() {
        return maxRetryAccess;
    }

    public static void setMaxRetryAccess(int maxRetryAccess) {
        UserDTO.maxRetryAccess = maxRetryAccess;
    }

    public Integer getAccessRetry() {
        return accessRetry;
    }

    public Date getActivationDate() {
        return activationDate;
    }

    public Boolean getActive() {
        return active;
    }

    // Carica le company collegate all'utente specificato, se non sono state caricate
    public List<CompanyDTO> getCompanyDTOList() throws Exception {

        // A saved user whose list is still null is loaded once, and while dirtyData is set it is
        // reloaded on every call; an unsaved user (null oid) never queries.
        if ((oid != null && companyDTOList == null) || dirtyData)// Carico le
            // company
            // collegate
            // all'utente
            // solo on demand
            companyDTOList = CompanyManager.getInstance().findCompaniesByUser(this);
        else {
            // Returning an empty list instead of null lets callers iterate without a null check.
            if (companyDTOList == null)
                companyDTOList = new ArrayList<CompanyDTO>();
        }

        return companyDTOList;
    }

    public String getCsvSeparator() {
        return csvSeparator;
    }

    public DecimalFormat getDecimalFormat(String pattern) {
        Locale l = getLocale();
        // An unparseable or missing localeCode makes getLocale return null, so the device default
        // locale is used before the pattern is applied.
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance((l == null) ? Locale.getDefault() : l);
        numberFormat.applyPattern(pattern);
        return numberFormat;
    }

    public ApplicationDTO getDefaultApplicationDTO() throws Exception {
        // Only a dirty holder that has an oid is replaced with the stored record; otherwise the
        // held object comes back as is, which after setDefaultApplicationOid may be a shell
        // carrying only the oid.
        if (defaultApplicationDTO != null && defaultApplicationDTO.getOid() != null && defaultApplicationDTO.isDirtyData())
            defaultApplicationDTO = ApplicationManager.getInstance().findByOid(defaultApplicationDTO.getOid());
        return defaultApplicationDTO;
    }

    public Long getDefaultApplicationOid() {
        return (defaultApplicationDTO != null) ? defaultApplicationDTO.getOid() : null;
    }

    public CompanyDTO getDefaultCompanyDTO() throws Exception {
        if (defaultCompanyDTO != null && defaultCompanyDTO.getOid() != null && defaultCompanyDTO.isDirtyData())
            defaultCompanyDTO = CompanyManager.getInstance().findByOid(defaultCompanyDTO.getOid());
        return defaultCompanyDTO;
    }

    public Long getDefaultCompanyOid() {
        return (defaultCompanyDTO != null) ? defaultCompanyDTO.getOid() : null;
    }

    public String getEmail() {
        return email;
    }

    public String getInfo() {
        // Falls back to the inherited toString when there is no userid, otherwise gives the userid
        // plus "@" and the logged-in company acronym when a company is set, for example
        // "mrossi@ACME".
        String s = super.toString();

        if (getUserid() != null) {
            s = getUserid();
            if (getLoggedInCompanyDTO() != null)
                s += "@" + getLoggedInCompanyDTO().getAcronym();
        }

        return s;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public Date getLastPasswordUpdateDate() {
        return lastPasswordUpdateDate;
    }

    public Locale getLocale() {
        Locale l = null;
        try {
            // Only lengths 2 and 5 are understood: "it" gives language it, and "it_IT" gives
            // language it and country IT, with the character at index 2 skipped whatever it is;
            // any other length, or null, yields null.
            if (localeCode != null)
                if (localeCode.length() == 2)
                    l = new Locale(localeCode.substring(0, 2));
                else if (localeCode.length() == 5)
                    l = new Locale(localeCode.substring(0, 2), localeCode.substring(3, 5));
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        return l;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public CompanyDTO getLoggedInCompanyDTO() {
        return loggedInCompanyDTO;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNameFromNickName() {

        String firstName = "";
        if (nickName != null) {//Splitto la stringa con e solo con i possibili spazi
            // Splitting on runs of whitespace means "Mario   Rossi" gives "Mario", but a leading
            // space yields an empty first token, so " Mario" gives an empty name.
            String[] nickNameSplitted = nickName.split("\\s+");
            if (nickNameSplitted.length >= 1)
                firstName = nickNameSplitted[0];
        }
        return firstName;

    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public Integer getPasswordExpiationDays() {
        return passwordExpiationDays;
    }

    public Boolean getPasswordPolicyDisabled() {
        return passwordPolicyDisabled;
    }

    public Integer getPinCode() {
        return pinCode;
    }

    public Boolean getPolicyPrivacy() {
        return policyPrivacy;
    }

    public String getSurnameFromNickName() {
        String surname = "";
        if (nickName != null) {//Splitto la stringa con e solo con i possibili spazi
            String[] nickNameSplitted = nickName.split("\\s+");
            // Every token after the first is rejoined with single spaces, so "Mario De  Rossi"
            // gives "De Rossi", and a one-word nickname gives an empty surname.
            if (nickNameSplitted.length > 1) {
                for (int i = 1; i < nickNameSplitted.length; i++) {
                    if (i == 1)
                        surname = nickNameSplitted[i];
                    else
                        surname += " " + nickNameSplitted[i];
                }
            }
        }
        return surname;
    }

    // Carica tutti i permessi sulla singola applicazione del sistema
    public List<SystemDTO> getSystemDTOList() throws Exception {

        // Uses the same on-demand rule as getCompanyDTOList; a load performs one system query,
        // then one application query per system and one permission query per application.
        if ((oid != null && systemDTOList == null) || dirtyData) {// Carico i
            // sistemi
            // con i
            // relativi
            // permessi

            systemDTOList = SystemManager.getInstance().findSystemsByUser(this);

            // Applications and their permissions are attached to each system before the list is
            // cached, so later permission checks usually find them already filled.
            for (SystemDTO systemDTO : systemDTOList) {
                systemDTO.setApplicationDTOList(ApplicationManager.getInstance().findApplicationsBySystemAndUser(systemDTO, this));
                for (ApplicationDTO applicationDTO : systemDTO.getApplicationDTOList()) {
                    applicationDTO.setApplicationPermissionDTOList(ApplicationPermissionManager.getInstance().findPermissionsByUserAndApplication(this, applicationDTO));
                }
            }

        } else if (systemDTOList == null)
            systemDTOList = new ArrayList<>();

        return systemDTOList;
    }

    public UserTypeDTO getUserTypeDTO() throws Exception {
        if (userTypeDTO != null && userTypeDTO.getOid() != null && userTypeDTO.isDirtyData())
            userTypeDTO = UserTypeManager.getInstance().findByOid(userTypeDTO.getOid());
        return userTypeDTO;
    }


    public Long getUserTypeOid() {
        return userTypeDTO != null ? userTypeDTO.getOid() : null;
    }

    public String getUserid() {
        return userid;
    }

    public boolean hasApplication(String applicationAcronym) {

        boolean hasApplication = false;

        try {
            // Each loop test and element access calls getSystemDTOList again, which queries anew
            // while dirtyData is set; any exception is logged and yields false.
            if (getSystemDTOList() != null) {
                SystemDTO systemDTO;
                for (int i = 0; !hasApplication && i < getSystemDTOList().size(); i++) {
                    systemDTO = getSystemDTOList().get(i);

                    for (int j = 0; !hasApplication && j < systemDTO.getApplicationDTOList().size(); j++)
                        if (systemDTO.getApplicationDTOList().get(j).getAcronym().equals(applicationAcronym))
                            hasApplication = true;
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }

        return hasApplication;
    }

    public boolean hasPermission(String systemAcronym, String applicationAcronym, String modulePermission) {

        boolean hasPermission = false;
        String permissionAcronym;

        // The permission acronym is the system acronym, then the module and then the application
        // when each is non-null, so ("SYS", "APP", "MOD") gives "SYS.MOD.APP" and a null module
        // gives "SYS.APP".
        try {
            // Costruzione acronimo permission da cercare all'interno della
            // griglia
            if (modulePermission != null)
                permissionAcronym = systemAcronym + "." + modulePermission;
            else
                permissionAcronym = systemAcronym;
            if (applicationAcronym != null)
                permissionAcronym += "." + applicationAcronym;

            // Ora non rimane che verificare se l'utente è dotato o meno del
            // permesso in oggetto
            SystemDTO systemDTO;

            // A null or empty system acronym skips the search and returns false; the system
            // acronym itself is only used to build the key, and applications are matched in every
            // system.
            if (getSystemDTOList() != null && systemAcronym != null && !systemAcronym.isEmpty())
                for (int i = 0; !hasPermission && i < getSystemDTOList().size(); i++) {
                    systemDTO = getSystemDTOList().get(i);
                    if (systemDTO.getApplicationDTOList() != null)
                        for (int j = 0; !hasPermission && j < systemDTO.getApplicationDTOList().size(); j++) {
                            ApplicationDTO applicationDTO = systemDTO.getApplicationDTOList().get(j);
                            // An application with a null permission list gets its permissions
                            // loaded here and stored on it, so the lookup is done once per
                            // application.
                            if (applicationDTO.getAcronym().equals(applicationAcronym)) {
                                if (applicationDTO.getApplicationPermissionDTOList() == null)
                                    applicationDTO.setApplicationPermissionDTOList(ApplicationPermissionManager.getInstance().findPermissionsByUserAndApplication(this, applicationDTO));
                                // The check stops at the first permission whose acronym equals the
                                // built key exactly; exceptions are logged and leave the result
                                // false.
                                for (int k = 0; !hasPermission && k < applicationDTO.getApplicationPermissionDTOList().size(); k++) {
                                    if (applicationDTO.getApplicationPermissionDTOList().get(k).getAcronym().equals(permissionAcronym))
                                        hasPermission = true;
                                }
                            }
                        }
                }

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }

        return hasPermission;
    }

    public boolean hasSystem(String systemAcronym) {

        boolean hasSystem = false;

        try {
            if (getSystemDTOList() != null)
                for (int i = 0; !hasSystem && i < getSystemDTOList().size(); i++) {
                    if (getSystemDTOList().get(i).getAcronym().equals(systemAcronym))
                        hasSystem = true;
                }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        return hasSystem;
    }

    public boolean isAccountLocked() {
        // The count must exceed the limit, so with the default of 10 an account is locked at 11
        // attempts, not at 10; a null accessRetry throws NullPointerException when unboxed.
        return (accessRetry > getMaxRetryAccess());
    }

    public boolean isActiveNotLocked() {
        // Unboxing active happens first, so a null active throws NullPointerException before the
        // lock check runs.
        boolean isActive = active;
        return (!isAccountLocked() && isActive);
    }

    public boolean isApplicationActive(String systemAcronym, String applicationAcronym) {

        Iterator<SystemDTO> it;
        Iterator<ApplicationDTO> iterator;

        SystemDTO systemDTO;
        ApplicationDTO applicationDTO = null;

        try {
            // The loop ends as soon as applicationDTO is non-null, so the first matching
            // application under a system with the given acronym ends the search.
            for (it = getSystemDTOList().iterator(); applicationDTO == null && it != null && it.hasNext(); ) {
                systemDTO = it.next();
                if (systemAcronym.equals(systemDTO.getAcronym())) {
                    for (iterator = systemDTO.getApplicationDTOList().iterator(); applicationDTO == null && iterator != null && iterator.hasNext(); ) {
                        applicationDTO = iterator.next();
                        // Resetting to null on a mismatch keeps both loops going; a null
                        // systemAcronym or applicationAcronym throws, and the exception is logged
                        // and answered with false.
                        if (!applicationAcronym.equals(applicationDTO.getAcronym()))
                            applicationDTO = null;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }

        return (applicationDTO != null);
    }

    public void setAccessRetry(Integer accessRetry) {
        this.accessRetry = accessRetry;
    }

    public void setActivationDate(Date activationDate) {
        this.activationDate = activationDate;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setCompanyDTOList(List<CompanyDTO> companyDTOList) {
        this.companyDTOList = companyDTOList;
    }

    public void setCsvSeparator(String csvSeparator) {
        this.csvSeparator = csvSeparator;
    }

    public void setDefaultApplicationDTO(ApplicationDTO defaultApplicationDTO) {
        this.defaultApplicationDTO = defaultApplicationDTO;
    }

    /**
     * Creates an empty holder when needed so only the oid is set; getDefaultApplicationDTO
     * replaces it with the stored record only if the holder reports dirty data.
     */
    public void setDefaultApplicationOid(Long oid) {
        if (defaultApplicationDTO == null)
            defaultApplicationDTO = new ApplicationDTO();
        defaultApplicationDTO.setOid(oid);
    }

    public void setDefaultCompanyDTO(CompanyDTO defaultCompanyDTO) {
        this.defaultCompanyDTO = defaultCompanyDTO;
    }

    /**
     * Same as setDefaultApplicationOid: a missing company holder is created so that the oid has
     * somewhere to live.
     */
    public void setDefaultCompanyOid(Long oid) {
        if (defaultCompanyDTO == null)
            defaultCompanyDTO = new CompanyDTO();
        defaultCompanyDTO.setOid(oid);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public void setLastPasswordUpdateDate(Date lastPasswordUpdateDate) {
        this.lastPasswordUpdateDate = lastPasswordUpdateDate;
    }

    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    public void setLoggedInCompanyDTO(CompanyDTO loggedInCompanyDTO) {
        this.loggedInCompanyDTO = loggedInCompanyDTO;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPasswordExpiationDays(Integer passwordExpiationDays) {
        this.passwordExpiationDays = passwordExpiationDays;
    }

    public void setPasswordPolicyDisabled(Boolean passwordPolicyDisabled) {
        this.passwordPolicyDisabled = passwordPolicyDisabled;
    }

    public void setPinCode(Integer pinCode) {
        this.pinCode = pinCode;
    }

    public void setPolicyPrivacy(Boolean policyPrivacy) {
        this.policyPrivacy = policyPrivacy;
    }

    public void setSystemDTOList(List<SystemDTO> systemDTOList) {
        this.systemDTOList = systemDTOList;
    }


    public void setUserTypeDTO(UserTypeDTO userTypeDTO) {
        this.userTypeDTO = userTypeDTO;
    }

    /**
     * Same as setDefaultApplicationOid: a missing type holder is created and only its oid is set.
     */
    public void setUserTypeOid(Long userTypeOid) {
        if (this.userTypeDTO == null)
            this.userTypeDTO = new UserTypeDTO();
        this.userTypeDTO.setOid(userTypeOid);
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
