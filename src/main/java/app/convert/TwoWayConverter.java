/*
 * Abstract mapping between a value type and a bound type, in both directions.
 */
package app.convert;

public abstract class TwoWayConverter<ValueType, BoundType> {

    protected TwoWayConverter() {}

    public abstract ValueType toValue(BoundType bound);

    public abstract BoundType toBound(ValueType value);
}
