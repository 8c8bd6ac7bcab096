/*
 * Keeps one shared CachedDao for OfficeDTO records, created by getInstance and set up from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.OfficeDTO;
import app.rest.BaseRestService;

public class OfficeManager extends CachedDao<OfficeDTO, BaseRestService<OfficeDTO, ?> > {

    private static OfficeManager instance;


    public OfficeManager() throws Exception{
        super(OfficeDTO.class,"db/orgSql.properties");
    }

    /**
     * Class lock prevents two concurrent builds; rebuilds when the instance is null or reports
     * isOnline(), otherwise returns it.
     */
    public static synchronized OfficeManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new OfficeManager();
        }
        return instance;
    }





}
