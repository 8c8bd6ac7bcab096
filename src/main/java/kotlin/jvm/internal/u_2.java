/*
 * Fallback factory used by t_2. It wraps a Java class in a ClassReference or a PackageReference
 * and returns property references unchanged.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KMutableProperty0;

public class u_2 {

    public KClass a(Class javaClass) {
        return new ClassReference(javaClass);
    }

    public KDeclarationContainer b(Class javaClass, String moduleName) {
        return new PackageReference(javaClass, moduleName);
    }

    /**
     * Takes the first generic interface and strips the 21-character prefix kotlin.jvm.functions.,
     * so kotlin.jvm.functions.Function1<...> becomes Function1<...>; a class with no generic
     * interfaces makes index 0 throw.
     */
    public String d(FunctionBase function) {
        String genericSignature = function.getClass().getGenericInterfaces()[0].toString();
        return genericSignature.startsWith("kotlin.jvm.functions.") ? genericSignature.substring(21) : genericSignature;
    }

    public String e(Lambda lambda) {
        return this.d(lambda);
    }

    public KMutableProperty0 c(l_2 property) {
        return property;
    }
}
