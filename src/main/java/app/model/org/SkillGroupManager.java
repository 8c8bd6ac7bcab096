/*
 * Supplies one shared CachedDao for SkillGroupDTO records, built on demand and set up from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.SkillGroupDTO;
import app.rest.BaseRestService;

public class SkillGroupManager extends CachedDao<SkillGroupDTO, BaseRestService<SkillGroupDTO, ?> > {

    private static SkillGroupManager instance;


    public SkillGroupManager() throws Exception{
        super(SkillGroupDTO.class,"db/orgSql.properties");
    }

    /**
     * Locked on the class; replaces the stored instance when it is null or isOnline() is true, and
     * otherwise returns it.
     */
    public static synchronized SkillGroupManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new SkillGroupManager();
        }
        return instance;
    }





}
