/*
 * Keeps one shared CachedDao of AuditAnswerDTO records, whose remote calls go through an
 * AuditAnswerService, behind a synchronized static accessor.
 */
package app.dao.qst;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.AuditAnswerDTO;
import app.rest.service.AuditAnswerService;

/**
 * Cached DAO for AuditAnswerDTO, configured from db/orgSql.properties.
 */
public class AnswerDao extends CachedDao<AuditAnswerDTO, BaseRestService<AuditAnswerDTO, ?>> {

    private static AnswerDao instance;

    public AnswerDao() throws Exception {
        super(AuditAnswerDTO.class, "db/orgSql.properties", new AuditAnswerService());
    }

    /**
     * Builds a fresh DAO when there is none yet or the current one reports isOnline(). Otherwise
     * the same instance comes back.
     */
    public static synchronized AnswerDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new AnswerDao();
        }
        return instance;
    }
}
