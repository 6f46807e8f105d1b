/*
 * Shadows DexFile for Robolectric. Construction ignores the file name and close() does nothing.
 * entries() walks each directory of the test class path and turns every .class file below it into
 * a dotted binary name, so nested classes come out as Outer$Inner.
 */
package com.quadevan.hqzxdetail.host;

import dalvik.system.DexFile;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's part under Robolectric: there are no dex files, so ARouter's scan of the app's
 * dex for its route classes lists the classes found in the class path's directories instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

  @Implementation
  protected void __constructor__(String fileName) {}

  @Implementation
  protected Enumeration<String> entries() {
    List<String> names = new ArrayList<>();
    // surefire.test.class.path is tried first and java.class.path is the fallback; jar entries add
    // nothing, since only directories are walked.
    String path = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
    for (String entry : path.split(File.pathSeparator)) {
      File root = new File(entry);
      if (root.isDirectory()) collect(root, root.getPath().length() + 1, names);
    }
    return Collections.enumeration(names);
  }

  @Implementation
  protected void close() {}

  private static void collect(File dir, int prefix, List<String> names) {
    File[] files = dir.listFiles();
    // listFiles returns null when the path is unreadable or is not a directory; this check keeps
    // the loop from throwing on that null.
    if (files == null) return;
    for (File f : files) {
      if (f.isDirectory()) {
        collect(f, prefix, names);
      } else if (f.getName().endsWith(".class")) {
        String path = f.getPath();
        // prefix skips the root and its separator, and 6 is the length of ".class". For root "/t"
        // the prefix is 3, so "/t/com/x/A.class" becomes "com/x/A" and then "com.x.A".
        names.add(path.substring(prefix, path.length() - 6).replace(File.separatorChar, '.'));
      }
    }
  }
}
