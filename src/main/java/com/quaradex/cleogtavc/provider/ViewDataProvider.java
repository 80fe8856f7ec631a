/*
 * Turns JSON view descriptions into Android views, dispatching on each object's "type" to a
 * builder for text, image, button, expandable or native-ad views. Expandable views recurse through
 * getView for their children, so sections can nest, and setTextView is shared by plain text views
 * and expandable titles. Every builder reads its options with opt* calls, so missing keys fall
 * back to empty strings, 0 or false. Padding values go straight to setPadding and are therefore in
 * pixels.
 */
package com.quaradex.cleogtavc.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quaradex.cleogtavc.App;
import com.quaradex.cleogtavc.R;
import com.quaradex.cleogtavc.activity.MainActivity;
import com.quaradex.cleogtavc.download.DownloadAsyncTask;
import com.quaradex.cleogtavc.monetization.ads.AdMobManager;
import com.quaradex.cleogtavc.monetization.ads.yandex.YandexManager;
import com.quaradex.cleogtavc.utils.AppUtil;
import com.quaradex.cleogtavc.utils.ButtonColorUtil;
import com.quaradex.cleogtavc.utils.FontUtil;
import com.quaradex.cleogtavc.utils.StringUtil;
import com.jsibbold.zoomage.ZoomageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDataProvider {


    /**
     * Returns null for a missing or unrecognised "type", so a caller adding the result to a layout
     * has to check for null, as getExpandableView does.
     */
    public static View getView(Context context, JSONObject jsonObject) {
        String type = jsonObject.optString("type");
        View view = null;

        switch (type) {
            case "text_view":
                view = getTextView(context, jsonObject);
                break;

            case "image_view":
                view = getImageView(context, jsonObject);
                break;

            case "button_view":
                view = getButtonView(context, jsonObject);
                break;

            case "expandable_view":
                view = getExpandableView(context, jsonObject);
                break;

            case "native_view":
                view = getNativeView(context, jsonObject);
                break;
        }

        return view;
    }

    /**
     * Creates an empty full-width vertical container and hands it to an ad manager to fill. The
     * context must be an Activity because it is cast before either call. App.getLocaleru() picks
     * Yandex when true and AdMob otherwise.
     */
    private static LinearLayout getNativeView(Context context, JSONObject jsonObject) {
        int padding = jsonObject.optInt("padding");
        LinearLayout linearLayout = new LinearLayout(context);

        // The outer constructor copies the inner params, giving MATCH_PARENT width and
        // WRAP_CONTENT height.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        ));

        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        if (App.getLocaleru()) {
            YandexManager.showNative((Activity) context, linearLayout);
        } else {
            AdMobManager.showNative((Activity) context, linearLayout);
        }

        return linearLayout;
    }

    /**
     * Inflates a header-plus-container layout, fills the container with child views built from
     * "content", and toggles the container on tap. "icon" is an optional image source, "text_view"
     * holds the title's text options, and "visible" sets the initial expanded state, which is
     * false when the key is missing.
     */
    private static View getExpandableView(Context context, JSONObject jsonObject) {
        JSONArray contentArray = jsonObject.optJSONArray("content");
        JSONObject textJsonObject = jsonObject.optJSONObject("text_view");
        String iconPath = jsonObject.optString("icon");
        boolean visible = jsonObject.optBoolean("visible");

        View expandableView = LayoutInflater.from(context).inflate(R.layout.layout_expandable_view, null);
        ImageView iconImageView = expandableView.findViewById(R.id.minicon);

        // With an empty "icon" the icon view keeps the visibility the layout gives it. Otherwise
        // it is shown and loaded by Glide, with a placeholder while loading and a system error
        // icon on failure.
        if (!iconPath.isEmpty()) {
            iconImageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(iconPath)
                    .centerCrop()
                    .placeholder(R.drawable.empty_image)
                    .error(android.R.drawable.stat_notify_error)
                    .into(iconImageView);
        }

        TextView titleTextView = expandableView.findViewById(R.id.title_text_view);
        setTextView(titleTextView, textJsonObject);

        LinearLayout linearLayout = expandableView.findViewById(R.id.container_layout);

        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject content = contentArray.optJSONObject(i);

                if (content == null) {
                    continue;
                }

                // A child may itself be expandable, which makes the build recursive. Children
                // whose type getView does not recognise are dropped instead of adding null.
                View contentView = getView(context, content);
                if (contentView != null) {
                    linearLayout.addView(contentView);
                }
            }
        }

        // The listener is on the whole inflated view and flips the container between GONE and
        // VISIBLE on each tap.
        expandableView.setOnClickListener(view -> {
            if (linearLayout.getVisibility() == View.GONE) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        });

        // Sets the starting state. With "visible" absent the section starts collapsed, and the
        // first tap expands it.
        if (visible) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        return expandableView;
    }

    private static Button getButtonView(Context context, JSONObject jsonObject) {
        String text = jsonObject.optString("text");
        String color = jsonObject.optString("color");
        String colorText = jsonObject.optString("color_text");
        String width = jsonObject.optString("width");
        String gravity = jsonObject.optString("gravity");
        boolean transparent = jsonObject.optBoolean("transparent");
        JSONObject clickObject = jsonObject.optJSONObject("on_click");
        int padding = jsonObject.optInt("padding");
        // optInt truncates a fractional size, so 14.5 becomes 14. setTextSize treats the value as
        // sp.
        float textSize = jsonObject.optInt("size");

        Button button = new Button(context);
        button.setText(text);
        button.setTextSize(textSize);
        button.setTypeface(FontUtil.getDefaultFont());
        button.setPadding(padding, padding, padding, padding);
        // Color.parseColor throws IllegalArgumentException for an empty or unknown string, so
        // "color" must hold a value such as "#FF5722" or a named colour such as "red".
        ButtonColorUtil.setBackgroundButton(button, Color.parseColor(color));

        // This is applied after the coloured background so that "transparent": true replaces it.
        if (transparent) {
            button.setBackgroundColor(Color.TRANSPARENT);
        }

        // The text colour is optional, unlike the background colour above, which is always parsed.
        if (!colorText.isEmpty()) {
            int colorTextInt = Color.parseColor(colorText);
            ButtonColorUtil.setTextColorButton(button, colorTextInt);
        }


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        );

        // Any width other than "wrap" ends up full width, because "fill" rebuilds the same params
        // as the default.
        switch (width) {
            case "fill":
                layoutParams = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                );
                break;

            case "wrap":
                layoutParams = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                );
                break;
        }

        // This sets the button's placement within its parent LinearLayout, not the alignment of
        // its label. Other values keep the default gravity.
        switch (gravity) {
            case "center":
                layoutParams.gravity = Gravity.CENTER;
                break;

            case "right":
                layoutParams.gravity = Gravity.RIGHT;
                break;

            case "left":
                layoutParams.gravity = Gravity.LEFT;
                break;
        }

        if (clickObject != null) {
            String type = clickObject.optString("type");

            // An unknown or missing action type leaves the button without a click listener.
            switch (type) {
                case "open_link":
                    button.setOnClickListener(view -> {
                        // The link is read and passed through StringUtil.onVerificationUrl at tap
                        // time, then opened with AppUtil.openUrl.
                        String link = clickObject.optString("link");
                        link = StringUtil.onVerificationUrl(link);
                        AppUtil.openUrl(context, link);
                    });
                    break;

                case "download_file":
                    button.setOnClickListener(view -> {
                        String link = clickObject.optString("link");
                        // Files go to the shared public Downloads directory, whose File is turned
                        // into a path string.
                        String directory = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));

                        // Only completion is shown to the user, as a short toast. Start and
                        // progress events do nothing.
                        DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(context, link, directory, new DownloadAsyncTask.DownloadInterface() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onUpdate(DownloadAsyncTask.DownloadUpdateEvent event) {

                            }

                            @Override
                            public void onComplete(DownloadAsyncTask.DownloadCompleteEvent event) {
                                Toast.makeText(context, R.string.complete, Toast.LENGTH_SHORT).show();
                            }
                        });

                        // Each tap starts a separate download task.
                        downloadAsyncTask.execute();

                    });
                    break;

                case "clear_data":
                    // This requires the context to be a MainActivity. The cast runs on tap, so a
                    // different context fails only when the button is pressed.
                    button.setOnClickListener(view -> ((MainActivity) context).requestClearData());
                    break;
            }
        }

        // The params are set last so the width and gravity choices above take effect together.
        button.setLayoutParams(layoutParams);
        return button;
    }

    /**
     * With "zoom" true this returns a pinch-zoomable ZoomageView, otherwise a plain ImageView.
     * Both load "image" through Glide with the same placeholder and error drawables.
     */
    private static ImageView getImageView(Context context, JSONObject jsonObject) {
        String imagePath = jsonObject.optString("image");
        int padding = jsonObject.optInt("padding");
        boolean zoom = jsonObject.optBoolean("zoom");

        if (zoom) {
            ZoomageView zoomageView = new ZoomageView(context);
            // The view gets a fixed 1000-pixel height, weight 1 and centred layout gravity. In a
            // vertical parent the weight also gives it a share of any leftover height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1000);
            layoutParams.weight = 1f;
            layoutParams.gravity = Gravity.CENTER;
            zoomageView.setLayoutParams(layoutParams);
            zoomageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            zoomageView.setPadding(padding, padding, padding, padding);

            Glide.with(context)
                    .load(imagePath)
                    .placeholder(R.drawable.empty_image)
                    .error(android.R.drawable.stat_notify_error)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL))
                    .into(zoomageView);

            return zoomageView;
        } else {
            // No layout params are set here, so the parent's defaults apply when the view is
            // added.
            ImageView imageView = new ImageView(context);
            imageView.setPadding(padding, padding, padding, padding);

            Glide.with(context)
                    .load(imagePath)
                    .centerCrop()
                    .placeholder(R.drawable.empty_image)
                    .error(android.R.drawable.stat_notify_error)
                    .into(imageView);

            return imageView;
        }
    }

    private static TextView getTextView(Context context, JSONObject jsonObject) {
        TextView textView = new TextView(context);
        setTextView(textView, jsonObject);
        return textView;
    }

    /**
     * Shared by getTextView and the expandable title. Here "gravity" aligns the text inside the
     * view. A "style" other than bold, italic or normal leaves the typeface untouched, so the
     * FontUtil default font is then not applied.
     */
    private static void setTextView(TextView textView, JSONObject jsonObject) {
        String text = jsonObject.optString("text");
        String gravity = jsonObject.optString("gravity");
        String style = jsonObject.optString("style");
        // As in the button, the size is truncated to an int and used as sp, and a missing size
        // gives 0.
        float textSize = jsonObject.optInt("size");
        int padding = jsonObject.optInt("padding");

        textView.setText(text);
        textView.setTextSize(textSize);

        switch (gravity) {
            case "center":
                textView.setGravity(Gravity.CENTER);
                break;

            case "right":
                textView.setGravity(Gravity.RIGHT);
                break;

            case "left":
                textView.setGravity(Gravity.LEFT);
                break;
        }

        switch (style) {
            case "bold":
                textView.setTypeface(FontUtil.getDefaultFont(), Typeface.BOLD);
                break;

            case "italic":
                textView.setTypeface(FontUtil.getDefaultFont(), Typeface.ITALIC);
                break;

            case "normal":
                textView.setTypeface(FontUtil.getDefaultFont(), Typeface.NORMAL);
                break;
        }

        textView.setPadding(padding, padding, padding, padding);
    }
}
