/*
 * A CachedDao subclass for one DTO. getInstance reuses the held object while it is offline and
 * constructs a new one on each call while it reports online.
 */
package document;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.doc.DocumentDTO;

/**
 * Cached DAO for DocumentDTO, configured from db/orgSql.properties.
 */
public class DocumentService extends CachedDao<DocumentDTO, BaseRestService<DocumentDTO, ?>> {

    private static DocumentService instance;

    public DocumentService() throws Exception {
        super(DocumentDTO.class, "db/orgSql.properties");
    }

    public static synchronized DocumentService getInstance() throws Exception {
        // Runs under the class lock. Constructor exceptions propagate and leave the previous
        // instance in place.
        if (instance == null || instance.isOnline()) {
            instance = new DocumentService();
        }
        return instance;
    }
}
