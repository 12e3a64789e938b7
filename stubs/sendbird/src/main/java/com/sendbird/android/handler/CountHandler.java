// Stand-in for the Sendbird Chat SDK (not served by any registry): the result of a count query.
package com.sendbird.android.handler;

import com.sendbird.android.exception.SendbirdException;

public interface CountHandler {
    void onResult(int count, SendbirdException e);
}
