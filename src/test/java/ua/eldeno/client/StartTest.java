package ua.eldeno.client;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import ua.eldeno.client.activities.LoginActivity;

import static org.junit.Assert.assertEquals;

/**
 * The start command: launches the manifest's launcher activity against the taxi server stand-in, saves what it
 * shows to target/start.png and prints its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        TestSupport.startServer();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(TestSupport.app().getPackageName());
        List<ResolveInfo> found = TestSupport.app().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        Activity activity = TestSupport.start(launcher.setClassName(TestSupport.app(), found.get(0).activityInfo.name));

        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Started " + activity.getClass().getName() + " (server stand-in at " + Constants.SERVER_URL
                + "), screen saved to target/start.png");
        assertEquals(LoginActivity.class, activity.getClass());
        assertEquals(activity.getString(R.string.country_ukraine_number),
                ((TextView) activity.findViewById(R.id.textViewCountryPhoneCode)).getText().toString());
    }
}
