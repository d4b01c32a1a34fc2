// Build tool (like the Android Gradle plugin's Jetifier): rewrites a library jar built against the old support
// library so that it uses AndroidX. Run by tools/android-prebuild.sh: java -cp <asm jars> tools/Jetify.java IN OUT
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.JarOutputStream;

/**
 * Copies the jar named by args[0] to args[1] entry by entry; each .class entry is rewritten
 * through ASM so that internal type names with a support-library prefix from MAP take their
 * AndroidX name, and all other entries are copied byte for byte.
 */
public class Jetify {
    /** Support-library name prefixes and their AndroidX names. */
    static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter");
        // Lookup takes the first key in insertion order that prefixes a name, so the ViewPager and
        // PagerAdapter entries above must stay ahead of this wider prefix:
        // android/support/v4/view/ViewPager$LayoutParams becomes
        // androidx/viewpager/widget/ViewPager$LayoutParams, while
        // android/support/v4/view/ViewCompat becomes androidx/core/view/ViewCompat.
        MAP.put("android/support/v4/view/", "androidx/core/view/");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : MAP.entrySet()) {
                    // Only the matched prefix is swapped and the rest of the name kept; a name
                    // that matches no key is returned unchanged.
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                }
                return name;
            }
        };
        try (JarInputStream in = new JarInputStream(Files.newInputStream(Path.of(args[0])));
             JarOutputStream out = new JarOutputStream(Files.newOutputStream(Path.of(args[1])))) {
            for (JarEntry entry; (entry = in.getNextJarEntry()) != null; ) {
                // Reads only the current entry's data, up to where the next entry begins.
                byte[] bytes = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    // Flags 0 keep the stack sizes and frames as read, with the remapper renaming
                    // the types inside them, so no class from the jar's dependencies has to be
                    // loaded.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new JarEntry(entry.getName()));
                out.write(bytes);
            }
        }
    }
}
