/*
 * Keeps one shared cached DAO for SystemDTO records; findSystemsByUser does not use that cache and
 * asks a newly built user service for the systems tied to the user's oid.
 */
package plafmanager;

import app.dao.CachedDao;
import com.garsavan.db.dto.plaf.UserDTO;
import app.user.UserService;

import java.util.List;
import app.rest.BaseRestService;
import com.garsavan.db.dto.plaf.SystemDTO;

/**
 * Cached DAO for SystemDTO, configured from db/orgSql.properties.
 */
public class SystemManager extends CachedDao<SystemDTO, BaseRestService<SystemDTO, ?>> {

    private static SystemManager instance;

    public SystemManager() throws Exception {
        super(SystemDTO.class, "db/orgSql.properties");
    }

    /**
     * Synchronized on the class. It builds and stores a new instance when none is stored or when
     * the stored one reports isOnline(); otherwise it returns the stored instance.
     */
    public static synchronized SystemManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new SystemManager();
        }
        return instance;
    }

    /**
     * A null user throws NullPointerException before any service is built.
     */
    public List<SystemDTO> findSystemsByUser(UserDTO user) throws Exception {
        return new UserService().getUserSystemList(user.getOid());
    }
}
