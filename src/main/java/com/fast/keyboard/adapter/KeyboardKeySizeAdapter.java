/*
 * Lists keyboard size options, each with a preview image, a short label and an applied or apply
 * icon, and applies a size when its card is tapped. The saved KEYBOARD_SIZE_KEY preference decides
 * which row shows the applied icon. A tap saves the item's ID there, tells MyApplication to resize
 * the keyboard, then rebinds every row.
 */
package com.fast.keyboard.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.MyApplication;
import com.fast.keyboard.R;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;
import com.fast.keyboard.utils.ResizingIDAndImages;

import java.util.ArrayList;

public class KeyboardKeySizeAdapter extends RecyclerView.Adapter<KeyboardKeySizeAdapter.MyViewHolder> {
    private ArrayList<ResizingIDAndImages> mDataset;
    private final Activity mContext;
    private final MyApplication globV;


    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mItemView, msizeStatus;
        CardView cardView;
        TextView txtResize;

        MyViewHolder(View v) {
            super(v);
            mItemView = v.findViewById(R.id.item_image_keyboard_resize);
            msizeStatus = v.findViewById(R.id.imgBtnResize);
            txtResize = v.findViewById(R.id.txtResize);

            cardView = v.findViewById(R.id.cardView);
        }
    }


    public KeyboardKeySizeAdapter(Activity ctx, ArrayList<ResizingIDAndImages> list) {
        this.mDataset = list;
        this.mContext = ctx;
        globV = (MyApplication) mContext.getApplicationContext();
    }

    @Override
    public KeyboardKeySizeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_resize_keyboard, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Only positions 0 through 4 get a preview image from their item, and every branch does
        // the same thing.
        if (position == 0)
            holder.mItemView.setImageResource(mDataset.get(position).getImageID());
        else if (position == 1)
            holder.mItemView.setImageResource(mDataset.get(position).getImageID());
        else if (position == 2)
            holder.mItemView.setImageResource(mDataset.get(position).getImageID());

        if (position == 3)
            holder.mItemView.setImageResource(mDataset.get(position).getImageID());

        if (position == 4)
            holder.mItemView.setImageResource(mDataset.get(position).getImageID());

        // With no saved size the default 1 is used, so the item whose ID is 1 shows as applied.
        if (PreferenceUtils.getInstance(mContext).getIntValue(Constants.KEYBOARD_SIZE_KEY, 1) == mDataset.get(position).getID()) {
            holder.msizeStatus.setImageResource(R.drawable.resource_applied_icon);
        } else {
            holder.msizeStatus.setImageResource(R.drawable.resource_apply_icon);
        }

        // The label is the first space-separated word of the message; a message "Large size" would
        // show "Large".
        holder.txtResize.setText(mDataset.get(position).getMessage().split(" ")[0]);


        holder.cardView.setOnClickListener(setClick(position, holder));

    }

    private View.OnClickListener setClick(int position, MyViewHolder viewHolder) {

        return v -> {
            // Called before the new size is saved or applied.
            globV.invokeThemeClickListener(position);

            ResizingIDAndImages data = mDataset.get(position);
            // Saved before the loop below, so the rows it rebinds read the new ID and only the
            // tapped one shows as applied.
            PreferenceUtils.getInstance(mContext).setValue(Constants.KEYBOARD_SIZE_KEY, data.getID());
            globV.onUpdateKeyboardSize(data.getID(), false);
            // The toast shows the full message, while the row label shows only its first word.
            Toast.makeText(mContext, data.getMessage(), Toast.LENGTH_LONG).show();
            for (int i = 0; i < mDataset.size(); i++) {
                notifyItemChanged(i);
            }
            // Marks the tapped row at once instead of waiting for the rebind.
            viewHolder.msizeStatus.setImageResource(R.drawable.resource_applied_icon);

        };
    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
