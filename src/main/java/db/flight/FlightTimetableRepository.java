/*
 * Repository for FlightTimetableDTO records: a CachedDao built from only the DTO class and the
 * db/fltSql.properties file, with no remote service, reached through a shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.FlightTimetableDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;

public class FlightTimetableRepository extends CachedDao<FlightTimetableDTO, BaseRestService<FlightTimetableDTO, ?>> {

    private static FlightTimetableRepository instance;

    public FlightTimetableRepository() throws Exception {
        super(FlightTimetableDTO.class,
                "db/fltSql.properties");
    }

    /**
     * A new instance replaces the stored one on the first call and on every call where it reports
     * isOnline().
     */
    public static synchronized FlightTimetableRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new FlightTimetableRepository();
        return instance;
    }

}
