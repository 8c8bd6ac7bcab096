/*
 * Keeps one shared CachedDao of AuditPlanDTO records, built without a REST service of its own,
 * behind a synchronized static accessor.
 */
package app.fetcher.qst;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.AuditPlanDTO;

/**
 * Cached DAO for AuditPlanDTO, configured from db/orgSql.properties.
 */
public class AuditPlanDTOFetcher extends CachedDao<AuditPlanDTO, BaseRestService<AuditPlanDTO, ?>> {

    private static AuditPlanDTOFetcher instance;

    public AuditPlanDTOFetcher() throws Exception {
        super(AuditPlanDTO.class, "db/orgSql.properties");
    }

    /**
     * A fetcher that reports isOnline(), or none at all, leads to a new one. An offline fetcher is
     * reused as it is.
     */
    public static synchronized AuditPlanDTOFetcher getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new AuditPlanDTOFetcher();
        }
        return instance;
    }
}
