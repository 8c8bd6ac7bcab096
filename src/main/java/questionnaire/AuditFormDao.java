/*
 * Keeps one shared cached DAO for AuditFormDTO records. Unlike the plain DAOs, it is given its own
 * newly built AuditFormService as the REST service.
 */
package questionnaire;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.AuditFormDTO;
import app.rest.service.AuditFormService;

/**
 * Cached DAO for AuditFormDTO, configured from db/orgSql.properties.
 */
public class AuditFormDao extends CachedDao<AuditFormDTO, BaseRestService<AuditFormDTO, ?>> {

    private static AuditFormDao instance;

    public AuditFormDao() throws Exception {
        super(AuditFormDTO.class, "db/orgSql.properties", new AuditFormService());
    }

    /**
     * Replaced by a fresh instance when none is stored or the stored one reports isOnline().
     */
    public static synchronized AuditFormDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new AuditFormDao();
        }
        return instance;
    }
}
