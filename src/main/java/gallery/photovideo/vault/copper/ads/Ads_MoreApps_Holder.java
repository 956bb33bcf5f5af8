/*
 * Caches the icon, name and card container views of one more-apps row for a RecyclerView adapter.
 * It starts the vibrate animation on the icon as soon as the row is created.
 */
package gallery.photovideo.vault.copper.ads;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gallery.photovideo.vault.copper.R;

public class Ads_MoreApps_Holder extends RecyclerView.ViewHolder {

    public ImageView appicon;
    public TextView appname;
    public RelativeLayout rel_cardList;

    public Ads_MoreApps_Holder(View itemView) {
        super(itemView);
        appicon = (ImageView) itemView.findViewById(R.id.appicon);

        // Started in the constructor, so the shake runs once for each created holder, not each
        // time a row is bound to new data.
        Animation animShake = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.vibrate);
        appicon.startAnimation(animShake);

        appname = (TextView) itemView.findViewById(R.id.appname);
        rel_cardList = (RelativeLayout) itemView.findViewById(R.id.rel_cardList);
    }

}
