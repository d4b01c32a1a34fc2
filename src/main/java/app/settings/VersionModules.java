/*
 * Static table of modules whose VERSION_NAME constant SettingsManager.report reads by reflection
 * from packageName + "." + className. The packed version is stored under the entry's versionField
 * key, and an entry whose lookup fails is skipped.
 */
package app.settings;

public final class VersionModules {
  public static final class ModuleInfo {
    public String packageName;
    public String className;
    public String versionField;

    public ModuleInfo(String packageName, String className, String versionField){
      this.packageName = packageName;
      this.className = className;
      this.versionField = versionField;
    }
  }

  public static ModuleInfo[] modules = {
          new ModuleInfo("", "player.TTVersion", "player_v"),
          new ModuleInfo("com.ss.ttvideoengine", "BuildConfig", ""),
          new ModuleInfo("com.ss.videoarch.liveplayer", "BuildConfig", "live_v"),
          new ModuleInfo("", "BuildConfig", ""),
          new ModuleInfo("com.ss.ttuploader", "BuildConfig", "uploader_v"),
  };
}
