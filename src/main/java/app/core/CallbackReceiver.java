/*
 * Delivers an int code and a Bundle either in the same process or across a binder. A receiver
 * built with a Handler is local: send posts a ResultTask to that handler, or calls onReceiveResult
 * directly when the handler is null. Parceling writes a BinderStub, created lazily under a lock.
 * The copy read from a parcel is remote and forwards send to that binder, whose stub then
 * dispatches on the local side. Subclasses override onReceiveResult, which does nothing by
 * default.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class CallbackReceiver implements Parcelable {
	public final boolean isLocal;

	public final Handler handler;

	public IResultReceiver callback;

	public class BinderStub extends IResultReceiver.Stub {
		@Override
		public void onReceiveResult(int i, Bundle bundle) {
			if (CallbackReceiver.this.handler != null) {
				CallbackReceiver.this.handler.post(new ResultTask(i, bundle));
			} else {
				CallbackReceiver.this.onReceiveResult(i, bundle);
			}
		}
	}

	public static final Creator<CallbackReceiver> CREATOR = new Creator<CallbackReceiver>() {

		public CallbackReceiver createFromParcel(Parcel in) {
			return new CallbackReceiver(in);
		}

		public CallbackReceiver[] newArray(int size) {
			return new CallbackReceiver[size];
		}
	};

	public class ResultTask implements Runnable {

		public final Bundle resultData;
		public final int resultCode;

		public ResultTask(int resultCode2, Bundle resultData2) {
			this.resultCode = resultCode2;
			this.resultData = resultData2;
		}

		public void run() {
			CallbackReceiver.this.onReceiveResult(this.resultCode, this.resultData);
		}
	}

	public void onReceiveResult(int resultCode, Bundle resultData) {
	}

	public void send(int resultCode, Bundle resultData) {
		if (this.isLocal) {
			if (this.handler != null) {
				this.handler.post(new ResultTask(resultCode, resultData));
			} else {
				onReceiveResult(resultCode, resultData);
			}
		} else if (this.callback != null) {
			// Remote delivery failures are swallowed, so the caller gets no signal that the result
			// was lost.
			try {
				this.callback.onReceiveResult(resultCode, resultData);
			} catch (RemoteException e) {
			}
		}
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		synchronized (this) {
			if (this.callback == null) {
				this.callback = new BinderStub();
			}
			out.writeStrongBinder(this.callback.asBinder());
		}
	}

	public CallbackReceiver(Handler handler2) {
		this.isLocal = true;
		this.handler = handler2;
	}

	public CallbackReceiver(Parcel in) {
		this.isLocal = false;
		this.handler = null;
		this.callback = IResultReceiver.Stub.asInterface(in.readStrongBinder());
	}
}
