/*
 * Keeps one shared cached DAO for ExternalSystemDTO records, reached through a synchronized
 * getInstance or built separately through the public constructor.
 */
package platform;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.plaf.ExternalSystemDTO;

/**
 * Cached DAO for ExternalSystemDTO, configured from db/orgSql.properties.
 */
public class ExternalSystemLoader extends CachedDao<ExternalSystemDTO, BaseRestService<ExternalSystemDTO, ?>> {

    private static ExternalSystemLoader instance;

    public ExternalSystemLoader() throws Exception {
        super(ExternalSystemDTO.class, "db/orgSql.properties");
    }

    /**
     * Builds and stores a new instance when none is stored or the stored one's isOnline() is true;
     * otherwise it returns the stored instance.
     */
    public static synchronized ExternalSystemLoader getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new ExternalSystemLoader();
        }
        return instance;
    }
}
