package com.quaradex.cleogtavc.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.activity.CategoryActivity;
import com.quaradex.cleogtavc.data.CategoryData;
import com.quaradex.cleogtavc.factory.DataFactory;

import java.lang.reflect.Field;

/**
 * Category Holder.
 */
public class CategoryHolder extends RecyclerView.ViewHolder {

    public static String TAG = "CategoryHolder";
    private View mView;
    private TextView mTextView;
    private ImageView mImageView;

    public CategoryHolder(View itemView) {
        super(itemView);
        mView = itemView;
        mTextView = itemView.findViewById(R.id.textView);
        mImageView = itemView.findViewById(R.id.imageView);
    }

    /**
     * Bind the data with UI elements.
     *
     * @param data A category data instance.
     */
    public void bind(CategoryData data) {
        mTextView.setText(data.titleText);
        try {
            // The image name in the data must match an R.drawable field exactly; a failure is
            // caught so the title and click listener are still set.
            int resId = getResId(data.getImageLink(), R.drawable.class);
            mImageView.setImageResource(resId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        mView.setOnClickListener(view -> onClickListener(data));
    }

    /**
     * The callback listener method when clicking the layout.
     *
     * @param data A category data instance.
     */
    public void onClickListener(CategoryData data) {
        Intent intent = new Intent(mView.getContext(), CategoryActivity.class);
        // Type, title and file link are passed as extras under the DataFactory keys.
        intent.putExtra(DataFactory.TYPE_KEY, data.getType());
        intent.putExtra(DataFactory.TITLE_TEXT_KEY, data.getTitleText());
        intent.putExtra(DataFactory.FILE_LINK_KEY, data.getFileLink());
        mView.getContext().startActivity(intent);
    }

    /**
     * Looks up a resource id by its field name in the given R class; returns -1 if not found.
     */
    public static int getResId(String resName, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(resName);
            // R fields are static, so the object passed to getInt is ignored.
            return idField.getInt(idField);
        } catch (Exception exception) {
            exception.printStackTrace();
            // -1 marks a name with no matching field.
            return -1;
        }
    }
}
