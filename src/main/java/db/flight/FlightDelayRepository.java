/*
 * Repository for FlightDelayDTO records: a CachedDao set up with the db/fltSql.properties file and
 * a FlightDelayRemote service, reached through a shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.FlightDelayDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.FlightDelayRemote;

public class FlightDelayRepository extends CachedDao<FlightDelayDTO, BaseRestService<FlightDelayDTO, ?>> {

    private static FlightDelayRepository instance;

    public FlightDelayRepository() throws Exception {
        super(FlightDelayDTO.class,
                "db/fltSql.properties",
                new FlightDelayRemote());
    }

    /**
     * A fresh instance replaces the stored one on the first call and whenever the stored one
     * reports isOnline(); synchronized against concurrent replacement.
     */
    public static synchronized FlightDelayRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new FlightDelayRepository();
        return instance;
    }

}
