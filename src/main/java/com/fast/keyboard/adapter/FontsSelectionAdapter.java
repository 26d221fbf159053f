/*
 * Lists keyboard fonts in a RecyclerView, mixes in native ad rows, and applies a font when a row
 * is tapped. getItemViewType marks every fifth row as an ad, onCreateViewHolder starts an ad
 * request for such rows, and onBindViewHolder fills only font rows. The applied font is the
 * "font_path" preference. Binding compares each font's path to it to choose the applied or apply
 * icon, and a tap writes it, tells MyApplication to reload keyboard fonts and rebinds every row so
 * the icon moves to the new choice. Row 0 is the default font and is applied by clearing the
 * preference.
 */
package com.fast.keyboard.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.fast.keyboard.MyApplication;
import com.fast.keyboard.R;
import com.fast.keyboard.model.Fonts;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;

public class FontsSelectionAdapter extends RecyclerView.Adapter<FontsSelectionAdapter.ViewHolder> {

    ArrayList<Fonts> mFonts;
    private MyApplication globV;
    private Context mContext;
    private String Font_DIRECTORY;
    /**
     * Spacing of ad rows; see getItemViewType for how a position is classified.
     */
    public static final int ITEMS_PER_AD = 5;
    private int count = 0;
    private static final int AD_TYPE = 0;
    private static final int CONTENT_TYPE = 1;

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mainLayout;
        private ImageView fontImage, imgStatus;
        private ProgressBar loadFont;
        public FrameLayout framelayoutAds;

