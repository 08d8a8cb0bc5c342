// Stand-in for androidx.lifecycle's LiveData: a value and the one posted for later.
package androidx.lifecycle;

public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    private volatile Object mData;

    /**
     * Unlike LiveData, this neither checks for the main thread nor notifies observers.
     */
    public void setValue(Object value) {
        mData = value;
    }

    public Object getValue() {
        return mData;
    }
}
