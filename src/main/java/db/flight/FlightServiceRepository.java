/*
 * Repository for FlightServiceDTO records: a CachedDao set up with the db/fltSql.properties file
 * and a FlightServiceRemote service, reached through a shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.FlightServiceDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.FlightServiceRemote;

public class FlightServiceRepository extends CachedDao<FlightServiceDTO, BaseRestService<FlightServiceDTO, ?>> {

    private static FlightServiceRepository instance;

    public FlightServiceRepository() throws Exception {
        super(FlightServiceDTO.class, "db/fltSql.properties", new FlightServiceRemote());
    }

    /**
     * Builds the instance on the first call and rebuilds it on each call where the stored one
     * reports isOnline().
     */
    public static synchronized FlightServiceRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new FlightServiceRepository();
        return instance;
    }
}
