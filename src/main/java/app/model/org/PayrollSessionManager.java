/*
 * Holds one shared CachedDao for PayrollSessionDTO records, built on first use and configured from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.PayrollSessionDTO;
import app.rest.BaseRestService;

public class PayrollSessionManager extends CachedDao<PayrollSessionDTO, BaseRestService<PayrollSessionDTO, ?> > {

    private static PayrollSessionManager instance;


    public PayrollSessionManager() throws Exception{
        super(PayrollSessionDTO.class,"db/orgSql.properties");
    }

    /**
     * Locked on the class; creates a replacement when none is stored or the stored one reports
     * isOnline(), and passes constructor exceptions on.
     */
    public static synchronized PayrollSessionManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new PayrollSessionManager();
        }
        return instance;
    }





}
