/*
 * Builds a SQL WHERE clause and its ordered bind values for one entity class from three sources:
 * the non-null properties of an example entity, a list of DTOFilter objects, and a base condition
 * read from Properties keyed by the class's simple name. The constructor loads the usable field
 * names, reads the base condition and seeds the parameter list with the caller's values.
 * getWhereClause then appends the entity conditions, then the filter conditions, then the base
 * condition. Each clause builder appends its values to the shared params list as it writes its "?"
 * marks, so getParams reflects all values only after getWhereClause has run.
 */
package app.dao;

import android.util.Log;

import com.garsavan.db.dao.DTOFilter;
import com.garsavan.db.dto.PersistentDTO;

import util.DateUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Build the sql where clause from a criteria object and a list of filters,
 * with the array of objects to bind in the statement.
 * @param <T>
 */
public class FilterSqlBuilder<T> {
  private static final String logTag = "b";
  private String filterKey;
  private T entity;
  /**
   * Grows as getWhereClause appends to it; entityWhereClause and buildClauses read it to decide
   * whether their output needs a leading AND.
   */
  private String whereClause="";
  private String baseWhere="";
  /**
   * Bind values in the order they were added: the constructor's values first, then each clause
   * builder's values as it emits its "?" marks.
   */
  private List<Object> params = new ArrayList<Object>();

  private List<DTOFilter>  filters;
  private Class<T> entityClass;
  /**
   * Field names a filter may target: comma-split entries of the _SELECT_FIELDS lists (kept as
   * written, so "t.name" stays qualified) plus table-stripped tokens from the _TABLE select;
   * resolveFieldName scans it for qualified forms and buildClause checks filters against it.
   */
  private HashSet<String> selectFields;

  public FilterSqlBuilder(Class<T> entityClass, Properties taskProperties, T entity, List<DTOFilter> filterList, Object[] paramsObj) {
    this(null, entityClass, taskProperties, entity, filterList, paramsObj);
  }
  /**
   * paramsObj is iterated directly, so it must be a non-null array; keyQuery is kept only so
   * getWhereClause can fall back to " WHERE 1=1 " when nothing else was built.
   */
  public FilterSqlBuilder(String keyQuery, Class<T> entityClass, Properties taskProperties, T entity, List<DTOFilter> filterList, Object[] paramsObj) {
    filterKey = keyQuery;
    this.entityClass = entityClass;
    // Runs before anything else, since every clause builder reads selectFields.
    loadSelectFields(taskProperties);
    this.entity = entity;
    // Null when the property is absent; getWhereClause skips it then.
    baseWhere = taskProperties.getProperty(entityClass.getSimpleName() + "_WHERE_COND_SELALL");
    this.filters = filterList;
    //Bind the values to the prepared statement
    for(Object param: paramsObj){
      this.params.add(param);
    }
    onInit(keyQuery);
  }

  /**
   * Empty hook for subclasses, called as the last constructor step so every field and the seeded
   * params are already set.
   */
  public void onInit(String keyQuery){

  }

  /**
   * Returns the qualified select field (table.field) whose name matches the given field,
   * or the field unchanged if there is none.
   */
  private String resolveFieldName(String field) {
    String resolveField = field;
    try{
      // Names ending in "oid" or already holding a dot are returned unchanged; for "name" with
      // "t.name" in selectFields the result is "t.name", and with no qualified match it stays
      // "name".
      if(field!=null && !field.endsWith("oid") && field.indexOf(".")<0) {
        String tmpField = null;
        Iterator<String> it = selectFields.iterator();
        // The loop stops on the first qualified entry whose part after the dot equals the field;
        // selectFields is a HashSet, so if two tables share a column name which one wins is not
        // defined.
        while(tmpField == null && it.hasNext()){
          tmpField = it.next();
          if(tmpField.indexOf(".")>-1){
            String tmpName = tmpField.substring(tmpField.indexOf(".") + 1, tmpField.length());
            if(tmpName.equals(field))
              break;
            else
              tmpField = null;
          } else {
            tmpField = null;
          }
        }
        if(tmpField!=null)
          resolveField = tmpField;
      }
    }catch (Exception e){
      // On any error the field is logged and returned as given.
      Log.e(logTag, e.getMessage(),e);
    }
    return resolveField;
  }

