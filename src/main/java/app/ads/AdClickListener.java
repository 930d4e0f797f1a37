/*
 * Click handler for one full-screen ad. It opens the link stored as the key of the ad at a fixed
 * index in the exit manager's config, then closes the activity.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

public class AdClickListener implements View.OnClickListener
{
    public final ExitAdManager owner;
    public final Activity activity;
    public final int index;

    public AdClickListener(ExitAdManager owner, Activity activity, int index)
    {
        this.owner = owner;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        // リンクを開く
        owner.openLink(activity, owner.config.fullScreenAds.get(index).key);
        // アクティビティを終了
        activity.finish();
    }
}
