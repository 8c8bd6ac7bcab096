/*
 * Holds one shared CachedDao for DepartmentDTO records, built lazily and configured from
 * db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.DepartmentDTO;
import app.rest.BaseRestService;

public class DepartmentManager extends CachedDao<DepartmentDTO, BaseRestService<DepartmentDTO, ?> > {

    private static DepartmentManager instance;


    public DepartmentManager() throws Exception{
        super(DepartmentDTO.class,"db/orgSql.properties");
    }

    /**
     * Synchronized; replaces the stored instance when it is null or reports isOnline(), otherwise
     * returns it unchanged.
     */
    public static synchronized DepartmentManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new DepartmentManager();
        }
        return instance;
    }





}
