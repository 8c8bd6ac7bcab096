/*
 * Supplies one lazily created CachedDao for WorktimeDTO records, configured from the
 * db/orgSql.properties resource.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.WorktimeDTO;
import app.rest.BaseRestService;

public class WorktimeManager extends CachedDao<WorktimeDTO, BaseRestService<WorktimeDTO, ?> > {

    private static WorktimeManager instance;


    public WorktimeManager() throws Exception{
        super(WorktimeDTO.class,"db/orgSql.properties");
    }

    /**
     * Locked on the class; rebuilds when the instance is null or reports isOnline(), and otherwise
     * returns it unchanged.
     */
    public static synchronized WorktimeManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WorktimeManager();
        }
        return instance;
    }





}
