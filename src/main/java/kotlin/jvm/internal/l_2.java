package kotlin.jvm.internal;

public abstract class l_2 extends n_2 implements x6.f_2 {
    public l_2() {
    }

    public l_2(Object receiver) {
        super(receiver);
    }

    public l_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected x6.b_2 computeReflected() {
        // t_2.c passes the property to its factory, and the plain u_2 factory returns it
        // unchanged.
        return t_2.c(this);
    }

    @Override
    public x6.h_2.a_2 getGetter() {
        // The reflected object is cast to x6.f_2. A ClassCastException is thrown if it is some
        // other type.
        return ((x6.f_2)this.getReflected()).getGetter();
    }

    @Override
    public x6.f_2.a_2 getSetter() {
        return ((x6.f_2)this.getReflected()).getSetter();
    }

    public x6.g_2.a_2 getGetter_2() {
        return this.getGetter();
    }

    public x6.e_2 getSetter_2() {
        return this.getSetter();
    }

    @Override
    public Object getDelegate() {
        return ((x6.f_2)this.getReflected()).getDelegate();
    }

    @Override
    public Object invoke() {
        // A call with no arguments reads the property through get.
        return this.get();
    }
}
