/*
 * Repository for FlightDTO records: a CachedDao set up with the db/fltSql.properties file and a
 * FlightRemote service, reached through a shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.FlightDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.FlightRemote;

public class FlightRepository extends CachedDao<FlightDTO, BaseRestService<FlightDTO, ?>> {

    private static FlightRepository instance;

    public FlightRepository() throws Exception {
        super(FlightDTO.class,
                "db/fltSql.properties",
                new FlightRemote());
    }

    /**
     * Creates the instance on the first call and again on every call where the stored one reports
     * isOnline().
     */
    public static synchronized FlightRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new FlightRepository();
        return instance;
    }

}
