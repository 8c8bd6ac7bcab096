/*
 * Holds a shared CachedDao for StaffGroupDTO records, created lazily and set up from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.StaffGroupDTO;
import app.rest.BaseRestService;

public class StaffGroupManager extends CachedDao<StaffGroupDTO, BaseRestService<StaffGroupDTO, ?> > {

    private static StaffGroupManager instance;


    public StaffGroupManager() throws Exception{
        super(StaffGroupDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized; replaces the stored instance when it is null or reports isOnline(), otherwise
     * returns it unchanged.
     */
    public static synchronized StaffGroupManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new StaffGroupManager();
        }
        return instance;
    }





}
