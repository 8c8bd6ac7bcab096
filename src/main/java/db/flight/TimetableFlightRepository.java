/*
 * Repository for TimetableFlightDTO records: a CachedDao built from only the DTO class and the
 * db/fltSql.properties file, with no remote service, reached through a shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.TimetableFlightDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class TimetableFlightRepository extends CachedDao<TimetableFlightDTO, BaseRestService<TimetableFlightDTO, ?>> {

    private static TimetableFlightRepository instance;

    public TimetableFlightRepository() throws Exception {
        super(TimetableFlightDTO.class,
                "db/fltSql.properties");
    }

    /**
     * Builds the instance on the first call and rebuilds it on every call where the stored one
     * reports isOnline().
     */
    public static synchronized TimetableFlightRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new TimetableFlightRepository();
        return instance;
    }

}
