/*
 * Repository for FlightHoldLoadDTO records: a CachedDao set up with the db/fltSql.properties file
 * and a FlightHoldLoadRemote service, reached through a shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.FlightHoldLoadDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.FlightHoldLoadRemote;

public class FlightHoldLoadRepository extends CachedDao<FlightHoldLoadDTO, BaseRestService<FlightHoldLoadDTO, ?>> {

    private static FlightHoldLoadRepository instance;

    public FlightHoldLoadRepository() throws Exception {
        super(FlightHoldLoadDTO.class,
                "db/fltSql.properties",
                new FlightHoldLoadRemote());
    }

    /**
     * The stored instance is created on the first call and rebuilt on each call where it reports
     * isOnline(); the constructor's exception reaches the caller.
     */
    public static synchronized FlightHoldLoadRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new FlightHoldLoadRepository();
        return instance;
    }

}
