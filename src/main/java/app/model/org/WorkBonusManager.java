/*
 * Keeps one shared CachedDao for WorkBonusDTO records, built lazily and configured from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.WorkBonusDTO;
import app.rest.BaseRestService;

public class WorkBonusManager extends CachedDao<WorkBonusDTO, BaseRestService<WorkBonusDTO, ?> > {

    private static WorkBonusManager instance;


    public WorkBonusManager() throws Exception{
        super(WorkBonusDTO.class,"db/orgSql.properties");
    }

    /**
     * Class lock stops concurrent creation; replaces the stored instance when it is null or
     * reports isOnline(), otherwise returns it.
     */
    public static synchronized WorkBonusManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new WorkBonusManager();
        }
        return instance;
    }





}
