// Stand-in for the Sendbird UIKit (not served by any registry): the chat screen of one group channel.
// It lists the channel's messages (text and images, with read receipts on one's own), sends text
// and picked images, marks the channel read while it is shown and takes new messages from the
// chat service's events. A long click runs the builder's listener, or else opens the message's
// context menu; a tap on an image opens it on the app's image screen.
package app.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.sendbird.android.handler.GroupChannelHandler;
import com.sendbird.android.message.FileMessage;
import com.sendbird.android.params.FileMessageCreateParams;
import com.sendbird.android.params.UserMessageCreateParams;
import com.sendbird.android.user.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseChatFragment extends Fragment {
    public static final int REQUEST_PICK_IMAGE = 2001;

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int position, T item);
    }

    /** The views the fragment's parts share. */
    public static class VmHolder {
        private final EmptyStateView emptyStateView;

        VmHolder(EmptyStateView emptyStateView) {
            this.emptyStateView = emptyStateView;
        }

        public EmptyStateView getEmptyStateView() {
            return emptyStateView;
        }
    }

    public static class Builder {
        private final String channelUrl;
        private BaseChatFragment fragment;
        private OnItemLongClickListener<BaseMessage> longClickListener;
        private InputTextUiConfig separatorText;
        private InputTextUiConfig mySentAtText;
        private InputTextUiConfig otherSentAtText;
        private InputTextUiConfig inputText;
        private InputTextUiConfig timelineText;
        private InputTextUiConfig myMessageText;
        private InputTextUiConfig otherMessageText;
        private boolean useHeader = true;

        public Builder(String channelUrl) {
            this.channelUrl = channelUrl;
        }

        public Builder setCustomFragment(BaseChatFragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setOnItemLongClickListener(OnItemLongClickListener<BaseMessage> listener) {
            this.longClickListener = listener;
            return this;
        }

        public Builder setSeparatorTextConfig(InputTextUiConfig config) {
            this.separatorText = config;
            return this;
        }

        public Builder setSentAtTextConfigs(InputTextUiConfig mine, InputTextUiConfig other) {
            this.mySentAtText = mine;
            this.otherSentAtText = other;
            return this;
        }

        public Builder setInputTextConfig(InputTextUiConfig config) {
            this.inputText = config;
            return this;
        }

        public Builder setTimelineTextConfig(InputTextUiConfig config) {
            this.timelineText = config;
            return this;
        }

        public Builder setMessageTextConfigs(InputTextUiConfig mine, InputTextUiConfig other) {
            this.myMessageText = mine;
            this.otherMessageText = other;
            return this;
        }

        public Builder setUseHeader(boolean useHeader) {
            this.useHeader = useHeader;
            return this;
        }

        public BaseChatFragment build() {
            BaseChatFragment result = fragment != null ? fragment : new BaseChatFragment();
            Bundle args = new Bundle();
            args.putString("KEY_CHANNEL_URL", channelUrl);
            args.putBoolean("KEY_USE_HEADER", useHeader);
            result.setArguments(args);
            result.builder = this;
            return result;
        }
    }

    private Builder builder;
    private VmHolder vmHolder;
    private final List<BaseMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private RecyclerView list;
    private EditText input;
    private GroupChannel channel;
    private final String handlerId = "CHAT_SCREEN_" + System.identityHashCode(this);

    public String getChannelUrl() {
        return getArguments() == null ? null : getArguments().getString("KEY_CHANNEL_URL");
    }

    public VmHolder getVmHolder() {
        return vmHolder;
    }

    /** The messages shown, oldest first. */
    public List<BaseMessage> getMessages() {
        return messages;
    }

    private Builder config() {
        if (builder == null) builder = new Builder(getChannelUrl());
        return builder;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sb_fragment_channel, container, false);
        vmHolder = new VmHolder(root.findViewById(R.id.sb_status));
        list = root.findViewById(R.id.sb_message_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        input = root.findViewById(R.id.sb_input);
        if (config().inputText != null) config().inputText.apply(input);
        Button send = root.findViewById(R.id.sb_send);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // An empty or blank message is not sent.
            if (text.isEmpty()) return;
            input.setText("");
            onTextSent(new UserMessageCreateParams(text));
        });
        root.findViewById(R.id.sb_attach).setOnClickListener(v -> {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_PICK_IMAGE);
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SendbirdChat.addChannelHandler(handlerId, new GroupChannelHandler() {
            @Override
            public void onMessageReceived(GroupChannel groupChannel, BaseMessage message) {
                if (!groupChannel.getUrl().equals(getChannelUrl())) return;
                for (BaseMessage m : messages) {
                    if (m.getMessageId() == message.getMessageId()) return;
                }
                messages.add(message);
                adapter.notifyDataSetChanged();
                list.scrollToPosition(messages.size() - 1);
                if (isResumed() && channel != null && channel.getUnreadMessageCount() > 0) channel.markAsRead(null);
            }

            @Override
            public void onChannelChanged(GroupChannel groupChannel) {
                if (groupChannel.getUrl().equals(getChannelUrl()) && channel != null) loadMessages();
            }
        });
        GroupChannel.getChannel(getChannelUrl(), (groupChannel, e) -> {
            if (groupChannel == null) {
                vmHolder.getEmptyStateView().setState(EmptyStateView.ScreenStateType.ERROR);
                return;
            }
            channel = groupChannel;
            loadMessages();
        });
    }

    /** The channel's stored messages, then those still on their way. */
    private void loadMessages() {
        channel.getMessages((loaded, error) -> {
            if (getView() == null) return;
            List<BaseMessage> unsent = new ArrayList<>();
            for (BaseMessage m : messages) {
                if (m.getSendingStatus() != SendingStatus.SUCCEEDED) unsent.add(m);
            }
            messages.clear();
            if (loaded != null) messages.addAll(loaded);
            messages.addAll(unsent);
            adapter.notifyDataSetChanged();
            vmHolder.getEmptyStateView().setState(messages.isEmpty() ? EmptyStateView.ScreenStateType.EMPTY : EmptyStateView.ScreenStateType.NONE);
            if (!messages.isEmpty()) list.scrollToPosition(messages.size() - 1);
            if (isResumed() && channel.getUnreadMessageCount() > 0) channel.markAsRead(null);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (channel != null && channel.getUnreadMessageCount() > 0) channel.markAsRead(null);
    }

    @Override
    public void onDestroyView() {
        SendbirdChat.removeChannelHandler(handlerId);
        super.onDestroyView();
    }

    private void showSent(BaseMessage pending, BaseMessage sent) {
        messages.remove(pending);
        boolean shown = false;
        for (BaseMessage m : messages) {
            if (sent.getMessageId() != 0 && m.getMessageId() == sent.getMessageId()) shown = true;
        }
        if (!shown) messages.add(sent);
        vmHolder.getEmptyStateView().setState(EmptyStateView.ScreenStateType.NONE);
        adapter.notifyDataSetChanged();
        list.scrollToPosition(messages.size() - 1);
    }

    protected void onTextSent(UserMessageCreateParams params) {
        if (channel == null) return;
        final BaseMessage[] pending = new BaseMessage[1];
        pending[0] = channel.sendUserMessage(params, (sent, e) -> showSent(pending[0], sent));
        messages.add(pending[0]);
        adapter.notifyDataSetChanged();
    }

    /** Copies the picked image into the cache and sends it as a file message. */
    protected void onMediaSent(Uri uri) {
        if (channel == null) return;
        ContentResolver resolver = requireContext().getContentResolver();
        String type = resolver.getType(uri);
        String name = uri.getLastPathSegment() == null ? "image" : new File(uri.getLastPathSegment()).getName();
        File file = new File(requireContext().getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("no content at " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            showMessage(R.string.sb_text_error_send_message);
            return;
        }
        FileMessageCreateParams params = new FileMessageCreateParams(file);
        params.setFileName(name);
        params.setMimeType(type == null ? "image/*" : type);
        final BaseMessage[] pending = new BaseMessage[1];
        pending[0] = channel.sendFileMessage(params, (sent, e) -> showSent(pending[0], sent));
        messages.add(pending[0]);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            onMediaSent(data.getData());
        }
    }

    protected List<ContextMenuItem> makeMessageContextMenu(BaseMessage message) {
        return new ArrayList<>();
    }

    protected boolean onContextMenuItemSelected(BaseMessage message, View view, int viewType, ContextMenuItem item) {
        return false;
    }

    private void onMessageLongClicked(View view, int position, BaseMessage message) {
        if (config().longClickListener != null) {
            config().longClickListener.onItemLongClick(view, position, message);
            return;
        }
        List<ContextMenuItem> items = makeMessageContextMenu(message);
        if (items.isEmpty()) return;
        DialogHelper.showOptions(requireContext(), null, items.toArray(new ContextMenuItem[0]),
                (v, index, item) -> onContextMenuItemSelected(message, view, adapter.getItemViewType(position), item));
    }

    protected void showMessage(int stringRes) {
        if (getContext() != null) android.widget.Toast.makeText(getContext(), stringRes, android.widget.Toast.LENGTH_SHORT).show();
    }

    protected boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    private boolean isMine(BaseMessage message) {
        User me = SendbirdChat.getCurrentUser();
        return me != null && message.getSender() != null && me.getUserId().equals(message.getSender().getUserId());
    }

    private final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
        final class Holder extends RecyclerView.ViewHolder {
            final LinearLayout bubble;
            final TextView sender;
            final TextView text;
            final ImageView image;
            final TextView time;
            final TextView status;

            Holder(View item) {
                super(item);
                bubble = item.findViewById(R.id.sb_message_bubble);
                sender = item.findViewById(R.id.sb_message_sender);
                text = item.findViewById(R.id.sb_message_text);
                image = item.findViewById(R.id.sb_message_image);
                time = item.findViewById(R.id.sb_message_time);
                status = item.findViewById(R.id.sb_message_status);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return (isMine(messages.get(position)) ? 0 : 2) + (messages.get(position) instanceof FileMessage ? 1 : 0);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sb_view_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            BaseMessage message = messages.get(position);
            boolean mine = isMine(message);
            holder.bubble.setGravity(mine ? Gravity.END : Gravity.START);
            holder.sender.setVisibility(mine ? View.GONE : View.VISIBLE);
            holder.sender.setText(message.getSender() == null ? "" : message.getSender().getNickname());
            if (message instanceof FileMessage) {
                holder.text.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(((FileMessage) message).getUrl());
                holder.image.setImageBitmap(uri.getPath() == null ? null : BitmapFactory.decodeFile(uri.getPath()));
                // A tap on an image opens it on the app's image screen (MenuUtils names it), as the kit's photo viewer would.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent().setClassName(requireContext(), MenuUtils.chatImageDetailActivityClass)
                        .putExtra("image_detail_path", uri.getPath())));
            } else {
                holder.itemView.setOnClickListener(null);
                holder.image.setVisibility(View.GONE);
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(message.getMessage());
                InputTextUiConfig textConfig = mine ? config().myMessageText : config().otherMessageText;
                if (textConfig != null) textConfig.apply(holder.text);
            }
            holder.time.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(message.getCreatedAt())));
            InputTextUiConfig timeConfig = mine ? config().mySentAtText : config().otherSentAtText;
            if (timeConfig != null) timeConfig.apply(holder.time);
            holder.status.setVisibility(mine ? View.VISIBLE : View.GONE);
            if (mine) holder.status.setText(statusText(message));
            holder.itemView.setOnLongClickListener(v -> {
                onMessageLongClicked(v, holder.getBindingAdapterPosition(), message);
                return true;
            });
        }

        private String statusText(BaseMessage message) {
            switch (message.getSendingStatus()) {
                case PENDING:
                    return getString(R.string.sb_text_message_sending);
                case FAILED:
                    return getString(R.string.sb_text_message_failed);
                default:
                    int unread = channel == null ? 0 : channel.getUnreadMemberCount(message);
                    return unread > 0 ? getString(R.string.sb_text_message_delivered) : getString(R.string.sb_text_message_read);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
