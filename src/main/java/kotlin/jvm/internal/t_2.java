/*
 * Static entry points that all forward to one shared factory, a, chosen once when the class loads.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KMutableProperty0;

public class t_2 {
    private static final u_2 a;
    private static final KClass[] b;

    public static KClass a(Class javaClass) {
        return a.a(javaClass);
    }

    /**
     * An empty module name is passed to the factory.
     */
    public static KDeclarationContainer b(Class javaClass) {
        return a.b(javaClass, "");
    }

    public static KMutableProperty0 c(l_2 property) {
        return a.c(property);
    }

    public static String d(Lambda lambda) {
        return a.e(lambda);
    }

    static {
        // The class kotlin.reflect.jvm.internal.ReflectionFactoryImpl is loaded by name and
        // instantiated if present; any of the four caught failures leaves factory null, and u_2 is
        // used instead.
        u_2 factory = null;

        try {
            factory = (u_2)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException e) {
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }

        if (factory == null) {
            factory = new u_2();
        }

        a = factory;
        b = new KClass[0];
    }
}