  /**
   * Str that contains the format x BETWEEN b AND c.
   * True if x is greater than or equal to b and less than or equal to c.
   */
  private  String betweenClause(DTOFilter dtoFilter){
    String clause;
    String propName = resolveFieldName(dtoFilter.getPropertyFilter());

    // With includeNull the range and the null test are wrapped in parentheses so the OR stays
    // local when clauses are joined by AND, e.g. "( t.d between ? AND ? OR t.d is null )"; the two
    // values are added in placeholder order.
    clause = ((dtoFilter.isIncludeNull())?"( ":"")+ propName + " between ? AND ?";
    if(dtoFilter.isIncludeNull()){
      clause = clause+" OR "+ propName+" is null )";
    }
    this.params.add(dtoFilter.getParamOne());
    this.params.add(dtoFilter.getParamTwo());
    return clause;
  }

  /**
   * Full text CONTAINS clause over the given fields, the search terms joined by OR or AND
   * @param operator true to join the terms with OR, false with AND
   */
  private  String containsClause(DTOFilter dtoFilter,boolean operator){
    String clause="";
    String oper = (operator)?" OR ":" AND ";
    String propName = resolveFieldName(dtoFilter.getPropertyFilter());

    if(dtoFilter.getParamOne()!=null){
      String field = null;
      String freeText = null;

      // Full text search is only built for schema version 1
      if (CachedDao.getSchemaVersion() == 1) {

        int iCnt = 0;
        //Generate the List of fields
        String[] parts = propName.split(",");
        if(parts.length>0) {
          for (String part : parts) {
            if (iCnt == 0) {
              field = "([" + part + "]";
            } else {
              field = field + ",[" + part + "]";
            }
            if (iCnt == parts.length - 1) {
              field = field + ")";
            }
            iCnt++;
          }
        }
        iCnt = 0;
        String ftsString = (String) dtoFilter.getParamOne();
        //Split on spaces that are outside double quotes
        String[] parts2 = ftsString.split("[ ]+(?=([^\"]*\"[^\"]*\")*[^\"]*$)");
        for(int i=0;i<parts2.length;i++){
          if (iCnt == 0) {
            freeText = "\'" +parts2[i].replace("'", "''");
          } else {
            freeText = freeText + oper + parts2[i].replace("'", "''");
          }
          if (iCnt ==  parts2.length - 1) {
            freeText = freeText + "\'";
          }
          iCnt++;
        }
        if(field!=null && freeText!=null){
          clause = "CONTAINS("+field+","+freeText+")";
        }

      }
    }
    return  clause;
  }
  /**
   * Apply the OR logic between two parameters.
   */
  private String orClause(DTOFilter dtoFilter) {
    String clause="";
    //Both parameters must be filters
    if(dtoFilter.getParamOne() != null && dtoFilter.getParamOne() instanceof DTOFilter &&
        dtoFilter.getParamTwo() != null && dtoFilter.getParamTwo() instanceof DTOFilter) {
      // mark records the params size before either side is built, so if one side yields nothing
      // the values the other side added are removed and params keeps matching the placeholders.
      int mark = this.params.size();
      String orOne = buildClause((DTOFilter) dtoFilter.getParamOne());
      String orTwo = buildClause((DTOFilter) dtoFilter.getParamTwo());
      if(orOne!=null && !orOne.isEmpty() && orTwo!=null && !orTwo.isEmpty())
        clause =" ("+orOne + " OR " + orTwo+") ";
      else
        this.params.subList(mark, this.params.size()).clear();
    }
    return clause;
  }

  /**
   * Field equals a value
   */
  private String equalClause(DTOFilter dtoFilter) {
    String clause;
    String propName = resolveFieldName(dtoFilter.getPropertyFilter());

    clause = ((dtoFilter.isIncludeNull())?"( ":"")+ propName + " = ?";
    if(dtoFilter.isIncludeNull()) {
      clause = clause + " OR " + propName + " is null )";
    }
    // The OR with "is null" adds no placeholder, so one value is bound whether or not includeNull
    // is set.
    this.params.add(dtoFilter.getParamOne());
    return clause;
  }

  /**
   * field greater or equal than
   */
  private String greaterEqualClause(DTOFilter dtoFilter) {
    String clause;
    String propName = resolveFieldName(dtoFilter.getPropertyFilter());

    clause = ((dtoFilter.isIncludeNull())?"( ":"")+ propName + " >= ?";
    if(dtoFilter.isIncludeNull()) {
      clause = clause + " OR " + propName + " is null )";
    }
    this.params.add(dtoFilter.getParamOne());
    return clause;
  }

  /**
   * Field greater than value
   */
  private String greaterClause(DTOFilter dtoFilter) {
    String clause;
    String propName = resolveFieldName(dtoFilter.getPropertyFilter());

    clause = ((dtoFilter.isIncludeNull())?"( ":"")+ propName + " > ?";
    if(dtoFilter.isIncludeNull()) {
      clause = clause + " OR " + propName + " is null )";
    }
    this.params.add(dtoFilter.getParamOne());
    return clause;
  }

