// Stand-in for androidx.work's WorkerFactory: builds a worker class by its name.
package androidx.work;

import android.content.Context;

public class WorkerFactory {
    /**
     * The named worker, built by its (Context, WorkerParameters) constructor, or null when it can't be.
     */
    public ListenableWorker createWorkerWithDefaultFallback(Context context, String className, WorkerParameters parameters) {
        try {
            return Class.forName(className).asSubclass(ListenableWorker.class)
                    .getConstructor(Context.class, WorkerParameters.class).newInstance(context, parameters);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
