package com.example.easychatgpt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.easychatgpt.databinding.ChatItemBinding;

import java.util.List;

/**
 * Shows the chat as chat_item rows: a bot message in the left bubble, the user's in the right, and
 * the other bubble of the row gone.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private final List<Message> messageList;

    public MessageAdapter(List<Message> messageList) {
        this.messageList = messageList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ChatItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Message message = messageList.get(position);
        boolean sentByMe = Message.SENT_BY_ME.equals(message.getSentBy());
        // Both bubbles are set because a recycled holder keeps the state of the last row it showed.
        holder.binding.leftChatView.setVisibility(sentByMe ? View.GONE : View.VISIBLE);
        holder.binding.rightChatView.setVisibility(sentByMe ? View.VISIBLE : View.GONE);
        if (sentByMe) {
            holder.binding.rightChatTextView.setText(message.getMessage());
        } else {
            holder.binding.leftChatTextView.setText(message.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ChatItemBinding binding;

        ViewHolder(@NonNull ChatItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