  /**
   * field is not null
   */
  private String notNullClause(DTOFilter dtoFilter) {
    String clause;
    String propName = resolveFieldName(dtoFilter.getPropertyFilter());

    // No value is bound for a null test.
    clause = propName + " is not null ";
    return clause;
  }

  /**
   * Field is null
   */
  private String nullClause(DTOFilter dtoFilter) {
    String clause;
    String propName = resolveFieldName(dtoFilter.getPropertyFilter());

    clause = propName + " is null ";
    return clause;
  }

  /**
   * Field less or Equal than value
   */
  private String lessEqualClause(DTOFilter dtoFilter) {
    String clause;
    String propName = resolveFieldName(dtoFilter.getPropertyFilter());

    clause = ((dtoFilter.isIncludeNull())?"( ":"")+propName + " <= ?";
    if(dtoFilter.isIncludeNull()) {
      clause =clause + " OR " + propName + " is null )" ;
    }
    this.params.add(dtoFilter.getParamOne());
    return clause;
  }
  /**
   * Field less than value
   */
  private String lessClause(DTOFilter dtoFilter) {
    String clause;
    String propName = resolveFieldName(dtoFilter.getPropertyFilter());
    clause = ((dtoFilter.isIncludeNull())?"( ":"") +propName + " < ?";
    if(dtoFilter.isIncludeNull()) {
      clause = clause + " OR " + propName + " is null )" ;
    }
    this.params.add(dtoFilter.getParamOne());
    return clause;
  }

  /**
   * Field like value
   */
  private String likeClause(DTOFilter dtoFilter) {
    String clause;
    String propName = resolveFieldName(dtoFilter.getPropertyFilter());

    clause = ((dtoFilter.isIncludeNull())?"( ":"") + propName + " like ?";
    if(dtoFilter.isIncludeNull()) {
      clause = clause + " OR " +propName + " is null )" ;
    }
    this.params.add(dtoFilter.getParamOne());
    return clause;
  }

  /**
   * NOT clause
   */
  private String notClause(DTOFilter dtoFilter) {
    String clause="";
    if(dtoFilter.getParamOne() != null && dtoFilter.getParamOne() instanceof DTOFilter){
      String notClause = buildClause((DTOFilter)dtoFilter.getParamOne());
      if(notClause!=null && !notClause.isEmpty())
        clause = " NOT ("+notClause+") ";
    }
    return  clause;
  }

  /**
   * For each select field except systemData, reads the entity property through getX or isX; each
   * non-null value becomes a condition and the conditions are joined by AND.
   */
  private String entityWhereClause() {
    String clause = "";
    try{
      Object tempObj;
      Method getter;
      int cnt = 0;
      for (String fieldNames : selectFields) {
        if(fieldNames.equals("systemData"))
          continue;
        try {
          // A qualified entry such as "t.name" produces a method name that cannot exist, so it
          // falls through both lookups and is skipped.
          getter = entity.getClass().getMethod("get" + fieldNames.substring(0, 1).toUpperCase() + fieldNames.substring(1));
        } catch (Exception e) {
          try {
            getter = entity.getClass().getMethod("is" + fieldNames.substring(0, 1).toUpperCase() + fieldNames.substring(1));
          } catch (Exception ex) {
            getter = null;
            Log.d(logTag, "Method not exist, skip it");
          }
        }
        if(getter == null) continue;
        tempObj = getter.invoke(entity);
        if (tempObj != null) {
          // A Date matches its whole day: a value at 15:30 binds that day's midnight and midnight
          // plus 86,399,000 ms, i.e. 23:59:59.
          if(tempObj instanceof Date){
            //Whole day: from the start of the day to one second before the next one
            this.params.add(DateUtils.truncateToDay((Date) tempObj));
            this.params.add(new Date(DateUtils.truncateToDay((Date) tempObj).getTime()+(1000 * 60 * 60 * 24)-1000));
            clause = clause + ((cnt > 0) ? " AND " : "") + resolveFieldName(fieldNames) + " between ? AND ?  ";
          }else {
            if (tempObj instanceof String && ((String)tempObj).isEmpty())//Avoid empty strings
              continue;
            this.params.add(tempObj);
            // Non-date values use like with the value bound as is, so it acts as a pattern only if
            // the value carries wildcards; numbers and booleans go through like too.
            clause = clause + ((cnt > 0) ? " AND " : "") + resolveFieldName(fieldNames) + " like ? ";
          }
          // Counted only for conditions actually written, so skipped or null properties never
          // cause a leading AND.
          cnt++;
        }
      }
      // On the first getWhereClause call whereClause is still empty here, so no leading AND is
      // added.
      if(!whereClause.isEmpty() && clause!=null && !clause.isEmpty()){
        clause = " AND " + clause;
      }
    }catch (Exception e){
      // Reflection failures from invoke escape as the original exception, unchecked.
      throw rethrow(e);
    }
    return clause;
  }

