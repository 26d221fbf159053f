/*
 * Shows a row of suggestion strings in a RecyclerView and reports the tapped row's matching entry
 * from a second, parallel object list to an OnCustomSuggestionListener. The two-argument
 * setSuggestionsList replaces both lists together, and a tap on row i hands back
 * listObject.get(i), so the two lists must line up by index. The text color comes from the current
 * theme, read at construction and again by updateSuggestionColor.
 */
package com.fast.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.keyboard.R;
import com.fast.keyboard.listener.OnCustomSuggestionListener;
import com.fast.keyboard.utils.Constants;
import com.fast.keyboard.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomSuggestionAdapter extends RecyclerView.Adapter<CustomSuggestionAdapter.CustomViewHolder> {
    private ArrayList<String> listSuggestion;
    private final OnCustomSuggestionListener suggestionListener;
    /**
     * Parallel to listSuggestion by index. It starts empty, so a tap before setSuggestionsList
     * supplies it throws IndexOutOfBoundsException, which the click handler swallows.
     */
    private List<Object> listObject;
    private final Context mContext;

    class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView textSuggestion;

        public CustomViewHolder(View v) {
            super(v);
            try {
                textSuggestion = v.findViewById(R.id.text_suggestion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int textColor = -1;

    public CustomSuggestionAdapter(Context mContext, ArrayList<String> listSuggestion, OnCustomSuggestionListener listener) {
        this.listSuggestion = listSuggestion;
        this.listObject = new ArrayList<>();
        this.suggestionListener = listener;
        this.mContext = mContext;
        textColor = (int) Constants.GetThemeDataNew(mContext, PreferenceUtils.getInstance(mContext).getCurrentTheme(Constants.SELECTED_THEME), Constants.THEME_DATA.SUGGESTION_TEXT_COLOR, null, null, -1, -1, null);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_suggestion, parent, false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, int position) {
        try {
            // Any failure while binding a row, such as a missing text view, leaves that row
            // unbound instead of propagating.
            String suggestion = listSuggestion.get(position);
            holder.textSuggestion.setText(suggestion);
            holder.textSuggestion.setTextColor(textColor);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Uses the position captured when the row was bound to pick the object
                        // handed to the listener.
                        suggestionListener.onSelectSuggestion(listObject.get(position));
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Re-reads the theme's suggestion color and rebinds every row so the visible text picks it up.
     */
    public void updateSuggestionColor() {
        String currentTheme = PreferenceUtils.getInstance(mContext).getCurrentTheme(Constants.SELECTED_THEME);
        textColor = (int) Constants.GetThemeDataNew(mContext, currentTheme, Constants.THEME_DATA.SUGGESTION_TEXT_COLOR, null, null, -1, -1, null);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Only the shown strings are cleared; listObject keeps its entries until the next
        // two-argument setSuggestionsList.
        listSuggestion.clear();
        notifyDataSetChanged();
    }

    public void setSuggestionsList(ArrayList<String> suggestionsList, List<Object> obList) {
        listSuggestion = suggestionsList;
        listObject = obList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return listSuggestion == null ? 0 : listSuggestion.size();
    }

    public void setSuggestionsList(ArrayList<Object> suggestionsList) {
    }
}
