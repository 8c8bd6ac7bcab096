/*
 * A CachedDao subclass for one DTO. getInstance returns the held object while it is offline and
 * builds a new one on each call while it reports online.
 */
package docdao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.doc.DocTypeDTO;

/**
 * Cached DAO for DocTypeDTO, configured from db/orgSql.properties.
 */
public class DocTypeLoader extends CachedDao<DocTypeDTO, BaseRestService<DocTypeDTO, ?>> {

    private static DocTypeLoader instance;

    public DocTypeLoader() throws Exception {
        super(DocTypeDTO.class, "db/orgSql.properties");
    }

    public static synchronized DocTypeLoader getInstance() throws Exception {
        // Runs under the class lock. A constructor exception propagates and keeps the earlier
        // instance.
        if (instance == null || instance.isOnline()) {
            instance = new DocTypeLoader();
        }
        return instance;
    }
}