  /**
   * Builds the clause for one filter by its type, if the filter applies to the entity class
   * and its field is one of the select fields.
   */
  private  String buildClause(DTOFilter filter) {
    String clauses = "";
    try{
      // A filter for another class, without a property, or on a field outside selectFields yields
      // "" and is dropped by the caller.
      if(filter.isToApply(entityClass) && filter.getPropertyFilter() != null && selectFields.contains(filter.getPropertyFilter())){
        switch (filter.getFilterType()){
          case DTOFilter.DTOENTITY_IN_FILTER:{
            clauses = inClause(filter);
            break;
          }case DTOFilter.IN_FILTER:{
            clauses = collectionInClause(filter);
            break;
          }case DTOFilter.GT_FILTER:{
            clauses = greaterClause(filter);
            break;
          }case DTOFilter.GE_FILTER:{
            clauses = greaterEqualClause(filter);
            break;
          }case DTOFilter.LW_FILTER:{
            clauses = lessClause(filter);
            break;
          }case DTOFilter.LE_FILTER:{
            clauses = lessEqualClause(filter);
            break;
          }case DTOFilter.IS_NULL_FILTER:{
            clauses = nullClause(filter);
            break;
          }case DTOFilter.IS_NOT_NULL_FILTER:{
            clauses = notNullClause(filter);
            break;
          }case DTOFilter.EQ_FILTER:{
            clauses = equalClause(filter);
            break;
          }case DTOFilter.BETWEEN_FILTER:{
            clauses = betweenClause(filter);
            break;
          }case DTOFilter.CONTAINS_FT_AND_FILTER:case DTOFilter.CONTAINS_FT_OR_FILTER:{
            //8 joins the search terms with OR, 7 with AND
            clauses = containsClause(filter,(filter.getFilterType() == DTOFilter.CONTAINS_FT_OR_FILTER));
            break;
          }case DTOFilter.LIKE_FILTER:{
            clauses = likeClause(filter);
            break;
          }case DTOFilter.NOT_DTO_FILTER:{
            clauses = notClause(filter);
            break;
          }case DTOFilter.IN_OR_DTO_FILTER:{
            clauses = orClause(filter);
            break;
          }default:{

          }
        }
      }
    }catch(Exception e){
      // Errors are logged and "" returned; values a builder added before failing remain in params.
      Log.e(logTag, e.getMessage(),e);
    }
    return clauses;
  }

  /**
   * IN list of the oids of the filter's DTOs, optionally including the null values.
   */
  private String inClause(DTOFilter  filter){
    String clause = "";
    String nameField  = resolveFieldName(filter.getPropertyFilter());
    // The oids are written into the SQL text rather than bound: DTOs with oids 3 and 7 give "f IN
    // (3,7) "; an empty list gives "".
    if(!filter.getFilterDTOList().isEmpty()) {
      clause = ((filter.isIncludeNull())?"( ":"") + nameField + " IN (";
      int count = 0;
      for (PersistentDTO dto : filter.getFilterDTOList()) {
        if (count == 0) {
          clause = clause + dto.getOid();
        } else {
          clause = clause + "," + dto.getOid();
        }
        if (count == filter.getFilterDTOList().size() - 1) {
          clause = clause + ") ";
        }
        count++;
      }
      if(filter.isIncludeNull()){
        clause = clause +" OR " + nameField +" is null )";
      }
    }
    return clause;
  }

  /**
   * IN list with one bound parameter for each element of the collection
   */
  private String collectionInClause(DTOFilter  filter){

    String clause = "";
    String nameField = resolveFieldName(filter.getPropertyFilter());
    // Example: a collection [a,b,c] gives "f IN (?,?,?)" and binds a, b, c in iteration order; a
    // non-collection parameter gives "".
    if(filter.getParamOne()!=null && filter.getParamOne() instanceof Collection){
      clause = ((filter.isIncludeNull())?"( ":"")+ nameField + " IN (";

      int count = 0;
      for (Object obj : (Collection) filter.getParamOne()) {
        if (count == 0) {
          clause = clause + "?";
        } else {
          clause =clause  + ",?";
        }
        this.params.add(obj);
        count++;
      }
      // Closed after the loop, so an empty collection gives an empty list, which matches no row.
      clause = clause + ")";
      if(filter.isIncludeNull()){
        clause = clause +" OR " + nameField +" is null )";
      }
    }
    return clause;
  }


