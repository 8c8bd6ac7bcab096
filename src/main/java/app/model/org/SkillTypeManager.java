/*
 * Holds one lazily created CachedDao for SkillTypeDTO records, configured from the
 * db/orgSql.properties resource.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.SkillTypeDTO;
import app.rest.BaseRestService;

public class SkillTypeManager extends CachedDao<SkillTypeDTO, BaseRestService<SkillTypeDTO, ?> > {

    private static SkillTypeManager instance;


    public SkillTypeManager() throws Exception{
        super(SkillTypeDTO.class,"db/orgSql.properties");
    }

    /**
     * Class lock prevents concurrent builds; rebuilds when the instance is null or reports
     * isOnline(), else returns the stored one.
     */
    public static synchronized SkillTypeManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new SkillTypeManager();
        }
        return instance;
    }





}
