/*
 * Supplies a shared CachedDao for DayoffCalendarDTO records, created on first use and configured
 * from db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.DayoffCalendarDTO;
import app.rest.BaseRestService;

public class DayoffCalendarManager extends CachedDao<DayoffCalendarDTO, BaseRestService<DayoffCalendarDTO, ?> > {

    private static DayoffCalendarManager instance;


    public DayoffCalendarManager() throws Exception{
        super(DayoffCalendarDTO.class,"db/orgSql.properties");
    }

    /**
     * Class-level lock keeps concurrent callers from racing; creates a new instance when none is
     * stored or the stored one reports isOnline(), else returns it.
     */
    public static synchronized DayoffCalendarManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new DayoffCalendarManager();
        }
        return instance;
    }





}
