/*
 * Single-method callback delivering a member list and a SendbirdException on completion.
 */
package app.core;

import com.sendbird.android.exception.SendbirdException;

import java.util.List;

public interface ListErrorHandler {
  void onComplete(List members, SendbirdException e);
}
