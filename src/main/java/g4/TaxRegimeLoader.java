/*
 * A CachedDao subclass for one DTO. getInstance reuses the held object while it is offline and
 * constructs a new one on each call while it reports online.
 */
package g4;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.acnt.TaxRegimeDTO;

/**
 * Cached DAO for TaxRegimeDTO, configured from db/orgSql.properties.
 */
public class TaxRegimeLoader extends CachedDao<TaxRegimeDTO, BaseRestService<TaxRegimeDTO, ?>> {

    private static TaxRegimeLoader instance;

    public TaxRegimeLoader() throws Exception {
        super(TaxRegimeDTO.class, "db/orgSql.properties");
    }

    public static synchronized TaxRegimeLoader getInstance() throws Exception {
        // Runs under the class lock. Constructor exceptions propagate and leave the previous
        // instance in place.
        if (instance == null || instance.isOnline()) {
            instance = new TaxRegimeLoader();
        }
        return instance;
    }
}
