/*
 * Keeps one shared CachedDao of AuditFormCompanyDTO records, built without a REST service of its
 * own, behind a synchronized static accessor.
 */
package app.fetcher.qst;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.AuditFormCompanyDTO;

/**
 * Cached DAO for AuditFormCompanyDTO, configured from db/orgSql.properties.
 */
public class AuditFormCompanyDTOFetcher extends CachedDao<AuditFormCompanyDTO, BaseRestService<AuditFormCompanyDTO, ?>> {

    private static AuditFormCompanyDTOFetcher instance;

    public AuditFormCompanyDTOFetcher() throws Exception {
        super(AuditFormCompanyDTO.class, "db/orgSql.properties");
    }

    /**
     * Synchronized, so two threads never build at once. Each call while the held fetcher reports
     * isOnline() builds a new one in its place.
     */
    public static synchronized AuditFormCompanyDTOFetcher getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new AuditFormCompanyDTOFetcher();
        }
        return instance;
    }
}
