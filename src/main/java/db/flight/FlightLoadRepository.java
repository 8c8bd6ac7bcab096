/*
 * Repository for FlightLoadDTO records: a CachedDao set up with the db/fltSql.properties file and
 * a FlightLoadRemote service, reached through a shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.FlightLoadDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.FlightLoadRemote;

public class FlightLoadRepository extends CachedDao<FlightLoadDTO, BaseRestService<FlightLoadDTO, ?>> {

    private static FlightLoadRepository instance;

    public FlightLoadRepository() throws Exception {
        super(FlightLoadDTO.class,
                "db/fltSql.properties",
                new FlightLoadRemote());
    }

    /**
     * Builds the instance on the first call and rebuilds it on every call where the stored one
     * reports isOnline().
     */
    public static synchronized FlightLoadRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new FlightLoadRepository();
        return instance;
    }

}
