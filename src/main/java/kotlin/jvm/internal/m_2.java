package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class m_2 extends l_2 {
    
    public m_2(KDeclarationContainer owner, String name, String signature) {
        // Flag 1 is passed when the owner is not a KClass, and 0 otherwise. p_2 reads only bit 0.
        // The owner must also be a ClassBasedDeclarationContainer, or the cast throws.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer)owner).getJClass(), name, signature, !(owner instanceof KClass) ? 1 : 0);
    }

    public m_2(Class owner, String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, owner, name, signature, flags);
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
