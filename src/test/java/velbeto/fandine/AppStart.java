package velbeto.fandine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.junit.runners.model.InitializationError;
import velbeto.fandine.testing.Backend;

/**
 * The app's start under Robolectric, its host here (README: "Start"): opens the manifest's
 * launcher activity as a new user would (against the backend stand-in), prints the text of each
 * screen it shows and writes a PNG of it under target/screens, following the screens the app opens by itself (the splash
 * forwards to home when its countdown ends). Not a test: run by name only.
 */
@RunWith(AppStart.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
  /**
   * Draws the pictures with Robolectric's native graphics where its native runtime exists for
   * this machine (it has none for Linux on Arm: there the screens' text is printed and the
   * pictures stay blank).
   */
  public static class Runner extends RobolectricTestRunner {
    static {
      boolean linuxArm = System.getProperty("os.name").startsWith("Linux")
          && System.getProperty("os.arch").matches("aarch64|arm.*");
      if (!linuxArm) System.setProperty("robolectric.graphicsMode", "NATIVE");
    }

    public Runner(Class<?> testClass) throws InitializationError {
      super(testClass);
    }
  }

  private static final int MAX_SCREENS = 3;

  @Test
  public void start() throws Exception {
    Backend.start();
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
    intent.setClassName(app, launcher.activityInfo.name);
    for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
      @SuppressWarnings("unchecked")
      Class<? extends Activity> type =
          (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      Activity activity = Robolectric.buildActivity(type, intent).setup().get();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      show(activity, screen);
      intent = null;
      for (int second = 0; intent == null && second < 10; second++) {
        intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      }
    }
  }

  private static void show(Activity activity, int screen) throws Exception {
    View root = activity.getWindow().getDecorView();
    StringBuilder text = new StringBuilder();
    collectText(root, text);
    System.out.println("== screen " + screen + ": " + activity.getClass().getSimpleName());
    System.out.print(text);
    int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== picture: " + file.getAbsolutePath());
  }

  private static void collectText(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      if (text != null && text.length() > 0) out.append("  ").append(text).append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), out);
    }
  }
}
