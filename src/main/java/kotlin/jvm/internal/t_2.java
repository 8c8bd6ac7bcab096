package kotlin.jvm.internal;

public class t_2 {
    private static final u_2 a;
    private static final x6.c_2[] b;

    public static x6.c_2 a(Class javaClass) {
        return a.a(javaClass);
    }

    public static x6.d_2 b(Class javaClass) {
        return a.b(javaClass, "");
    }

    public static x6.f_2 c(l_2 property) {
        return a.c(property);
    }

    public static String d(k_2 lambda) {
        return a.e(lambda);
    }

    static {
        u_2 factory = null;

        // The factory class is looked up by name when this class loads. Any of the four caught
        // failures falls back to the plain u_2. Any other exception fails class initialisation.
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
        b = new x6.c_2[0];
    }
}
