/*
 * Keeps one shared CachedDao for AbsenceDTO records, created lazily by getInstance and set up from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.AbsenceDTO;
import app.rest.BaseRestService;

public class AbsenceManager extends CachedDao<AbsenceDTO, BaseRestService<AbsenceDTO, ?> > {

    private static AbsenceManager instance;


    public AbsenceManager() throws Exception{
        super(AbsenceDTO.class,"db/orgSql.properties");
    }

    /**
     * Locked on the class, so concurrent callers never build two instances at once; rebuilds when
     * none exists or the stored one reports isOnline().
     */
    public static synchronized AbsenceManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new AbsenceManager();
        }
        return instance;
    }





}
