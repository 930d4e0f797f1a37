/*
 * Shows the picked image paths as square cards that each carry a delete button in the top-right
 * corner. Binding loads a path with Glide and attaches two listeners: one on the card, one on the
 * delete button. Both click listeners cast this adapter's listener to FolderItemListener and
 * differ only in the flag they pass. Card sizing follows the same 720-pixel baseline as
 * ItemAdapter.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.effect.photo.art.drip.R;

import app.databinding.CardImageBinding;
import app.ui.TextScaler;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SelectedAdapter extends TextScaler {

    /**
     * The caller's list object itself; row count and bound paths read it directly.
     */
    public ArrayList<String> paths;
    public RemoveListener listener;

    /**
     * Declares no methods, so the object passed in must also implement FolderItemListener or the
     * click listeners' casts throw ClassCastException.
     */
    public interface RemoveListener {
    }

    public class SelectedHolder extends RecyclerView.ViewHolder {

        public CardImageBinding binding;
        public final SelectedAdapter adapter = SelectedAdapter.this;

        public SelectedHolder(CardImageBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            int padding = 5 * config.screenWidth / 720;
            int width = config.screenWidth / 2 - 10 * config.screenWidth / 720;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width, Gravity.CENTER);
            layoutParams.bottomMargin = padding;
            layoutParams.topMargin = padding;
            layoutParams.rightMargin = padding;
            layoutParams.leftMargin = padding;
            this.binding.cardView.setLayoutParams(layoutParams);
            // The spinner is hidden for good because binding here attaches no Glide load listener
            // that could hide it later.
            this.binding.progressBar.setVisibility(View.GONE);

            this.binding.selectedImage.setVisibility(View.VISIBLE);
            this.binding.selectedImage.setBackgroundResource(R.drawable.button);
            this.binding.selectedImage.setImageResource(R.drawable.delete);
            // The delete button side is 60 * 1080 / 720 = 90 pixels at a 1080-pixel screen width.
            width = 60 * config.screenWidth / 720;
            layoutParams = new FrameLayout.LayoutParams(width, width, Gravity.TOP | Gravity.RIGHT);
            this.binding.selectedImage.setLayoutParams(layoutParams);
        }
    }

    public Context context;

    public SelectedAdapter(Context context, ArrayList<String> images, RemoveListener listener) {
        this.context = context;
        paths = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedHolder selectedHolder = (SelectedHolder) holder;
        Glide.with(context).load(paths.get(position)).into(selectedHolder.binding.imageView);
        // The card passes true and the delete button false to onItemAction, each with the position
        // bound here.
        selectedHolder.binding.cardView.setOnClickListener(new SelectClickListener(selectedHolder, position));
        selectedHolder.binding.selectedImage.setOnClickListener(new DeselectClickListener(selectedHolder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the main_item card layout, with the holder restyling it for selected images.
        CardImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_item, parent, false);
        return new SelectedHolder(binding);
    }
}
