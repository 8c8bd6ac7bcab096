/*
 * Repository for FlightMessageDTO records: a CachedDao set up with the db/fltSql.properties file
 * and a FlightMessageRemote service, reached through a shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.FlightMessageDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.FlightMessageRemote;

public class FlightMessageRepository extends CachedDao<FlightMessageDTO, BaseRestService<FlightMessageDTO, ?>> {

    private static FlightMessageRepository instance;

    public FlightMessageRepository() throws Exception {
        super(FlightMessageDTO.class,
                "db/fltSql.properties",
                new FlightMessageRemote());
    }

    /**
     * The stored instance is replaced on the first call and on each call where it reports
     * isOnline(); synchronized so concurrent callers cannot both replace it.
     */
    public static synchronized FlightMessageRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new FlightMessageRepository();
        return instance;
    }

}
