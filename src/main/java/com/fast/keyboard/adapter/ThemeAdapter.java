/*
 * Backs a scrolling list of keyboard themes and places a native ad row in every fifth slot. Rows
 * below index 9 show bundled themes with Glide thumbnails. Later rows show online themes, whose
 * button reads get, apply or applied depending on whether a Realm record with that id exists and
 * whether the id matches the saved online theme id. Tapping a theme row writes the index,
 * background and id to preferences and asks the application object to refresh the keyboard theme.
 * The check flags on the Theme objects and the saved preference values together decide which row
 * shows as applied.
 */
package com.fast.keyboard.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.fast.keyboard.MyApplication;
import com.fast.keyboard.R;
import com.fast.keyboard.model.OnlineThemeDrawable_OBJ;
import com.fast.keyboard.model.Theme;
import com.fast.keyboard.model.online_themes;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ViewHolder> {


    private Context mContext;
    private ArrayList<Theme> themeList = new ArrayList<>();
    /**
     * Reloaded from preferences on every bind and set again on click, so it only mirrors the saved
     * selection.
     */
    private int lastSelectedPosition = -1;
    MyApplication globV;
    private String Url = null;
    private String StorezipFileLocation = null;
    private String DirectoryName;
    private String ThemeName = null;
    private int Id = -1;
    private ProgressDialog mProgressDialog;
    private ArrayList<String> uriList;
    private int position = -1;
    private Realm realm;
    private OnlineThemeDrawable_OBJ drawable_obj;
    // Every fifth list slot shows an ad instead of a theme.
    public static final int ITEMS_PER_AD = 5;


    private static final int AD_TYPE = 0;
    private static final int CONTENT_TYPE = 1;

    /**
     * The list is kept by reference, so outside changes to it show up here. Any exception while
     * opening Realm or building the themes directory path is swallowed, which leaves those fields
     * unset.
     */
    public ThemeAdapter(Context context, ArrayList<Theme> themeList) {
        mContext = context;
        this.themeList = themeList;
        uriList = new ArrayList<>();
        try {
            realm = Realm.getDefaultInstance();
            drawable_obj = new OnlineThemeDrawable_OBJ();
            DirectoryName = mContext.getFilesDir() + "/ThemesDirectory/";

        } catch (Exception ignored) {

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Shifting to one-based numbering makes indices 4, 9, 14 and so on ad rows. For example,
        // index 4 becomes 5, and 5 % 5 is 0, so it is AD_TYPE. Indices 0 to 3 stay content.
        position += 1;
        return (position % ITEMS_PER_AD == 0 && position != 1) ? AD_TYPE : CONTENT_TYPE;
    }

    @Override
    public ThemeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == AD_TYPE) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.theme_ads_item, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme, viewGroup, false);

        }
        ThemeAdapter.ViewHolder holder = new ThemeAdapter.ViewHolder(view);
        // An ad row requests its ad once, when it is made; binding it again keeps that ad.
        if (viewType == AD_TYPE) {
            loadNativeadsFacebook(holder.framelayoutAds);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Ad rows are skipped here because their ad was attached when the holder was created. The
        // item count equals the list size, so the Theme objects at ad indices are never bound.
        if (getItemViewType(position) == CONTENT_TYPE) {
            try {
                globV = (MyApplication) mContext.getApplicationContext();
                // A default of 0 makes the first bundled theme count as applied when nothing has
                // been saved yet.
                lastSelectedPosition = PreferenceUtils.getInstance(mContext).getIntValue(Constants.THEME_KEY, 0);
                // Index 9 is the boundary between bundled themes and online themes in this
                // adapter.
                if (position < 9) {
                    if (lastSelectedPosition == position) {
                        holder.imageButton.setImageResource(R.drawable.resource_applied_icon);
                        // Marking the flag here lets a later tap on this row return early.
                        themeList.get(position).setCheckStatus(true);
                    } else {
                        holder.imageButton.setImageResource(R.drawable.resource_apply_icon);
                    }
                } else {
                    int id = PreferenceUtils.getInstance(mContext).getIntValue(Constants.ONLINE_THEME_ID, -1);
                    // With no stored record for this id the row offers the get icon. Otherwise the
                    // saved online id decides between applied and apply.
                    online_themes onlineThemes = realm.where(online_themes.class).equalTo("id", themeList.get(position).getId()).findFirst();
                    if (onlineThemes == null) {
                        holder.imageButton.setImageResource(R.drawable.resource_get_icon);
                    } else if (themeList.get(position).getId() == id) {
                        holder.imageButton.setImageResource(R.drawable.resource_applied_icon);
                    } else {
                        holder.imageButton.setImageResource(R.drawable.resource_apply_icon);

                    }
                }

                if (position < 9) {
                    Glide.with(mContext).load(themeList.get(position).getThumb()).into(holder.mImageView);
                } else {
                    // The stored image path has ".png" appended before it is loaded as a URI. A
                    // failure is only printed, and an OutOfMemoryError anywhere above is
                    // swallowed, so the image may simply stay blank.
                    Uri uri = Uri.parse(themeList.get(position).getImgPath() + ".png");
                    try {
                        holder.mImageView.setImageURI(uri);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            } catch (OutOfMemoryError ignored) {

            }

            holder.themeName.setText(themeList.get(position).getThemeName());
            holder.itemView.setOnClickListener(v -> {
                // The application listener hears every tap before the early return below,
                // including taps on a row that is already applied.
                globV.invokeThemeClickListener(position);
                this.position = position;

                if (themeList.get(position).isCheckStatus())
                    return;


                // notifyItemChanged only schedules a rebind for the next layout pass, and that
                // pass runs after the preference writes below, so rebound rows read the new
                // selection.
                for (int i = 0; i < themeList.size(); i++) {
                    if (i != position) {
                        if (themeList.get(i) != null)
                            themeList.get(i).setCheckStatus(false);
                        notifyItemChanged(i);

                    }
                }
                holder.imageButton.setImageResource(R.drawable.resource_applied_icon);
                themeList.get(position).setCheckStatus(true);
                // The adapter index is stored even for online themes, next to their id in
                // ONLINE_THEME_ID.
                PreferenceUtils.getInstance(mContext).setValue(Constants.THEME_KEY, position);
                PreferenceUtils.getInstance(mContext).setValue(Constants.SELECTED_THEME, themeList.get(position).getBackground());
                globV.onUpdateTheme();
                lastSelectedPosition = position;
                Toast.makeText(mContext, holder.themeName.getText() + " Theme Selected!", Toast.LENGTH_LONG).show();
                PreferenceUtils.getInstance(mContext).setValue(Constants.ONLINE_THEME_ID, themeList.get(position).getId());
            });
        }
    }

    /**
     * Nothing is requested when no native ad id is configured, and load errors are only logged. In
     * both cases the frame stays empty.
     */
    private void loadNativeadsFacebook(FrameLayout nativeAdLayout) {

        if (Constants.getAdIds(mContext).getFb_native_id() != null) {


            final NativeAd nativeAd = new NativeAd(mContext, Constants.getAdIds(mContext).getFb_native_id());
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

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Log.d("FBAudienceNetwork", "Native ad is loaded and ready to be displayed!");


                    // Renders native ads onto the view
                    View adView = NativeAdView.render(mContext, nativeAd);
                    // The rendered ad fills the width at a fixed height of 500 pixels.
                    nativeAdLayout.addView(adView, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 500));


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


    /**
     * Returns false when there is no active network, and also when one exists but is not
     * connected.
     */
    public static boolean IsNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();

    }

    @Override
    public int getItemCount() {
        return themeList.size();
    }

    /**
     * Ad rows and theme rows share this holder. findViewById returns null for views a layout
     * lacks, so ad holders have no image or text views, and theme holders have no ad frame.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout framelayoutAds;
        ImageView mImageView;
        ImageButton imageButton;
        TextView themeName;

        ViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.thumbnailImageView);
            themeName = itemView.findViewById(R.id.themeName);
            imageButton = itemView.findViewById(R.id.imgBtnFont);
            framelayoutAds = itemView.findViewById(R.id.framelayoutAds);

        }
    }
}
