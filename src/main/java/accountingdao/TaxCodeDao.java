/*
 * Keeps one shared CachedDao of TaxCodeDTO records, built without a REST service of its own,
 * behind a synchronized static accessor.
 */
package accountingdao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.acnt.TaxCodeDTO;

/**
 * Cached DAO for TaxCodeDTO, configured from db/orgSql.properties.
 */
public class TaxCodeDao extends CachedDao<TaxCodeDTO, BaseRestService<TaxCodeDTO, ?>> {

    private static TaxCodeDao instance;

    public TaxCodeDao() throws Exception {
        super(TaxCodeDTO.class, "db/orgSql.properties");
    }

    /**
     * Synchronized, so concurrent callers cannot build two at once. An instance that reports
     * isOnline() is replaced on each call.
     */
    public static synchronized TaxCodeDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new TaxCodeDao();
        }
        return instance;
    }
}
