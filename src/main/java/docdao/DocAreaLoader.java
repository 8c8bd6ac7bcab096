/*
 * A CachedDao subclass for one DTO. getInstance returns the held object while it is offline and
 * builds a new one on each call while it reports online.
 */
package docdao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.doc.DocAreaDTO;

/**
 * Cached DAO for DocAreaDTO, configured from db/orgSql.properties.
 */
public class DocAreaLoader extends CachedDao<DocAreaDTO, BaseRestService<DocAreaDTO, ?>> {

    private static DocAreaLoader instance;

    public DocAreaLoader() throws Exception {
        super(DocAreaDTO.class, "db/orgSql.properties");
    }

    public static synchronized DocAreaLoader getInstance() throws Exception {
        // Runs under the class lock. A constructor exception propagates and keeps the earlier
        // instance.
        if (instance == null || instance.isOnline()) {
            instance = new DocAreaLoader();
        }
        return instance;
    }
}
