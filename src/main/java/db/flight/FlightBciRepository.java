/*
 * Repository for FlightBciDTO records: a CachedDao set up with the db/fltSql.properties file and a
 * FlightBciRemote service, reached through a shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.FlightBciDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.FlightBciRemote;

public class FlightBciRepository extends CachedDao<FlightBciDTO, BaseRestService<FlightBciDTO, ?>> {

    private static FlightBciRepository instance;

    public FlightBciRepository() throws Exception {
        super(FlightBciDTO.class,
                "db/fltSql.properties",
                new FlightBciRemote());
    }

    /**
     * Builds a new instance on the first call, and again on every call where the stored one
     * reports isOnline(); synchronized so that two threads cannot replace it at once.
     */
    public static synchronized FlightBciRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new FlightBciRepository();
        return instance;
    }

}
