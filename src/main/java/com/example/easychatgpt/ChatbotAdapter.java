/*
 * Binds a list of Chatbot items into RecyclerView rows inflated from chatbot_item, showing the
 * title, description, image and, unless the stored "Paywall" value is "0", a rating line. Row
 * clicks go to the OnChatbotClickListener given to the constructor. The adapter keeps the caller's
 * list itself, so later changes to that list reach the screen only after a notify call.
 */
package com.example.easychatgpt;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ChatbotAdapter extends RecyclerView.Adapter<ChatbotAdapter.ViewHolder> {

    private List<Chatbot> chatbotList;
    /**
     * Used to read the shared preferences each time a row is bound.
     */
    private Context context;
    private OnChatbotClickListener listener;

    public interface OnChatbotClickListener {
        void onChatbotClicked(Chatbot chatbot);
    }

    public ChatbotAdapter(List<Chatbot> chatbotList, Context context, OnChatbotClickListener listener) {
        this.chatbotList = chatbotList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chatbot_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Chatbot chatbot = chatbotList.get(position);
        holder.title.setText(chatbot.getTitle());
        holder.description.setText(chatbot.getDescription());

        // Access SharedPreferences to determine whether to show the ratings
        SharedPreferences sharedPrefs = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        String paywallStatus = sharedPrefs.getString("Paywall", "1");

        // Show or hide the rating elements based on the Paywall value
        if ("0".equals(paywallStatus)) {
            holder.ratingNumber.setVisibility(View.GONE);
            holder.ratingStar.setVisibility(View.GONE);
            holder.numberOfRatings.setVisibility(View.GONE);
        } else {
            holder.ratingNumber.setVisibility(View.VISIBLE);
            holder.ratingStar.setVisibility(View.VISIBLE);
            holder.numberOfRatings.setVisibility(View.VISIBLE);
            holder.ratingNumber.setText(chatbot.getRating());
            holder.ratingStar.setText("★");
            // Only the rating number comes from the item; the star and the count text are the same
            // for every row.
            holder.numberOfRatings.setText(" 10K+");
        }

        holder.image.setImageResource(chatbot.getImageResource());
        // A new listener is set on each bind and captures this row's chatbot, so a recycled holder
        // reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChatbotClicked(chatbot);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chatbotList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView description;
        public TextView ratingNumber;
        public TextView ratingStar;
        public TextView numberOfRatings;
        public ImageView image;

        /**
         * Each view is looked up once per holder and reused for every row the holder later binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.chatbot_title);
            description = itemView.findViewById(R.id.chatbot_description);
            ratingNumber = itemView.findViewById(R.id.chatbot_rating_number);
            ratingStar = itemView.findViewById(R.id.chatbot_rating_star);
            numberOfRatings = itemView.findViewById(R.id.chatbot_number_of_ratings);
            image = itemView.findViewById(R.id.chatbot_image);
        }
    }
}
