/*
 * Holds one lazily built CachedDao for StaffWorkRuleDTO records, configured from the
 * db/orgSql.properties resource.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.StaffWorkRuleDTO;
import app.rest.BaseRestService;

public class StaffWorkRuleManager extends CachedDao<StaffWorkRuleDTO, BaseRestService<StaffWorkRuleDTO, ?> > {

    private static StaffWorkRuleManager instance;


    public StaffWorkRuleManager() throws Exception{
        super(StaffWorkRuleDTO.class,"db/orgSql.properties");
    }

    /**
     * Locked on the class; a replacement is built when the instance is null or reports isOnline(),
     * and constructor exceptions reach the caller.
     */
    public static synchronized StaffWorkRuleManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new StaffWorkRuleManager();
        }
        return instance;
    }





}
