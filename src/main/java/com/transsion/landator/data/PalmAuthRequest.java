/*
 * Tracks one authorization request: its parameters, whether it may show screens, and the binder
 * callback that receives the outcome. sendResult and sendError each deliver a Bundle to that
 * callback, then unregister the request id from the AuthRequestManager if one was set. The request
 * can be sent to another process as a Parcel. hostMode and callback are not part of it, so a copy
 * read from one starts with hostMode false and no manager.
 */
package com.transsion.landator.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;

import app.support.AppLogger;

import com.transsion.landator.PalmAuthParam;
import com.transsion.landator.auth.PalmAuthResponse;

import landator.auth.AuthRequestManager;

public class PalmAuthRequest implements Parcelable {

  public static final Creator<PalmAuthRequest> CREATOR = new Creator<PalmAuthRequest>() {
    @Override
    public PalmAuthRequest createFromParcel(Parcel source) {
      return new PalmAuthRequest(source);
    }

    @Override
    public PalmAuthRequest[] newArray(int size) {
      return new PalmAuthRequest[size];
    }
  };

  public final PalmAuthParam authParam;
  public final PalmAuthResponse resultReceiver;
  public final String requestId;
  public final boolean interactive;
  public boolean forceError = false;
  public boolean finished = false;
  public boolean hostMode = false;

  /**
   * Set through setCallback; finishCallback uses it with requestId to unregister this request.
   */
  public AuthRequestManager callback;

  /**
   * @param authParam 授权参数
   * @param resultReceiver 登录异步回调
   */
  public PalmAuthRequest(@NonNull PalmAuthParam authParam, boolean interactive,
      @NonNull PalmAuthResponse resultReceiver) {
    super();
    this.authParam = authParam;
    this.interactive = interactive;
    this.resultReceiver = resultReceiver;
    // Each new request gets an 8-character id from AppLogger.randomAlphaNumeric; it is the key
    // finishCallback unregisters.
    requestId = AppLogger.randomAlphaNumeric(8);
  }

  public PalmAuthRequest(Parcel source) {
    this.requestId = source.readString();
    this.interactive = source.readInt() == 1;
    this.finished = source.readInt() == 1;
    this.authParam = source.readParcelable(
        PalmAuthParam.class.getClassLoader());
    // The receiver is rebuilt from the strong binder that writeToParcel wrote, so results sent
    // from this copy reach the original callback.
    this.resultReceiver = PalmAuthResponse.PalmAuthResponseStub
        .asInterface(source.readStrongBinder());
    this.forceError = source.readInt() == 1;
  }

  public void finishCallback() {
    if (callback != null) {
      callback.unregister(requestId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Booleans are written as ints 1 or 0; the order here must match the Parcel constructor field by
   * field.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(requestId);
    dest.writeInt(interactive ? 1 : 0);
    dest.writeInt(finished ? 1 : 0);
    dest.writeParcelable(authParam, flags);
    dest.writeStrongBinder(resultReceiver.asBinder());
    dest.writeInt(forceError ? 1 : 0);
  }

  public PalmAuthParam getAuthParam() {
    return authParam;
  }

  public String getRequestId() {
    return requestId;
  }

  public boolean isForceError() {
    return forceError;
  }

  public boolean isFinished() {
    return finished;
  }

  public boolean isHostMode() {
    return hostMode;
  }

  public void setHostMode(boolean hostMode) {
    this.hostMode = hostMode;
  }

  /**
   * A request that is not interactive is answered without showing any screen.
   */
  public boolean isSilent() {
    return !interactive;
  }

  public void setCallback(AuthRequestManager callback) {
    this.callback = callback;
  }

  /**
   * When forceError is set, the caller's code is replaced by 49999 while the message is kept. A
   * RemoteException is only logged, and the request is unregistered in every case.
   */
  public void sendError(int errorCode, String errorMsg) {
    try {
      if (forceError) {
        errorCode = 49999;
      }
      if (resultReceiver != null) {
        Bundle argument = new Bundle();
        argument.putInt("error_code", errorCode);
        argument.putString("error_message", errorMsg);
        resultReceiver.onResult(argument);
      }
    } catch (RemoteException e) {
      AppLogger.logger.error(Log.getStackTraceString(e));
    }
    finishCallback();
  }

  public void setForceError(boolean forceError) {
    this.forceError = forceError;
  }

  /**
   * Catches any exception from the receiver, not just RemoteException, before unregistering.
   */
  public void sendResult(Bundle data) {
    try {
      if (resultReceiver != null) {
        resultReceiver.onResult(data);
      }
    } catch (Exception e) {
      AppLogger.logger.error(Log.getStackTraceString(e));
    }
    finishCallback();
  }

  /**
   * True only when forceError is off and the parameters ask for the previous login to be shown.
   */
  public boolean isAuthSupported() {
    if (forceError) {
      return false;
    }
    if (authParam.isShowPrevLogin()) {
      return true;
    }
    return false;
  }
}
