/*
 * Keeps a shared CachedDao for SkillDTO records, configured from db/orgSql.properties together
 * with a SkillSupport object.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.SkillDTO;
import app.rest.BaseRestService;
import support.SkillSupport;

public class SkillManager extends CachedDao<SkillDTO, BaseRestService<SkillDTO, ?> > {

    private static SkillManager instance;


    public SkillManager() throws Exception{
        // Each construction, including every rebuild in getInstance, gives the superclass its own
        // new SkillSupport.
        super(SkillDTO.class,"db/orgSql.properties", new SkillSupport());
    }

    /**
     * Synchronized; creates a new instance when none is stored or the stored one reports
     * isOnline().
     */
    public static synchronized SkillManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new SkillManager();
        }
        return instance;
    }





}
