/*
 * A CachedDao subclass bound to one DTO type. getInstance keeps the held object across calls only
 * while it reports offline, and rebuilds it on each call while it is online.
 */
package dao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.plaf.ExternalSystemTypeDTO;

/**
 * Cached DAO for ExternalSystemTypeDTO, configured from db/orgSql.properties.
 */
public class ExternalSystemTypeDAO extends CachedDao<ExternalSystemTypeDTO, BaseRestService<ExternalSystemTypeDTO, ?>> {

    private static ExternalSystemTypeDAO instance;

    public ExternalSystemTypeDAO() throws Exception {
        super(ExternalSystemTypeDTO.class, "db/orgSql.properties");
    }

    public static synchronized ExternalSystemTypeDAO getInstance() throws Exception {
        // The check and assignment run under the class lock. A constructor exception leaves the
        // previous instance untouched.
        if (instance == null || instance.isOnline()) {
            instance = new ExternalSystemTypeDAO();
        }
        return instance;
    }
}
