// Stand-in for the Sendbird UIKit (not served by any registry): the list of the connected user's
// group channels with title, cover, last message and unread count, refreshed by the chat service's
// events. A click goes to the host's listener; a long click offers to leave the channel.
package app.core;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.sendbird.android.handler.GroupChannelHandler;
import com.sendbird.android.message.FileMessage;
import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

import java.util.ArrayList;
import java.util.List;

public class BaseChannelListFragment extends Fragment {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, GroupChannel channel);
    }

    private final ViewModelInstance viewModel = new ViewModelInstance();
    private final List<GroupChannel> channels = new ArrayList<>();
    private final ChannelAdapter adapter = new ChannelAdapter();
    private final String handlerId = "CHANNEL_LIST_" + System.identityHashCode(this);
    private OnItemClickListener itemClickListener;
    private EmptyStateView status;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public List<GroupChannel> getChannels() {
        return channels;
    }

    protected ViewModelInstance currentViewModel() {
        return viewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sb_fragment_channel_list, container, false);
        RecyclerView list = root.findViewById(R.id.sb_channel_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        status = root.findViewById(R.id.sb_status);
        status.setState(EmptyStateView.ScreenStateType.LOADING);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SendbirdChat.addChannelHandler(handlerId, new GroupChannelHandler() {
            @Override
            public void onMessageReceived(GroupChannel channel, BaseMessage message) {
                refresh();
            }

            @Override
            public void onChannelChanged(GroupChannel channel) {
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        SendbirdChat.removeChannelHandler(handlerId);
        super.onDestroyView();
    }

    public void refresh() {
        viewModel.loadChannels((result, e) -> {
            if (getView() == null) return;
            channels.clear();
            if (result != null) channels.addAll(result);
            adapter.notifyDataSetChanged();
            status.setState(e != null ? EmptyStateView.ScreenStateType.ERROR
                    : channels.isEmpty() ? EmptyStateView.ScreenStateType.EMPTY : EmptyStateView.ScreenStateType.NONE);
        });
    }

    protected void onItemClick(View view, int position, GroupChannel channel) {
        if (itemClickListener != null) itemClickListener.onItemClick(view, position, channel);
    }

    protected void onItemLongClick(View view, int position, GroupChannel channel) {
        leaveChannel(channel);
    }

    protected void leaveChannel(GroupChannel channel) {
        viewModel.leaveChannel(channel, e -> {
            if (e != null) showMessage(R.string.sb_text_error_leave_channel);
            else refresh();
        });
    }

    protected void showMessage(int stringRes) {
        if (getContext() != null) Toast.makeText(getContext(), stringRes, Toast.LENGTH_SHORT).show();
    }

    protected boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    private final class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
        final class Holder extends RecyclerView.ViewHolder {
            final ChannelCoverView cover;
            final TextView title;
            final TextView lastMessage;
            final TextView time;
            final TextView unread;

            Holder(View item) {
                super(item);
                cover = item.findViewById(R.id.sb_channel_cover);
                title = item.findViewById(R.id.sb_channel_title);
                lastMessage = item.findViewById(R.id.sb_channel_last_message);
                time = item.findViewById(R.id.sb_channel_time);
                unread = item.findViewById(R.id.sb_channel_unread);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sb_view_channel_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            GroupChannel channel = channels.get(position);
            ChannelDisplayUtils.bindCover(holder.cover, channel);
            holder.title.setText(ChannelDisplayUtils.buildChannelTitle(holder.itemView.getContext(), channel));
            BaseMessage last = channel.getLastMessage();
            holder.lastMessage.setText(last == null ? "" : last instanceof FileMessage ? ((FileMessage) last).getName() : last.getMessage());
            holder.time.setText(last == null ? "" : DateUtils.formatDateTime(holder.itemView.getContext(), last.getCreatedAt(), DateUtils.FORMAT_SHOW_TIME));
            int unread = channel.getUnreadMessageCount();
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            holder.unread.setText(String.valueOf(unread));
            holder.itemView.setOnClickListener(v -> onItemClick(v, holder.getBindingAdapterPosition(), channel));
            holder.itemView.setOnLongClickListener(v -> {
                onItemLongClick(v, holder.getBindingAdapterPosition(), channel);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }
    }
}
