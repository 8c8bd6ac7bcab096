/*
 * Keeps one shared CachedDao of AuditStaffDTO records, whose remote calls go through an
 * AuditStaffService, behind a synchronized static accessor.
 */
package app.dao.qst;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.AuditStaffDTO;
import app.rest.service.AuditStaffService;

/**
 * Cached DAO for AuditStaffDTO, configured from db/orgSql.properties.
 */
public class AuditStaffDao extends CachedDao<AuditStaffDTO, BaseRestService<AuditStaffDTO, ?>> {

    private static AuditStaffDao instance;

    public AuditStaffDao() throws Exception {
        super(AuditStaffDTO.class, "db/orgSql.properties", new AuditStaffService());
    }

    /**
     * A DAO that reports isOnline() is swapped for a new one on each call, as is a missing one.
     * Only an offline DAO is handed back again.
     */
    public static synchronized AuditStaffDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new AuditStaffDao();
        }
        return instance;
    }
}
