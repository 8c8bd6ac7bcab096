/*
 * Repository for FlightCommentDTO records: a CachedDao set up with the db/fltSql.properties file
 * and a FlightCommentRemote service, reached through a shared instance.
 */
package db.flight;

import com.garsavan.db.dto.flt.FlightCommentDTO;

import app.dao.CachedDao;
import app.rest.BaseRestService;
import app.rest.apt.FlightCommentRemote;

public class FlightCommentRepository extends CachedDao<FlightCommentDTO, BaseRestService<FlightCommentDTO, ?>> {

    private static FlightCommentRepository instance;

    public FlightCommentRepository() throws Exception {
        super(FlightCommentDTO.class,
                "db/fltSql.properties",
                new FlightCommentRemote());
    }

    /**
     * The stored instance is replaced on the first call and on each later call where it reports
     * isOnline(); callers always get the stored one back.
     */
    public static synchronized FlightCommentRepository getInstance() throws Exception {
        if (instance == null || instance.isOnline())
            instance = new FlightCommentRepository();
        return instance;
    }

}
