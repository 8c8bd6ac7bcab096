/*
 * A CachedDao subclass for a single DTO. getInstance keeps one shared object while it reports
 * offline, and builds a fresh one on every call while it reports online.
 */
package j4;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.doc.DocExtensionDTO;

/**
 * Cached DAO for DocExtensionDTO, configured from db/orgSql.properties.
 */
public class DocExtensionLoader extends CachedDao<DocExtensionDTO, BaseRestService<DocExtensionDTO, ?>> {

    private static DocExtensionLoader instance;

    public DocExtensionLoader() throws Exception {
        super(DocExtensionDTO.class, "db/orgSql.properties");
    }

    public static synchronized DocExtensionLoader getInstance() throws Exception {
        // Synchronized, so only one thread builds at a time. Callers should not rely on the same
        // object twice.
        if (instance == null || instance.isOnline()) {
            instance = new DocExtensionLoader();
        }
        return instance;
    }
}
