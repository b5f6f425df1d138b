// Stand-in for the AWS SDK's TransferObserver, with the server kept in the process: the transfer has already ended, so a listener hears its outcome when it is set.
package com.amazonaws.mobileconnectors.s3.transferutility;

public class TransferObserver {

    private final int id;
    private final TransferState state;
    private final long bytesTotal;
    private final Exception error;

    TransferObserver(int id, TransferState state, long bytesTotal, Exception error) {
        this.id = id;
        this.state = state;
        this.bytesTotal = bytesTotal;
        this.error = error;
    }

    public int getId() {
        return id;
    }

    /** Tells the listener, on the calling thread, how the finished transfer went. */
    public void setTransferListener(TransferListener listener) {
        // Callbacks fire at once, where the SDK posts them to the main thread later.
        if (listener == null) {
            return;
        }
        if (state == TransferState.COMPLETED) {
            if (bytesTotal > 0) {
                listener.onProgressChanged(id, bytesTotal, bytesTotal);
            }
            listener.onStateChanged(id, TransferState.COMPLETED);
        } else {
            listener.onError(id, error);
            listener.onStateChanged(id, TransferState.FAILED);
        }
    }
}
