/*
 * Opens CategoryActivity for the tapped category and passes its name in the "NAME" extra; pos
 * indexes MainActivity.categories.
 */
package app.listener;

import android.content.Intent;

import app.adapter.CategoryAdapter;

import io.event.activity.CategoryActivity;
import io.event.activity.MainActivity;

public final class MainCategoryListener implements CategoryAdapter.CategoryListener {

    public final MainActivity activity;

    public MainCategoryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCategorySelected(int pos) {
        // The application context only names the target component; startActivity is still called
        // on the activity itself.
        Intent intent = new Intent(activity.getApplicationContext(), CategoryActivity.class);
        intent.putExtra("NAME", activity.categories.get(pos).name);
        activity.startActivity(intent);
    }

}
