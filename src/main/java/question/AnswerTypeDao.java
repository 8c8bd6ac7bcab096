/*
 * Keeps one shared cached DAO for AnswerTypeDTO records behind a synchronized getInstance.
 */
package question;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.AnswerTypeDTO;

/**
 * Cached DAO for AnswerTypeDTO, configured from db/orgSql.properties.
 */
public class AnswerTypeDao extends CachedDao<AnswerTypeDTO, BaseRestService<AnswerTypeDTO, ?>> {

    private static AnswerTypeDao instance;

    public AnswerTypeDao() throws Exception {
        super(AnswerTypeDTO.class, "db/orgSql.properties");
    }

    /**
     * Builds and stores a new instance when none is stored or the stored one's isOnline() is true;
     * otherwise it returns the stored instance.
     */
    public static synchronized AnswerTypeDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new AnswerTypeDao();
        }
        return instance;
    }
}
