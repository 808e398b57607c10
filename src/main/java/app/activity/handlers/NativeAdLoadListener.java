/*
 * Audience Network native-ad listener for OptionActivity. When the activity's current nativeAd
 * finishes loading, it inflates native_ad_layout_1 into native_ad_container and adds the AdChoices
 * view. It then fills the title, body, social context, call-to-action and sponsored label from the
 * ad, and registers the title and button as clickable. The activity must assign nativeAd before
 * the load completes, because callbacks for any other ad object are ignored. Every other callback
 * is empty, so errors, clicks and impressions have no effect here.
 */
package app.activity.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import evtetra.berdetailca.llhistory.R;
import evtetra.berdetailca.llhistory.acti.OptionActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

public class NativeAdLoadListener implements NativeAdListener {
  public final OptionActivity activity;

  public NativeAdLoadListener(final OptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdLoaded(Ad ad) {
    // This drops callbacks for an ad that is no longer the activity's nativeAd, for example a late
    // load after the field was replaced; the null check also keeps the calls below from failing.
    if (activity.nativeAd == null || activity.nativeAd != ad) {
      return;
    }
    // Unregister last ad
    activity.nativeAd.unregisterView();

    // Add the Ad view into the ad container.
    activity.nativeAdLayout = activity.findViewById(R.id.native_ad_container);
    final LayoutInflater inflater = LayoutInflater.from(activity);
    // Inflate the Ad view.
    activity.adContainer = (LinearLayout) inflater.inflate(
      R.layout.native_ad_layout_1,
      activity.nativeAdLayout,
      false);
    activity.nativeAdLayout.addView(activity.adContainer);

    // Add the AdChoices icon
    LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
    AdOptionsView adOptionsView = new AdOptionsView(activity,
      activity.nativeAd,
      activity.nativeAdLayout);
    // Clearing first keeps a single AdOptionsView in the container across repeated loads.
    adChoicesContainer.removeAllViews();
    adChoicesContainer.addView(adOptionsView, 0);

    // Create native UI using the ad metadata.
    MediaView nativeAdIcon = activity.adContainer.findViewById(R.id.native_ad_icon);
    TextView nativeAdTitle = activity.adContainer.findViewById(R.id.native_ad_title);
    MediaView nativeAdMedia = activity.adContainer.findViewById(R.id.native_ad_media);
    TextView nativeAdSocialContext = activity.adContainer.findViewById(R.id.native_ad_social_context);
    TextView nativeAdBody = activity.adContainer.findViewById(R.id.native_ad_body);
    TextView sponsoredLabel = activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
    Button nativeAdCallToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);
    // Set the Text.
    nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
    nativeAdBody.setText(activity.nativeAd.getAdBodyText());
    nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
    // INVISIBLE, unlike GONE, keeps the button's space in the layout when the ad has no call to
    // action.
    nativeAdCallToAction.setVisibility(
      activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
    sponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());

    // Create a list of clickable views
    ArrayList<View> clickableViews = new ArrayList<>();
    clickableViews.add(nativeAdTitle);
    clickableViews.add(nativeAdCallToAction);

    // Register the Title and CTA button to listen for clicks.
    activity.nativeAd.registerViewForInteraction(
      activity.adContainer,
      nativeAdMedia,
      nativeAdIcon,
      clickableViews);
  }

  @Override
  public void onMediaDownloaded(Ad ad) { }

  @Override
  public void onError(
    Ad ad,
    AdError adError
  ) { }

  @Override
  public void onAdClicked(Ad ad) { }

  @Override
  public void onLoggingImpression(Ad ad) { }
}
