/*
 * Provides one shared CachedDao for JobFramingTypeDTO records, created on first use and configured
 * from db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.JobFramingTypeDTO;
import app.rest.BaseRestService;

public class JobFramingTypeManager extends CachedDao<JobFramingTypeDTO, BaseRestService<JobFramingTypeDTO, ?> > {

    private static JobFramingTypeManager instance;


    public JobFramingTypeManager() throws Exception{
        super(JobFramingTypeDTO.class,"db/orgSql.properties");
    }

    /**
     * Locked on the class; replaces the stored instance when it is null or reports isOnline(), and
     * constructor exceptions reach the caller.
     */
    public static synchronized JobFramingTypeManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new JobFramingTypeManager();
        }
        return instance;
    }





}
