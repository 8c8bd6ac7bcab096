/*
 * A CachedDao subclass for one DTO. getInstance returns the held object while it is offline and
 * builds a new one on each call while it reports online.
 */
package geoloader;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import com.garsavan.db.dto.geo.CountryDTO;

/**
 * Cached DAO for CountryDTO, configured from db/orgSql.properties.
 */
public class CountryLoader extends CachedDao<CountryDTO, BaseRestService<CountryDTO, ?>> {

    private static CountryLoader instance;

    public CountryLoader() throws Exception {
        super(CountryDTO.class, "db/orgSql.properties");
    }

    public static synchronized CountryLoader getInstance() throws Exception {
        // Runs under the class lock. A constructor exception propagates and keeps the earlier
        // instance.
        if (instance == null || instance.isOnline()) {
            instance = new CountryLoader();
        }
        return instance;
    }
}