  /**
   * Load the select fields from the properties
   */
  private void loadSelectFields(Properties properties) {
    selectFields =  new HashSet<>();
    String key = entityClass.getSimpleName() + "_SELECT_FIELDS";
    String selectField = properties.getProperty(key);
    if (selectField != null){
      // Whitespace is removed before splitting, so "a, b" yields "a" and "b".
      selectFields.addAll(Arrays.asList(selectField.replaceAll("\\s+","").split(",")));
    }

    //Fields for single records
    key = entityClass.getSimpleName() + "_SELECT_FIELDS_SINGLE";
    selectField = properties.getProperty(key);
    if (selectField != null){
      selectFields.addAll(Arrays.asList(selectField.replaceAll("\\s+","").split(",")));
    }

    //Parse the fields of the table's select statement
    key = entityClass.getSimpleName() + "_TABLE";
    // Indexes found in the uppercased copy are applied to the original text so field names keep
    // their case; the character just before FROM is dropped by the -1.
    selectField = properties.getProperty(key).toUpperCase();
    if (selectField != null && selectField.indexOf("SELECT")>-1
        && selectField.indexOf("FROM")>-1){
      //Select part only
      String selectOp = properties.getProperty(entityClass.getSimpleName() + "_TABLE")
                    .substring(selectField.indexOf("SELECT")+"SELECT".length(),
                    selectField.indexOf("FROM")-1);
      if(selectOp!=null) {
        String[] mulOp = selectOp.split(",");
        String[] sngOp;
        for(String mulStr:mulOp){
          // Every space-separated token is added, so "t.age AS a" adds "age", "AS" and "a".
          sngOp = mulStr.split(" ");
          for(String strField: sngOp){
            strField = strField.replaceAll("\\s+","");
            if(!strField.isEmpty()) {
              if(strField.indexOf(".")>-1){
                strField =strField.substring(strField.indexOf(".")+1,strField.length());
              }
              selectFields.add(strField);
            }
          }
        }
      }
    }
  }

  /**
   * Joins the non-empty filter clauses with AND, and prefixes the whole with AND when entity
   * conditions are already in whereClause.
   */
  protected String  buildClauses(List<DTOFilter> filterList){
    String clause="";
    if(filterList != null) {
      int count = 0;
      String filterStr = "";
      for (DTOFilter filter : filterList) {
        filterStr = buildClause(filter);
        if (filterStr != null && !filterStr.isEmpty()) {
          clause = clause + ((count > 0 )?" AND ":"") + filterStr;
          count++;
        }
      }
      if(!whereClause.isEmpty() && clause!=null && !clause.isEmpty()){
        clause = " AND " + clause;
      }

    }
    return clause;
  }

  /**
   * Entity conditions come first, then filters, then baseWhere, so the order of params added here
   * follows the order of their placeholders.
   */
  public String getWhereClause() {
    if(entity!=null){
      whereClause += entityWhereClause();
    }
    if(filters!=null && filters.size()>0) {
      whereClause += buildClauses(filters);
    }
    if(baseWhere!=null && !baseWhere.isEmpty()){
      if(whereClause.isEmpty()){
        whereClause = baseWhere;
      }else{
        whereClause = whereClause + " AND "+ baseWhere;
      }
    }
    // WHERE is prepended only if the text holds no "WHERE" in any case, so a base condition
    // already starting with WHERE is left alone.
    if(!whereClause.isEmpty() && !whereClause.toUpperCase().contains("WHERE")){
      whereClause = " WHERE "+whereClause;
    }else if(whereClause.isEmpty() && (filterKey!=null && filterKey.toUpperCase().contains("WHERE_COND_FILTERLIST") )){
      // With nothing built and a filter-list key, returns a WHERE that matches every row;
      // otherwise an empty result stays "".
      whereClause = " WHERE 1=1 ";
    }
    return this.whereClause;
  }

  public Object[] getParams(){
    // Returns null, not an empty array, when there are no values.
    Object[] values = null;
    if(!params.isEmpty()) {
      values = new Object[params.size()];
      int counter = 0;
      for(Object obj: params)
        values[counter++]=obj;
    }
    return  values;
  }

  /**
   * Rethrows any exception, checked ones too, without declaring it
   */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    // The cast to E is erased, so the checked exception propagates unchanged; the RuntimeException
    // return type lets callers write "throw rethrow(e)" so the compiler treats the path as ending.
    throw (E) thrown;
  }

}
