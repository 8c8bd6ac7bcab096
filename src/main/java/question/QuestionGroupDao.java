/*
 * Keeps one shared cached DAO for QuestionGroupDTO records behind a synchronized getInstance.
 */
package question;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.QuestionGroupDTO;

/**
 * Cached DAO for QuestionGroupDTO, configured from db/orgSql.properties.
 */
public class QuestionGroupDao extends CachedDao<QuestionGroupDTO, BaseRestService<QuestionGroupDTO, ?>> {

    private static QuestionGroupDao instance;

    public QuestionGroupDao() throws Exception {
        super(QuestionGroupDTO.class, "db/orgSql.properties");
    }

    /**
     * Stores a fresh instance when none exists or the stored one's isOnline() is true; otherwise
     * it returns the stored instance unchanged.
     */
    public static synchronized QuestionGroupDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new QuestionGroupDao();
        }
        return instance;
    }
}
