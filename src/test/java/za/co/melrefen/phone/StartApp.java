/*
 * Acts as a launcher rather than a check. It picks resource qualifiers from the app.device
 * property (default phone), starts the server, opens MainActivity, waits until the progress view
 * is no longer shown, then draws the whole window into target/main-<device>.png.
 */
package za.co.melrefen.phone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import za.co.melrefen.phone.activities.MainActivity;

/** Starts the app: the stand-in server, then MainActivity as a phone or (-Dapp.device=tablet) a tablet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String device = System.getProperty("app.device", "phone");
        // The qualifiers are set before the activity is created so that its layouts resolve for a
        // large landscape screen or a normal portrait one.
        RuntimeEnvironment.setQualifiers(device.equals("tablet") ? "xlarge-land" : "normal-port");
        StandIn.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Fails after ten seconds if the progress view is still shown.
        StandIn.await(() -> false == activity.findViewById(R.id.progress).isShown());
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; with native graphics mode, drawing into
        // it produces real pixels for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-" + device + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
