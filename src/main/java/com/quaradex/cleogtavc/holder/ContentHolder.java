/*
 * Holds the text and image views of one content item, looked up once in the constructor. bind
 * fills the title and loads the first image link with Glide, center-cropped, showing a placeholder
 * while loading and a system error icon if loading fails. It also gives click handling to the data
 * object.
 */
package com.quaradex.cleogtavc.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.data.ContentData;

/**
 * Content Holder.
 */
public class ContentHolder extends RecyclerView.ViewHolder {

    public static String TAG = "ContentHolder";
    private View mView;
    private TextView mTextView;
    private ImageView mImageView;

    public ContentHolder(View itemView) {
        super(itemView);
        mView = itemView;
        mTextView = itemView.findViewById(R.id.textView);
        mImageView = itemView.findViewById(R.id.imageView);
    }

    /**
     * Bind the data with UI elements.
     *
     * @param data A content data instance.
     */
    public void bind(ContentData data) {
        mTextView.setText(data.titleText);
        // Glide's request is tied to the image view's context, and into() puts the result in that
        // view.
        Glide.with(mImageView.getContext())
            .load(data.getFirstImageLink())
            .centerCrop()
            .placeholder(R.drawable.empty_image)
            .error(android.R.drawable.stat_notify_error)
            .into(mImageView);
        // Each tap calls the data's getOnClickListener with the item view's context.
        mView.setOnClickListener(view -> data.getOnClickListener(mView.getContext()));
    }
}
