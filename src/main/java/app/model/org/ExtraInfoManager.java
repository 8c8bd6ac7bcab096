/*
 * Provides a shared CachedDao for ExtraInfoDTO records, built on demand by getInstance and set up
 * from db/orgSql.properties.
 */
package app.model.org;

import app.dao.CachedDao;
import com.garsavan.db.dto.org.CompanyDTO;
import com.garsavan.db.dto.org.ExtraInfoDTO;
import com.garsavan.db.dto.org.OfficeDTO;
import app.rest.BaseRestService;

import java.util.List;

public class ExtraInfoManager extends CachedDao<ExtraInfoDTO, BaseRestService<ExtraInfoDTO, ?> > {

    /**
     * Written only inside the synchronized getInstance, so every swap of the shared instance
     * happens under the class lock.
     */
    private static ExtraInfoManager instance;


    /**
     * Public, so callers can also make separate instances outside the shared one; any exception
     * from the superclass constructor propagates.
     */
    public ExtraInfoManager() throws Exception{
        super(ExtraInfoDTO.class,"db/orgSql.properties");
    }

    /**
     * Builds a new instance when none is stored or the stored one reports isOnline(); if
     * construction throws, the previous instance stays in place.
     */
    public static synchronized ExtraInfoManager getInstance() throws Exception {
        if (instance == null || instance.isOnline()) {
            instance = new ExtraInfoManager();
        }
        return instance;
    }
    public List<ExtraInfoDTO> findExtraInfoByCompany(CompanyDTO company){return null;}
    public List<ExtraInfoDTO> findExtraInfoByOffice(OfficeDTO office){return null;}



}
