package kotlin.jvm.internal;

public class m_2 extends l_2 {
    
    public m_2(x6.d_2 owner, String name, String signature) {
        // Flag 1 is passed when the owner is not an x6.c_2, and 0 otherwise. p_2 reads only bit 0.
        // The owner must also be a d_2, or the cast throws.
        super(c_2.NO_RECEIVER, ((d_2)owner).a(), name, signature, !(owner instanceof x6.c_2) ? 1 : 0);
    }

    public m_2(Class owner, String name, String signature, int flags) {
        super(c_2.NO_RECEIVER, owner, name, signature, flags);
    }

    public m_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object get() {
        throw null;
    }

    public void set(Object value) {
        throw null;
    }
}
