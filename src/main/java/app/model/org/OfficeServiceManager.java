/*
 * Supplies a single, lazily created CachedDao for OfficeServiceDTO records, configured from the
 * db/orgSql.properties resource.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.OfficeServiceDTO;
import app.rest.BaseRestService;

public class OfficeServiceManager extends CachedDao<OfficeServiceDTO, BaseRestService<OfficeServiceDTO, ?> > {

    private static OfficeServiceManager instance;


    public OfficeServiceManager() throws Exception{
        super(OfficeServiceDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized; a fresh instance replaces the stored one when it is null or reports
     * isOnline(), and if construction throws, the old one is kept.
     */
    public static synchronized OfficeServiceManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new OfficeServiceManager();
        }
        return instance;
    }





}
