// Stand-in for Play services' app-set id store.
package appset;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSetIdStore {
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
