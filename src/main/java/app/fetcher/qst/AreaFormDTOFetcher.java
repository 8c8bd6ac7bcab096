/*
 * Keeps one shared CachedDao of AreaFormDTO records, built without a REST service of its own,
 * behind a synchronized static accessor.
 */
package app.fetcher.qst;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.qst.AreaFormDTO;

/**
 * Cached DAO for AreaFormDTO, configured from db/orgSql.properties.
 */
public class AreaFormDTOFetcher extends CachedDao<AreaFormDTO, BaseRestService<AreaFormDTO, ?>> {

    private static AreaFormDTOFetcher instance;

    public AreaFormDTOFetcher() throws Exception {
        super(AreaFormDTO.class, "db/orgSql.properties");
    }

    /**
     * The held instance is returned only while it is not online. When none exists, or it reports
     * isOnline(), a new one is built.
     */
    public static synchronized AreaFormDTOFetcher getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new AreaFormDTOFetcher();
        }
        return instance;
    }
}
