// Stand-in for xUtils' ViewUtils (xUtils 2.x isn't served from Maven Central: com.lidroid.xutils:xutils:2.6.14 was not found there). inject reads the handler's @ViewInject fields and @OnClick
// methods by reflection: each field gets findViewById(id), and each clicked view calls the
// methods bound to its id. Ids with no view in the hierarchy are skipped.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ViewUtils {
    private static final String TAG = "ViewUtils";

    private interface ViewFinder {
        View find(int id);
    }

    private ViewUtils() {
    }

    public static void inject(final Activity activity) {
        inject(activity, new ViewFinder() {
            @Override
            public View find(int id) {
                return activity.findViewById(id);
            }
        });
    }

    public static void inject(Object handler, final View view) {
        inject(handler, new ViewFinder() {
            @Override
            public View find(int id) {
                return view.findViewById(id);
            }
        });
    }

    private static void inject(Object handler, ViewFinder finder) {
        Map<Integer, List<Method>> clicks = new LinkedHashMap<Integer, List<Method>>();
        for (Class<?> type = handler.getClass(); isAppClass(type); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject != null) {
                    injectField(handler, field, finder.find(inject.value()));
                }
            }
            for (Method method : type.getDeclaredMethods()) {
                OnClick onClick = method.getAnnotation(OnClick.class);
                if (onClick == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : onClick.value()) {
                    List<Method> methods = clicks.get(id);
                    if (methods == null) {
                        methods = new ArrayList<Method>();
                        clicks.put(id, methods);
                    }
                    methods.add(method);
                }
            }
        }
        for (Map.Entry<Integer, List<Method>> entry : clicks.entrySet()) {
            View target = finder.find(entry.getKey());
            if (target != null) {
                target.setOnClickListener(new MethodClickListener(handler, entry.getValue()));
            }
        }
    }

    /** Walks the handler's own classes, stopping at framework and JDK classes. */
    private static boolean isAppClass(Class<?> type) {
        if (type == null) {
            return false;
        }
        String name = type.getName();
        return !(name.startsWith("android.") || name.startsWith("androidx.")
                || name.startsWith("java.") || name.startsWith("javax."));
    }

    private static void injectField(Object handler, Field field, View view) {
        if (view == null) {
            return;
        }
        try {
            field.setAccessible(true);
            field.set(handler, view);
        } catch (IllegalAccessException e) {
            Log.w(TAG, "cannot inject " + field, e);
        } catch (IllegalArgumentException e) {
            // The field's type does not accept this view; it is left as it was.
            Log.w(TAG, "cannot inject " + field, e);
        }
    }

    private static final class MethodClickListener implements View.OnClickListener {
        private final Object handler;
        private final List<Method> methods;

        MethodClickListener(Object handler, List<Method> methods) {
            this.handler = handler;
            this.methods = methods;
        }

        @Override
        public void onClick(View v) {
            for (Method method : methods) {
                try {
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(handler);
                    } else {
                        method.invoke(handler, v);
                    }
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
