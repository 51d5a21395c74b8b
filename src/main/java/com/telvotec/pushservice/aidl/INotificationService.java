/*
 * Defines the Binder contract for a notification service that can schedule and cancel
 * notifications, set a foreground process name, configure push polling, and stop. The service side
 * extends Stub. Its onTransact reads each call's arguments from the incoming Parcel, calls the
 * matching abstract method, and writes a no-exception header and, for boolean methods, the result
 * as an int. Clients get an object from asInterface. That is the service itself when the binder
 * lives in the caller's process, or else a Proxy that writes the arguments in the same order and
 * sends them with transaction codes 1 to 6. Proxy and Stub must agree on the code numbers, on the
 * argument order and on the descriptor string, or calls read the wrong fields or fail the
 * interface check.
 */
package com.telvotec.pushservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface INotificationService
  extends IInterface
{
  /**
   * Arguments travel over the wire in this order (two ints, two strings, one int), and case 1 of
   * onTransact reads them back in the same order.
   */
  public abstract boolean scheduleNotification(int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3)
    throws RemoteException;
  
  public abstract boolean unscheduleNotification(int paramInt)
    throws RemoteException;
  
  public abstract boolean unscheduleAllNotifications()
    throws RemoteException;
  
  public abstract boolean setForgroundProcName(String paramString)
    throws RemoteException;
  
  public abstract boolean setPushPollRequestUrlString(String paramString1, String paramString2, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    throws RemoteException;
  
  public abstract void stopNotificationService()
    throws RemoteException;
  
  /**
   * Service implementations extend this class. It is both the Binder that receives transactions
   * and the local INotificationService object.
   */
  public static abstract class Stub
    extends Binder
    implements INotificationService
  {
    private static final String DESCRIPTOR = "com.telvotec.pushservice.aidl.INotificationService";
    static final int TRANSACTION_scheduleNotification = 1;
    static final int TRANSACTION_unscheduleNotification = 2;
    static final int TRANSACTION_unscheduleAllNotifications = 3;
    static final int TRANSACTION_setForgroundProcName = 4;
    static final int TRANSACTION_setPushPollRequestUrlString = 5;
    static final int TRANSACTION_stopNotificationService = 6;
    
    public Stub()
    {
      // Registering this object under the descriptor lets queryLocalInterface return it directly,
      // so same-process callers skip marshalling.
      attachInterface(this, "com.telvotec.pushservice.aidl.INotificationService");
    }
    
    public static INotificationService asInterface(IBinder obj)
    {
      // A null binder, such as one from a service that is not connected, yields null rather than a
      // Proxy.
      if (obj == null) {
        return null;
      }
      IInterface iin = obj.queryLocalInterface("com.telvotec.pushservice.aidl.INotificationService");
      // A local match is returned as is. Any other binder, including a remote one whose local
      // query returns null, is wrapped in a Proxy that marshals calls.
      if ((iin != null) && ((iin instanceof INotificationService))) {
        return (INotificationService)iin;
      }
      return new Proxy(obj);
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Shared by cases 2 to 5 to hold each boolean result before it is written to the reply.
      boolean _result1;
      switch (code)
      {
      default: 
      
        return super.onTransact(code, data, reply, flags);
      // Answers a descriptor query by writing the descriptor string, without calling any service
      // method.
      case 1598968902: 
        reply.writeString("com.telvotec.pushservice.aidl.INotificationService");
        return true;
      case 1: 
        // Checks the token the Proxy wrote with writeInterfaceToken; a mismatched descriptor
        // throws SecurityException before any argument is read.
        data.enforceInterface("com.telvotec.pushservice.aidl.INotificationService");
        // Java evaluates arguments left to right, so the reads consume id, interval, title, note
        // and launchType exactly in the order the Proxy wrote them.
        boolean _result = scheduleNotification(data.readInt(), data.readInt(), data.readString(), data.readString(), data.readInt());
        
        reply.writeNoException();
        // The boolean is sent as 1 or 0; the Proxy treats any nonzero int as true.
        reply.writeInt(_result ? 1 : 0);
        return true;
      case 2: 
        data.enforceInterface("com.telvotec.pushservice.aidl.INotificationService");
        
        _result1 = unscheduleNotification(data.readInt());
        
        reply.writeNoException();
        reply.writeInt(_result1 ? 1 : 0);
        return true;
      case 3: 
        data.enforceInterface("com.telvotec.pushservice.aidl.INotificationService");
        
        _result1 = unscheduleAllNotifications();
        
        reply.writeNoException();
        reply.writeInt(_result1 ? 1 : 0);
        return true;
      case 4: 
        data.enforceInterface("com.telvotec.pushservice.aidl.INotificationService");
        
        _result1 = setForgroundProcName(data.readString());
        
        reply.writeNoException();
        reply.writeInt(_result1 ? 1 : 0);
        return true;
      case 5: 
        data.enforceInterface("com.telvotec.pushservice.aidl.INotificationService");
        
        // Two strings, then four ints, in the order Proxy.setPushPollRequestUrlString writes them.
        _result1 = setPushPollRequestUrlString(data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
        
        reply.writeNoException();
        reply.writeInt(_result1 ? 1 : 0);
        return true;
      case 6: 
        data.enforceInterface("com.telvotec.pushservice.aidl.INotificationService");
        // No result is written, only the exception header, which is all the Proxy reads for this
        // call.
        stopNotificationService();
        reply.writeNoException();
        return true;
      }
    }
    
    private static class Proxy
      implements INotificationService
    {
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.telvotec.pushservice.aidl.INotificationService";
      }
      
      public boolean scheduleNotification(int id, int interval, String title, String note, int launchType)
        throws RemoteException
      {
        // Both parcels come from the pool. The finally block recycles them even when transact or
        // readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken("com.telvotec.pushservice.aidl.INotificationService");
          _data.writeInt(id);
          _data.writeInt(interval);
          _data.writeString(title);
          _data.writeString(note);
          _data.writeInt(launchType);
          this.mRemote.transact(1, _data, _reply, 0);
          // Rethrows any exception the service side recorded. It must come before readInt because
          // the exception header precedes the result in the reply.
          _reply.readException();
          // For example, a reply int of 1 gives true and 0 gives false.
          _result = 0 != _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        
        return _result;
      }
      
      public boolean unscheduleNotification(int id)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken("com.telvotec.pushservice.aidl.INotificationService");
          _data.writeInt(id);
          this.mRemote.transact(2, _data, _reply, 0);
          _reply.readException();
          _result = 0 != _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        
        return _result;
      }
      
      public boolean unscheduleAllNotifications()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken("com.telvotec.pushservice.aidl.INotificationService");
          this.mRemote.transact(3, _data, _reply, 0);
          _reply.readException();
          _result = 0 != _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        
        return _result;
      }
      
      public boolean setForgroundProcName(String procName)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken("com.telvotec.pushservice.aidl.INotificationService");
          _data.writeString(procName);
          this.mRemote.transact(4, _data, _reply, 0);
          _reply.readException();
          _result = 0 != _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        
        return _result;
      }
      
      /**
       * Write order here must match the six reads in case 5 of onTransact.
       */
      public boolean setPushPollRequestUrlString(String url, String validString, int defaultWaitTimeInMilSec, int bigWaitTimeInMilSec, int advanceDownloadTimeInMilSec, int notificationId)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try
        {
          _data.writeInterfaceToken("com.telvotec.pushservice.aidl.INotificationService");
          _data.writeString(url);
          _data.writeString(validString);
          _data.writeInt(defaultWaitTimeInMilSec);
          _data.writeInt(bigWaitTimeInMilSec);
          _data.writeInt(advanceDownloadTimeInMilSec);
          _data.writeInt(notificationId);
          this.mRemote.transact(5, _data, _reply, 0);
          _reply.readException();
          _result = 0 != _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
        
        return _result;
      }
      
      public void stopNotificationService()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.telvotec.pushservice.aidl.INotificationService");
          this.mRemote.transact(6, _data, _reply, 0);
          // Only the exception header is read, because case 6 writes no result.
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
