// Stand-in for androidx.work's WorkManager, with its work specs kept in memory.
package workimpl;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import workspec.WorkSpec;

public final class WorkManagerInstance {
    private static WorkManagerInstance instance;
    public final WorkDatabase workDatabase = new WorkDatabase();

    /**
     * The context is ignored here; WorkManager uses it for first-time setup of its database.
     */
    public static synchronized WorkManagerInstance getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerInstance();
        }
        return instance;
    }

    public static final class WorkDatabase {
        public final Map<String, WorkSpec> workSpecs = new ConcurrentHashMap<>();

        public WorkDatabase workSpecDao() {
            return this;
        }

        public WorkSpec getWorkSpec(String id) {
            return workSpecs.get(id);
        }
    }
}
