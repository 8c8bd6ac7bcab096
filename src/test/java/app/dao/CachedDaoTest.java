/*
 * Tests of CachedDao on its local table alone, with no remote service. The DTO type is
 * AuditFormDTO and the table comes from a properties resource. The tests save forms with the first
 * argument false, read them back by oid and by filter, count and page them, update a saved form,
 * and delete all rows. One test changes the static cache timeout and puts it back in a finally
 * block, so later tests run with the usual value.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.qst.AuditFormDTO;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.rest.BaseRestService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CachedDaoTest {

    /** A DAO with no remote, so only the local table answers. */
    private static CachedDao<AuditFormDTO, BaseRestService<AuditFormDTO, ?>> localDao() throws Exception {
        // The empty anonymous body creates a subclass bound to AuditFormDTO and the named SQL
        // properties resource.
        return new CachedDao<AuditFormDTO, BaseRestService<AuditFormDTO, ?>>(AuditFormDTO.class, "db/orgSql.properties") {
        };
    }

    private static AuditFormDTO form(long oid, String acronym, boolean arrival) {
        // Sets each field that the read-back test compares after the save.
        AuditFormDTO form = new AuditFormDTO();
        form.setOid(oid);
        form.setAcronym(acronym);
        form.setArrival(arrival);
        form.setMaxClosureDay(3);
        form.setBciTypeOid(9L);
        return form;
    }

    @Test
    public void aCachedEntityIsStoredInItsTableAndReadBack() throws Exception {
        CachedDao<AuditFormDTO, BaseRestService<AuditFormDTO, ?>> dao = localDao();
        AuditFormDTO saved = dao.saveDto(false, form(41L, "RAMP", true));
        dao.saveDto(false, form(42L, "CABIN", false));

        // The save returns the DTO with its local cache key filled in.
        assertNotNull(saved.getCacheOid());
        AuditFormDTO read = dao.findByOid(41L);
        assertEquals("RAMP", read.getAcronym());
        assertEquals(Boolean.TRUE, read.getArrival());
        assertEquals(Integer.valueOf(3), read.getMaxClosureDay());
        assertEquals(Long.valueOf(9L), read.getBciTypeOid());
        // The read-back also carries the time of its last cache update.
        assertNotNull(read.getLastCacheUpdateTs());

        DTOFilter byAcronym = new DTOFilter(DTOFilter.EQ_FILTER, "acronym", AuditFormDTO.class);
        byAcronym.setParamOne("CABIN");
        // -1 as the first argument is used where the whole filtered list is wanted. Here the
        // filter on the acronym CABIN matches only form 42.
        List<AuditFormDTO> cabin = dao.selectList(-1, "oid", null, null, Collections.singletonList(byAcronym));
        assertEquals(1, cabin.size());
        assertEquals(Long.valueOf(42L), cabin.get(0).getOid());
    }

    @Test
    public void theLocalTableIsCountedAndPagedByTheCacheTimeout() throws Exception {
        long timeout = CachedDao.getCacheTimeout();
        // The timeout acts as the page size: five rows (51 to 55) with size 2 give pages [51,52],
        // [53,54] and [55]. So countItems returns 3 and page 1 holds 53 and 54.
        CachedDao.setCacheTimeout(2);
        CachedDao<AuditFormDTO, BaseRestService<AuditFormDTO, ?>> dao = localDao();
        try {
            for (long oid = 51L; oid <= 55L; oid++)
                dao.saveDto(false, form(oid, "F" + oid, false));

            assertEquals(3, dao.countItems(null));
            assertEquals(Arrays.asList(53L, 54L), dao.selectList(1, "oid", null, null, null).stream()
                    .map(AuditFormDTO::getOid).collect(Collectors.toList()));
        } finally {
            // Deletes the rows and restores the static timeout even if an assertion fails, so
            // other tests run with the usual value.
            dao.deleteAll();
            CachedDao.setCacheTimeout(timeout);
        }
    }

    @Test
    public void savingAgainUpdatesTheRowAndDeleteRowsEmptiesTheTable() throws Exception {
        CachedDao<AuditFormDTO, BaseRestService<AuditFormDTO, ?>> dao = localDao();
        // The DTO returned by the first save is saved again with a new acronym.
        AuditFormDTO form = dao.saveDto(false, form(43L, "OLD", false));
        form.setAcronym("NEW");
        dao.saveDto(false, form);

        assertEquals("NEW", dao.findByOid(43L).getAcronym());
        // The second save replaced the row rather than adding one, so the table holds only form
        // 43.
        assertEquals(1, dao.selectList(-1, null, null, null, null).size());
        dao.deleteAll();
        assertNull(dao.findByOid(43L));
    }
}
