/*
 * A mutable, parameterless property reference whose getter, setter and delegate all come from its
 * reflected form. computeReflected passes this object to t_2.c, which returns whatever the active
 * factory builds. The u_2 fallback returns the object unchanged. Each accessor casts the reflected
 * form to KMutableProperty0.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;

public abstract class l_2 extends MutablePropertyReference implements KMutableProperty0 {
    public l_2() {
    }

    public l_2(Object receiver) {
        super(receiver);
    }

    public l_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected KCallable computeReflected() {
        return t_2.c(this);
    }

    @Override
    public KProperty0.Getter getGetter() {
        // The reflected object is cast to KMutableProperty0. A ClassCastException is thrown if it is some
        // other type.
        return ((KMutableProperty0)this.getReflected()).getGetter();
    }

    @Override
    public KMutableProperty0.Setter getSetter() {
        return ((KMutableProperty0)this.getReflected()).getSetter();
    }

    /**
     * Forward to getGetter and getSetter, exposed through the wider KProperty and KMutableProperty
     * types.
     */
    public KProperty.Getter getGetter_2() {
        return this.getGetter();
    }

    public KMutableProperty.Setter getSetter_2() {
        return this.getSetter();
    }

    @Override
    public Object getDelegate() {
        return ((KMutableProperty0)this.getReflected()).getDelegate();
    }

    /**
     * Calling the reference with no arguments reads the property through get.
     */
    @Override
    public Object invoke() {
        return this.get();
    }
}
