/*
 * Plain JUnit tests of FilterSqlBuilder, which turns filters and an example entity into a SQL
 * WHERE clause and an array of values to bind. The properties give the table and its select
 * fields. A filter counts only if it targets AuditFormDTO and a listed field. The tests compare
 * the exact clause text, spaces included, and the order of the bound values.
 */
package app.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.apt.BciTypeDTO;
import com.garsavan.db.dto.qst.AuditFormDTO;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class FilterSqlBuilderTest {

    private static Properties properties() {
        Properties properties = new Properties();
        properties.setProperty("AuditFormDTO_TABLE", "qst_audit_form");
        // Only these fields count. That is why unknownField is skipped in a later test.
        properties.setProperty("AuditFormDTO_SELECT_FIELDS", "oid, acronym, description, bciTypeOid, maxClosureDay");
        return properties;
    }

    private static FilterSqlBuilder<AuditFormDTO> builder(AuditFormDTO entity, DTOFilter... filters) {
        // Starts each builder with an empty array of extra values.
        return new FilterSqlBuilder<>(AuditFormDTO.class, properties(), entity, Arrays.asList(filters), new Object[0]);
    }

    private static DTOFilter filter(int type, String property, Object one, Object two) {
        DTOFilter filter = new DTOFilter(type, property, AuditFormDTO.class);
        filter.setParamOne(one);
        // Single-value filters leave the second value null.
        filter.setParamTwo(two);
        return filter;
    }

    @Test
    public void comparisonFiltersAreJoinedWithAndAndBindTheirValuesInOrder() {
        DTOFilter between = filter(DTOFilter.BETWEEN_FILTER, "maxClosureDay", 2, 5);
        // Including null wraps the range in parentheses with an is-null test.
        between.setIncludeNull(true);
        FilterSqlBuilder<AuditFormDTO> builder = builder(null,
                filter(DTOFilter.EQ_FILTER, "acronym", "AF1", null),
                between,
                filter(DTOFilter.LIKE_FILTER, "description", "%ramp%", null),
                filter(DTOFilter.GE_FILTER, "maxClosureDay", 1, null));

        assertEquals(" WHERE acronym = ? AND ( maxClosureDay between ? AND ? OR maxClosureDay is null ) AND description like ? AND maxClosureDay >= ?",
                builder.getWhereClause());
        // The values follow filter order: one for EQ, two for BETWEEN, one for LIKE and one for
        // GE, five in all.
        assertArrayEquals(new Object[]{"AF1", 2, 5, "%ramp%", 1}, builder.getParams());
    }

    @Test
    public void dtoAndCollectionInFiltersNullTestsAndNot() {
        BciTypeDTO gate = new BciTypeDTO();
        gate.setOid(3L);
        BciTypeDTO belt = new BciTypeDTO();
        belt.setOid(7L);
        // This constructor builds a filter on a list of DTOs, whose oids 3 and 7 are written into
        // the SQL instead of being bound.
        DTOFilter dtoIn = new DTOFilter("bciTypeOid", Arrays.asList(gate, belt), AuditFormDTO.class);
        FilterSqlBuilder<AuditFormDTO> builder = builder(null,
                dtoIn,
                filter(DTOFilter.IN_FILTER, "acronym", Arrays.asList("A", "B"), null),
                filter(DTOFilter.IS_NULL_FILTER, "description", null, null),
                filter(DTOFilter.NOT_DTO_FILTER, "oid", filter(DTOFilter.EQ_FILTER, "acronym", "X", null), null));

        assertEquals(" WHERE bciTypeOid IN (3,7)  AND acronym IN (?,?) AND description is null  AND  NOT (acronym = ?) ",
                builder.getWhereClause());
        // The string list binds one value each, is-null binds none, and the negated inner EQ binds
        // X.
        assertArrayEquals(new Object[]{"A", "B", "X"}, builder.getParams());
    }

    @Test
    public void filtersOfOtherEntitiesOrFieldsAreSkipped() {
        DTOFilter otherEntity = new DTOFilter(DTOFilter.EQ_FILTER, "acronym", BciTypeDTO.class);
        otherEntity.setParamOne("X");
        FilterSqlBuilder<AuditFormDTO> builder = builder(null, otherEntity, filter(DTOFilter.EQ_FILTER, "unknownField", "Y", null));

        assertEquals("", builder.getWhereClause());
        // When every filter is skipped, the clause is empty and the values are null rather than an
        // empty array.
        assertNull(builder.getParams());

        // an OR with a skipped side is dropped together with the value its other side bound
        builder = builder(null,
                filter(DTOFilter.IN_OR_DTO_FILTER, "acronym", filter(DTOFilter.EQ_FILTER, "acronym", "A", null), filter(DTOFilter.EQ_FILTER, "unknownField", "Y", null)),
                filter(DTOFilter.EQ_FILTER, "maxClosureDay", 3, null));
        assertEquals(" WHERE maxClosureDay = ?", builder.getWhereClause());
        // The OR's other side had already bound "A". That value is dropped with it, leaving only
        // 3.
        assertArrayEquals(new Object[]{3}, builder.getParams());
    }

    @Test
    public void entityPropertiesBecomeLikeTests() {
        AuditFormDTO example = new AuditFormDTO();
        example.setAcronym("AF2");
        example.setMaxClosureDay(4);
        List<DTOFilter> none = Collections.emptyList();
        FilterSqlBuilder<AuditFormDTO> builder = new FilterSqlBuilder<>(AuditFormDTO.class, properties(), example, none, new Object[0]);

        String where = builder.getWhereClause();
        // Each non-null property of the example becomes a like test, so two values are bound. Only
        // containment is checked, since the order of the tests is not asserted.
        assertEquals(true, where.contains("acronym like ?"));
        assertEquals(true, where.contains("maxClosureDay like ?"));
        assertEquals(2, builder.getParams().length);
    }
}
