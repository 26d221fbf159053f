/*
 * Shows the home menu as icon-and-label rows and launches an action when a row is tapped. Icons
 * and labels come from the HomeIcon list, but the action depends only on the row's position in a
 * switch, so the list must follow the same order as the cases. That order is screens for themes,
 * fonts, custom photo, voice to text, key size and settings, then a privacy page, the store
 * listing and a share sheet. Every launch carries FLAG_ACTIVITY_NEW_TASK, and an outer catch drops
 * any exception raised by a tap.
 */
package com.fast.keyboard.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.CustomPhotoActivity;
import com.fast.keyboard.FontsSelectionActivity;
import com.fast.keyboard.KeyboardKeySizeActivity;
import com.fast.keyboard.R;
import com.fast.keyboard.SettingsActivity;
import com.fast.keyboard.ThemeActivity;
import com.fast.keyboard.VoiceToTextActivity;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.HomeIcon;
import com.fast.keyboard.utils.PreferenceUtils;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
    private ArrayList<HomeIcon> list;
    private Context mContext;


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mItemView;
        public TextView mItemTextView;
        private Button mBtn;

        public MyViewHolder(View view) {
            super(view);
            mItemView = view.findViewById(R.id.item_image_keyboard_resize);
            mItemTextView = view.findViewById(R.id.item_text);
            mBtn = view.findViewById(R.id.idBtn);
        }
    }


    public HomeAdapter(Context ctxt, ArrayList<HomeIcon> list) {
        this.list = list;
        mContext = ctxt;
        new Handler();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_item_layout, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Icon and label come from the item at this position; the tap action below uses the
        // position alone.
        holder.mItemView.setImageResource(list.get(position).getIcon());
        holder.mItemTextView.setText(list.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Uses the position captured at bind time; positions above 8 match no case and
                    // do nothing.
                    switch (position) {
                        case 0:
                            // Cases 0 to 5 all set FROM_KEYBOARD to false before starting their
                            // screen.
                            PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                            Intent intentTheme = new Intent(mContext, ThemeActivity.class);
                            // Starting an activity from a Context that is not an Activity requires
                            // FLAG_ACTIVITY_NEW_TASK, so setting it lets the launch work whatever
                            // kind of Context was passed in.
                            intentTheme.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intentTheme);
                            break;
                        case 1:
                            PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                            Intent intentFonts = new Intent(mContext, FontsSelectionActivity.class);
                            intentFonts.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intentFonts);
                            break;
                        case 2:
                            PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                            Intent intentCustom = new Intent(mContext, CustomPhotoActivity.class);
                            intentCustom.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intentCustom);
                            break;
                        case 3:
                            PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                            Intent intentVoiceToText = new Intent(mContext, VoiceToTextActivity.class);
                            intentVoiceToText.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intentVoiceToText);
                            break;
                        case 4:
                            PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                            Intent intentKeySize = new Intent(mContext, KeyboardKeySizeActivity.class);
                            intentKeySize.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intentKeySize);
                            break;
                        case 5:
                            PreferenceUtils.getInstance(mContext).setValue(Constants.FROM_KEYBOARD, false);
                            Intent intentSettings = new Intent(mContext, SettingsActivity.class);
                            intentSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intentSettings);
                            break;
                        case 6:
                            // If no app can open the page, the ActivityNotFoundException is caught
                            // and the tap does nothing.
                            try {
                                String url = "https://policy.example/privacy.html";
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(i);

                            } catch (ActivityNotFoundException anfe) {
                            }
                            break;
                        case 7:
                            // The package name builds both the store-app link and the web fallback
                            // link.
                            String app_name = mContext.getPackageName();

                            try {
                                // The market scheme opens the store app directly. If no app
                                // handles it, the same listing opens as a web page, and a failure
                                // there is dropped by the outer catch.
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_name));
                                marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(marketIntent);
                            } catch (ActivityNotFoundException anfe) {
                                // No store app installed: open the store page in a browser
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_name));
                                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(browserIntent);
                            }
                            break;
                        case 8:

                            try {
                                // Plain-text share with a fixed subject. The message is an
                                // invitation line followed by the web store link for this package.
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_SUBJECT, "Fast keyboard");
                                String shareMessage = "\nLet me recommend you this application\n\n";
                                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
                                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                // The chooser asks the user to pick a target app and needs the
                                // new-task flag for the same reason as the other launches.
                                Intent chooser = Intent.createChooser(intent, "choose one");
                                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(chooser);

                            } catch (Exception e) {
                                // The logging call is wrapped so that a failure while logging is
                                // ignored as well.
                                try {
                                    Log.d("gghg", e.getMessage());
                                } catch (Exception ignored) {
                                }

                            }
                            break;
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
