package com.example.easychatgpt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Static onboarding pages for a ViewPager2. Each position shows one fixed layout, and nothing is
 * bound per item.
 */
public class MyPageAdapter extends RecyclerView.Adapter<MyPageAdapter.ViewHolder> {

    // Define an array of layout IDs. Each ID corresponds to the onboarding screen design
    private int[] layouts = {
            R.layout.onboarding_screen1,
            R.layout.onboarding_screen2,
            R.layout.onboarding_screen3
    };

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the view for each onboarding screen based on the layout ID
        View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        // attachToRoot is false because RecyclerView attaches the page itself; parent only
        // supplies the layout params.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // No need to bind data here, as each screen layout is static
    }

    @Override
    public int getItemCount() {
        // The number of items is the number of layouts defined
        return layouts.length;
    }

    // The viewType is the layout ID itself, ensuring that the correct layout is used for each position
    @Override
    public int getItemViewType(int position) {
        // The layout resource ID doubles as the view type, so onCreateViewHolder can inflate it
        // directly and each page gets its own recycling pool.
        return layouts[position];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        // ViewHolder for onboarding screen
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
