/*
 * Repository for FlightTurnaroundDTO records: a CachedDao set up with the db/fltSql.properties
 * file and a FlightTurnaroundRemote service, reached through a shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.FlightTurnaroundDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.FlightTurnaroundRemote;

public class FlightTurnaroundRepository extends CachedDao<FlightTurnaroundDTO, BaseRestService<FlightTurnaroundDTO, ?>> {

    private static FlightTurnaroundRepository instance;

    public FlightTurnaroundRepository() throws Exception {
        super(FlightTurnaroundDTO.class,
                "db/fltSql.properties",
                new FlightTurnaroundRemote());
    }

    /**
     * The stored instance is created on the first call and replaced on each call where it reports
     * isOnline(); synchronized so that only one thread replaces it at a time.
     */
    public static synchronized FlightTurnaroundRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new FlightTurnaroundRepository();
        return instance;
    }

}
