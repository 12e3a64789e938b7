// Stand-in for the Sendbird UIKit (not served by any registry): the messages of a notification
// channel of the chat service, newest first; the channel is marked read while it is shown.
package com.sendbird.uikit.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.garvivan.mwcapp.R;
import com.sendbird.android.handler.GroupChannelHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.BaseMessage;
import app.core.EmptyStateView;
import app.core.GroupChannel;
import app.core.SendbirdChat;

/**
 * Lists the channel's messages as plain text rows in a ListView, newest at the top, and reloads
 * the whole list whenever a message arrives in this channel; the UIKit fragment draws its own
 * notification views instead.
 */
public abstract class NotificationChannelFragment extends Fragment {
    private final List<String> texts = new ArrayList<>();
    private final String handlerId = "NOTIFICATION_CHANNEL_" + System.identityHashCode(this);
    private ArrayAdapter<String> adapter;
    private EmptyStateView status;
    private GroupChannel channel;

    static <T extends NotificationChannelFragment> T withArgs(T fragment, String channelUrl, Bundle args) {
        Bundle bundle = new Bundle(args);
        bundle.putString("KEY_CHANNEL_URL", channelUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    public String getChannelUrl() {
        return getArguments() == null ? null : getArguments().getString("KEY_CHANNEL_URL");
    }

    public List<String> getTexts() {
        return texts;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sb_fragment_notification_channel, container, false);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, texts);
        ((ListView) root.findViewById(R.id.sb_notification_list)).setAdapter(adapter);
        status = root.findViewById(R.id.sb_status);
        status.setState(EmptyStateView.ScreenStateType.LOADING);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SendbirdChat.addChannelHandler(handlerId, new GroupChannelHandler() {
            @Override
            public void onMessageReceived(GroupChannel groupChannel, BaseMessage message) {
                if (groupChannel.getUrl().equals(getChannelUrl())) load();
            }
        });
        load();
    }

    private void load() {
        GroupChannel.getChannel(getChannelUrl(), (groupChannel, e) -> {
            if (getView() == null) return;
            if (groupChannel == null) {
                status.setState(EmptyStateView.ScreenStateType.ERROR);
                return;
            }
            channel = groupChannel;
            groupChannel.getMessages((messages, error) -> {
                texts.clear();
                for (BaseMessage m : messages) texts.add(m.getMessage());
                Collections.reverse(texts);
                adapter.notifyDataSetChanged();
                status.setState(texts.isEmpty() ? EmptyStateView.ScreenStateType.EMPTY : EmptyStateView.ScreenStateType.NONE);
                if (isResumed()) groupChannel.markAsRead(null);
            });
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (channel != null) channel.markAsRead(null);
    }

    @Override
    public void onDestroyView() {
        SendbirdChat.removeChannelHandler(handlerId);
        super.onDestroyView();
    }
}