        ViewHolder(View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.mainFontsItem);
            fontImage = itemView.findViewById(R.id.font_image);
            loadFont = itemView.findViewById(R.id.loadingFont);
            imgStatus = itemView.findViewById(R.id.imgBtnFont);
            framelayoutAds = itemView.findViewById(R.id.framelayoutAds);
        }
    }


    public FontsSelectionAdapter(Context ctxt, ArrayList<Fonts> fonts) {
        mContext = ctxt;
        mFonts = fonts;
        globV = (MyApplication) mContext.getApplicationContext();
        // mkdir creates only one level, so the outer fonts folder is made before the nested
        // fonts/fonts folder inside it.
        File dir = new File(ctxt.getFilesDir(), "fonts");
        if (!dir.exists()) {
            dir.mkdir();
        }
        File fontsDir = new File(dir, "fonts/");
        if (!fontsDir.exists()) {
            fontsDir.mkdir();

        }
        // Absolute path of the nested fonts/fonts folder.
        Font_DIRECTORY = fontsDir.getAbsolutePath();
    }

    private View.OnClickListener setClick(int position, ViewHolder mHolder) {

        return v -> {

            Realm fontRealm = null;
            try {
                // A Realm instance is opened on every tap. Any exception anywhere in the handler
                // is swallowed, and the tap then does nothing further.
                fontRealm = Realm.getDefaultInstance();

                Fonts font = mFonts.get(position);

                if (font != null) {
                    // Runs before the already-applied checks below, so it fires even when the tap
                    // ends up changing nothing.
                    globV.invokeThemeClickListener(position);
                    // For the default row, stop if the saved path already equals its path. For
                    // other rows, stop only when a path is saved and equals this font's path; an
                    // empty saved value lets the tap go on.
                    if (position == 0) {
                        if (PreferenceUtils.getInstance(mContext).getStringValue("font_path", "").equalsIgnoreCase(font.getF_path()))
                            return;
                    } else {
                        if (!PreferenceUtils.getInstance(mContext).getStringValue("font_path", "").equalsIgnoreCase(""))
                            if (PreferenceUtils.getInstance(mContext).getStringValue("font_path", "").equalsIgnoreCase(font.getF_path()))
                                return;
                    }
                    // The rebinds run on a later layout pass, after the preference below is
                    // written, so each row rereads "font_path" and only the chosen row keeps the
                    // applied icon.
                    for (int i = 0; i < mFonts.size(); i++) {
                        notifyItemChanged(i);
                    }
                    if (position == 0) {
                        mHolder.loadFont.setVisibility(View.VISIBLE);
                        PreferenceUtils.getInstance(mContext).setValue("font_path", null);
                        globV.onUpdateKeyboardFonts();
                        Toast.makeText(globV, mContext.getString(R.string.default_font_applied), Toast.LENGTH_SHORT).show();
                    } else {
                        // A font with an empty path only shows its progress bar; nothing is saved
                        // or applied for it.
                        if(font.getF_path().equalsIgnoreCase("")){
                            mHolder.loadFont.setVisibility(View.VISIBLE);
                        }else {
                            Toast.makeText(mContext, "Font Applied Successfully", Toast.LENGTH_SHORT).show();
                            String font_path = mFonts.get(position).getF_path();
                            PreferenceUtils.getInstance(mContext).setValue("font_path", font_path);
                            globV.onUpdateKeyboardFonts();
                            globV.onFontClicked();
                            // Sets the icon on the tapped holder at once instead of waiting for
                            // the rebind.
                            mHolder.imgStatus.setImageResource(R.drawable.resource_applied_icon);
                        }
                    }
                }

            } catch (Exception e) {
            } finally {
                // Closed on every path, early returns and exceptions included.
                if (fontRealm != null && !fontRealm.isClosed()) {
                    fontRealm.close();
                }
            }
        };
    }

    @Override
    public FontsSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View root;

        // Ad rows and font rows inflate different layouts but share one ViewHolder, so views
        // missing from a layout stay null in that holder.
        if (viewType == AD_TYPE) {
            root = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_ads_item, parent, false);
        } else {
            root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        }

        ViewHolder holder = new ViewHolder(root);
        // An ad row requests its ad once, when it is made; binding it again keeps that ad.
        if (viewType == AD_TYPE) {
            loadNativeadsFacebook(holder.framelayoutAds);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(FontsSelectionAdapter.ViewHolder holder, final int position) {
        // Ad rows are skipped here; their content comes only from the ad request made when the
        // holder was created.
        if (getItemViewType(position) == CONTENT_TYPE) {
            Fonts font = mFonts.get(position);
            if (font != null) {
                holder.loadFont.setVisibility(View.GONE);
                holder.fontImage.setImageResource(mFonts.get(position).getF_preview());

                // Case-insensitive match against the saved path, which defaults to "" when none is
                // stored.
                if (font.getF_path().equalsIgnoreCase(PreferenceUtils.getInstance(mContext).getStringValue("font_path", ""))) {
                    holder.imgStatus.setImageResource(R.drawable.resource_applied_icon);
                } else {
                    holder.imgStatus.setImageResource(R.drawable.resource_apply_icon);
                }

                // The container and the preview image get the same handler, so a tap on either
                // applies the font.
                holder.mainLayout.setOnClickListener(setClick(position, holder));
                holder.fontImage.setOnClickListener(setClick(position, holder));
            }
        }

    }

    private void loadNativeadsFacebook(FrameLayout framelayoutAds) {
        // No request is made when no native ad id is configured, and the ad row stays empty.
        if (Constants.getAdIds(mContext).getFb_native_id() != null) {
            NativeAd nativeAd = new NativeAd(mContext, Constants.getAdIds(mContext).getFb_native_id());
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e("FBAudienceNetwork", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e("FBAudienceNetwork", "Native ad failed to load: " + adError.getErrorMessage());
                }

                // On success the ad is rendered and added to the frame at full width and a fixed
                // height of 500 pixels. On error it is only logged, so the frame stays empty.
                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Log.d("FBAudienceNetwork", "Native ad is loaded and ready to be displayed!");

                    //GENERATE VIEW
                    View adView = NativeAdView.render(mContext, nativeAd);


                    //ADD THE VIEW TO THE LAYOUT
                    framelayoutAds.addView(adView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 500));
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d("FBAudienceNetwork", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d("FBAudienceNetwork", "Native ad impression logged!");
                }
            });

            // Request an ad
            nativeAd.loadAd();
        }
    }

    @Override
    public int getItemCount() {
        // Ad rows take positions within mFonts.size(), so the font entry at an ad position is
        // never shown.
        return mFonts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are shifted to start at 1. Position 4 gives 5 and is an ad, as are positions 9
        // and 14, while position 0 gives 1 and is content.
        final int pos = position + 1;
        if (pos % ITEMS_PER_AD == 0 && pos != 1) {
            return AD_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }
}
