package com.ixvobex.datelinethailand;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import server.LineIdServer;

/**
 * Not a test, and left out of the test run: the README's start command. It plays the host's part:
 * starts the server replacement where the app points, starts MainTab2015Activity as the launcher
 * does, prints its tabs and region rows, opens "All regions" and prints its entries, and writes
 * screenshots of both screens under target/ where the machine can draw them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        LineIdServer server = TestSupport.startServer();
        try {
            MainTab2015Activity main = Robolectric.buildActivity(MainTab2015Activity.class).setup().get();
            TabLayout tabs = main.findViewById(R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("Tab: " + tabs.getTabAt(i).getText());
            }
            RecyclerView regions = main.findViewById(R.id.carddemo_list_base1);
            for (int i = 0; i < regions.getChildCount(); i++) {
                System.out.println("Region: " + ((TextView) regions.getChildAt(i)
                        .findViewById(R.id.card_main_inner_simple_title)).getText());
            }
            screenshot(main, "target/start-regions.png");

            ActivityCategoryTest.share("somchai_bkk", "bkk_silom", "south_phuket");
            activity_category category = ActivityCategoryTest.open(0, -1);
            System.out.println("Category: " + category.getTitle());
            for (String row : ActivityCategoryTest.rows(category)) {
                System.out.println("Entry: " + row);
            }
            screenshot(category, "target/start-category.png");
        } finally {
            server.stop();
        }
    }

    private static void screenshot(Activity activity, String path) {
        try {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            PixelCopy.request(activity.getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
            ShadowLooper.idleMainLooper();
            try (FileOutputStream out = new FileOutputStream(path)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + path);
        } catch (Throwable e) {
            System.out.println("No screenshot: " + e);
        }
    }
}
