package com.garvivan.mwcapp.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.features.sendbird_chat.ChatActivity;

import app.core.ChannelListFragment;

/**
 * The user's chats: hosts ChannelListFragment and opens a chat when a channel is picked. Opened
 * with a channel_url extra (a chat push), it goes on to that chat at once. A logged-in user is
 * required.
 */
public class ChatListActivity extends ThemedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.chat_list_title);
        ChannelListFragment fragment = new ChannelListFragment();
        fragment.setOnItemClickListener((view, position, channel) -> openChat(channel.getUrl()));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        String channelUrl = getIntent().getStringExtra("channel_url");
        if (savedInstanceState == null && channelUrl != null) {
            openChat(channelUrl);
        }
    }

    public final void openChat(String channelUrl) {
        startActivity(new Intent(this, ChatActivity.class).putExtra("channel_url", channelUrl));
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
