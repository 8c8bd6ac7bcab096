/*
 * A CachedDao subclass for a single DTO. getInstance keeps one shared object while it reports
 * offline, and builds a fresh one on every call while it reports online.
 */
package docdao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.doc.DocSendReceiveModeDTO;

/**
 * Cached DAO for DocSendReceiveModeDTO, configured from db/orgSql.properties.
 */
public class DocSendReceiveModeLoader extends CachedDao<DocSendReceiveModeDTO, BaseRestService<DocSendReceiveModeDTO, ?>> {

    private static DocSendReceiveModeLoader instance;

    public DocSendReceiveModeLoader() throws Exception {
        super(DocSendReceiveModeDTO.class, "db/orgSql.properties");
    }

    public static synchronized DocSendReceiveModeLoader getInstance() throws Exception {
        // Synchronized, so only one thread builds at a time. Callers should not rely on receiving
        // the same object twice.
        if (instance == null || instance.isOnline()) {
            instance = new DocSendReceiveModeLoader();
        }
        return instance;
    }
}
