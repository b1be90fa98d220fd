// Stand-in for com.blankj:rxbus (jcenter only, not served here): an event bus keyed by tag. The last
// event posted under a tag is kept, handed to each later sticky subscriber, and every delivery runs on
// the main thread. A callback only gets events of the type it declares (Callback<String> etc.).
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> mSticky = new HashMap<>();
    private final List<Subscription> mSubscriptions = new ArrayList<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * Every post here is kept as the tag's sticky event and handed to later subscribeSticky calls,
     * while in the library only postSticky keeps an event and a plain post reaches current
     * subscribers alone.
     */
    public void post(Object event, String tag) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            mSticky.put(tag, event);
            for (Subscription s : mSubscriptions) {
                if (s.tag.equals(tag)) {
                    targets.add(s);
                }
            }
        }
        for (Subscription s : targets) {
            deliver(s, event);
        }
    }

    public <T> void subscribeSticky(Object subscriber, String tag, Callback<T> callback) {
        Subscription s = new Subscription(subscriber, tag, callback);
        Object last;
        boolean hasLast;
        synchronized (this) {
            mSubscriptions.add(s);
            hasLast = mSticky.containsKey(tag);
            last = mSticky.get(tag);
        }
        if (hasLast) {
            deliver(s, last);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (this) {
            for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
                if (mSubscriptions.get(i).subscriber == subscriber) {
                    mSubscriptions.remove(i);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(Subscription s, Object event) {
        if (event == null || !s.accepts(event)) {
            return;
        }
        mHandler.post(() -> {
            synchronized (this) {
                if (!mSubscriptions.contains(s)) {
                    return;
                }
            }
            ((Callback<Object>) s.callback).onEvent(event);
        });
    }

    private static final class Subscription {
        final Object subscriber;
        final String tag;
        final Callback<?> callback;
        final Class<?> type;

        Subscription(Object subscriber, String tag, Callback<?> callback) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.callback = callback;
            this.type = eventType(callback.getClass());
        }

        boolean accepts(Object event) {
            return type == null || type.isInstance(event);
        }

        /** The class argument of Callback<X> as the callback's class declares it, or null if unknown. */
        private static Class<?> eventType(Class<?> cls) {
            for (Class<?> c = cls; c != null && c != Callback.class; c = c.getSuperclass()) {
                Type sup = c.getGenericSuperclass();
                if (sup instanceof ParameterizedType && ((ParameterizedType) sup).getRawType() == Callback.class) {
                    Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    return arg instanceof Class ? (Class<?>) arg : null;
                }
            }
            return null;
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
