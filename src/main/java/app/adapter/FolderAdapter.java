/*
 * Lists image folders as tiles, each showing an Option's label. The tile at selectedPosition gets
 * the selected background and primary-colour icon and text; every other tile is white on the
 * default background. All view sizes come from the screen width, so tiles keep their proportions
 * on any display. Each bind attaches a FolderClickListener for its position, which filters the
 * activity's images to that folder and moves selectedPosition.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.effect.photo.art.drip.R;

import app.databinding.NameLayoutBase;

import app.model.Option;

import app.ui.TextScaler;

import java.util.ArrayList;

public class FolderAdapter extends TextScaler {
    public ArrayList<Option> folders;
    public FolderListener listener;
    public Context context;
    /**
     * Starts at 0, so the first folder is highlighted before any tap; FolderClickListener sets it
     * afterwards.
     */
    public int selectedPosition = 0;

    public FolderAdapter(Context context, ArrayList<Option> folders, FolderListener listener) {
        this.context = context;
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NameLayoutBase binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.folder_item, viewGroup, false);
        return new FolderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        // Concatenating with "" turns a null label into the text "null" instead of throwing.
        folderViewHolder.binding.nameText.setText("" + folders.get(position).label);

        // Both branches set the background, icon tint and text colour, so a recycled tile never
        // keeps the previous row's highlight.
        if (selectedPosition == position) {
            folderViewHolder.binding.mainLinear.setBackgroundResource(R.drawable.folder_selected);
            folderViewHolder.binding.imageView.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
            folderViewHolder.binding.nameText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            folderViewHolder.binding.mainLinear.setBackgroundResource(R.drawable.folder_deafault);
            folderViewHolder.binding.imageView.setColorFilter(context.getResources().getColor(R.color.white));
            folderViewHolder.binding.nameText.setTextColor(context.getResources().getColor(R.color.white));
        }

        folderViewHolder.binding.mainLinear.setOnClickListener(new FolderClickListener(folderViewHolder, position));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public interface FolderListener {
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public NameLayoutBase binding;
        /**
         * Lets FolderClickListener reach the adapter, its listener and selectedPosition from the
         * holder.
         */
        public final FolderAdapter adapter = FolderAdapter.this;

        public FolderViewHolder(NameLayoutBase binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The tile width is 150/720 of the screen width and its height two thirds of that: on
            // a 1080 px screen, 225 by 150 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    config.screenWidth * 150 / 720,
                    (config.screenWidth * 150 / 720) * 100 / 150
            );
            // The chained assignment gives equal side margins: 10 px on a 1080 px screen, since
            // 7560/720 = 10.5 truncates to 10.
            layoutParams.leftMargin = layoutParams.rightMargin = config.screenWidth * 7 / 720;

            this.binding.mainLinear.setLayoutParams(layoutParams);

            // The icon is a square of 47/720 of the screen width, 70 px on a 1080 px screen after
            // truncation.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    config.screenWidth * 47 / 720,
                    config.screenWidth * 47 / 720
            );

            this.binding.imageView.setLayoutParams(iconParams);

            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // The name spans the tile width with small side insets, 4 px each on a 1080 px screen.
            nameParams.leftMargin = nameParams.rightMargin = config.screenWidth * 3 / 720;

            this.binding.nameText.setLayoutParams(nameParams);
            applyScaledText(this.binding.nameText, 30);
        }
    }
}
