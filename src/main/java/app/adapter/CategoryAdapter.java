/*
 * Shows category names as RecyclerView rows sized from the screen dimensions in config. Binding
 * sets each row's label. When selectionEnabled is true, it also styles the row at selectedPosition
 * as highlighted and every other row as plain. Every bound row gets a CategoryClickListener that
 * holds its position. The listener may move selectedPosition and redraw all rows, and it forwards
 * the position to listener.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.effect.photo.art.drip.R;

import app.databinding.MainFrameBase;

import app.model.Category;

import app.ui.TextScaler;

import java.util.ArrayList;

public class CategoryAdapter extends TextScaler {
    public ArrayList<Category> categories;
    public CategoryListener listener;
    public Context context;
    /**
     * When false, onBindViewHolder leaves each row's background and text colour as the layout
     * inflated them, and clicks do not move selectedPosition.
     */
    public boolean selectionEnabled = false;
    /**
     * Index of the highlighted row; it starts at the first row and is read only when
     * selectionEnabled is true.
     */
    public int selectedPosition = 0;

    public CategoryAdapter(Context context, ArrayList<Category> list, CategoryListener listener) {
        this.context = context;
        this.categories = list;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1, so onCreateViewHolder always takes its inflating branch.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only view type 1 is built.
        if (viewType == 1) {
            MainFrameBase binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.cat_item, viewGroup, false);
            return new CategoryViewHolder(binding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        categoryViewHolder.binding.nameText.setText(categories.get(position).name);
        if (selectionEnabled) {
            if (selectedPosition == position) {
                categoryViewHolder.binding.mainFrame.setBackgroundResource(R.drawable.cat_btn);
                categoryViewHolder.binding.nameText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                categoryViewHolder.binding.mainFrame.setBackgroundResource(R.drawable.cat_white_btn);
                categoryViewHolder.binding.nameText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        // A new listener is made on each bind so that a click carries the position of this bind,
        // even on a recycled holder.
        categoryViewHolder.binding.mainFrame.setOnClickListener(new CategoryClickListener(categoryViewHolder, position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public interface CategoryListener {
        void onCategorySelected(int position);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public MainFrameBase binding;
        /**
         * Lets CategoryClickListener reach the owning adapter's selection fields and listener from
         * the holder alone.
         */
        public final CategoryAdapter adapter = CategoryAdapter.this;

        public CategoryViewHolder(MainFrameBase itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;

            // Row height is 70/1280 of the screen height, for example 1920*70/1280 = 105 px; the
            // width follows the text.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    (config.screenHeight * 70) / 1280,
                    Gravity.CENTER
            );

            // Integer division truncates: a 1080 px wide screen gives 1080*5/720 = 7 px, not 7.5.
            layoutParams.leftMargin = config.screenWidth * 5 / 720;
            layoutParams.rightMargin = config.screenWidth * 5 / 720;

            // Set layoutParams to binding.mainFrame
            this.binding.mainFrame.setLayoutParams(layoutParams);
            // Horizontal padding is 20/720 of the screen width, 30 px on a 1080 px screen.
            this.binding.mainFrame.setPadding(config.screenWidth * 20 / 720, 0, config.screenWidth * 20 / 720, 0);
            applyScaledText(this.binding.nameText, 37);
        }
    }
}
