package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

import stubs.sendbird.ChatServer;

/**
 * The unread count behind the networking tab's badge: what others sent since the user last read,
 * over all channels; it goes back to 0 once read, and each change reaches the shared flow the
 * landing screen collects.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadCountTest {
    private final List<Integer> counts = new ArrayList<>();
    private final List<Object> emitted = new ArrayList<>();

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int unread() {
        counts.clear();
        new SendbirdChatHelper().registerMessageListener(new CountListener() {
            @Override
            public void onProgress(int count) {
                counts.add(count);
            }

            @Override
            public void onError(Exception error) {
                counts.add(-1);
            }
        });
        idle();
        return counts.get(0);
    }

    @Test
    public void countsOthersMessagesUntilReadAndFeedsTheSharedFlow() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ChatTestAccounts.reset(context);
        ChatTestAccounts.issue("A", "Ann");
        String bob = ChatTestAccounts.issue("B", "Bob");
        ChatTestAccounts.connect("B", bob);
        MutableSharedFlow<Object> store = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        SendbirdMessageCollector.register(store);
        SendbirdMessageCollector.collectFlow(store, emitted::add);
        assertEquals(0, unread());

        // Ann writes from her own phone
        String url = ChatServer.get().createChannel("A", Collections.singletonList("B"), true, null, null);
        ChatServer.get().sendUserMessage(url, "A", "Hello Bob", null, null);
        ChatServer.get().sendUserMessage(url, "A", "Meet at 3?", null, null);
        idle();
        assertEquals(2, unread());

        GroupChannel.getChannel(url, (channel, e) -> channel.markAsRead(null));
        idle();
        assertEquals(0, unread());
        assertEquals(List.of(1, 2, 0), emitted);
    }
}
