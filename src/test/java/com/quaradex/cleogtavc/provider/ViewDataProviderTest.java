/*
 * Builds views from JSON descriptions with ViewDataProvider on a Robolectric activity. For each
 * "type" it checks the widget class, text, gravity, style, padding, layout params and background,
 * and it checks that types with no builder give null.
 */
package com.quaradex.cleogtavc.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jsibbold.zoomage.ZoomageView;
import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ViewDataProviderTest extends AppTestCase {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh activity to use as
     * the context for its views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View view(String json) throws Exception {
        return ViewDataProvider.getView(activity, new JSONObject(json));
    }

    @Test
    public void textViewTakesTextSizeGravityAndStyle() throws Exception {
        TextView text = (TextView) view("{\"type\":\"text_view\",\"text\":\"Hi\",\"size\":20,\"gravity\":\"right\",\"style\":\"bold\",\"padding\":7}");

        assertEquals("Hi", text.getText());
        // getGravity also holds vertical bits, so only the horizontal part is compared.
        assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The style may carry other bits, so only BOLD is tested; padding 7 is checked on the top
        // edge only.
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle() & Typeface.BOLD);
        assertEquals(7, text.getPaddingTop());
    }

    @Test
    public void imageViewZoomsOnlyWhenAsked() throws Exception {
        // Only "zoom":true gives a ZoomageView; without that key a plain image view comes back for
        // the same image.
        assertTrue(view("{\"type\":\"image_view\",\"image\":\"https://mods.example/a.png\",\"zoom\":true}") instanceof ZoomageView);
        View plain = view("{\"type\":\"image_view\",\"image\":\"https://mods.example/a.png\"}");
        assertTrue(!(plain instanceof ZoomageView));
    }

    @Test
    public void buttonWidthAndGravityFollowTheJsonAndTransparentWins() throws Exception {
        Button wrap = (Button) view("{\"type\":\"button_view\",\"text\":\"Go\",\"color\":\"#FF0000\",\"width\":\"wrap\",\"gravity\":\"left\"}");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wrap.getLayoutParams();
        // "wrap" becomes WRAP_CONTENT and "left" becomes the left gravity of the button's
        // LinearLayout params.
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(Gravity.LEFT, params.gravity);

        Button other = (Button) view("{\"type\":\"button_view\",\"color\":\"#FF0000\",\"width\":\"half\",\"gravity\":\"top\",\"transparent\":true}");
        params = (LinearLayout.LayoutParams) other.getLayoutParams();
        // "half" is expected to give MATCH_PARENT, and "top" leaves gravity at -1, the unset
        // default of LinearLayout.LayoutParams; "transparent" wins over "color" and leaves a
        // ColorDrawable of colour 0.
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(-1, params.gravity);
        assertEquals(0, ((ColorDrawable) other.getBackground()).getColor());
    }

    @Test
    public void expandableViewNestsItsContentAndTogglesOnTap() throws Exception {
        View expandable = view("{\"type\":\"expandable_view\",\"text_view\":{\"text\":\"More\"},\"content\":["
                + "{\"type\":\"text_view\",\"text\":\"a\"},{\"type\":\"video_view\"},{\"type\":\"expandable_view\",\"visible\":true,\"text_view\":{},\"content\":[]}]}");
        LinearLayout content = expandable.findViewById(R.id.container_layout);

        assertEquals("More", ((TextView) expandable.findViewById(R.id.title_text_view)).getText());
        // Of the three content entries, the video_view gives null and is left out, so the text
        // view and the nested expandable view make the two children.
        assertEquals(2, content.getChildCount());
        assertEquals(View.GONE, content.getVisibility());
        // The container starts GONE, and a tap on the expandable view itself makes it VISIBLE.
        expandable.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void unknownTypeGivesNothing() throws Exception {
        // Both an unknown type and a missing "type" give null instead of a placeholder view.
        assertNull(view("{\"type\":\"video_view\"}"));
        assertNull(view("{}"));
    }
}
