/*
 * Binder interface with one call, send(resultCode, resultData), and a Stub that receives it. Stub
 * registers itself under the descriptor string, so asInterface returns the local object when the
 * binder is in the same process and wraps any other binder in Proxy. Incoming transaction 1 reads
 * an int result code, then an int flag, then a Bundle only when that flag is nonzero, and passes
 * these to send. The other handled code writes the descriptor into the reply.
 */
package ipc.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends android.os.IInterface
{
  abstract class Stub extends Binder implements IResultReceiver {
      public Stub() {
          // The descriptor must match the one used in asInterface and onTransact; otherwise
          // queryLocalInterface misses this object and enforceInterface rejects incoming calls.
          attachInterface(this,"android.support.v4.os.IResultReceiver");
      }

      /**
       * Cast an IBinder object into an IResultReceiver interface,
       * generating a proxy if needed.
       */
      public static IResultReceiver asInterface(IBinder obj)
      {
          if ((obj==null)) {
              return null;
          }
          IInterface iin = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
          if (((iin!=null)&&(iin instanceof IResultReceiver))) {
              return (IResultReceiver)iin;
          }
          return new Proxy(obj);
      }

      public IBinder asBinder()
      {
          return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
          String descriptor = "android.support.v4.os.IResultReceiver";
          switch (code) {
              case 1598968902: {
                  reply.writeString(descriptor);
                  return true;
              }
              case 1:
                  data.enforceInterface(descriptor);
                  int resultCode;
                  Bundle resultData;
                  resultCode = data.readInt();
                  resultData =null;
                  // A zero flag means the sender wrote no Bundle, so resultData stays null.
                  if ((0!=data.readInt())) {
                      resultData = ((Bundle) Bundle.CREATOR.createFromParcel(data) );
                  }
                  this.send(resultCode, resultData);
                  return true;
          }
          return super.onTransact(code, data, reply, flags);
      }

      private static class Proxy implements IResultReceiver {
          private IBinder remote;

          Proxy(IBinder remote) {
              this.remote = remote;
          }

          public IBinder asBinder() {
              return remote;
          }

          @Override
          public void send(int resultCode, Bundle resultData) {
              // Calls through the proxy are ignored.
          }

      }
  }

  void send(int resultCode, Bundle resultData) ;
}
