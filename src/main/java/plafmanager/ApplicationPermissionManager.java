/*
 * A CachedDao subclass for one DTO. getInstance reuses the held DAO only while it reports offline
 * and rebuilds it on each call while online. Both lookups reach UserService by application oid
 * instead of reading this DAO's cache.
 */
package plafmanager;

import app.dao.CachedDao;
import com.garsavan.db.dto.plaf.ApplicationDTO;
import com.garsavan.db.dto.plaf.UserDTO;
import app.user.UserService;

import java.util.List;
import app.rest.BaseRestService;
import com.garsavan.db.dto.plaf.ApplicationPermissionDTO;

/**
 * Cached DAO for ApplicationPermissionDTO, configured from db/orgSql.properties.
 */
public class ApplicationPermissionManager extends CachedDao<ApplicationPermissionDTO, BaseRestService<ApplicationPermissionDTO, ?>> {

    private static ApplicationPermissionManager instance;

    public ApplicationPermissionManager() throws Exception {
        super(ApplicationPermissionDTO.class, "db/orgSql.properties");
    }

    public static synchronized ApplicationPermissionManager getInstance() throws Exception {
        // Runs under the class lock. A constructor exception propagates and keeps the earlier
        // instance.
        if (instance == null || instance.isOnline()) {
            instance = new ApplicationPermissionManager();
        }
        return instance;
    }

    public List<ApplicationPermissionDTO> findByApplication(ApplicationDTO application) throws Exception {
        // A new UserService fetches the list by the application's oid. A null application throws
        // NullPointerException at getOid.
        return new UserService().getUserApplicationPermissionList(application.getOid());
    }

    /**
     * The server answers for the user whose credentials the request carries.
     */
    public List<ApplicationPermissionDTO> findPermissionsByUserAndApplication(UserDTO user, ApplicationDTO application) throws Exception {
        // Delegates to findByApplication, so it returns the same list that method gives for this
        // application.
        return findByApplication(application);
    }
}
