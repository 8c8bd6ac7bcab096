/*
 * A CachedDao subclass for one DTO. getInstance shares a single object while it is offline and
 * replaces it on every call while it is online.
 */
package dao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.plaf.ApplicationTypeDTO;

/**
 * Cached DAO for ApplicationTypeDTO, configured from db/orgSql.properties.
 */
public class ApplicationTypeDAO extends CachedDao<ApplicationTypeDTO, BaseRestService<ApplicationTypeDTO, ?>> {

    private static ApplicationTypeDAO instance;

    public ApplicationTypeDAO() throws Exception {
        super(ApplicationTypeDTO.class, "db/orgSql.properties");
    }

    public static synchronized ApplicationTypeDAO getInstance() throws Exception {
        // Synchronized creation. When the held DAO is online, each call returns a newly built one,
        // so identity across calls is not guaranteed.
        if (instance == null || instance.isOnline()) {
            instance = new ApplicationTypeDAO();
        }
        return instance;
    }
}
