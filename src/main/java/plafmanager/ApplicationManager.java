/*
 * A CachedDao subclass for one DTO. getInstance reuses the held DAO only while it reports offline
 * and rebuilds it on each call while online. The lookup method here goes to UserService directly
 * instead of through this DAO's cache.
 */
package plafmanager;

import app.dao.CachedDao;
import com.garsavan.db.dto.plaf.SystemDTO;
import com.garsavan.db.dto.plaf.UserDTO;
import app.user.UserService;

import java.util.List;
import app.rest.BaseRestService;
import com.garsavan.db.dto.plaf.ApplicationDTO;

/**
 * Cached DAO for ApplicationDTO, configured from db/orgSql.properties.
 */
public class ApplicationManager extends CachedDao<ApplicationDTO, BaseRestService<ApplicationDTO, ?>> {

    private static ApplicationManager instance;

    public ApplicationManager() throws Exception {
        super(ApplicationDTO.class, "db/orgSql.properties");
    }

    public static synchronized ApplicationManager getInstance() throws Exception {
        // Runs under the class lock. A constructor exception propagates and keeps the earlier
        // instance.
        if (instance == null || instance.isOnline()) {
            instance = new ApplicationManager();
        }
        return instance;
    }

    /**
     * The server answers for the user whose credentials the request carries.
     */
    public List<ApplicationDTO> findApplicationsBySystemAndUser(SystemDTO system, UserDTO user) throws Exception {
        // Calls a new UserService with the system's oid. The system must be non-null, or getOid
        // throws NullPointerException.
        return new UserService().getUserSystemApplicationList(system.getOid());
    }
}
