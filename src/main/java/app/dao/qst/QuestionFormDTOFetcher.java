/*
 * Keeps one shared CachedDao of QuestionFormDTO records, whose remote calls go through a
 * QuestionFormService, behind a synchronized static accessor.
 */
package app.dao.qst;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.QuestionFormDTO;
import app.rest.service.QuestionFormService;

/**
 * Cached DAO for QuestionFormDTO, configured from db/orgSql.properties.
 */
public class QuestionFormDTOFetcher extends CachedDao<QuestionFormDTO, BaseRestService<QuestionFormDTO, ?>> {

    private static QuestionFormDTOFetcher instance;

    public QuestionFormDTOFetcher() throws Exception {
        super(QuestionFormDTO.class, "db/orgSql.properties", new QuestionFormService());
    }

    /**
     * Synchronized so only one thread builds at a time. A new fetcher replaces the held one
     * whenever that one is null or reports isOnline().
     */
    public static synchronized QuestionFormDTOFetcher getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new QuestionFormDTOFetcher();
        }
        return instance;
    }
}
