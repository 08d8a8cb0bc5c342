// Stand-in for androidx.work's WorkerParameters: what a worker is built with.
package androidx.work;

import android.os.Bundle;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkerParameters {
    public final UUID id;
    public final Bundle inputData;
    public final Executor executor;

    public WorkerParameters(UUID id, Bundle inputData, Executor executor) {
        this.id = id;
        this.inputData = inputData;
        this.executor = executor;
    }
}
