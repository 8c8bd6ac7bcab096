/*
 * Keeps one shared CachedDao of AuditDTO records, whose remote calls go through an AuditService,
 * behind a synchronized static accessor.
 */
package app.fetcher.qst;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.AuditDTO;
import app.rest.service.AuditService;

/**
 * Cached DAO for AuditDTO, configured from db/orgSql.properties.
 */
public class AuditDTOFetcher extends CachedDao<AuditDTO, BaseRestService<AuditDTO, ?>> {

    private static AuditDTOFetcher instance;

    public AuditDTOFetcher() throws Exception {
        super(AuditDTO.class, "db/orgSql.properties", new AuditService());
    }

    /**
     * Replaces the held fetcher with a new one when it is missing or reports isOnline(). An
     * offline fetcher is returned as it is.
     */
    public static synchronized AuditDTOFetcher getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new AuditDTOFetcher();
        }
        return instance;
    }
}
