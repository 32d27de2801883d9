package velbeto.fandine.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velbeto.fandine.R;

/**
 * Every layout inflates under the app theme through its binding class, and each binding finds
 * every view it needs: a missing id, a view of the wrong type or a view class that cannot be
 * built fails the test. The binding classes are the ones compiled into the build, so the test
 * covers more of them as their views arrive. Inflating needs the app's resources and theme, not
 * its start, so a plain Application hosts the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // created, so that a layout holding a fragment (FragmentContainerView) has its host
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);

        TreeSet<String> names = bindingClassNames();
        assertTrue("no binding classes found", names.size() > 100);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> bindingClass = Class.forName("velbeto.fandine.databinding." + name);
            try {
                ViewBinding binding = (ViewBinding) bindingClass
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                if (binding.getRoot() == null) failures.add(name + ": no root view");
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
                failures.add(name + ": " + cause);
            }
        }
        assertTrue(failures.size() + " of " + names.size() + " bindings failed:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /** The binding classes in the build's class directories (not this test). */
    private static TreeSet<String> bindingClassNames() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> dirs = LayoutsInflateTest.class.getClassLoader()
                .getResources("velbeto/fandine/databinding");
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            if (!"file".equals(dir.getProtocol())) continue;
            String[] files = new File(dir.toURI()).list();
            if (files == null) continue;
            for (String file : files) {
                if (file.endsWith("Binding.class") && !file.contains("$")) {
                    names.add(file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        return names;
    }
}
