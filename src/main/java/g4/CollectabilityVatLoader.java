/*
 * A CachedDao subclass for a single DTO. getInstance keeps one shared object while it reports
 * offline, and builds a fresh one on every call while it reports online.
 */
package g4;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.acnt.CollectabilityVatDTO;

/**
 * Cached DAO for CollectabilityVatDTO, configured from db/orgSql.properties.
 */
public class CollectabilityVatLoader extends CachedDao<CollectabilityVatDTO, BaseRestService<CollectabilityVatDTO, ?>> {

    private static CollectabilityVatLoader instance;

    public CollectabilityVatLoader() throws Exception {
        super(CollectabilityVatDTO.class, "db/orgSql.properties");
    }

    public static synchronized CollectabilityVatLoader getInstance() throws Exception {
        // Synchronized, so only one thread builds at a time. Callers should not rely on receiving
        // the same object twice.
        if (instance == null || instance.isOnline()) {
            instance = new CollectabilityVatLoader();
        }
        return instance;
    }
}
