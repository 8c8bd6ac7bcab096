/*
 * Keeps a shared CachedDao for StaffSkillAllocDTO records, configured from db/orgSql.properties
 * plus a StaffSkillAllocSupport object.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.StaffSkillAllocDTO;
import app.rest.BaseRestService;
import support.StaffSkillAllocSupport;

public class StaffSkillAllocManager extends CachedDao<StaffSkillAllocDTO, BaseRestService<StaffSkillAllocDTO, ?> > {

    private static StaffSkillAllocManager instance;


    public StaffSkillAllocManager() throws Exception{
        // Every construction, including each rebuild triggered in getInstance, passes the
        // superclass a newly created StaffSkillAllocSupport.
        super(StaffSkillAllocDTO.class,"db/orgSql.properties", new StaffSkillAllocSupport());
    }

    /**
     * Synchronized; creates a new instance when none is stored or the stored one reports
     * isOnline(), else returns it.
     */
    public static synchronized StaffSkillAllocManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new StaffSkillAllocManager();
        }
        return instance;
    }





}
