/*
 * A CachedDao subclass for one DTO. getInstance returns the held object while it is offline and
 * builds a new one on each call while it is online.
 */
package geodata;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.geo.CityDTO;

/**
 * Cached DAO for CityDTO, configured from db/orgSql.properties.
 */
public class CityLoader extends CachedDao<CityDTO, BaseRestService<CityDTO, ?>> {

    private static CityLoader instance;

    public CityLoader() throws Exception {
        super(CityDTO.class, "db/orgSql.properties");
    }

    public static synchronized CityLoader getInstance() throws Exception {
        // Runs under the class lock. A constructor exception propagates and keeps the earlier
        // instance.
        if (instance == null || instance.isOnline()) {
            instance = new CityLoader();
        }
        return instance;
    }
}
