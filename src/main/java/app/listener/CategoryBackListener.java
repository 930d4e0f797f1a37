/*
 * Forwards a click on its view to CategoryActivity's back handling, so the on-screen button
 * behaves like the system back key.
 */
package app.listener;

import android.view.View;

import io.event.activity.CategoryActivity;

public final class CategoryBackListener implements View.OnClickListener {

    public final CategoryActivity activity;

    public CategoryBackListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

}
