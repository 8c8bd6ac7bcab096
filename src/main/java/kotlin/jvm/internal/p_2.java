/*
 * Base for property references. It passes owner, name and signature to CallableReference and
 * answers isConst and isLateinit from the reflected KProperty. It also defines equality, hashing
 * and printing. Equality and hashing rest on owner, name and signature, so two separate reference
 * objects to the same property compare equal.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class p_2 extends CallableReference implements KProperty {
    public p_2() {
    }

    public p_2(Object receiver) {
        super(receiver);
    }

    /**
     * Only bit 0 of flags reaches the super constructor, as a boolean: flags 3 gives true, flags 2
     * gives false.
     */
    public p_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    /**
     * Narrows the reflected object to KProperty; a reflected object of any other type makes the
     * cast throw ClassCastException.
     */
    @Override
    protected KProperty getReflected() {
        return (KProperty)super.getReflected();
    }

    @Override
    public boolean isConst() {
        return this.getReflected().isConst();
    }

    @Override
    public boolean isLateinit() {
        return this.getReflected().isLateinit();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof p_2) {
            p_2 that = (p_2)other;
            boolean equal;
            // Two p_2 instances are equal when owner, name and signature match and Intrinsics.areEqual accepts
            // their bound receivers.
            if (this.getOwner().equals(that.getOwner()) && this.getName().equals(that.getName()) && this.getSignature().equals(that.getSignature()) && Intrinsics.areEqual(this.getBoundReceiver(), that.getBoundReceiver())) {
                equal = true;
            } else {
                equal = false;
            }

            return equal;
        } else if (other instanceof KProperty) {
            // For any other KProperty, the check is delegated to that object, compared against this
            // one's computed form.
            return other.equals(this.compute());
        } else {
            return false;
        }
    }

    /**
     * The bound receiver checked in equals is left out here, which still gives equal objects equal
     * hashes. For example, owner hash h, name hash n and signature hash s give (h*31+n)*31+s, in
     * int arithmetic that wraps on overflow.
     */
    @Override
    public int hashCode() {
        return (this.getOwner().hashCode() * 31 + this.getName().hashCode()) * 31 + this.getSignature().hashCode();
    }

    /**
     * When compute returns this object itself, there is no separate reflected form, so a fixed
     * text naming the property is printed.
     */
    @Override
    public String toString() {
        KCallable reflected = this.compute();
        return reflected != this ? reflected.toString() : "property " + this.getName() + " (Kotlin reflection is not available)";
    }
}
