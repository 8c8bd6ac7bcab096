/*
 * Keeps one shared CachedDao of AuditFormCompanyViewDTO records, with an
 * AuditFormCompanyViewService passed in for the remote calls, behind a synchronized static
 * accessor.
 */
package app.dao.qst;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.AuditFormCompanyViewDTO;
import app.rest.service.AuditFormCompanyViewService;

/**
 * Cached DAO for AuditFormCompanyViewDTO, configured from db/orgSql.properties.
 */
public class AuditFormService extends CachedDao<AuditFormCompanyViewDTO, BaseRestService<AuditFormCompanyViewDTO, ?>> {

    private static AuditFormService instance;

    public AuditFormService() throws Exception {
        super(AuditFormCompanyViewDTO.class, "db/orgSql.properties", new AuditFormCompanyViewService());
    }

    /**
     * While the held DAO reports isOnline(), every call replaces it with a new one; a DAO that is
     * not online is reused. Synchronization keeps two threads from building one at the same time.
     */
    public static synchronized AuditFormService getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new AuditFormService();
        }
        return instance;
    }
}
