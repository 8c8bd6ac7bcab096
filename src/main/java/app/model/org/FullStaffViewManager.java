/*
 * Supplies a shared CachedDao for FullStaffViewDTO records, configured from db/orgSql.properties
 * plus a FullStaffViewSupport object.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.FullStaffViewDTO;
import app.rest.BaseRestService;
import support.FullStaffViewSupport;

public class FullStaffViewManager extends CachedDao<FullStaffViewDTO, BaseRestService<FullStaffViewDTO, ?> > {

    private static FullStaffViewManager instance;


    public FullStaffViewManager() throws Exception{
        // Every construction, including each rebuild in getInstance, hands the superclass its own
        // new FullStaffViewSupport.
        super(FullStaffViewDTO.class,"db/orgSql.properties", new FullStaffViewSupport());
    }

    /**
     * Synchronized; rebuilds when none is stored or the stored one reports isOnline(), otherwise
     * returns it.
     */
    public static synchronized FullStaffViewManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new FullStaffViewManager();
        }
        return instance;
    }





}
