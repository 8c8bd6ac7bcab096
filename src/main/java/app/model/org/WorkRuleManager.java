/*
 * Holds a shared CachedDao for WorkRuleDTO records, created by getInstance and set up from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.WorkRuleDTO;
import app.rest.BaseRestService;

public class WorkRuleManager extends CachedDao<WorkRuleDTO, BaseRestService<WorkRuleDTO, ?> > {

    private static WorkRuleManager instance;


    public WorkRuleManager() throws Exception{
        super(WorkRuleDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized; creates a new instance when none is stored or the stored one reports
     * isOnline(), else returns the stored one.
     */
    public static synchronized WorkRuleManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WorkRuleManager();
        }
        return instance;
    }





}
