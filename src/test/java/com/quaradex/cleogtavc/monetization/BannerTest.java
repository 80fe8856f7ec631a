/*
 * Checks the order in which YandexBanner calls its listener when no ad arrives in the test
 * environment. Showing the banner in a fresh FrameLayout reports onLoad and then onFailed, with no
 * onLoaded.
 */
package com.quaradex.cleogtavc.monetization;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quaradex.cleogtavc.AppTestCase;
import com.quaradex.cleogtavc.monetization.ads.yandex.YandexBanner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class BannerTest extends AppTestCase {

    @Test
    public void aBannerThatGetsNoAdSaysItIsLoadingThenThatItFailed() {
        // A bare AppCompatActivity taken through setup is enough as the banner's context.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> heard = new ArrayList<>();

        YandexBanner banner = new YandexBanner(activity);
        banner.setBannerListener(new YandexBanner.BannerListener() {
            public void onLoad() { heard.add("load"); }
            public void onLoaded() { heard.add("loaded"); }
            public void onFailed() { heard.add("failed"); }
        });
        banner.show(new FrameLayout(activity));
        // Posted callbacks run here, before the order is checked.
        idle();

        assertEquals(List.of("load", "failed"), heard);
    }
}
