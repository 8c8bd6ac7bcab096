/*
 * A CachedDao subclass for one DTO. getInstance returns the held object while it is offline and
 * builds a new one on each call while it reports online.
 */
package docdao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.doc.DocGroupDTO;

/**
 * Cached DAO for DocGroupDTO, configured from db/orgSql.properties.
 */
public class DocGroupLoader extends CachedDao<DocGroupDTO, BaseRestService<DocGroupDTO, ?>> {

    private static DocGroupLoader instance;

    public DocGroupLoader() throws Exception {
        super(DocGroupDTO.class, "db/orgSql.properties");
    }

    public static synchronized DocGroupLoader getInstance() throws Exception {
        // Runs under the class lock. A constructor exception propagates and keeps the earlier
        // instance.
        if (instance == null || instance.isOnline()) {
            instance = new DocGroupLoader();
        }
        return instance;
    }
}
