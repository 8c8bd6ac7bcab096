/*
 * Keeps one shared cached DAO for FindingActionDTO records behind a synchronized getInstance.
 */
package question;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.FindingActionDTO;

/**
 * Cached DAO for FindingActionDTO, configured from db/orgSql.properties.
 */
public class FindingActionDao extends CachedDao<FindingActionDTO, BaseRestService<FindingActionDTO, ?>> {

    private static FindingActionDao instance;

    public FindingActionDao() throws Exception {
        super(FindingActionDTO.class, "db/orgSql.properties");
    }

    /**
     * A new instance replaces the stored one when none is stored or the stored one reports
     * isOnline(); otherwise the same instance comes back.
     */
    public static synchronized FindingActionDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new FindingActionDao();
        }
        return instance;
    }
}
