/*
 * Keeps one shared cached DAO for WareCompanyDTO records behind a synchronized getInstance.
 */
package warehousedao;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.wrhs.WareCompanyDTO;

/**
 * Cached DAO for WareCompanyDTO, configured from db/srvSql.properties.
 */
public class WareCompanyDao extends CachedDao<WareCompanyDTO, BaseRestService<WareCompanyDTO, ?>> {

    private static WareCompanyDao instance;

    public WareCompanyDao() throws Exception {
        super(WareCompanyDTO.class, "db/srvSql.properties");
    }

    /**
     * A new instance replaces the stored one when none is stored or the stored one reports
     * isOnline(); otherwise the same instance comes back.
     */
    public static synchronized WareCompanyDao getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WareCompanyDao();
        }
        return instance;
    }
}
