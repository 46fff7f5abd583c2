/*
 * Forwards every proxied call to one fixed target by reflection. It reloads the called method's
 * declaring class through the target's own class loader, looks up the method with the same name
 * and parameter types, and invokes it on the target. An exception the target throws is rethrown
 * unwrapped, and lookup failures become a RuntimeException naming the method.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final Object target;

    public ReflectiveInvocationHandler(NativeTarget nativeTarget) {
        this.target = nativeTarget;
    }

    public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
        Object obj2 = this.target;
        ClassLoader classLoader = obj2.getClass().getClassLoader();
        try {
            Class cls = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            return cls.getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(obj2, objArr);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        } catch (ReflectiveOperationException e2) {
            throw new RuntimeException("Reflection failed for method " + method, e2);
        }
    }
}
