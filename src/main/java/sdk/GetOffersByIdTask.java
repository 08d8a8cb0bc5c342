/*
 * A runnable for the SDK's executor that fetches a slot's offers by numeric id and hands them to
 * the callback, or hands it null on failure.
 */
package sdk;

import callback.ResultCallback;

public final class GetOffersByIdTask implements Runnable {
    public final int slotId;
    public final ResultCallback callback;

    public GetOffersByIdTask(int slotId, ResultCallback callback, Object unused) {
        this.slotId = slotId;
        this.callback = callback;
    }

    @Override
    public void run() {
        OfferwallSdk.fetchOffers(callback, "slot_id", slotId);
    }
}
