package kotlin.jvm.internal;

public class u_2 {

    public x6.c_2 a(Class javaClass) {
        return new e_2(javaClass);
    }

    public x6.d_2 b(Class javaClass, String moduleName) {
        return new o_2(javaClass, moduleName);
    }

    public String d(h_2 function) {
        // Uses the text of the first generic interface, so a class with no interfaces throws
        // ArrayIndexOutOfBoundsException.
        String genericSignature = function.getClass().getGenericInterfaces()[0].toString();
        // 21 is the length of "kotlin.jvm.functions.", so "kotlin.jvm.functions.Function1<...>"
        // becomes "Function1<...>".
        return genericSignature.startsWith("kotlin.jvm.functions.") ? genericSignature.substring(21) : genericSignature;
    }

    public String e(k_2 lambda) {
        return this.d(lambda);
    }

    public x6.f_2 c(l_2 property) {
        return property;
    }
}
