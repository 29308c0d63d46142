// Stand-in for Firebase's event subscriber/publisher: handlers subscribe per event type and run
// on their own executor when an event of that type is published.
package com.google.firebase.a;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class d {
    private final Map<Class<?>, List<Subscription>> subscriptions = new ConcurrentHashMap<>();

    /** Subscribe. */
    public void a(Class<?> type, Executor executor, b handler) {
        subscriptions.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>())
                .add(new Subscription(executor, handler));
    }

    /** Publish. */
    public void a(a event) {
        List<Subscription> list = subscriptions.get(event.a());
        if (list == null) {
            return;
        }
        for (Subscription s : list) {
            s.executor.execute(() -> s.handler.a(event));
        }
    }

    private static final class Subscription {
        final Executor executor;
        final b handler;

        Subscription(Executor executor, b handler) {
            this.executor = executor;
            this.handler = handler;
        }
    }
}
