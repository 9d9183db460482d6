package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements a service's AsyncIface: each call runs the same-named method of the service's Client
 * over HTTP on a background thread, then hands the result to the callback on the main thread.
 */
public class AsyncServiceProxy {

    /** The one background thread that runs every service call. */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Returns an implementation of asyncIface (the nested AsyncIface of a service class) that posts
     * to baseUrl + "/" + service. Each method returns the Future of its call.
     */
    public static <T> T create(final Class<T> asyncIface, String service, String baseUrl) {
        final String url = baseUrl + "/" + service;
        return asyncIface.cast(Proxy.newProxyInstance(asyncIface.getClassLoader(), new Class<?>[] { asyncIface },
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return EXECUTOR.submit(new Callable<Object>() {
                            @Override
                            public Object call() {
                                return callClient(asyncIface, url, method, args);
                            }
                        });
                    }
                }));
    }

    /** Runs one call on a fresh transport and posts the outcome to the callback (the last argument). */
    @SuppressWarnings("unchecked")
    private static Object callClient(Class<?> asyncIface, String url, Method method, Object[] args) {
        final AsyncCallback<Object> callback = (AsyncCallback<Object>) args[args.length - 1];
        Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            Class<?> clientClass = Class.forName(asyncIface.getDeclaringClass().getName() + "$Client", true,
                    asyncIface.getClassLoader());
            Object client = clientClass.getConstructor(TProtocol.class).newInstance(new TBinaryProtocol(new THttpClient(url)));
            Class<?>[] types = method.getParameterTypes();
            Method target = clientClass.getMethod(method.getName(), Arrays.copyOf(types, types.length - 1));
            final Object result = target.invoke(client, Arrays.copyOf(args, args.length - 1));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(result);
                }
            });
            return result;
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            final Exception error = cause instanceof Exception ? (Exception) cause : e;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
            return null;
        }
    }
}
