/*
 * A CachedDao subclass for one DTO. getInstance reuses the held object while it is offline and
 * constructs a new one on each call while it reports online.
 */
package docdao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.doc.DocStatusDTO;

/**
 * Cached DAO for DocStatusDTO, configured from db/orgSql.properties.
 */
public class DocStatusLoader extends CachedDao<DocStatusDTO, BaseRestService<DocStatusDTO, ?>> {

    private static DocStatusLoader instance;

    public DocStatusLoader() throws Exception {
        super(DocStatusDTO.class, "db/orgSql.properties");
    }

    public static synchronized DocStatusLoader getInstance() throws Exception {
        // Runs under the class lock. Constructor exceptions propagate and leave the previous
        // instance in place.
        if (instance == null || instance.isOnline()) {
            instance = new DocStatusLoader();
        }
        return instance;
    }
}
