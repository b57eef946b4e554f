/*
 * Parcelable that crosses processes as a binder. Writing it to a parcel creates a
 * ResultReceiverStub if needed and writes that stub's binder. Reading it back wraps the binder
 * through IResultReceiver.Stub.asInterface. When the stub's send runs, it calls onReceiveResult,
 * which subclasses override. Because handler is final and null, that call always runs directly on
 * the thread that invoked send rather than being posted.
 */
package ipc.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    final Handler handler =null;
    
    
    IResultReceiver receiver;
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        synchronized (this) {
            // Reuses a receiver read from a parcel when present. Otherwise the stub is created
            // once under the lock, so repeated writes send the same binder.
            if (receiver == null) {
                receiver = new ResultReceiverStub();
            }
            dest.writeStrongBinder(receiver.asBinder());
        }
    }
    
    ResultReceiver(Parcel in) {
        receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }
    
    
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    
    class ReceiveRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;
        ReceiveRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }
    
    class ResultReceiverStub extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ReceiveRunnable(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }
    
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }
}
