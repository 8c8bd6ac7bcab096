/*
 * Provides a shared CachedDao for CompanyDTO records, set up from db/orgSql.properties and
 * obtained through getInstance.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.CompanyDTO;
import com.garsavan.db.dto.plaf.UserDTO;
import app.rest.BaseRestService;

import java.util.List;

public class CompanyManager extends CachedDao<CompanyDTO, BaseRestService<CompanyDTO, ?> > {

    /**
     * Assigned only inside the synchronized getInstance, so reads and swaps of the shared instance
     * happen under the class lock.
     */
    private static CompanyManager instance;


    public CompanyManager() throws Exception{
        super(CompanyDTO.class,"db/orgSql.properties");
    }

    /**
     * Rebuilds when the instance is null or isOnline() returns true; otherwise hands back the
     * stored one.
     */
    public static synchronized CompanyManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new CompanyManager();
        }
        return instance;
    }
    public List<CompanyDTO> findCompaniesByUser(UserDTO user){return null;}



}
