/*
 * Keeps one lazily created CachedDao for ExtraInfoTypeDTO records, configured from the
 * db/orgSql.properties resource.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.ExtraInfoTypeDTO;
import app.rest.BaseRestService;

public class ExtraInfoTypeManager extends CachedDao<ExtraInfoTypeDTO, BaseRestService<ExtraInfoTypeDTO, ?> > {

    private static ExtraInfoTypeManager instance;


    public ExtraInfoTypeManager() throws Exception{
        super(ExtraInfoTypeDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized on the class; creates a replacement when the instance is null or reports
     * isOnline(), and passes constructor exceptions on to the caller.
     */
    public static synchronized ExtraInfoTypeManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new ExtraInfoTypeManager();
        }
        return instance;
    }





}
